// Stand-in for the 1.8 server's look controller: only the members this project calls.
package net.minecraft.server.v1_8_R3;

public class ControllerLook {
    private final EntityInsentient entity;

    public ControllerLook(EntityInsentient entity) {
        this.entity = entity;
    }

    /** Turns the mob's head to the entity (the turn limits are not modelled). */
    public void a(Entity target, float yawLimit, float pitchLimit) {
        double dx = target.locX - entity.locX;
        double dz = target.locZ - entity.locZ;
        double dy = target.locY - entity.locY;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Turns at once here; the server's controller turns the head over later ticks.
        entity.yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
        entity.pitch = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
    }
}
