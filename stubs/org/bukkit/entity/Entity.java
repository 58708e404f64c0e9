// Stand-in for the Bukkit Entity interface: only the members this project calls.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

public interface Entity extends Metadatable, CommandSender {
    UUID getUniqueId();

    int getEntityId();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    void setVelocity(Vector velocity);

    void setFallDistance(float distance);

    List<Entity> getNearbyEntities(double x, double y, double z);

    EntityType getType();

    void remove();

    boolean isDead();

    boolean isOnGround();
}
