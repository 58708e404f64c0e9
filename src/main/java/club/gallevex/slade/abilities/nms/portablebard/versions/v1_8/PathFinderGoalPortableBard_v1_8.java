/*
 * The portable bard's goal on a 1.8 server. Each call of a() first advances a timer. Every
 * CHECKS_PER_STEP calls, the bard gains one energy up to maxBardEnergy and seconds advances. When
 * seconds reaches giveEffectPased, the bard serves the effect code on the owner if the energy
 * covers its cost. a() then handles following. It teleports the bard to the owner when they are in
 * different worlds or farther apart than tpdistance. It starts a walk to the owner's position,
 * which c() runs, when the bard is at least movedistance away. The timer runs before any follow
 * check, so effects keep coming even when following is off.
 */
package club.gallevex.slade.abilities.nms.portablebard.versions.v1_8;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.portablebard.PortableBard;
import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.utils.item.ItemBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.EntityCreature;
import net.minecraft.server.v1_8_R3.EntityInsentient;
import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.PathfinderGoal;
import net.minecraft.server.v1_8_R3.RandomPositionGenerator;
import net.minecraft.server.v1_8_R3.Vec3D;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Goal of the portable bard: it follows its owner (teleporting when too far behind) and, as its energy
 * allows, holds up a bard item and hands the effect its owner needs to the owner and the owner's faction near it.
 * Same design as the portable witch's goal, with the bard's four effects.
 */
public class PathFinderGoalPortableBard_v1_8 extends PathfinderGoal {

    // The bard's effects, in the order of the owner's effect codes 1 to 4: the item it holds up, the effect it
    // hands out and that effect's amplifier
    private static final Material[] EFFECT_ITEMS = {
            Material.BLAZE_POWDER, Material.IRON_INGOT, Material.GHAST_TEAR, Material.MAGMA_CREAM};
    private static final PotionEffectType[] EFFECTS = {
            PotionEffectType.INCREASE_DAMAGE, PotionEffectType.DAMAGE_RESISTANCE,
            PotionEffectType.REGENERATION, PotionEffectType.FIRE_RESISTANCE};
    /**
     * Amplifiers count from zero: 1 is level II and 0 is level I.
     */
    private static final int[] AMPLIFIERS = {1, 2, 2, 0};
    /**
     * 100 ticks, which is five seconds.
     */
    private static final int EFFECT_TICKS = 100;

    // Energy and effect timing advance once every this many goal checks
    private static final int CHECKS_PER_STEP = 5;

    /**
     * The same object as bard, kept with its own type for getLocation().
     */
    private final PortableBard_v1_8 portableBard;
    private final EntityInsentient bard;
    private final Player ownerPlayer;
    private final EntityLiving owner;
    private final double speed;
    /**
     * Beyond this distance, or in another world, the bard teleports to the owner. It is also the
     * radius in which giveEffect hands out effects.
     */
    private final float tpdistance;
    /**
     * The bard starts walking only when it is at least this far from the owner.
     */
    private final float movedistance;
    private final boolean follow;
    private final int maxBardEnergy;
    /**
     * The number of steps between effect attempts.
     */
    private final int giveEffectPased;
    /**
     * The energy cost of each effect, in the same order as EFFECTS.
     */
    private final int[] effectEnergy;

    /**
     * The owner's position saved by a() for c() to walk to.
     */
    private double x;
    private double y;
    private double z;
    private int tick;
    private int seconds;
    /**
     * Starts at zero and rises by one per step, capped at maxBardEnergy.
     */
    private int bardEnergy;

    public PathFinderGoalPortableBard_v1_8(PortableBard_v1_8 bard, double speed, float tpdistance, float movedistance,
            boolean follow, int maxBardEnergy, int giveEffectPased, Player owner, int strengthEnergy,
            int resistanceEnergy, int regenerationEnergy, int fireResistanceEnergy) {
        this.portableBard = bard;
        this.bard = bard;
        this.speed = speed;
        this.tpdistance = tpdistance;
        this.movedistance = movedistance;
        this.follow = follow;
        this.maxBardEnergy = maxBardEnergy;
        this.giveEffectPased = giveEffectPased;
        this.ownerPlayer = owner;
        this.owner = ((CraftPlayer) owner).getHandle();
        this.effectEnergy = new int[] {strengthEnergy, resistanceEnergy, regenerationEnergy, fireResistanceEnergy};
    }

    @Override
    public boolean a() {
        // Worked example with giveEffectPased 3: the first step comes on the sixth call, then
        // every five calls. The first attempt is on the fourth step, and then every third step
        // after it.
        if (tick == CHECKS_PER_STEP) {
            if (bardEnergy < maxBardEnergy) {
                bardEnergy++;
            }
            if (seconds == giveEffectPased) {
                // The effect the owner needs: the code PortableBard's damage handlers put on the owner
                if (ownerPlayer.hasMetadata(PortableBard.getEffectKey())) {
                    // The metadata holds a code from 1 to 4, which becomes an index from 0 to 3.
                    int effect = ownerPlayer.getMetadata(PortableBard.getEffectKey()).get(0).asInt() - 1;
                    // When the energy is short, the metadata stays, so the same request is tried
                    // again at the next attempt.
                    if (bardEnergy >= effectEnergy[effect]) {
                        bardEnergy -= effectEnergy[effect];
                        giveEffect(effect);
                        ownerPlayer.removeMetadata(PortableBard.getEffectKey(), SladeAbility.get());
                    }
                }
                // The count is reset whether or not an effect was given.
                seconds = 0;
            }
            seconds++;
            tick = 0;
        }
        tick++;

        // Only following stops here; energy and effects were already handled above.
        if (owner == null || bard.getCustomName() == null || !follow) {
            return false;
        }
        Location bardLocation = portableBard.getLocation();
        Location ownerLocation = ownerPlayer.getLocation();
        if (!sameWorld(bardLocation, ownerLocation) || bardLocation.distance(ownerLocation) > tpdistance) {
            // The bard is moved straight into the owner's world and position, and false is
            // returned so no walk starts.
            bard.world = owner.world;
            bard.setPosition(owner.locX, owner.locY, owner.locZ);
            return false;
        }
        // Only whether the result is null is used: the walk itself goes to the owner's own
        // position.
        Vec3D position = RandomPositionGenerator.a((EntityCreature) bard, 16, 7, new Vec3D(owner.locX, owner.locY, owner.locZ));
        if (position == null || bardLocation.distance(ownerLocation) < movedistance) {
            return false;
        }
        // These are saved for c(), which runs when a() returns true.
        x = owner.locX;
        y = owner.locY;
        z = owner.locZ;
        return true;
    }

    @Override
    public boolean b() {
        Location bardLocation = portableBard.getLocation();
        Location ownerLocation = ownerPlayer.getLocation();
        return !bard.getNavigation().m() && sameWorld(bardLocation, ownerLocation)
                && bardLocation.distance(ownerLocation) > tpdistance;
    }

    @Override
    public void c() {
        // Walks toward the owner's position as it was when a() last returned true.
        bard.getNavigation().a(x, y, z, speed);
    }

    // Holds up the effect's item and hands the effect to the owner and the owner's faction members near the bard
    private void giveEffect(int effect) {
        // Equipment slot 0, the held item, shows which effect is being handed out.
        bard.setEquipment(0, CraftItemStack.asNMSCopy(new ItemBuilder(EFFECT_ITEMS[effect]).build()));

        // The contains check keeps the owner from being listed twice when they are also in the
        // faction.
        List<Player> receivers = new ArrayList<>();
        receivers.add(ownerPlayer);
        if (SladeAbility.get().getHcfCore() != null) {
            Faction faction = SladeAbility.get().getHcfCore().getFaction(ownerPlayer);
            if (faction != null) {
                for (Player member : faction.getOnlineMembers()) {
                    if (!receivers.contains(member)) {
                        receivers.add(member);
                    }
                }
            }
        }

        Location bardLocation = portableBard.getLocation();
        for (Player player : receivers) {
            // For example, with a tpdistance of 20, only receivers within 20 blocks of the bard
            // get the effect.
            if (sameWorld(player.getLocation(), bardLocation) && player.getLocation().distance(bardLocation) <= tpdistance) {
                // Removing first lets the new five-second effect replace any effect of that type
                // the player already had.
                player.removePotionEffect(EFFECTS[effect]);
                player.addPotionEffect(new PotionEffect(EFFECTS[effect], EFFECT_TICKS, AMPLIFIERS[effect]));
            }
        }
    }

    private static boolean sameWorld(Location first, Location second) {
        // Guards every distance call, since Location.distance throws when the worlds differ; a
        // null world counts as different.
        return first.getWorld() != null && first.getWorld().equals(second.getWorld());
    }
}
