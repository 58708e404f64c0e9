// Stand-in for the 1.7 server's mob navigation: only the members this project calls. It keeps the path the mob follows.
package net.minecraft.server.v1_7_R4;

public class Navigation {
    private final EntityInsentient entity;
    private PathEntity path;

    public Navigation(EntityInsentient entity) {
        this.entity = entity;
    }

    /** Sets off to this point; false when there is no way there. */
    public boolean a(double x, double y, double z, double speed) {
        return a(new PathEntity(x, y, z), speed);
    }

    /** A path to the entity, or null when it is in another world. */
    public PathEntity a(Entity target) {
        if (target == null || target.world != entity.world) {
            return null;
        }
        return new PathEntity(target.locX, target.locY, target.locZ);
    }

    /** Follows the path; false when there is none. */
    public boolean a(PathEntity path, double speed) {
        if (path == null) {
            this.path = null;
            return false;
        }
        this.path = path;
        return true;
    }

    /** Sets off to the entity; false when there is no way there. */
    public boolean a(Entity target, double speed) {
        return a(a(target), speed);
    }

    /** Whether the mob has no path to follow. */
    public boolean g() {
        return path == null;
    }

    /** Drops the path. */
    public void h() {
        path = null;
    }
}
