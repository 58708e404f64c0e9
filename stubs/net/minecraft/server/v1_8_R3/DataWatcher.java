// Stand-in for the 1.8 server's data watcher: only the members this project calls. It keeps the values watched for an entity, by index.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class DataWatcher {
    private final Map<Integer, Object> values = new HashMap<>();

    public DataWatcher(Entity entity) {
    }

    /** Watches this value at this index (replacing what was there). */
    public void a(int index, Object value) {
        values.put(index, value);
    }

    /** The values watched, by index. */
    public Map<Integer, Object> getValues() {
        return values;
    }
}
