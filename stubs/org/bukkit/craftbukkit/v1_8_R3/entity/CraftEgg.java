// Stand-in for the server's Bukkit egg: it wraps a server egg entity.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityEgg;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Egg;

public class CraftEgg extends CraftProjectile implements Egg {
    public CraftEgg(CraftServer server, EntityEgg entity) {
        super(server, entity);
    }
}
