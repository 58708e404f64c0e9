// Stand-in for the Bukkit MetadataValue interface: only the members this project calls.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
    Object value();

    int asInt();

    long asLong();

    boolean asBoolean();

    String asString();

    Plugin getOwningPlugin();
}
