/*
 * Steers a pet mob on a 1.8 server as a pathfinder goal. a() scans online players in the pet's
 * world for the nearest one that is neither the owner nor an online member of the owner's faction.
 * It aims the mob at that player and stores the player's position, or stores the centre position
 * when the pet has strayed beyond a configured range. c() sends the mob's navigation to the stored
 * x, y and z, and b() decides from navigation state and distance to the owner whether to continue.
 * The static initializer fills an integer table first, then decrypts two Base64 configuration keys
 * that the range checks read.
 */
package club.gallevex.slade.abilities.nms.larrys.impl.v1_8;

import club.gallevex.slade.abilities.nms.larrys.impl.LarrysNMS;

import java.beans.ConstructorProperties;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.server.v1_8_R3.EntityCreature;
import net.minecraft.server.v1_8_R3.EntityInsentient;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PathfinderGoal;
import net.minecraft.server.v1_8_R3.RandomPositionGenerator;
import net.minecraft.server.v1_8_R3.Vec3D;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityTargetEvent;

import unnamed.SkilledDevelopment;

/**
 * Goal object attached to the mob; the only per-instance state is the larry reference and the
 * destination coordinates passed from a() to c().
 */
public class LarryPathfinder_v1_8 extends PathfinderGoal {
    /**
     * Destination written by a() just before it returns the intConstants[1] result, and read by
     * c(); all three stay 0.0 until a() first stores a position.
     */
    private double x;
    private double y;
    private double z;

    /**
     * Supplies the entity, owner, owner's faction, current location and centre; every method reads
     * through it on each call instead of caching these values.
     */
    private final LarrysNMS larry;

    /**
     * Only stores the reference, so the goal always acts on whatever entity and owner larry
     * returns at the moment of the call.
     */
    @ConstructorProperties("larry")
    public LarryPathfinder_v1_8(LarrysNMS larry) {
        this.larry = larry;
        SkilledDevelopment.checkpoint();
    }

    @Override
    public void c() {
        // The cast to EntityInsentient gives access to getNavigation(); it throws
        // ClassCastException if getEntity() returns another kind of entity.
        EntityInsentient entity = (EntityInsentient) larry.getEntity();
        // Paths to the stored coordinates at speed 2.5; if a() has not yet stored a position, the
        // target is (0, 0, 0).
        entity.getNavigation().a(x, y, z, 2.5);
        SkilledDevelopment.decodeString("", "", -350236304, -349608477, 410242675, 627728).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    @Override
    public boolean b() {
        EntityCreature entity = (EntityCreature) larry.getEntity();
        SkilledDevelopment.checkpoint();
        // Both locations use the owner's world, so Location.distance never sees two different
        // worlds here even when the pet is elsewhere.
        Location loc = new Location(larry.getOwner().getWorld(), entity.locX, entity.locY, entity.locZ);
        SkilledDevelopment.checkpoint();
        // Builds a fresh Location from the owner's coordinates, reading getLocation() once per
        // axis.
        Location loc2 = new Location(larry.getOwner().getWorld(), larry.getOwner().getLocation().getX(), larry.getOwner().getLocation().getY(), larry.getOwner().getLocation().getZ());

        int result;
        // The first branch is taken only when navigation m() returns false and the pet is more
        // than 200 blocks from the owner; at exactly 200.0 compareDoubleValues gives 0, isPositive
        // is false, and the else branch is used.
        if (isZero(entity.getNavigation().m() ? 1 : 0)
                && isPositive(compareDoubleValues(loc.distance(loc2), 200.0))) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Same constant that a() returns after storing a destination.
            result = intConstants[1];
            SkilledDevelopment.decodeString("", "", -350236304, -349926473, 529241654, 309733).length();
            SkilledDevelopment.checkpoint();
            if (SkilledDevelopment.decodeString("", "", -350236304, -349846953, 222580645, 389253).length()
                    == SkilledDevelopment.decodeString("", "", -350236304, -347176466, 377530685, 3059740).length()) {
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
                SkilledDevelopment.decodeString("", "", -350236304, -345956897, 171113897, 4279309).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.decodeString("", "", -350236304, -346156806, 466743213, 4079400).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.decodeString("", "", -350236304, -344930542, 328977248, 5305664).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return false;
            }
        } else {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Same constant that a() returns on its give-up paths.
            result = intConstants[0];
        }
        SkilledDevelopment.checkpoint();
        // Only the lowest bit of the chosen constant decides the answer: an even value gives
        // false, an odd one true.
        return (result & 1) != 0;
    }

    @Override
    public boolean a() {
        if (isNull(larry.getOwner())) {
            // Return if the owner of the Pet is null
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Every give-up path in a() returns the low bit of intConstants[0], without touching
            // x, y or z.
            int result = intConstants[0];
            SkilledDevelopment.checkpoint();
            return (result & 1) != 0;
        }
        if (isNull(larry.getEntity())) {
            // Return if the Pet is null
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int result = intConstants[0];
            SkilledDevelopment.checkpoint();
            return (result & 1) != 0;
        }
        SkilledDevelopment.checkpoint();
        // target carries the current best candidate across iterations; distance starts at 10000.0,
        // so a same-world player is considered only when closer than that.
        Player target = null;
        double distance = 10000.0;

        // Walks every online player; the loop runs while hasNext() is true.
        Iterator<? extends Player> iterator = Bukkit.getOnlinePlayers().iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            Player player = iterator.next();
            // Players in another world are skipped because Location.distance throws
            // IllegalArgumentException for locations in different worlds.
            if (!player.getWorld().equals(larry.getLocation().getWorld())) continue;
            double distanceToPlayer = player.getLocation().distance(larry.getLocation());

            // compareDoublesReversed is negative only when distanceToPlayer is strictly below
            // distance. With players met at 30 and then 12 blocks, and both passing the checks
            // below, 30 sets distance to 30 and 12 then replaces it; a second player at exactly 30
            // would not.
            if (isNegative(compareDoublesReversed(distanceToPlayer, distance))) {
                // Reference comparison, so only the identical Player object returned by getOwner()
                // is excluded.
                if (isNotSame(player, larry.getOwner())) {
                    // With a faction, its members currently online are passed over; without one,
                    // every player other than the owner qualifies.
                    if (isNotNull(larry.getOwnerFaction())) {
                        // Do not target the owners faction
                        if (isZero(larry.getOwnerFaction().getOnlineMembers().contains(player) ? 1 : 0)) {
                            target = player;
                            EntityCreature entity = (EntityCreature) larry.getEntity();
                            EntityPlayer handle = ((CraftPlayer) player).getHandle();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            // Aims the mob at the candidate right away, before the range check
                            // below; the third argument is whether intConstants[1] is non-zero.
                            entity.setGoalTarget(handle, EntityTargetEvent.TargetReason.CLOSEST_PLAYER, intConstants[1] != 0);
                            SkilledDevelopment.decodeString("", "", -350236304, -349080315, 69925009, 1155892).length();
                            SkilledDevelopment.checkpoint();
                            if (SkilledDevelopment.decodeString("", "", -350236304, -348504000, 43942652, 1732207).length() == 0) {
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                return false;
                            }
                        }
                    } else {
                        target = player;
                        // Aim at the player, as for an owner with a faction
                        ((EntityCreature) larry.getEntity()).setGoalTarget(((CraftPlayer) player).getHandle(), EntityTargetEvent.TargetReason.CLOSEST_PLAYER, intConstants[1] != 0);
                    }
                    // When the player was passed over as a faction member, target still holds the
                    // earlier candidate, and that earlier player is the one range-checked here.
                    if (isNotNull(target)) {
                        // Drop the target once it is out of the configured range around the centre
                        double targetDist = target.getLocation().distance(larry.getCenter());
                        SkilledDevelopment.decodeString("", "", -350236304, -346081423, 430073251, 4154784).length();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        // The limit is read from LarrysNMS.file under configKeys[intConstants[0]]
                        // and is measured from the centre, not from the pet. A player exactly on
                        // the limit is dropped: with limit 20.0 and targetDist 20.0,
                        // compareDoubles returns 0 and isNonNegative is true.
                        if (isNonNegative(compareDoubles(targetDist, LarrysNMS.file.getDouble(configKeys[intConstants[0]])))) {
                            SkilledDevelopment.checkpoint();
                            // Clearing target here also discards any earlier candidate, so a later
                            // qualifying player must set it again.
                            target = null;
                            // The pet was already aimed at the player: forget it too, so it does not attack out of range
                            ((EntityCreature) larry.getEntity()).setGoalTarget(null, EntityTargetEvent.TargetReason.FORGOT_TARGET, intConstants[1] != 0);
                        }
                    }
                    // Track the closest target chosen so far; the owner and faction members are passed over
                    if (target == player) {
                        distance = distanceToPlayer;
                    }
                }
            }
            SkilledDevelopment.decodeString("", "", -350236304, -348746657, 295634035, 1489550).length();
            SkilledDevelopment.checkpoint();
            int length = SkilledDevelopment.decodeString("", "", -350236304, -345120811, 472549649, 5115396).length();
            SkilledDevelopment.checkpoint();
            if (-length > 0) {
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
                SkilledDevelopment.decodeString("", "", -350236304, -345208663, 537198264, 5027544).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return false;
            }
        }

        if (isNotNull(target)) {
            EntityCreature entity = (EntityCreature) larry.getEntity();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Give up if no random position near the owner can be found
            Vec3D randomPosition = RandomPositionGenerator.a(entity, intConstants[2], intConstants[3], new Vec3D(larry.getOwner().getLocation().getX(), larry.getOwner().getLocation().getY(), larry.getOwner().getLocation().getZ()));
            if (isNull(randomPosition)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int result = intConstants[0];
                SkilledDevelopment.checkpoint();
                return (result & 1) != 0;
            }

            // The destination is the target's current position, not the random position found
            // above; c() reads these fields.
            x = target.getLocation().getX();
            y = target.getLocation().getY();
            z = target.getLocation().getZ();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Same constant as the centre branch below, which also returns it only after storing
            // coordinates.
            int result = intConstants[1];
            SkilledDevelopment.checkpoint();
            return (result & 1) != 0;
        } else {
            /* If no player is targeted, move back to the centre
             * once the Pet is out of the configured range around it
             */
            double dv = larry.getLocation().distance(larry.getCenter());
            SkilledDevelopment.decodeString("", "", -350236304, -346693195, 370390239, 3543012).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The centre limit uses configKeys[intConstants[1]], a separate key from the target
            // range. The pet heads back when dv is at or beyond it: dv 25.0 against a limit of
            // 25.0 gives 0, so the centre is stored.
            if (isNonNegative(compareDoubles(dv, LarrysNMS.file.getDouble(configKeys[intConstants[1]])))) {
                x = larry.getCenter().getX();
                y = larry.getCenter().getY();
                z = larry.getCenter().getZ();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int result = intConstants[1];
                SkilledDevelopment.checkpoint();
                return (result & 1) != 0;
            }
        }
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Reached when no target survived the scan and the pet is still inside the centre range,
        // so the stored destination is left unchanged.
        int result = intConstants[0];
        SkilledDevelopment.checkpoint();
        return (result & 1) != 0;
    }

    /**
     * Compares two doubles
     *
     * @param d1 first input
     * @param d2 second input
     * @return output of comparing d1 with d2
     */

    private static int compareDoubles(double d1, double d2) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Returns 1, 0 or -1; if either argument is NaN both tests fail and the result is -1.
        return d1 > d2 ? 1 : d1 == d2 ? 0 : -1;
    }

    /**
     * Matches compareDoubles for ordinary numbers, but NaN falls through to 1, so a NaN distance
     * in a() never counts as closer.
     */
    private static int compareDoublesReversed(double d1, double d2) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return d1 < d2 ? -1 : d1 == d2 ? 0 : 1;
    }

    /**
     * Gives the same result as compareDoubles; only b() uses it, for the 200-block owner check.
     */
    private static int compareDoubleValues(double v1, double v2) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return v1 > v2 ? 1 : v1 == v2 ? 0 : -1;
    }

    /**
     * Turns a comparison result into a boolean: true for any value below zero.
     */
    private static boolean isNegative(int i) {
        boolean result;
        if (i < 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag17) {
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
     * True for zero and positive results, which makes the range checks in a() include the boundary
     * value.
     */
    private static boolean isNonNegative(int i) {
        boolean result;
        if (i >= 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag03) {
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
     * True only for results above zero, so b()'s owner check excludes exactly 200 blocks.
     */
    private static boolean isPositive(int i) {
        boolean result;
        if (i > 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag04) {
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
     * Null test used on the owner, the pet entity, the random position and the target.
     */
    private static boolean isNull(Object value) {
        boolean result;
        if (value == null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag15) {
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
     * Non-null test; in a() it decides between the faction and no-faction branches and whether a
     * range check runs.
     */
    private static boolean isNotNull(Object value) {
        boolean result;
        if (value != null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag14) {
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
     * Identity test with !=, not equals, so two distinct objects that are equal still count as
     * different.
     */
    private static boolean isNotSame(Object value, Object value1) {
        boolean result;
        if (value != value1) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag13) {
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
     * Drives the player loop: true while the iterator reports another element.
     */
    private static boolean isNonZero(int val) {
        boolean result;
        if (val != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag11) {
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
     * True when the value is 0; b() and a() pass booleans converted to 1 or 0, so this means the
     * boolean was false.
     */
    private static boolean isZero(int val) {
        boolean result;
        if (val == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag12) {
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
     * Indices 0 and 1 select configKeys slots and the goal methods' boolean results; 2 and 3 feed
     * RandomPositionGenerator; 4 is both configKeys' length and the cipher mode; 5 is the
     * truncated key length.
     */
    private static int[] intConstants;

    /**
     * Holds the decrypted keys passed to LarrysNMS.file.getDouble, at indices intConstants[0] and
     * intConstants[1]; an entry is null if its decryption failed.
     */
    private static String[] configKeys;

    /**
     * Must run before initEncryptedKeys, which sizes and indexes configKeys with these entries.
     */
    private static void initIntConstants() {
        intConstants = new int[6];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Some values are derived from the lengths of decoded strings
        int length = SkilledDevelopment.decodeString("", "", -350236304, 757076484, 364230328, 4377550).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Equals 0x5f & ~(-length), the bits of 0x5f that are clear in -length, so the result lies
        // between 0 and 0x5f; a length of 1 makes -length all ones and yields 0.
        intConstants[0] = 0x5f & (0x5f ^ -length);
        SkilledDevelopment.checkpoint();
        int length1 = SkilledDevelopment.decodeString("", "", -350236304, 754062396, 539666671, 1363462).length();
        SkilledDevelopment.checkpoint();
        intConstants[1] = length1;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Entries 2 and 3 are fixed and passed straight to RandomPositionGenerator.a in a().
        intConstants[2] = 16;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[3] = 7;
        SkilledDevelopment.checkpoint();
        int length2 = SkilledDevelopment.decodeString("", "", -350236304, 754667654, 487714361, 1968720).length();
        SkilledDevelopment.checkpoint();
        intConstants[4] = length2;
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
        // Number of digest bytes decryptString keeps as key material; 8 bytes make a 64-bit key.
        intConstants[5] = 8;
        SkilledDevelopment.checkpoint();
    }

    private static void initEncryptedKeys() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Both index values used below must be smaller than intConstants[4], or the stores throw
        // during class initialization.
        configKeys = new String[intConstants[4]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The first key uses the full digest as key material and the second a truncated digest;
        // either result is null if its decryption threw.
        String firstKey = decryptWithKeyDigest(SkilledDevelopment.decodeString("", "", -350236304, -211569801, 21589839, 4351995),
                SkilledDevelopment.decodeString("", "", -350236304, -214020123, 432827798, 1901673));
        SkilledDevelopment.checkpoint();
        configKeys[intConstants[0]] = firstKey;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String secondKey = decryptString(SkilledDevelopment.decodeString("", "", -350236304, -212796695, 320108266, 3125101),
                SkilledDevelopment.decodeString("", "", -350236304, -214461669, 174793002, 1460127));
        SkilledDevelopment.checkpoint();
        configKeys[intConstants[1]] = secondKey;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Hashes the key string as UTF-8, keeps the first intConstants[5] bytes, wraps them in a
     * SecretKeySpec, Base64-decodes the input, runs it through the cipher and returns the result
     * as UTF-8 text.
     */
    private static String decryptString(String encryptedData, String key) {
        String decryptedData;
        try {
            SkilledDevelopment.checkpoint();
            MessageDigest messageDigest = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -350236304, -211641187, 13257445, 4280644));
            byte[] keyBytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf truncates a longer digest and would pad a shorter one with zero bytes
            // to reach the length.
            keyBytes = Arrays.copyOf(keyBytes, intConstants[5]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, SkilledDevelopment.decodeString("", "", -350236304, -214188730, 453579304, 1733101));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -350236304, -214918681, 332964025, 1003150));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The mode comes from intConstants[4], the same entry that sized configKeys.
            cipher.init(intConstants[4], secretKey);
            SkilledDevelopment.checkpoint();
            byte[] encryptedDataBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedDataBytes = cipher.doFinal(encryptedDataBytes);
            decryptedData = new String(decryptedDataBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm name, an unsuitable key, malformed Base64
            // or a padding error, is printed and becomes a null return.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decryptedData;
    }

    /**
     * Follows the same steps as decryptString but uses the whole digest as the key instead of
     * truncating it.
     */
    private static String decryptWithKeyDigest(String encryptedData, String key) {
        String decryptedData;
        try {
            SkilledDevelopment.checkpoint();
            MessageDigest messageDigest = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -350236304, -210982913, 530512816, 4972518));
            byte[] keyBytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, SkilledDevelopment.decodeString("", "", -350236304, -214207815, 105494913, 1747616));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -350236304, -212624361, 293786511, 3331070));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intConstants[4], secretKey);
            SkilledDevelopment.checkpoint();
            byte[] encryptedDataBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedDataBytes = cipher.doFinal(encryptedDataBytes);
            decryptedData = new String(decryptedDataBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // As in decryptString, errors are printed and turned into null, which is then stored
            // in configKeys.
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decryptedData;
    }

    static {
        // Order matters: initEncryptedKeys reads intConstants, so calling it first would throw
        // NullPointerException during class initialization.
        initIntConstants();
        initEncryptedKeys();
        SkilledDevelopment.checkpoint();
    }


    /**
     * These are constant variables, so the helpers see them as true regardless of where they are
     * declared relative to the static block.
     */
    public static final boolean zeroGuard = true;

    public static final boolean guardFlag01 = true;

    public static final boolean guardFlag03 = true;

    public static final boolean guardFlag02 = true;

    public static final boolean guardFlag16 = true;

    public static final boolean guardFlag04 = true;

    public static final boolean guardFlag05 = true;

    public static final boolean guardFlag18 = true;

    public static final boolean guardFlag17 = true;

    public static final boolean guardFlag06 = true;

    public static final boolean guardFlag09 = true;

    public static final boolean guardFlag07 = true;

    public static final boolean guardFlag10 = true;

    public static final boolean guardFlag15 = true;

    public static final boolean guardFlag11 = true;

    public static final boolean guardFlag12 = true;

    public static final boolean guardFlag13 = true;

    public static final boolean guardFlag14 = true;

    public static final boolean guardFlag19 = true;

    public static final boolean guardFlag08 = true;
}
