// Stand-in for the Bukkit FixedMetadataValue: a value kept under a key on an entity, owned by a plug-in.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
    private final Plugin owningPlugin;
    private final Object value;

    public FixedMetadataValue(Plugin owningPlugin, Object value) {
        this.owningPlugin = owningPlugin;
        this.value = value;
    }

    @Override
    public Object value() {
        return value;
    }

    @Override
    public int asInt() {
        // A value that is not numeric throws here; Bukkit's gives 0.
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(asString());
    }

    @Override
    public String asString() {
        return String.valueOf(value);
    }

    @Override
    public Plugin getOwningPlugin() {
        return owningPlugin;
    }
}
