/*
 * Screens a creature's goal target against an owning player and that player's faction, then steers
 * the creature toward the target and periodically calls r on it. The constructor caches the
 * owner's handle and, when an HCF core is loaded, the owner's faction. a() applies the filters and
 * stores a navigation result in path, which c() passes on to navigation while resetting
 * repathTimer. e() keeps targetX/Y/Z, repathTimer and attackCooldown across calls to throttle
 * re-pathing and to space out the r calls.
 */
package club.gallevex.slade.abilities.nms.minions.impl.v1_8;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.hcfcore.Faction;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.EntityCreature;
import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PathEntity;
import net.minecraft.server.v1_8_R3.PathfinderGoal;
import net.minecraft.server.v1_8_R3.World;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PathfinderGoalAttackOwnerEnemiesv1_8 extends PathfinderGoal {

    protected EntityCreature mob;
    World world;
    double speed;
    private double targetX;
    private double targetY;
    private double targetZ;
    private int repathTimer;
    boolean requireSight;
    PathEntity path;
    /**
     * Kept as the NMS handle so a() can compare it by reference with the goal target.
     */
    private final EntityLiving owner;
    int attackCooldown;
    private Faction fac;


    public PathfinderGoalAttackOwnerEnemiesv1_8(EntityCreature creature, Player ownot, double speedIn, boolean useLongMemory) {
        this.mob = creature;
        this.world = creature.world;
        this.speed = speedIn;
        this.requireSight = useLongMemory;
        this.owner = ((CraftPlayer) ownot).getHandle();
        this.a(3);

        // fac stays null when no core is present or the owner has no faction, and a() then skips
        // the faction-member check.
        if (SladeAbility.get().getHcfCore() != null) {
            Faction fac = SladeAbility.get().getHcfCore().getFaction(ownot);

            if (fac != null) {
                this.fac = fac;
            }
        }
    }

    @Override
    public boolean a() {
        EntityLiving entitylivingbase = mob.getGoalTarget();
        if (entitylivingbase == null) {
            return false;
        } else if (!entitylivingbase.isAlive()) {
            return false;
        } else if (owner == entitylivingbase) {
            // Never attack the owner itself.
            return false;
        } else if (!entitylivingbase.getClass().isAssignableFrom(EntityPlayer.class)) {
            return false;
        } else {
            if (fac != null) {
                // Handles are matched with equals, so a target that is any online member of the
                // owner's faction makes a() return false.
                for (Player player : fac.getOnlineMembers()) {
                    if (((CraftPlayer) player).getHandle().equals(entitylivingbase)) {
                        return false;
                    }
                }
            }

            // Stored for c() to reuse; a null result makes a() return false even when every filter
            // passed.
            this.path = this.mob.getNavigation().a(entitylivingbase);

            if (this.path != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean b() {
        // The target is read again on each call, so a target that died after a() accepted it makes
        // b() return false.
        EntityLiving entitylivingbase = this.mob.getGoalTarget();
        if (entitylivingbase == null) {
            return false;
        } else if (!entitylivingbase.isAlive()) {
            return false;
        }
        else if (!this.requireSight) {
            return !this.mob.getNavigation().m();
        }
        else {
            return this.mob.e(new BlockPosition(entitylivingbase));
        }
    }

    @Override
    public void c() {
        this.mob.getNavigation().a(this.path, this.speed);
        this.repathTimer = 0;
    }

    @Override
    public void d() {
        this.mob.getNavigation().n();
    }

    @Override
    public void e() {
        EntityLiving livingEntity = this.mob.getGoalTarget();
        this.mob.getControllerLook().a(livingEntity, 30.0F, 30.0F);
        double distSq = this.mob.e(livingEntity.locX, livingEntity.getBoundingBox().b, livingEntity.locZ);
        double attackReach = this.getAttackReach(livingEntity);
        // The counter drops by one on every call, and the re-path block below runs only once it
        // has reached 0 or less.
        --this.repathTimer;

        // Re-paths when requireSight is set or the senses check passes, the timer has run out, and
        // one of three holds: no position is recorded yet (all three are zero), livingEntity.e on
        // the recorded spot returns 1.0 or more, or a nextFloat draw falls under 0.05.
        if ((this.requireSight || this.mob.getEntitySenses().a(livingEntity))
                && this.repathTimer <= 0
                && (this.targetX == 0.0D && this.targetY == 0.0D && this.targetZ == 0.0D || livingEntity.e(
                this.targetX, this.targetY, this.targetZ) >= 1.0D || this.mob.bc().nextFloat() < 0.05F)) {
            this.targetX = livingEntity.locX;
            this.targetY = livingEntity.getBoundingBox().b;
            this.targetZ = livingEntity.locZ;
            // nextInt(7) yields 0 to 6, so the base delay is 4 to 10. With distSq 300, 5 is added
            // for a delay of 9 to 15, and a false navigation result adds 15 more.
            this.repathTimer = 4 + this.mob.bc().nextInt(7);
            if (distSq > 1024.0D) {
                this.repathTimer += 10;
            } else if (distSq > 256.0D) {
                this.repathTimer += 5;
            }

            if (!this.mob.getNavigation().a(livingEntity, this.speed)) {
                this.repathTimer += 15;
            }
        }

        // Clamped at 0 so the counter does not go negative; after each r call it is set to 20, so
        // 20 more calls of e() pass before the next one.
        this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
        if (distSq <= attackReach && this.attackCooldown <= 0) {
            this.attackCooldown = 20;
            if (this.mob.bA() != null) {
                this.mob.bw();
            }

            this.mob.r(livingEntity);
        }
    }

    protected double getAttackReach(EntityLiving entity) {
        // The mob's width is doubled and squared, but the target's width is added unsquared. With
        // both widths at 0.6, this gives 1.2 * 1.2 + 0.6 = 2.04, which is compared against distSq.
        return (this.mob.width * 2.0F * this.mob.width * 2.0F + entity.width);
    }
}
