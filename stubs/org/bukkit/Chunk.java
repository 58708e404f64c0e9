// Stand-in for the Bukkit Chunk interface: only the members this project calls.
package org.bukkit;

public interface Chunk {
    boolean isLoaded();

    boolean load();
}
