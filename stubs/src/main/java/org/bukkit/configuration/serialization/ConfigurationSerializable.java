// Stand-in for the Minecraft server's API.
package org.bukkit.configuration.serialization;

import java.util.Map;

/**
 * A class that can be saved in a configuration. To be read back it is registered with
 * ConfigurationSerialization and has a static deserialize(Map) method.
 */
public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
