// Stand-in for the server's chunk: whether it has been loaded.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Chunk;
import org.bukkit.World;

public class CraftChunk implements Chunk {
    private boolean loaded;

    /**
     * World and coordinates are ignored; the chunk only records whether load() was called.
     */
    public CraftChunk(World world, int x, int z) {
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean load() {
        loaded = true;
        return true;
    }
}
