// Stand-in for the server's Bukkit firework rocket: it wraps a server firework entity.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityFireworks;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;

public class CraftFirework extends CraftEntity {
    public CraftFirework(CraftServer server, EntityFireworks entity) {
        super(server, entity);
    }

    @Override
    public EntityType getType() {
        return EntityType.FIREWORK;
    }
}
