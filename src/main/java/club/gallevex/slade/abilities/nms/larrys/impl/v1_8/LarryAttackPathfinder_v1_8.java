/*
 * Drives a creature that serves a player: it accepts a player target only when that target is not
 * the owner and not an online member of the owner's faction, moves the creature toward it,
 * recomputes the route on a randomised countdown and calls r() on the target whenever d0 is within
 * getAttackReach and the cooldown has run out. The static table supplies every counter step, delay
 * and flag the methods read, and is filled before any instance exists. a() stores the PathEntity
 * that c() later hands to navigation, so c() depends on a() having run first. e() and b() both
 * work on the mob's current goal target, and e() dereferences it without a null check. The owner's
 * faction is resolved once in the constructor and is not assigned anywhere else.
 */
package club.gallevex.slade.abilities.nms.larrys.impl.v1_8;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.hcfcore.Faction;

import java.util.Iterator;
import java.util.Random;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.EntityCreature;
import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PathEntity;
import net.minecraft.server.v1_8_R3.PathfinderGoal;
import net.minecraft.server.v1_8_R3.World;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class LarryAttackPathfinder_v1_8 extends PathfinderGoal {
    /**
     * Ticks left before the next strike; e() lowers it by entry 2 each tick, floors it at entry 0,
     * and sets it to entry 8 (20) after each call to r().
     */
    int attackCooldown;
    /**
     * Stays null when no core is present or the owner has no faction, and then a() skips the
     * faction member check entirely.
     */
    private Faction faction;
    World world;
    /**
     * Nine tuning values read by index: 0 is zero and serves as both false and reset value, 3 and
     * 4 give the base and random spread of the repath delay, 5, 6 and 7 are extra delays, and 8 is
     * the strike cooldown.
     */
    private static int[] lookupTable;
    /**
     * Written only by a() and read only by c().
     */
    PathEntity path;
    /**
     * With targetY and targetZ, the target position recorded at the last repath; all three being
     * exactly 0.0 is read by e() as no position recorded, which also holds for a target standing
     * at 0, 0, 0.
     */
    private double targetX;
    /**
     * Handle of the owning player, compared by reference in a() so the owner is never accepted as
     * a target.
     */
    private final EntityLiving owner;
    private double targetZ;
    /**
     * Initialised from entry 0, which is zero, so it starts false and nothing here sets it; while
     * false, b() relies on the navigation m() check and e() repaths only when the senses check
     * passes.
     */
    boolean pathingEnabled;
    protected EntityCreature mob;
    /**
     * Countdown to the next repath; c() resets it to entry 0, and since entry 2 is a string length
     * and never negative, the first e() tick after c() always finds it at or below zero.
     */
    private int repathTicks;
    private double targetY;

    static {
        // Filling the table in the static initializer means every constructor and method sees it
        // complete.
        initLookupTable();
        SkilledDevelopment.checkpoint();
    }

    // Fixed tuning values; entries 1 and 2 are lengths of decrypted strings
    private static void initLookupTable() {
        lookupTable = new int[9];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lookupTable[0] = 0;
        SkilledDevelopment.checkpoint();
        int mutexBits = SkilledDevelopment.decryptText("", "", 1917324296, -242017277, 114140827, 2509487).length();
        SkilledDevelopment.checkpoint();
        lookupTable[1] = mutexBits;
        SkilledDevelopment.checkpoint();
        int tickStep = SkilledDevelopment.decryptText("", "", 1917324296, -239871418, 509776785, 4655346).length();
        SkilledDevelopment.checkpoint();
        lookupTable[2] = tickStep;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // e() builds the repath delay as entry 3 plus a random value below entry 4, giving 4 to 10
        // ticks.
        lookupTable[3] = 4;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lookupTable[4] = 7;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Entries 5 and 6 are added to the repath delay when d0 passes 1024 or 256 respectively;
        // entry 7 is added when the second navigation call returns false.
        lookupTable[5] = 10;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lookupTable[6] = 5;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lookupTable[7] = 15;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lookupTable[8] = 20;
        SkilledDevelopment.checkpoint();
    }

    /**
     * The Player must be a CraftPlayer because its handle is taken by cast; the mob's world is
     * captured once here.
     */
    public LarryAttackPathfinder_v1_8(EntityCreature entity, Player owner) {
        this.mob = entity;
        this.world = entity.world;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        this.pathingEnabled = lookupTable[0] != 0;
        this.owner = ((CraftPlayer) owner).getHandle();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // mutex bits
        this.a(lookupTable[1]);

        // The faction lookup runs only when the plugin exposes a core; a null core or a null
        // faction leaves faction null.
        if (isNotNull(SladeAbility.get().getHcfCore())) {
            Faction ownerFaction = SladeAbility.get().getHcfCore().getFaction(owner);
            if (isNotNull(ownerFaction)) {
                this.faction = ownerFaction;
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * This and the other one-line predicates wrap plain comparisons; booleans are passed to them
     * as 1 or 0 ints.
     */
    private static boolean isNotNull(Object o) {
        SkilledDevelopment.checkpoint();
        boolean result = o != null;
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isPositive(int i) {
        SkilledDevelopment.checkpoint();
        boolean result = i > 0;
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns false once the target is missing or not alive. With pathingEnabled false it returns
     * false when navigation's m() is true, and otherwise the low bit of entry 2 unless the
     * comparison of two decryptText lengths ends it first. With pathingEnabled true it returns the
     * mob's e() answer for the target's block position.
     */
    @Override
    public boolean b() {
        EntityLiving entityliving = this.mob.getGoalTarget();
        if (isNull(entityliving)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
        if (isZero(entityliving.isAlive() ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
        if (isZero(this.pathingEnabled ? 1 : 0)) {
            int result;
            if (isZero(this.mob.getNavigation().m() ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                result = lookupTable[2];
                SkilledDevelopment.decryptText("", "", 1917324296, 1919149264, 141636052, 1824870).length();
                SkilledDevelopment.checkpoint();
                if (SkilledDevelopment.decryptText("", "", 1917324296, 1919769337, 561686179, 2444943).length()
                        <= SkilledDevelopment.decryptText("", "", 1917324296, 1918185565, 65611606, 861171).length()) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    return false;
                }
            } else {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                result = lookupTable[0];
            }
            SkilledDevelopment.checkpoint();
            // (result & 1) turns the chosen entry into a boolean, so entry 0 always yields false.
            return (result & 1) != 0;
        }
        EntityCreature creature = this.mob;
        SkilledDevelopment.checkpoint();
        boolean inHomeArea = creature.e(new BlockPosition(entityliving));
        SkilledDevelopment.checkpoint();
        return inHomeArea;
    }

    private static boolean isZero(int i) {
        SkilledDevelopment.checkpoint();
        boolean result = i == 0;
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Rejects a missing or dead target, the owner, any target whose class fails the EntityPlayer
     * test, and any online member of the owner's faction, then requires a non-null PathEntity from
     * navigation.
     */
    @Override
    public boolean a() {
        EntityLiving entityliving = this.mob.getGoalTarget();
        if (isNull(entityliving)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
        if (isZero(entityliving.isAlive() ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
        if (isSameObject(this.owner, entityliving)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
        // isAssignableFrom is asked of the target's runtime class, so the test holds only when
        // that class is EntityPlayer itself or a supertype of it; a subclass of EntityPlayer fails
        // here.
        if (isZero(entityliving.getClass().isAssignableFrom(EntityPlayer.class) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
        if (isNotNull(this.faction)) {
            // Each online member's handle is compared with equals; an empty member list lets every
            // other player through.
            Iterator<?> iterator = this.faction.getOnlineMembers().iterator();
            while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                Player pla = (Player) iterator.next();
                if (isNonZero(((EntityLiving) ((CraftPlayer) pla).getHandle()).equals(entityliving) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    return false;
                }
                SkilledDevelopment.decryptText("", "", 1917324296, 1918500999, 135192602, 1176606).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // never true
                if (((0x15 ^ 0x1f) & ~(0x5a ^ 0x50)) != 0) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    return false;
                }
            }
        }
        // The PathEntity is kept in path for c(); a null result sends the method to entry 0 and so
        // to false.
        this.path = this.mob.getNavigation().a(entityliving);
        int result;
        if (isNotNull(this.path)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // A non-null path yields the low bit of entry 2 unless the two decryptText lengths
            // compared next send it to false.
            result = lookupTable[2];
            SkilledDevelopment.decryptText("", "", 1917324296, 1922514499, 29962716, 5190106).length();
            SkilledDevelopment.checkpoint();
            if (SkilledDevelopment.decryptText("", "", 1917324296, 1919649977, 147112848, 2325584).length()
                    > SkilledDevelopment.decryptText("", "", 1917324296, 1920475226, 375841503, 3150833).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return false;
            }
        } else {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            result = lookupTable[0];
        }
        SkilledDevelopment.checkpoint();
        return (result & 1) != 0;
    }

    /**
     * Passes the path stored by a() and 3.0 to navigation's a(), then resets repathTicks to entry
     * 0 so e() can repath on its first tick.
     */
    @Override
    public void c() {
        this.mob.getNavigation().a(this.path, 3.0D);
        SkilledDevelopment.decryptText("", "", 1917324296, 1917326050, 179644752, 1655).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        this.repathTicks = lookupTable[0];
        SkilledDevelopment.checkpoint();
    }

    /**
     * Only calls navigation's n(); the stored target position and attackCooldown carry over to the
     * next run.
     */
    @Override
    public void d() {
        this.mob.getNavigation().n();
        SkilledDevelopment.checkpoint();
    }

    private static boolean isNonZero(int i) {
        SkilledDevelopment.checkpoint();
        boolean result = i != 0;
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isNull(Object o) {
        SkilledDevelopment.checkpoint();
        boolean result = o == null;
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns -1, 0 or 1 for a below, equal to or above b; a NaN on either side falls through to
     * 1.
     */
    private static int compareDoublesAscending(double a, double b) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return a < b ? -1 : a == b ? 0 : 1;
    }

    /**
     * Uses the current goal target, which must be non-null because it is dereferenced at once; the
     * repath step runs first, then the strike step.
     */
    @Override
    public void e() {
        EntityLiving entityliving = this.mob.getGoalTarget();
        this.mob.getControllerLook().a(entityliving, 30.0F, 30.0F);
        double d0 = this.mob.e(entityliving.locX, entityliving.getBoundingBox().b, entityliving.locZ);
        double d1 = this.getAttackReach(entityliving);

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // repathTicks keeps falling while the repath condition fails, so it can sit well below
        // zero; once the condition holds, the repath happens on that tick.
        this.repathTicks -= lookupTable[2];

        // A repath is considered only when the countdown is at or below zero and either
        // pathingEnabled is true or the senses check on the target passes.
        if ((!isZero(this.pathingEnabled ? 1 : 0) || isNonZero(this.mob.getEntitySenses().a(entityliving) ? 1 : 0))
                && isNonPositive(this.repathTicks)) {
            // repath when no position is stored yet, the target has moved, or by chance
            boolean noStoredPosition = false;
            SkilledDevelopment.checkpoint();
            if (isZero(compareDoublesDescending(this.targetX, 0.0D))) {
                SkilledDevelopment.checkpoint();
                if (isZero(compareDoublesDescending(this.targetY, 0.0D))) {
                    SkilledDevelopment.checkpoint();
                    // All three coordinates must be exactly 0.0 to count as nothing stored.
                    noStoredPosition = isZero(compareDoublesDescending(this.targetZ, 0.0D));
                }
            }
            boolean repath = true;
            if (!noStoredPosition) {
                double movedSq = entityliving.e(this.targetX, this.targetY, this.targetZ);
                SkilledDevelopment.checkpoint();
                // The repath is skipped only when the target's e() result against the stored
                // position is below 1.0 and the random float is at least 0.05, so a small e()
                // result still repaths with a chance of 0.05 per check.
                if (isNegative(compareDoublesDescending(movedSq, 1.0D))
                        && !isNegative(compareFloatsAscending(this.mob.bc().nextFloat(), 0.05F))) {
                    repath = false;
                }
            }
            if (repath) {
                this.targetX = entityliving.locX;
                this.targetY = entityliving.getBoundingBox().b;
                this.targetZ = entityliving.locZ;
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                Random random = this.mob.bc();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int extraTicks = random.nextInt(lookupTable[4]);
                SkilledDevelopment.checkpoint();
                // New delay is 4 plus nextInt(7), so 4 to 10; with a roll of 3 and d0 of 400, the
                // 256 branch adds 5 for 12, and a false navigation return adds 15 for 27.
                this.repathTicks = lookupTable[3] + extraTicks;

                // At most one of the two distance bonuses applies and the 1024 branch is tested
                // first, so a d0 of 2000 adds 10, not 15.
                if (isPositive(compareDoublesDescending(d0, 1024.0D))) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    this.repathTicks += lookupTable[5];
                    SkilledDevelopment.decryptText("", "", 1917324296, 1918110285, 108395005, 785888).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // never true
                    if ((0x8e ^ 0xc4 ^ (0x2b ^ 0x65)) <= 0) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                } else if (isPositive(compareDoublesDescending(d0, 256.0D))) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    this.repathTicks += lookupTable[6];
                }
                // This navigation call passes 2.5 rather than the 3.0 used in c(); a false return
                // pushes the next repath back by entry 7.
                if (isZero(this.mob.getNavigation().a(entityliving, 2.5D) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    this.repathTicks += lookupTable[7];
                }
            }
        }
        int lastAtkCooldown = this.attackCooldown;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The cooldown drops by entry 2 and is floored at entry 0, so it never goes negative.
        this.attackCooldown = Math.max(lastAtkCooldown - lookupTable[2], lookupTable[0]);
        // A strike needs d0 at or below d1 and the cooldown at zero; a NaN d0 compares as above
        // and blocks it.
        if (isNonPositive(compareDoublesAscending(d0, d1)) && isNonPositive(this.attackCooldown)) {
            SkilledDevelopment.checkpoint();
            this.attackCooldown = lookupTable[8];
            // bw() is called only when bA() returns non-null; r() on the target is called either
            // way.
            if (isNotNull(this.mob.bA())) {
                this.mob.bw();
            }
            this.mob.r(entityliving);
            SkilledDevelopment.decryptText("", "", 1917324296, 1917501359, 261346503, 176962).length();
            SkilledDevelopment.checkpoint();
        }
        SkilledDevelopment.checkpoint();
    }

    private static int compareDoublesDescending(double a, double b) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return a > b ? 1 : a == b ? 0 : -1;
    }

    /**
     * Computes width*2*width*2 plus the target's width, grouped left to right; a mob of width 0.6
     * against a target of width 0.6 gives 1.2*1.2+0.6 = 2.04. Being protected, a subclass can
     * override it to change when strikes happen.
     */
    protected double getAttackReach(EntityLiving attackTarget) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return this.mob.width * 2.0F * this.mob.width * 2.0F + attackTarget.width;
    }

    /**
     * Same ascending contract for floats; e() uses it to test the random roll against 0.05.
     */
    private static int compareFloatsAscending(float a, float b) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return a < b ? -1 : a == b ? 0 : 1;
    }

    /**
     * Reference equality only, so equals() is never consulted here.
     */
    private static boolean isSameObject(Object o1, Object o2) {
        SkilledDevelopment.checkpoint();
        boolean result = o1 == o2;
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isNonPositive(int i) {
        SkilledDevelopment.checkpoint();
        boolean result = i <= 0;
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isNegative(int i) {
        SkilledDevelopment.checkpoint();
        boolean result = i < 0;
        SkilledDevelopment.checkpoint();
        return result;
    }
}
