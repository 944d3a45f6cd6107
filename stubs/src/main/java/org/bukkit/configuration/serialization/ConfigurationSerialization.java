// Stand-in for the Minecraft server's API.
package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationSerialization {
    private static final Map<String, Class<? extends ConfigurationSerializable>> classes = new HashMap<>();

    public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
        classes.put(clazz.getName(), clazz);
    }

    /**
     * Builds the object that args describe: "==" names the registered class, whose static
     * deserialize(Map) gets the whole map.
     */
    public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
        Class<? extends ConfigurationSerializable> clazz = classes.get(args.get("=="));
        if (clazz == null) throw new IllegalArgumentException("Specified class does not exist ('" + args.get("==") + "')");
        try {
            return (ConfigurationSerializable) clazz.getMethod("deserialize", Map.class).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
