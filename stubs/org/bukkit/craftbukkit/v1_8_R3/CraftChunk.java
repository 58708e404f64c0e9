// Stand-in for the server's chunk: its world and position, and whether it has been loaded.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Chunk;
import org.bukkit.World;

public class CraftChunk implements Chunk {
    private final World world;
    private final int x;
    private final int z;
    private boolean loaded;

    public CraftChunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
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
