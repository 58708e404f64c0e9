// Stand-in for the 1.7 server's data watcher: only the members this project calls.
package net.minecraft.server.v1_7_R4;

public class DataWatcher {
    /**
     * Keeps no values; the real watcher holds the entity's synced data.
     */
    public DataWatcher(Entity entity) {
    }
}
