/*
 * a() decides whether to start chasing the mob's current goal target. It refuses dead targets, the
 * owner and online members of the owner's faction, and also refuses when no path can be made. c()
 * starts walking the path a() stored, and b() keeps the goal running while the target lives and
 * the navigation still has a path. e() runs while the goal is active: it turns the mob toward the
 * target, repaths on a randomised schedule and hits when the target is within reach. d() stops the
 * navigation when the goal ends.
 */
package club.gallevex.slade.abilities.nms.larrys.impl.v1_7;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.hcfcore.Faction;

import net.minecraft.server.v1_7_R4.EntityCreature;
import net.minecraft.server.v1_7_R4.EntityLiving;
import net.minecraft.server.v1_7_R4.EntityPlayer;
import net.minecraft.server.v1_7_R4.PathEntity;
import net.minecraft.server.v1_7_R4.PathfinderGoal;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Melee goal of a Larry (the 1.7 twin of LarryAttackPathfinder_v1_8): it walks to its target and hits it,
 * but never goes for its owner or a member of the owner's faction.
 */
public class LarryAttackPathfinder_v1_7 extends PathfinderGoal {

    private final EntityCreature mob;
    private final EntityLiving owner;
    /**
     * Stays null without the HCF core or when the owner has no faction; then only the owner is
     * spared.
     */
    private Faction faction;
    private PathEntity path;
    /**
     * Ticks until the next hit; it counts down in e() and is set to 20 after each hit.
     */
    private int attackCooldown;
    private int repathTicks;
    /**
     * The target's position when the last path was made; all three at zero means nothing is stored
     * yet.
     */
    private double targetX;
    private double targetY;
    private double targetZ;

    public LarryAttackPathfinder_v1_7(EntityCreature entity, Player owner) {
        this.mob = entity;
        this.owner = ((CraftPlayer) owner).getHandle();
        // mutex bits: this goal moves the mob
        this.a(1);

        // The faction is read once here, but its online members are read again on each a() call.
        if (SladeAbility.get().getHcfCore() != null) {
            Faction ownerFaction = SladeAbility.get().getHcfCore().getFaction(owner);
            if (ownerFaction != null) {
                this.faction = ownerFaction;
            }
        }
    }

    @Override
    public boolean a() {
        EntityLiving target = mob.getGoalTarget();
        if (target == null || !target.isAlive() || target == owner) {
            return false;
        }
        if (!target.getClass().isAssignableFrom(EntityPlayer.class)) {
            return false;
        }
        if (faction != null) {
            for (Player member : faction.getOnlineMembers()) {
                if (((CraftPlayer) member).getHandle().equals(target)) {
                    return false;
                }
            }
        }
        // The path is kept for c(); a null path, meaning the target cannot be reached, keeps the
        // goal from starting.
        path = mob.getNavigation().a(target);
        return path != null;
    }

    @Override
    public boolean b() {
        EntityLiving target = mob.getGoalTarget();
        if (target == null || !target.isAlive()) {
            return false;
        }
        // keeps going while the mob still has a path
        return !mob.getNavigation().g();
    }

    @Override
    public void c() {
        // Resetting repathTicks to zero makes the first e() call drop it to -1, so a repath is
        // tried at once if the target is visible.
        mob.getNavigation().a(path, 3.0D);
        repathTicks = 0;
    }

    @Override
    public void d() {
        // Clears the navigation so the mob stops walking when the goal ends.
        mob.getNavigation().h();
    }

    @Override
    public void e() {
        EntityLiving target = mob.getGoalTarget();
        mob.getControllerLook().a(target, 30.0F, 30.0F);
        // This is a squared distance to the target's feet, compared below with 256 (16 squared)
        // and 1024 (32 squared).
        double distanceSq = mob.e(target.locX, target.boundingBox.b, target.locZ);
        // Also squared; for example, a mob width of 0.6 gives 1.2 × 1.2 = 1.44, and a target width
        // of 0.6 brings it to 2.04.
        double reach = mob.width * 2.0F * mob.width * 2.0F + target.width;

        repathTicks--;
        if (mob.getEntitySenses().canSee(target) && repathTicks <= 0) {
            boolean noStoredPosition = targetX == 0.0D && targetY == 0.0D && targetZ == 0.0D;
            // repath when no position is stored yet, the target has moved, or by chance
            if (noStoredPosition || target.e(targetX, targetY, targetZ) >= 1.0D || mob.aI().nextFloat() < 0.05F) {
                targetX = target.locX;
                targetY = target.boundingBox.b;
                targetZ = target.locZ;
                // The wait is 4 to 10 ticks, plus 10 beyond 32 blocks or 5 beyond 16, plus 15 if
                // no path can be made. For example, at 20 blocks (400) with a failed path the wait
                // is 4–10 + 5 + 15 = 24–30 ticks.
                repathTicks = 4 + mob.aI().nextInt(7);
                if (distanceSq > 1024.0D) {
                    repathTicks += 10;
                } else if (distanceSq > 256.0D) {
                    repathTicks += 5;
                }
                if (!mob.getNavigation().a(target, 2.5D)) {
                    repathTicks += 15;
                }
            }
        }

        // Clamped so the count never drops below zero.
        attackCooldown = Math.max(attackCooldown - 1, 0);
        if (distanceSq <= reach && attackCooldown <= 0) {
            attackCooldown = 20;
            if (mob.be() != null) {
                mob.ba();
            }
            mob.n(target);
        }
    }
}
