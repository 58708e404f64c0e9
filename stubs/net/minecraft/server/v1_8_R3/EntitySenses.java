// Stand-in for the 1.8 server's mob senses: only the members this project calls.
package net.minecraft.server.v1_8_R3;

public class EntitySenses {
    private final EntityInsentient entity;

    public EntitySenses(EntityInsentient entity) {
        this.entity = entity;
    }

    /** Whether the mob can see the entity: the stand-in worlds have no blocks in the way, so any entity of its world. */
    public boolean a(Entity target) {
        return target != null && target.world == entity.world;
    }
}
