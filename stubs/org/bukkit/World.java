// Stand-in for the Bukkit World interface: only the members this project calls.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    Environment getEnvironment();

    List<Player> getPlayers();

    List<Entity> getEntities();

    Block getBlockAt(Location location);

    Block getBlockAt(int x, int y, int z);

    Chunk getChunkAt(Location location);

    Entity spawnEntity(Location location, EntityType type);

    FallingBlock spawnFallingBlock(Location location, Material material, byte data);

    void playEffect(Location location, Effect effect, int data);

    void playEffect(Location location, Effect effect, int data, int radius);

    void strikeLightningEffect(Location location);

    void playSound(Location location, Sound sound, float volume, float pitch);

    /** Drops a copy of the item as an item entity at the location (the stand-in does not scatter it). */
    Entity dropItemNaturally(Location location, ItemStack item);

    Spigot spigot();

    // The Spigot extras of a world; CraftWorld's records each effect played.
    class Spigot {
        public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
                float offsetZ, float speed, int particleCount, int radius) {
            throw new UnsupportedOperationException("Not supported by this world");
        }
    }

    enum Environment {
        NORMAL, NETHER, THE_END
    }
}
