// Stand-in for the server's Bukkit projectile: it wraps a server projectile entity, which knows its shooter.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityProjectile;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;

public abstract class CraftProjectile extends CraftEntity implements Projectile {
    public CraftProjectile(CraftServer server, EntityProjectile entity) {
        super(server, entity);
    }

    @Override
    public EntityProjectile getHandle() {
        return (EntityProjectile) entity;
    }

    @Override
    public LivingEntity getShooter() {
        return getHandle().getShooter() == null ? null : (LivingEntity) getHandle().getShooter().getBukkitEntity();
    }
}
