// Stand-in for CraftBukkit's skeleton: only the members this project calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntitySkeleton;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Skeleton;

public class CraftSkeleton extends CraftLivingEntity implements Skeleton {

    public CraftSkeleton(CraftServer server, EntitySkeleton entity) {
        super(server, entity);
    }
}
