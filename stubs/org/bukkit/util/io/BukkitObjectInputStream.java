// Stand-in for the Bukkit object input stream: reads what BukkitObjectOutputStream writes, making ConfigurationSerializable objects again by their class's static deserialize(Map).
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.Map;

public class BukkitObjectInputStream extends ObjectInputStream {

    public BukkitObjectInputStream(InputStream in) throws IOException {
        super(in);
        enableResolveObject(true);
    }

    @Override
    protected Object resolveObject(Object obj) throws IOException {
        if (obj instanceof BukkitObjectOutputStream.Wrapper) {
            BukkitObjectOutputStream.Wrapper wrapper = (BukkitObjectOutputStream.Wrapper) obj;
            try {
                // Bukkit picks the class from the map's own type key through
                // ConfigurationSerialization, not from a class name written beside it.
                return Class.forName(wrapper.type).getMethod("deserialize", Map.class).invoke(null, wrapper.values());
            } catch (ReflectiveOperationException e) {
                InvalidObjectException failure = new InvalidObjectException("Cannot make a " + wrapper.type + " again");
                failure.initCause(e);
                throw failure;
            }
        }
        return super.resolveObject(obj);
    }
}
