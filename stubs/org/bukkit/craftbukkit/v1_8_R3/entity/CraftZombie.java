// Stand-in for CraftBukkit's zombie: only the members this project calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityZombie;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Zombie;

public class CraftZombie extends CraftLivingEntity implements Zombie {

    public CraftZombie(CraftServer server, EntityZombie entity) {
        super(server, entity);
    }
}
