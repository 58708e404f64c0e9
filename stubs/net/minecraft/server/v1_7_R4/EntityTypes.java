// Stand-in for the 1.7 server's entity type registry. The project reaches its maps only by reflection, through
// field names it keeps in hidden strings, so no member is declared here.
package net.minecraft.server.v1_7_R4;

public class EntityTypes {
}
