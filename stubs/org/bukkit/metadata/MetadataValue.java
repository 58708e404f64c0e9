// Stand-in for the Bukkit MetadataValue interface: only the members this project calls.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
    Object value();

    int asInt();

    String asString();

    Plugin getOwningPlugin();
}
