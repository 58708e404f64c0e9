/*
 * Decides where the entity behind a LarrysNMS should walk whenever a() is called. a() scans the
 * online players in the entity's world and aims the creature at the nearest one who is not the
 * owner, skipping the owner faction's online members when the owner has a faction. It drops that
 * aim again when the player is farther from the center than a configured distance. With a target
 * it stores the player's coordinates in x, y and z; with none it stores the center only when the
 * entity has strayed beyond a second configured distance. c() then sends the navigation to the
 * stored coordinates, and both distances are read through keys in a static string table built
 * after a static int table.
 */
package club.gallevex.slade.abilities.nms.larrys.impl.v1_7;

import club.gallevex.slade.abilities.nms.larrys.impl.LarrysNMS;
import club.gallevex.slade.utils.file.FileUtil;

import java.beans.ConstructorProperties;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.server.v1_7_R4.EntityCreature;
import net.minecraft.server.v1_7_R4.EntityInsentient;
import net.minecraft.server.v1_7_R4.PathfinderGoal;
import net.minecraft.server.v1_7_R4.RandomPositionGenerator;
import net.minecraft.server.v1_7_R4.Vec3D;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class LarryPathfinder_v1_7 extends PathfinderGoal {

    /**
     * Five ints that the static initializer fills in first. Slot 0 and slot 3 choose a()'s return
     * values and the string-table indexes, slots 1 and 2 are the ranges handed to the position
     * generator, and slot 4 sizes the string table and is the mode passed to Cipher.init.
     */
    private static int[] strl_intTable;

    /**
     * Config keys used by a() with LarrysNMS.file.getDouble: the entry at intTable[0] bounds how
     * far a target may be from the center, and the entry at intTable[3] bounds how far the entity
     * may stray before being sent back. An entry holds null if decrypt failed for it.
     */
    private static String[] strl_stringTable;

    /**
     * Source of the owner, owner faction, entity, current location and center used by both a() and
     * c().
     */
    private final LarrysNMS larry;

    /**
     * Destination written only by a() and read by c(), so c() moves toward whatever the last
     * successful a() stored; all three start at 0.0.
     */
    private double x;
    private double y;
    private double z;

    // Always-true flags; the predicate helpers throw if one of them is false.
    public static final boolean guardZero = true;
    public static final boolean guardUnused1 = true;
    public static final boolean guardUnused2 = true;
    public static final boolean guardNonZero = true;
    public static final boolean guardNegative = true;
    public static final boolean guardUnused3 = true;
    public static final boolean guardNotSame = true;
    public static final boolean guardUnused4 = true;
    public static final boolean guardUnused5 = true;
    public static final boolean guardUnused6 = true;
    public static final boolean guardUnused7 = true;
    public static final boolean guardPositive = true;
    public static final boolean guardNull = true;
    public static final boolean guardUnused8 = true;
    public static final boolean guardNotNull = true;
    public static final boolean guardUnused9 = true;

    /**
     * Must run before clinit_initStringTable, which reads slots 0, 3 and 4 from this array. Slots
     * 0, 3 and 4 depend on the lengths of strings returned by lookupString, so their values are
     * fixed only when this method runs, not in the source. Each slot is written once, and the
     * array is fetched again from the field between writes.
     */
    private static void clinit_initIntTable()
    {
        SkilledDevelopment.checkpoint();
        LarryPathfinder_v1_7.strl_intTable = new int[5];
        int[] intTable = LarryPathfinder_v1_7.strl_intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.lookupString("", "", 1687819984, 1466675147, 427240648, 3337423).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[0] = (2 + 107 - -82 + 21 ^ 11 + 138 - 92 + 85) & (0xb1 ^ 0xc5 ^ (0x26 ^ 8) ^ -length);
        intTable = LarryPathfinder_v1_7.strl_intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[1] = 0x65 ^ 0x75;
        intTable = LarryPathfinder_v1_7.strl_intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[2] = 0xac ^ 0xab;
        intTable = LarryPathfinder_v1_7.strl_intTable;
        SkilledDevelopment.checkpoint();
        int length1 = SkilledDevelopment.lookupString("", "", 1687819984, 1465723979, 551844320, 2386255).length();
        SkilledDevelopment.checkpoint();
        intTable[3] = length1;
        intTable = LarryPathfinder_v1_7.strl_intTable;
        SkilledDevelopment.checkpoint();
        int length2 = SkilledDevelopment.lookupString("", "", 1687819984, 1464915892, 139162600, 1578168).length();
        SkilledDevelopment.checkpoint();
        intTable[4] = length2;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Allocates the table with intTable[4] entries and fills only the indexes intTable[0] and
     * intTable[3], each with a decrypt of two looked-up strings. If either index is not below
     * intTable[4], the class fails to initialise with an index error. If decrypt fails, that entry
     * is left null.
     */
    private static void clinit_initStringTable()
    {
        int[] intTable = LarryPathfinder_v1_7.strl_intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        LarryPathfinder_v1_7.strl_stringTable = new String[intTable[4]];
        String[] stringTable = LarryPathfinder_v1_7.strl_stringTable;
        intTable = LarryPathfinder_v1_7.strl_intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = intTable[0];
        String value = decrypt(SkilledDevelopment.lookupString("", "", 1687819984, 1466040821, 552858771, 2736697), SkilledDevelopment.lookupString("", "", 1687819984, 1467942366, 76154142, 4638242));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        stringTable = LarryPathfinder_v1_7.strl_stringTable;
        intTable = LarryPathfinder_v1_7.strl_intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = intTable[3];
        value = decrypt(SkilledDevelopment.lookupString("", "", 1687819984, 1468310611, 167948830, 5006487), SkilledDevelopment.lookupString("", "", 1687819984, 1464942328, 97833920, 1638204));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        SkilledDevelopment.checkpoint();
    }

    static {
        // The int table must exist before the string table, because the string table's size and
        // indexes, and the cipher mode inside decrypt, all come from it.
        clinit_initIntTable();
        clinit_initStringTable();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Only stores the reference; nothing is read from larry until a() or c() runs.
     */
    @ConstructorProperties("larry")
    public LarryPathfinder_v1_7(LarrysNMS larry) {
        this.larry = larry;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Requests a path to the coordinates a() last stored, with 3.0 as the speed argument, going
     * through the entity cast to EntityInsentient. The target chosen in a() is not re-read here,
     * so if a() has never set a destination the entity heads to 0, 0, 0.
     */
    @Override
    public void c()
    {
        final EntityInsentient entity = ((EntityInsentient)this.larry.getEntity());
        entity.getNavigation().a(this.x, this.y, this.z, 3.0);
        SkilledDevelopment.lookupString("", "", 1687819984, 1691261103, 59161431, 3441020).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns without storing anything when the owner or the entity is missing, or when no target
     * is found and the entity is within range. The paths that store a destination return the test
     * on intTable[3], and the paths that store none return the test on intTable[0].
     */
    @Override
    public boolean a()
    {
        if (isNull(this.larry.getOwner()))
        {
            int[] intTable = LarryPathfinder_v1_7.strl_intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int value = intTable[0];
            SkilledDevelopment.checkpoint();
            return value != 0;
        }
        if (isNull(this.larry.getEntity()))
        {
            int[] intTable = LarryPathfinder_v1_7.strl_intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int value = intTable[0];
            SkilledDevelopment.checkpoint();
            return value != 0;
        }
        SkilledDevelopment.checkpoint();
        // Best candidate so far. It stays null while no player qualifies, and it is cleared again
        // when the chosen player is out of range.
        Player target = null;
        // Starts as the search radius, so only players closer than 10000 blocks are considered; it
        // is lowered to each accepted player's distance so later players must be closer still.
        double raid = 10000.0;
        final Iterator iterator = Bukkit.getOnlinePlayers().iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0))
        {
            final Player player = (Player)iterator.next();
            // Location.distance throws for locations in different worlds, so players elsewhere are
            // skipped before measuring.
            if (!player.getWorld().equals(this.larry.getLocation().getWorld()))
                continue;
            final double distanceTo = player.getLocation().distance(this.larry.getLocation());
            // compareAscending yields -1 only when distanceTo is strictly smaller, so a player at
            // exactly the current best distance does not replace the earlier one. For example, 5.0
            // against 10000.0 gives -1 and the player is considered.
            if (isNegative(compareAscending(distanceTo, raid)))
            {
                // Reference comparison, so the owner is excluded only when getOwner returns the
                // same Player object that Bukkit lists.
                if (isNotSame(player, this.larry.getOwner()))
                {
                    if (isNotNull(this.larry.getOwnerFaction()))
                    {
                        // Only players absent from the faction's online member list are aimed at;
                        // a member leaves target as it was, so the range check below applies to
                        // the earlier pick again.
                        if (isZero(this.larry.getOwnerFaction().getOnlineMembers().contains(player) ? 1 : 0))
                        {
                            target = player;
                            final EntityCreature creature = (EntityCreature)this.larry.getEntity();
                            // The NMS goal target needs the server-side entity, hence the unwrap
                            // through CraftPlayer.getHandle.
                            creature.setGoalTarget(((CraftPlayer)player).getHandle());
                            SkilledDevelopment.lookupString("", "", 1687819984, 1690554707, 269209694, 2734626).length();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            if (null != null)
                            {
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                int length = SkilledDevelopment.lookupString("", "", 1687819984, 1689667726, 321417011, 1847645).length();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                return ((186 + 162 - 225 + 106 ^ 0 + 30 - -112 + 32)
                                        & (160 + 156 - 152 + 34 ^ 22 + 90 - -22 + 7 ^ -length)) != 0;
                            }
                        }
                    }
                    else
                    {
                        target = player;
                        // Aim at the player, as for an owner with a faction
                        ((EntityCreature)this.larry.getEntity()).setGoalTarget(((CraftPlayer)player).getHandle());
                    }
                    if (isNotNull(target))
                    {
                        // Measured from the center rather than from the entity, so a target near
                        // the entity can still be dropped if it is far from the center.
                        final double distance = target.getLocation().distance(this.larry.getCenter());
                        SkilledDevelopment.lookupString("", "", 1687819984, 1688261794, 487563307, 441713).length();
                        SkilledDevelopment.checkpoint();
                        FileUtil file = LarrysNMS.file;
                        String[] stringTable = LarryPathfinder_v1_7.strl_stringTable;
                        int[] intTable = LarryPathfinder_v1_7.strl_intTable;
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        int index = intTable[0];
                        SkilledDevelopment.checkpoint();
                        // compareDescending gives 1 only when the distance is strictly greater
                        // than the configured value: with a limit of 20.0, a player 25.0 away is
                        // dropped and one exactly 20.0 away is kept.
                        if (isPositive(compareDescending(distance, file.getDouble(stringTable[index]))))
                        {
                            SkilledDevelopment.checkpoint();
                            target = null;
                            // The pet was already aimed at the player: forget it too, so it does not attack out of range
                            ((EntityCreature)this.larry.getEntity()).setGoalTarget(null);
                        }
                    }
                    // The closest target chosen so far; the owner and faction members are passed over
                    if (target == player)
                        raid = distanceTo;
                }
            }
            SkilledDevelopment.lookupString("", "", 1687819984, 1692718373, 46987278, 4898292).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (((0x8c ^ 0xb3) & ~(0x6d ^ 0x52)) > SkilledDevelopment.lookupString("", "", 1687819984, 1691802309, 124202020, 3982228).length())
            {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return ((0x59 ^ 0x73) & ~(0xad ^ 0x87)) != 0;
            }
        }
        // A target survived the scan: the entity is sent to that player's current position rather
        // than to the generated point.
        if (isNotNull(target))
        {
            final EntityCreature entity = (EntityCreature)this.larry.getEntity();
            int[] intTable = LarryPathfinder_v1_7.strl_intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int horizontalRange = intTable[1];
            intTable = LarryPathfinder_v1_7.strl_intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Generates a position for the creature from intTable[1], intTable[2] and the owner's
            // coordinates; only whether it is null decides whether a destination is stored.
            final Vec3D position = RandomPositionGenerator.a(entity, horizontalRange, intTable[2], Vec3D.a(this.larry.getOwner().getLocation().getX(), this.larry.getOwner().getLocation().getY(), this.larry.getOwner().getLocation().getZ()));
            // With no generated position, x, y and z keep their previous values and the
            // intTable[0] test is returned.
            if (isNull(position))
            {
                intTable = LarryPathfinder_v1_7.strl_intTable;
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int value = intTable[0];
                SkilledDevelopment.checkpoint();
                return value != 0;
            }
            this.x = target.getLocation().getX();
            this.y = target.getLocation().getY();
            this.z = target.getLocation().getZ();
            intTable = LarryPathfinder_v1_7.strl_intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int value = intTable[3];
            SkilledDevelopment.checkpoint();
            return value != 0;
        }
        // No target: measured from the entity's own location to the center, against the limit
        // stored under the key at intTable[3].
        final double distance2 = this.larry.getLocation().distance(this.larry.getCenter());
        SkilledDevelopment.lookupString("", "", 1687819984, 1690770456, 498383986, 2950375).length();
        SkilledDevelopment.checkpoint();
        FileUtil file = LarrysNMS.file;
        String[] stringTable = LarryPathfinder_v1_7.strl_stringTable;
        int[] intTable = LarryPathfinder_v1_7.strl_intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = intTable[3];
        SkilledDevelopment.checkpoint();
        // Strictly farther than the limit sends the entity back to the center; at or inside the
        // limit nothing is stored.
        if (isPositive(compareDescending(distance2, file.getDouble(stringTable[index]))))
        {
            this.x = this.larry.getCenter().getX();
            this.y = this.larry.getCenter().getY();
            this.z = this.larry.getCenter().getZ();
            intTable = LarryPathfinder_v1_7.strl_intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int value = intTable[3];
            SkilledDevelopment.checkpoint();
            return value != 0;
        }
        intTable = LarryPathfinder_v1_7.strl_intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int value = intTable[0];
        SkilledDevelopment.checkpoint();
        return value != 0;
    }

    // Base64-decodes the payload and decrypts it with a key digested from the secret.
    private static String decrypt(final String strToDecrypt, final String secret) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.lookupString("", "", 1687819984, 1463678912, 539452614, 374823))
                    .digest(secret.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.lookupString("", "", 1687819984, 1467722955, 531213144, 4418866));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.lookupString("", "", 1687819984, 1468321900, 521335370, 5017811));
            int[] intTable = LarryPathfinder_v1_7.strl_intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode is taken from intTable[4], the same slot that sizes the string
            // table, so this only works once clinit_initIntTable has run.
            cipher.init(intTable[4], secretKey);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns 1 for greater, 0 for equal and -1 otherwise, so NaN on either side gives -1. A NaN
     * distance or limit therefore never counts as out of range in isPositive checks.
     */
    private static int compareDescending(final double d, final double n2) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return d > n2 ? 1 : d == n2 ? 0 : -1;
    }

    /**
     * Used to test the iterator's hasNext result encoded as 1 or 0; with every guard flag true, it
     * simply reports value != 0.
     */
    private static boolean isNonZero(final int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardNonZero) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * True only for strictly positive values, which pairs with compareDescending so that only
     * "greater than" passes.
     */
    private static boolean isPositive(final int i1) {
        boolean result;
        if (i1 > 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardPositive) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * True only for 0, the encoding a() uses for "not a faction member".
     */
    private static boolean isZero(final int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardZero) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Plain null test; with guardNull true the throw branch is never reached.
     */
    private static boolean isNull(final Object object) {
        boolean result;
        if (object == null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardNull) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Plain inverse of isNull, used before reading the owner faction and before range-checking a
     * target.
     */
    private static boolean isNotNull(final Object object) {
        boolean result;
        if (object != null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardNotNull) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Identity comparison (!=), not equals, which is why the owner check depends on getting back
     * the same Player instance.
     */
    private static boolean isNotSame(final Object a, final Object b) {
        boolean result;
        if (a != b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardNotSame) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * True only for strictly negative values, matching compareAscending's -1 for "smaller than".
     */
    private static boolean isNegative(final int v1) {
        boolean result;
        if (v1 < 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardNegative) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns -1 for smaller, 0 for equal and 1 otherwise, so NaN gives 1. A NaN distance is never
     * treated as closer than the current best.
     */
    private static int compareAscending(final double d, final double n2) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return d < n2 ? -1 : d == n2 ? 0 : 1;
    }

}
