// Stand-in for the 1.7 server's entity selector: only the members this project calls.
package net.minecraft.server.v1_7_R4;

/** A filter of entities. */
public interface IEntitySelector {
    boolean a(Entity entity);
}
