// Stand-in for the Bukkit object output stream: Java serialization that also writes ConfigurationSerializable objects (item stacks), as their class and the map they serialize to.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

public class BukkitObjectOutputStream extends ObjectOutputStream {

    public BukkitObjectOutputStream(OutputStream out) throws IOException {
        super(out);
        enableReplaceObject(true);
    }

    @Override
    protected Object replaceObject(Object obj) throws IOException {
        if (obj instanceof ConfigurationSerializable) {
            // Bukkit keeps the type inside the map under "==", but here it sits beside the map.
            return new Wrapper(obj.getClass().getName(), new LinkedHashMap<>(((ConfigurationSerializable) obj).serialize()));
        }
        return super.replaceObject(obj);
    }

    /** What is written for a ConfigurationSerializable; BukkitObjectInputStream makes the object again from it. */
    static final class Wrapper implements Serializable {
        private static final long serialVersionUID = 1L;

        final String type;
        final LinkedHashMap<String, Object> values;

        Wrapper(String type, LinkedHashMap<String, Object> values) {
            this.type = type;
            this.values = values;
        }

        Map<String, Object> values() {
            return values;
        }
    }
}
