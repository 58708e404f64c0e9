// Stand-in for CraftBukkit's witch: only the members this project calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityWitch;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Witch;

public class CraftWitch extends CraftLivingEntity implements Witch {

    public CraftWitch(CraftServer server, EntityWitch entity) {
        super(server, entity);
    }
}
