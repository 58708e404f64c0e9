package club.gallevex.slade.abilities.nms.larrys.impl;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.larrys.impl.v1_7.Larrys_v1_7;
import club.gallevex.slade.abilities.nms.larrys.impl.v1_8.Larrys_v1_8;
import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.utils.file.FileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EnumParticle;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * A Larry: a skeleton of the Larrys ability, one implementation per server version, that fights around the
 * place it was summoned for its owner.
 */
public interface LarrysNMS {

    // Larrys summoned by one use of the ability
    int LARRYS_PER_USE = 3;

    // The 1.7.10 server's version, as SladeAbility.getNMSVersion() reads it off the server's package
    String VERSION_1_7 = "v1_7_R4";

    // The Larrys ability's settings
    FileUtil file = SladeAbility.get().getAbilityManager().getLarrys().getAbilityFile();

    UUID getUUID();

    void spawn();

    void kill();

    // The server entity of this Larry
    Object getEntity();

    Player getOwner();

    Faction getOwnerFaction();

    // Where the Larry was summoned; it stays around this place
    Location getCenter();

    Location getLocation();

    // Shows that the Larry has just appeared, as a mob spawner does
    default void spawnParticles() {
        Location location = getLocation();
        location.getWorld().playEffect(location, Effect.MOBSPAWNER_FLAMES, 0);
    }

    // Creates and spawns the Larrys of one use of the ability, for the running server's version
    static ArrayList<LarrysNMS> createLarrys(Player owner, Location center) {
        ArrayList<LarrysNMS> larrys = new ArrayList<>();
        // Any version string other than v1_7_R4, in any letter case, gets the 1.8 implementation.
        // This includes servers newer than 1.8.
        boolean legacy = SladeAbility.getNMSVersion().equalsIgnoreCase(VERSION_1_7);
        // Indices run from 1 to LARRYS_PER_USE, so the Larrys get the texts "1", "2" and "3" as
        // their third constructor argument.
        for (int i = 1; i <= LARRYS_PER_USE; i++) {
            LarrysNMS larry = legacy
                    ? new Larrys_v1_7(owner, center, String.valueOf(i))
                    : new Larrys_v1_8(owner, center, String.valueOf(i));
            // Each Larry is spawned before it is added, so the list holds only Larrys whose
            // spawn() has returned.
            larry.spawn();
            larrys.add(larry);
        }
        return larrys;
    }

    // The block locations (at the center's height) whose distance to the center is at most the radius
    static List<Location> circle(Location center, int radius) {
        List<Location> locations = new ArrayList<>();
        // Example: radius 2 scans a 5 by 5 square of offsets and keeps the 13 where x² + z² ≤ 4.
        // Offsets are whole blocks, so a fractional center gives fractional points. clone() keeps
        // the world, yaw and pitch.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z <= radius * radius) {
                    locations.add(center.clone().add(x, 0, z));
                }
            }
        }
        // Only a negative radius leaves the scan empty, since radius 0 still keeps the center. The
        // center is then returned, so the list is never empty.
        if (locations.isEmpty()) {
            locations.add(center.clone());
        }
        return locations;
    }

    // The given number of points spread evenly on the circle of that radius around the center
    static List<Location> getCircle(Location center, double radius, int amount) {
        List<Location> locations = new ArrayList<>();
        // Math.max avoids dividing by zero when amount is 0. With an amount of 0 or less the loop
        // does not run and the list is empty. Example: amount 4 gives a step of π/2, so the points
        // lie at +x, +z, -x and -z, each one radius away.
        double step = 2 * Math.PI / Math.max(amount, 1);
        for (int i = 0; i < amount; i++) {
            double angle = i * step;
            locations.add(center.clone().add(radius * Math.cos(angle), 0, radius * Math.sin(angle)));
        }
        return locations;
    }

    // Shows the named particle (coloured red, green, blue in 0-255) at the location to the players of its world
    static void playEffect(String particleName, Location location, float red, float green, float blue, float speed, int amount) {
        // The packets take float coordinates, so positions far from the origin lose precision.
        float x = (float) location.getX();
        float y = (float) location.getY();
        float z = (float) location.getZ();
        // Sent to every player in the location's world, whatever their distance. With no players
        // nothing is sent.
        for (Player player : location.getWorld().getPlayers()) {
            // Same answer for every player. On 1.7 the name goes into the packet as text. On 1.8
            // EnumParticle.valueOf needs an exact constant name and otherwise throws
            // IllegalArgumentException, but only once a player is in the world. Colours are scaled
            // to 0-1, so red 255 gives 1.0.
            if (SladeAbility.getNMSVersion().equalsIgnoreCase(VERSION_1_7)) {
                ((org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer) player).getHandle().playerConnection.sendPacket(
                        new net.minecraft.server.v1_7_R4.PacketPlayOutWorldParticles(particleName, x, y, z,
                                red / 255F, green / 255F, blue / 255F, speed, amount));
            } else {
                ((org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer) player).getHandle().playerConnection.sendPacket(
                        new net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles(EnumParticle.valueOf(particleName), true,
                                x, y, z, red / 255F, green / 255F, blue / 255F, speed, amount));
            }
        }
    }
}
