// Stand-in for the Bukkit ConfigurationSerializable interface: an object a configuration writes as a map of simple values.
// The class also has a static deserialize(Map<String, Object>) that makes the object again (see YamlConfiguration).
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
