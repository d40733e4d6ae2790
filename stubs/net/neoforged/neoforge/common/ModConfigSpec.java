// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;

public class ModConfigSpec {
	public final List<LongValue> values;
	ModConfigSpec(List<LongValue> values) { this.values = List.copyOf(values); }
	public static class Builder {
		private List<LongValue> values = new ArrayList<>();
		private String comment = "";
		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}
		public LongValue defineInRange(String path, long defaultValue, long min, long max) {
			values.add(new LongValue(path, new ValueSpec(comment, defaultValue, min, max)));
			comment = "";
			return values.getLast();
		}
		public ModConfigSpec build() { return new ModConfigSpec(values); }
	}
	public static class LongValue {
		private String path;
		private ValueSpec spec;
		private Long value;
		LongValue(String path, ValueSpec spec) {
			this.path = path;
			this.spec = spec;
			value = spec.defaultValue;
		}
		public Long get() { return value; }
		public void set(Long value) { this.value = value; }
		/**
		 * Keeps the whole dotted path as one entry, unlike NeoForge, which splits it at dots.
		 */
		public List<String> getPath() { return List.of(path); }
		public ValueSpec getSpec() { return spec; }
	}
	public record ValueSpec(String getComment, long defaultValue, long min, long max) {
		public boolean test(Object value) { return value instanceof Long number && number >= min && number <= max; }
		public Object correct(Object value) { return value instanceof Long number ? Math.clamp(number, min, max) : defaultValue; }
	}
}
