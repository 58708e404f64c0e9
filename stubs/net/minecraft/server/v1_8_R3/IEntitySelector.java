// Stand-in for the 1.8 server's entity selectors: only the members this project calls.
package net.minecraft.server.v1_8_R3;

import com.google.common.base.Predicate;

public final class IEntitySelector {
    /** Entities that can be targeted: the living ones (the stand-in has no spectators). */
    public static final Predicate<Entity> d = entity -> entity != null && entity.isAlive();
}
