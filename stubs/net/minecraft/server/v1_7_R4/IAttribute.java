// Stand-in for the 1.7 server's entity attribute type: only the members this project calls.
package net.minecraft.server.v1_7_R4;

/** An attribute an entity can have (maximum health, attack damage...), with the value it starts with. */
public interface IAttribute {
    double b();
}
