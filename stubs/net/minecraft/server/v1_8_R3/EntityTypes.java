// Stand-in for the 1.8 server's entity type registry. The project reaches its maps only by reflection, through
// field names it keeps in hidden strings, so no member is declared here.
package net.minecraft.server.v1_8_R3;

public class EntityTypes {
}
