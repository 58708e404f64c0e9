// Stand-in for the 1.8 server's data watcher: only the members this project calls.
package net.minecraft.server.v1_8_R3;

public class DataWatcher {
    public DataWatcher(Entity entity) {
    }

    /** Watches this value at this index: the stand-in has no client to show it to. */
    public void a(int index, Object value) {
    }
}
