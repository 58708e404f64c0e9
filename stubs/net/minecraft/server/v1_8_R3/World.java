// Stand-in for the 1.8 server's world: the Bukkit world it belongs to, and the entities added to it.
package net.minecraft.server.v1_8_R3;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;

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
        // Always true here; the server returns false when the spawn is cancelled.
        return true;
    }

    /** Adds the entity; the reason only matters to a real server's spawn event. */
    public boolean addEntity(Entity entity, CreatureSpawnEvent.SpawnReason reason) {
        return addEntity(entity);
    }

    /** The entities of this kind in this world that the box touches and the predicate accepts. */
    public <T extends Entity> List<T> a(Class<? extends T> kind, AxisAlignedBB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (org.bukkit.entity.Entity bukkitEntity : world.getEntities()) {
            Entity entity = ((CraftEntity) bukkitEntity).getHandle();
            if (kind.isInstance(entity) && entity.getBoundingBox().b(box) && predicate.apply(kind.cast(entity))) {
                found.add(kind.cast(entity));
            }
        }
        return found;
    }

    public void removeEntity(Entity entity) {
        entity.dead = true;
        world.removeEntity(entity.getBukkitEntity());
    }
}
