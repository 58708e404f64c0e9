// Stand-in for the server's Bukkit arrow: it wraps a server arrow entity.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityArrow;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Arrow;

public class CraftArrow extends CraftProjectile implements Arrow {
    public CraftArrow(CraftServer server, EntityArrow entity) {
        super(server, entity);
    }
}
