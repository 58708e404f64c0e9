// Stand-in for the 1.8 server's world: the Bukkit world it belongs to, and the entities added to it.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public class World {
    private final CraftWorld world;

    public World(CraftWorld world) {
        this.world = world;
    }

    public CraftWorld getWorld() {
        return world;
    }

    public boolean addEntity(Entity entity) {
        entity.world = this;
        world.addEntity(entity.getBukkitEntity());
        return true;
    }

    public void removeEntity(Entity entity) {
        entity.dead = true;
        world.removeEntity(entity.getBukkitEntity());
    }
}
