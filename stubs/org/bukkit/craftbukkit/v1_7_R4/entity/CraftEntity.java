// Stand-in for CraftBukkit 1.7's entity: only the members this project calls (nothing here creates one: the running
// stand-in server is 1.8).
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.entity.Entity;

public abstract class CraftEntity implements Entity {
}
