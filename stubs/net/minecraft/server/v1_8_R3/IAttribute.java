// Stand-in for the 1.8 server's entity attribute type: only the members this project calls.
package net.minecraft.server.v1_8_R3;

/** An attribute an entity can have (maximum health, attack damage...), with the value it starts with. */
public interface IAttribute {
    double b();
}
