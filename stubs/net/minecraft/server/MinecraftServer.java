// Stand-in for the game's MinecraftServer: tasks, packs, and the data of each mod and selected pack.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.stream.*;
import net.minecraft.commands.*;
import net.minecraft.commands.functions.CommandFunction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.fml.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.event.AddPackFindersEvent;

/**
 * Nothing here ticks on its own: execute only queues a task, and runTasks drains the queue on the
 * caller's thread, so the future from reloadResources completes only at the next runTasks, unlike
 * the game's background reload. Data loading reads only tags, recipe files and function files from
 * each data folder, and does not check their contents.
 */
public class MinecraftServer {
	private Queue<Runnable> tasks = new ArrayDeque<>();
	private Commands commands = new Commands();
	private RecipeManager recipes = new RecipeManager();
	private ServerFunctionManager functions = new ServerFunctionManager();
	private PackRepository packs;
	public MinecraftServer() {
		ModList.get().configs().forEach(ModConfig::load);
		AddPackFindersEvent finders = new AddPackFindersEvent();
		ModLoader.postEvent(finders);
		packs = new PackRepository(finders.found());
		loadData();
	}
	public Commands getCommands() { return commands; }
	public RecipeManager getRecipeManager() { return recipes; }
	public ServerFunctionManager getFunctions() { return functions; }
	public PackRepository getPackRepository() { return packs; }
	public void execute(Runnable task) { tasks.add(task); }
	public void runTasks() {
		for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) { task.run(); }
	}
	public CompletableFuture<Void> reloadResources(Collection<String> selected) {
		return CompletableFuture.runAsync(() -> {
			packs.setSelected(selected);
			loadData();
		}, this::execute);
	}
	// Tags, shaped recipes and functions, from data/<namespace>/<kind>/ of each root.
	private void loadData() {
		Map<String, Map<Identifier, List<Identifier>>> tags = new HashMap<>();
		functions.library = new HashMap<>();
		recipes.clear();
		for (Path data : Stream.concat(ModList.get().contentRoots().stream(), packs.selectedRoots().stream()).map(root -> root.resolve("data")).filter(Files::isDirectory).toList()) {
			try (Stream<Path> files = Files.walk(data)) {
				for (Path file : files.filter(Files::isRegularFile).toList()) {
					List<String> path = StreamSupport.stream(data.relativize(file).spliterator(), false).map(Path::toString).toList();
					String kind = path.get(1);
					Identifier id = Identifier.fromNamespaceAndPath(path.get(0), String.join("/", path.subList(kind.equals("tags") ? 3 : 2, path.size())).replaceAll("\\.[a-z]+$", ""));
					switch (kind) {
						case "tags" -> json(file).getAsJsonArray("values").forEach(value -> tags.computeIfAbsent(path.get(2), registry -> new HashMap<>())
								.computeIfAbsent(id, tag -> new ArrayList<>()).add(Identifier.parse(value.getAsString())));
						case "recipe" -> recipes.add(id, json(file));
						case "function" -> functions.library.put(id, new CommandFunction<>(id, Files.readAllLines(file)));
						default -> {}
					}
				}
			} catch (IOException e) { throw new UncheckedIOException(e); }
		}
		BuiltInRegistries.REGISTRY.stream().forEach(registry -> registry.bindTags(tags.getOrDefault(registry.key().identifier().getPath(), Map.of())));
	}
	private static JsonObject json(Path file) throws IOException { return JsonParser.parseString(Files.readString(file)).getAsJsonObject(); }
}
