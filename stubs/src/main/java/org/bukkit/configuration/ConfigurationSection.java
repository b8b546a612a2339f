// Stand-in for the Bukkit server: values by dotted path, a missing one answered from the defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected Map<String, Object> map = new LinkedHashMap<>();
	protected ConfigurationSection defaults;

	public Object get(String path) {
		Object value = map;
		for (String part : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(part) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		if (!(value instanceof Map)) {
			return null;
		}
		ConfigurationSection section = new ConfigurationSection();
		section.map = (Map<String, Object>) value;
		return section;
	}

	/**
	 * The deep flag is ignored, so only top-level keys come back; Bukkit with deep true also lists
	 * nested paths.
	 */
	public Set<String> getKeys(boolean deep) {
		return map.keySet();
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		return (int) getLong(path);
	}

	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	/**
	 * Every list item, even a map or null, becomes a string here; Bukkit keeps only strings and
	 * primitive wrappers.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	protected void addDefaults() {
		addMissing(defaults.map, map);
	}

	@SuppressWarnings("unchecked")
	private static void addMissing(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object mine = into.get(entry.getKey());
			if (mine == null) {
				into.put(entry.getKey(), entry.getValue());
			} else if (mine instanceof Map && entry.getValue() instanceof Map) {
				addMissing((Map<String, Object>) entry.getValue(), (Map<String, Object>) mine);
			}
		}
	}
}
