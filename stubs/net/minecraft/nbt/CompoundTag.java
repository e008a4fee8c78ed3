// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void put(String key, Tag value) {
		values.put(key, value);
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public void putDouble(String key, double value) {
		values.put(key, value);
	}

	public void putBoolean(String key, boolean value) {
		values.put(key, value);
	}

	public Tag get(String key) {
		// Keys set by putString, putDouble or putBoolean give null here, where the game returns
		// their tag.
		return value(key, Tag.class, null);
	}

	public CompoundTag getCompound(String key) {
		return value(key, CompoundTag.class, new CompoundTag());
	}

	public String getString(String key) {
		return value(key, String.class, "");
	}

	public double getDouble(String key) {
		return value(key, Double.class, 0d);
	}

	public boolean getBoolean(String key) {
		return value(key, Boolean.class, false);
	}

	private <T> T value(String key, Class<T> type, T missing) {
		Object value = values.get(key);
		return type.isInstance(value) ? type.cast(value) : missing;
	}
}
