// Stand-in for the Minecraft server's API.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;

/**
 * Values by path, whose parts are split on "." into nested sections; keys keep their order.
 */
public class ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public Object get(String path) {
        return get(path, null);
    }

    public Object get(String path, Object def) {
        int dot = path.indexOf('.');
        if (dot < 0) return map.containsKey(path) ? map.get(path) : def;
        Object section = map.get(path.substring(0, dot));
        return section instanceof ConfigurationSection ? ((ConfigurationSection) section).get(path.substring(dot + 1), def) : def;
    }

    /**
     * A null value removes the path.
     */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) map.remove(path);
            else map.put(path, value);
            return;
        }
        String key = path.substring(0, dot);
        // Bukkit returns here when the value is null and no section exists at this key. This stub
        // still makes the section first, so removing an absent nested path can create an empty
        // section or replace a plain value stored at this key.
        if (!(map.get(key) instanceof ConfigurationSection)) map.put(key, new ConfigurationSection());
        ((ConfigurationSection) map.get(key)).set(path.substring(dot + 1), value);
    }

    /**
     * Only the keys of this section itself are kept, so deep is not followed.
     */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(map.keySet());
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value != null ? value.toString() : null;
    }

    public List<String> getStringList(String path) {
        Object value = get(path);
        List<String> list = new ArrayList<>();
        // Bukkit keeps only strings and primitive wrappers from the list. This stub converts every
        // element, so a null element becomes "null" and a map becomes its toString.
        if (value instanceof List) ((List<?>) value).forEach(o -> list.add(String.valueOf(o)));
        return list;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /**
     * Takes what the YAML parser read: maps become sections, or objects where "==" names their
     * class.
     */
    protected void load(Map<?, ?> values) {
        values.forEach((key, value) -> map.put(String.valueOf(key), fromYaml(value)));
    }

    private static Object fromYaml(Object value) {
        if (value instanceof Map) {
            ConfigurationSection section = new ConfigurationSection();
            section.load((Map<?, ?>) value);
            return section.map.containsKey("==") ? ConfigurationSerialization.deserializeObject(section.map) : section;
        }
        if (value instanceof List) return ((List<?>) value).stream().map(ConfigurationSection::fromYaml).collect(Collectors.toCollection(ArrayList::new));
        return value;
    }

    /**
     * Gives plain maps and lists for the YAML writer. A serializable object is written as its map,
     * with "==" naming its class.
     */
    protected Map<String, Object> values() {
        Map<String, Object> values = new LinkedHashMap<>();
        map.forEach((key, value) -> values.put(key, toYaml(value)));
        return values;
    }

    private static Object toYaml(Object value) {
        if (value instanceof ConfigurationSection) return ((ConfigurationSection) value).values();
        if (value instanceof ConfigurationSerializable) {
            ConfigurationSection section = new ConfigurationSection();
            section.map.put("==", value.getClass().getName());
            section.map.putAll(((ConfigurationSerializable) value).serialize());
            return section.values();
        }
        if (value instanceof List) return ((List<?>) value).stream().map(ConfigurationSection::toYaml).collect(Collectors.toList());
        return value;
    }
}
