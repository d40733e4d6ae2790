package io.github.quavotor.pipeworks.gametest;

import io.github.quavotor.pipeworks.api.FluidPipes;
import io.github.quavotor.pipeworks.dismantle.PipeFamily;
import io.github.quavotor.pipeworks.pump.PumpBlockEntity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.neoforged.fml.ModList;
import net.neoforged.neoforgespi.language.IModInfo;

/**
 * A build that loads nothing beside the library, and tags that hold an entry of the vanilla set or
 * of this mod, checked over the live registries of the real build.
 */
final class PlaysAloneTests {

    /** The mods a run may load: the game, the loader, Groundworks, the library and this mod. */
    private static final Set<String> LOADED_ALONE = Set.of("minecraft", "neoforge", "groundworks",
            "libworks", "pipeworks");

    /** Namespaces whose entries count as filling a tag with nothing else loaded. */
    private static final Set<String> FILLS_ALONE = Set.of("minecraft", "pipeworks");

    /**
     * Group 1 is the tag id without its '#'. HASHED_TAG catches quoted "#namespace:path"
     * references. TAG_FIELD catches "tag": "namespace:path" fields.
     */
    private static final Pattern HASHED_TAG = Pattern.compile("\"#([a-z0-9_.-]+:[a-z0-9_./-]+)\"");
    private static final Pattern TAG_FIELD = Pattern.compile("\"tag\"\\s*:\\s*\"([a-z0-9_.-]+:[a-z0-9_./-]+)\"");
    /**
     * An optional tag reference ({@code {"id": "#...", "required": false}}, in either key order),
     * stripped before tags are collected since it is allowed to stay unresolved.
     */
    private static final Pattern OPTIONAL_ENTRY = Pattern.compile(
            "\\{\\s*("
            + "\"id\"\\s*:\\s*\"#[^\"]+\"\\s*,\\s*\"required\"\\s*:\\s*false"
            + "|\"required\"\\s*:\\s*false\\s*,\\s*\"id\"\\s*:\\s*\"#[^\"]+\""
            + ")\\s*}");

    private PlaysAloneTests() {
    }

    static void register(PipeworksGameTests.Registrar tests) {
        tests.test("only_groundworks_is_loaded_beside_the_library", 1, PlaysAloneTests::onlyGroundworks);
        tests.test("every_tag_pipeworks_reads_holds_an_entry_of_minecraft_or_pipeworks", 1,
                PlaysAloneTests::tagsPlayAlone);
        tests.test("every_tag_the_librarys_data_names_holds_an_entry_of_minecraft_or_pipeworks", 1,
                PlaysAloneTests::dataTagsFillAlone);
    }

    /** Fails if the run loads any mod outside {@link #LOADED_ALONE}. */
    private static void onlyGroundworks(GameTestHelper helper) {
        // Any loaded mod whose id is outside LOADED_ALONE fails the run, whatever its version.
        List<String> extra = ModList.get().getMods().stream()
                .map(IModInfo::getModId)
                .filter(id -> !LOADED_ALONE.contains(id))
                .toList();
        helper.assertTrue(extra.isEmpty(),
                "the run loads " + extra + " beside Groundworks");
        helper.succeed();
    }

    /** Each tag the code reads must hold an entry of {@link #FILLS_ALONE}. */
    private static void tagsPlayAlone(GameTestHelper helper) {
        // Every tag the code reads belongs in this list; a tag left out here is never checked.
        List<TagKey<?>> consumed = List.of(
                FluidPipes.CLOSES_SIDES,
                PumpBlockEntity.INFINITE_SOURCES,
                PipeFamily.PIPES);

        RegistryAccess registries = helper.getLevel().registryAccess();
        for (TagKey<?> tag : consumed) {
            // The registry is named by the tag key itself. lookupOrThrow fails if that registry is
            // absent.
            helper.assertTrue(fillsAlone(registries.lookupOrThrow(tag.registry()), tag.location()),
                    tag.location() + " holds no entry of " + FILLS_ALONE);
        }
        helper.succeed();
    }

    /**
     * Every tag named in this mod's own data folder, optional references aside, must hold an entry
     * of {@link #FILLS_ALONE} in some registry.
     */
    @SuppressWarnings("resource")
    private static void dataTagsFillAlone(GameTestHelper helper) {
        // A TreeSet keeps each tag once and sorted, so the failure message lists them in a stable
        // order.
        Set<Identifier> tags = new TreeSet<>();
        try {
            // A mod file can have several content roots. Roots with no data folder are skipped.
            for (Path root : ModList.get().getModFileById("pipeworks").getFile().getContents()
                    .getContentRoots()) {
                Path data = root.resolve("data");
                if (!Files.isDirectory(data)) {
                    continue;
                }
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        // Optional references are removed before matching, so their ids never
                        // reach the patterns below.
                        String json = OPTIONAL_ENTRY.matcher(Files.readString(file)).replaceAll("");
                        for (Pattern named : List.of(HASHED_TAG, TAG_FIELD)) {
                            named.matcher(json).results()
                                    .forEach(tag -> tags.add(Identifier.parse(tag.group(1))));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        RegistryAccess registries = helper.getLevel().registryAccess();
        // A bare id does not say which registry it belongs to. It passes if any registry holds
        // that tag with a qualifying entry.
        List<Identifier> empty = tags.stream()
                .filter(tag -> registries.registries().noneMatch(registry -> fillsAlone(registry.value(), tag)))
                .toList();
        helper.assertTrue(empty.isEmpty(),
                "these tags hold no entry of " + FILLS_ALONE + ": " + empty);
        helper.succeed();
    }

    private static <T> boolean fillsAlone(Registry<T> registry, Identifier tag) {
        // A tag the registry lacks gives an empty stream and so false. Only entries with a key
        // count, so a direct holder never fills a tag.
        return registry.get(TagKey.create(registry.key(), tag)).stream()
                .flatMap(HolderSet::stream)
                .anyMatch(entry -> entry.unwrapKey()
                        .filter(key -> FILLS_ALONE.contains(key.identifier().getNamespace()))
                        .isPresent());
    }
}
