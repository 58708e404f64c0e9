// Stand-in for the 1.7 server's world: only the members this project calls (nothing here creates one: the running stand-in server is 1.8).
package net.minecraft.server.v1_7_R4;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.entity.CreatureSpawnEvent;

public abstract class World {
    // The entities added to this world
    public final List<Entity> entityList = new ArrayList<>();

    /** Adds the entity; the reason only matters to a real server's spawn event. */
    public boolean addEntity(Entity entity, CreatureSpawnEvent.SpawnReason reason) {
        entity.world = this;
        if (!entityList.contains(entity)) {
            entityList.add(entity);
        }
        return true;
    }

    public void removeEntity(Entity entity) {
        entity.dead = true;
        entityList.remove(entity);
    }

    /** The entities of this kind in this world that the box touches and the selector accepts. */
    public List<Entity> a(Class<?> kind, AxisAlignedBB box, IEntitySelector selector) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entityList) {
            if (kind.isInstance(entity) && entity.boundingBox.b(box) && (selector == null || selector.a(entity))) {
                found.add(entity);
            }
        }
        return found;
    }
}
