/*
 * Runs a roulette animation when a package is opened. `start` keeps the package's non-null,
 * non-air items and passes the held item to `PlayerUtil.decrement`. It then shows a centre
 * hologram in front of the player and rings it with one item hologram per kept item. A per-tick
 * task steps them around the ring with ender-signal particles, then deletes them all. Static setup
 * fills an int table, then a string table decoded by `decodeXor` and `decryptAes`. That string
 * table supplies the effect name passed to the superclass, the hologram name parts and the text
 * between an item's name and amount.
 */
package club.gallevex.slade.api.packages.effects;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.utils.PlayerUtil;
import club.gallevex.utilities.rising.Rising;
import club.gallevex.utilities.rising.api.RisingAPI;

import com.google.common.collect.Lists;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

import unnamed.SkilledDevelopment;

public class RouletteEffect extends PackageEffect {
    public static final boolean constantFlagA = true;
    public static final boolean constantFlagB = true;
    public static final boolean constantFlagC = true;
    public static final boolean constantFlagD = true;
    public static final boolean constantFlagE = true;
    public static final boolean constantFlagF = true;
    public static final boolean constantFlagG = true;
    public static final boolean constantFlagH = true;
    public static final boolean constantFlagI = true;
    public static final boolean constantFlagJ = true;
    public static final boolean constantFlagK = true;
    public static final boolean constantFlagL = true;
    public static final boolean constantFlagM = true;

    /**
     * Returns whether the object is non-null. `start` uses it to skip empty slots of the package
     * array and null entries of the item list.
     */
    private static boolean isNonNull(Object object) {
        boolean result;
        if (object != null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!constantFlagA) {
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
     * Strict less-than used as the loop condition in `decodeXor`, `start` and both `getCircle`
     * overloads. For example (2, 3) gives true and (3, 3) gives false, so each loop stops after
     * its last valid index.
     */
    private static boolean isLessThan(int left, int right) {
        boolean result;
        if (left < right) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!constantFlagC) {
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
     * Turns the 1/0 ints produced by the ternaries in `start` back into a boolean. Any value other
     * than 0 counts as true.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!constantFlagJ) {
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
     * Base64-decodes the input as UTF-8 text, then XORs each character with a password character
     * chosen by position modulo the password length. With a 3-character password, character 4 is
     * XORed with key[1]. A zero-length password makes the modulo throw `ArithmeticException` once
     * any character is processed. Because XOR undoes itself, the same routine maps plain text back
     * to the encoded characters.
     */
    private static String decodeXor(String encoded, String password) {
        SkilledDevelopment.checkpoint();
        // Malformed Base64 makes the decoder throw `IllegalArgumentException`. Since this runs
        // from the static initialiser, that would surface as an `ExceptionInInitializerError` when
        // the class is first used.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder sb = new StringBuilder();
        char[] key = password.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // `ks` is the key position. It advances with `i` but is kept separate so that only it is
        // reduced modulo the key length.
        int ks = intTable[0];
        char[] chars = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = chars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = intTable[0];
        while (isLessThan(i, length)) {
            SkilledDevelopment.checkpoint();
            char c = chars[i];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            sb.append((char) (c ^ key[ks % key.length]));
            SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 885338844, 356049050, 2983305).length();
            SkilledDevelopment.checkpoint();
            ks++;
            i++;
            SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 887217202, 315477818, 4861663).length();
            SkilledDevelopment.checkpoint();
            int guard = SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 884528443, 10743810, 2172904).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (guard <= ((0x5c ^ 0x67) & ~(0x70 ^ 0x4b))) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }

        // The assembled characters become the decoded string stored in the string table by
        // `initStringTable`.
        String result = String.valueOf(sb);
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Hashes the secret's UTF-8 bytes with a `MessageDigest` and cuts the hash to `intTable[6]`
     * bytes for the key. It builds a `Cipher` from a decrypted transformation name, inits it with
     * the mode constant in `intTable[1]`, and decrypts the Base64-decoded input. Any failure, such
     * as an unknown algorithm, a bad key length or bad padding, is printed and turned into a null
     * result rather than thrown.
     */
    private static String decryptAes(String cipherText, String secret) {
        String plainText;
        try {
            SkilledDevelopment.checkpoint();
            // Create key and cipher
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 886860613, 240953364, 4505039))
                    .digest(secret.getBytes(StandardCharsets.UTF_8));
            // `Arrays.copyOf` truncates the digest, or pads it with zero bytes, to exactly
            // `intTable[6]` bytes, so the key length depends only on that table entry and not on
            // the digest size.
            SecretKeySpec aesKey = new SecretKeySpec(Arrays.copyOf(digest, intTable[6]),
                    SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 885632713, 127409575, 3277139));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 883361441, 211969671, 1005867));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The mode comes from the int table, so `initIntTable` must have finished before any
            // call here.
            cipher.init(intTable[1], aesKey);
            SkilledDevelopment.checkpoint();
            // decrypt the text
            plainText = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Returning null means the matching string-table slot stays null. Later concatenation
            // in `start` would then insert the text "null" instead of failing.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return plainText;
    }

    /**
     * Small table of ints filled once at class load. Its entries serve as string-table indices,
     * the string-table size, array lengths, the key length, the cipher mode and the player-forward
     * distance.
     */
    private static int[] intTable;
    static {
        // The order matters. `initStringTable` sizes and indexes its array from `intTable`, and
        // both decoders read `intTable`, so the int table must be filled first.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }
    /**
     * Entries 0, 4, 5 and 6 come from constant XOR expressions. Entries 1 to 3 come from the
     * lengths of decrypted strings, so their values are fixed only once this method runs.
     */
    private static void initIntTable() {
        intTable = new int[7];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[0] = (0x53 ^ 0x75) & ~(0xe5 ^ 0xc3);
        SkilledDevelopment.checkpoint();
        intTable[1] = SkilledDevelopment.decryptText("",
                "",
                1217134785, 886982421, 426821368, 4625762).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[2] = SkilledDevelopment.decryptText("",
                "",
                1217134785, 887493874, 240469953, 5137215).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[3] = SkilledDevelopment.decryptText("",
                "",
                1217134785, 886593996, 247410248, 4237337).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[4] = 0x4a ^ 0x29 ^ 0x61 ^ 6;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[5] = 0xf4 ^ 0x1c ^ 0x6c ^ 0x81;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[6] = 0x1e ^ 0x16;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Holds the decoded texts at indices `intTable[0]` to `intTable[4]`. Slot 0 is the effect name
     * given to the superclass. Slot 2 is appended to the centre hologram's name, and slot 1 is
     * placed between the time and the counter in item hologram names. Slots 3 and 4 are inserted
     * between an item's name and its amount.
     */
    private static String[] stringTable;
    /**
     * Fills the five slots alternately through `decodeXor` and `decryptAes`. Each index must be
     * below `intTable[5]`, the array size, or the store throws `ArrayIndexOutOfBoundsException`
     * during class initialisation.
     */
    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable = new String[intTable[5]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[0]] = decodeXor(SkilledDevelopment.decryptText("",
                "",
                1217134785, 883628109, 56825696, 1271485),
                SkilledDevelopment.decryptText("",
                "",
                1217134785, 887457865, 328866301, 5101241));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[2]] = decryptAes(SkilledDevelopment.decryptText("",
                "",
                1217134785, 884314903, 484211954, 1958279),
                SkilledDevelopment.decryptText("",
                "",
                1217134785, 886665899, 428146052, 4309275));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[1]] = decodeXor(SkilledDevelopment.decryptText("",
                "",
                1217134785, 885132787, 534879361, 2776163),
                SkilledDevelopment.decryptText("",
                "",
                1217134785, 883145562, 73949713, 788938));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[3]] = decryptAes(SkilledDevelopment.decryptText("",
                "",
                1217134785, 886249475, 96761643, 3892851),
                SkilledDevelopment.decryptText("",
                "",
                1217134785, 883550602, 436992675, 1193978));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[4]] = decodeXor(SkilledDevelopment.decryptText("",
                "",
                1217134785, 883038664, 300346566, 682040),
                SkilledDevelopment.decryptText("",
                "",
                1217134785, 886488536, 474107463, 4131912));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Passes the package and the decoded effect name to `PackageEffect`. The JVM runs the static
     * initialiser before any constructor, so the string table is already filled here.
     */
    public RouletteEffect(club.gallevex.slade.api.packages.Package pack) {
        super(pack,
        stringTable[intTable[0]]);
        SkilledDevelopment.checkpoint();
    }

    /**
     * start the animation
     */
    @SuppressWarnings("deprecation")
    @Override
    public void start(Player player) {
        // Collects the items the roulette will show. Its size decides how many ring slots and item
        // holograms are made.
        List<ItemStack> items = Lists.newArrayList();

        // Works on a copy of the package's item array, so changes to that array during the loop do
        // not affect which slots are read.
        ItemStack[] stacks = (ItemStack[]) this.getAPackage().getItems().clone();
        SkilledDevelopment.checkpoint();
        int length = stacks.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = intTable[0];
        while (isLessThan(index, length)) {
            SkilledDevelopment.checkpoint();
            ItemStack stack = stacks[index];
            // Null slots are skipped and AIR stacks are not added, so `items` holds only real
            // stacks and can be shorter than the array. Four slots with one null and one AIR give
            // two items.
            if (isNonNull(stack)) {
                if (isNonZero(stack.getType().equals(Material.AIR) ? 1 : 0)) {
                    SkilledDevelopment.decryptText("",
                            "",
                            1217134785, 1327820096, 38800285, 927773).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    if ((0xe ^ 0xa) < 0) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                } else {
                    items.add(stack);
                    SkilledDevelopment.decryptText("",
                            "",
                            1217134785, 1327085828, 352833251, 193505).length();
                    SkilledDevelopment.checkpoint();
                }
            }
            index++;
            SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 1328909183, 254699230, 2016860).length();
            SkilledDevelopment.checkpoint();
            int guard = SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 1330725500, 392500688, 3833177).length();
            SkilledDevelopment.checkpoint();
            if (guard > (0x12 ^ 0x16)) {
                SkilledDevelopment.checkpoint();
                return;
            }
        }
        // `getItemInHand` is the deprecated single-hand getter, which is why the method suppresses
        // deprecation warnings.
        ItemStack itemInHand = player.getItemInHand();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int firstFlag = intTable[0];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Both boolean arguments come from `intTable[0]`, so `decrement` always receives the same
        // value for both.
        PlayerUtil.decrement(player, itemInHand, firstFlag != 0, intTable[0] != 0);

        // The current time in milliseconds prefixes every hologram name. Holograms from runs
        // started in different milliseconds therefore get different names.
        final long salt = System.currentTimeMillis();

        final Rising rising = SladeAbility.get().getRising();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The centre point lies `intTable[1]` blocks along the player's normalised look direction
        // and 0.8 blocks up. All ring positions are measured from this point.
        final Location start = player.getLocation().add(player.getLocation().clone().getDirection().normalize().multiply(intTable[1])).add(0.0, 0.8, 0.0);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The centre hologram sits one block above the ring centre. It shows the package's display
        // name over an ender chest item and is spawned before the ring is built.
        final RisingAPI hologram = rising.createHologram(salt + stringTable[intTable[2]], start.clone().add(0.0, 1.0, 0.0));

        hologram.appendTextLine(this.getAPackage().getDisplayName());
        SkilledDevelopment.checkpoint();
        hologram.appendItemLine(new ItemStack(Material.ENDER_CHEST));
        SkilledDevelopment.decryptText("",
                "",
                1217134785, 1331524091, 361347968, 4631768).length();
        SkilledDevelopment.checkpoint();
        hologram.spawn();

        // The ring has radius 1.8 with one slot per kept item. With no items, `getCircle` computes
        // an infinite step (2π/0 in double), its loop never runs, and the list is empty, so no
        // item holograms are made.
        final ArrayList<Location> locations = this.getCircle(start.clone(), 1.8, items.size());
        SkilledDevelopment.checkpoint();
        final ArrayList<RisingAPI> holograms = new ArrayList<RisingAPI>();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int count = intTable[0];
        Iterator iterator = locations.iterator();
        // Item holograms are created in ring order. `count` pairs the n-th location with the n-th
        // item, and since `items` holds no nulls, `count` rises once per location and stays in
        // step with the iterator.
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            Location loc = (Location) iterator.next();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            final RisingAPI api = rising.createHologram(salt + stringTable[intTable[1]] + count, loc);
            ItemStack stack = items.get(count);
            if (isNonNull(stack)) {
                if (isNonZero(stack.hasItemMeta() ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // An item with meta is labelled with its meta display name. An item without
                    // meta falls back to its material name. Either way the label is the name, then
                    // the string-table text, then the stack amount, so three diamonds without meta
                    // read "DIAMOND", the text, then "3".
                    api.appendTextLine(stack.getItemMeta().getDisplayName() + stringTable[intTable[3]] + stack.getAmount());
                    SkilledDevelopment.decryptText("",
                            "",
                            1217134785, 1330783527, 352158961, 3891204).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int guard = SkilledDevelopment.decryptText("",
                            "",
                            1217134785, 1331031672, 457809184, 4139349).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    if (((0xc0 ^ 0x8f ^ (0x6b ^ 3)) & (0x94 ^ 0x98 ^ (0x34 ^ 0x1f) ^ -guard)) != 0) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                } else {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    api.appendTextLine(stack.getType().toString() + stringTable[intTable[4]] + stack.getAmount());
                }
                // Below the text line the hologram shows the stack itself. It is spawned only
                // after both lines are added.
                api.appendItemLine(stack);
                SkilledDevelopment.decryptText("",
                        "",
                        1217134785, 1328615157, 326535680, 1722834).length();
                SkilledDevelopment.checkpoint();
                api.spawn();
                count++;
            }
            // Holograms are stored in the same order as `items` and `locations`. The tick task
            // relies on this, treating list index x as the hologram that started in slot x.
            holograms.add(api);
            SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 1331072828, 474748242, 4180505).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 1331438773, 434890116, 4546450).length();
            SkilledDevelopment.checkpoint();
            int guard = SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 1327009745, 162342813, 117422).length();
            SkilledDevelopment.checkpoint();
            if (-guard >= 0) {
                SkilledDevelopment.checkpoint();
                return;
            }
        }

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // One-element arrays are used so the anonymous task can change these counters, since
        // captured locals must be effectively final. `currentLocation` is the shared step counter
        // read on every tick.
        final int[] currentLocation = new int[intTable[2]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        currentLocation[intTable[0]] = intTable[0];

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int[] stage = new int[intTable[2]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stage[intTable[0]] = intTable[0];

        SkilledDevelopment.checkpoint();
        new BukkitRunnable() {
            // `speed` does not move anything. It only counts down the finish: after the counter
            // tops out it is multiplied by 0.95 each tick. 0.35 × 0.95^87 ≈ 0.00404 and 0.35 ×
            // 0.95^88 ≈ 0.00384, so the cleanup runs on the 88th tick of the slowdown.
            double speed = 0.35;

            @Override
            public void run() {
                // Once the counter reaches the last slot, items.size() - 1, it stops rising and
                // the countdown starts. With no items the limit is -1, so the countdown starts on
                // the first tick.
                if (currentLocation[intTable[0]] >= items.size() - 1) {
                    stage[intTable[0]] = 1;
                    this.speed = speed * 0.95;

                    if (speed <= 0.004) {
                        // finished: the centre and every item hologram go
                        hologram.delete();
                        holograms.forEach(RisingAPI::delete);
                        this.cancel();
                        return;
                    }
                } else {
                    // The counter rises by one per tick, giving one step per server tick until it
                    // reaches the last slot.
                    currentLocation[intTable[0]]++;
                }

                for (int x = intTable[0]; x < holograms.size(); x++) {
                    // Hologram x trails the counter by x slots, so it moves to slot counter - x.
                    // While that is negative it stays where it was created. When the counter stops
                    // at n - 1, hologram x rests in slot n - 1 - x, which is the reverse of its
                    // starting order.
                    final int pos = (currentLocation[intTable[0]] - x);

                    RisingAPI api = holograms.get(x);
                    // Slots outside 0 to items.size() - 1 have no matching ring position, so those
                    // holograms are left where they are for this tick.
                    if (pos >= items.size() || pos < 0) continue;
                    // Uses the same radius and the same 2π/n step as `getCircle`, so each target
                    // matches a slot where a hologram was first placed.
                    final Location loc = getLocationAroundCircle(start, 1.8, 2 * Math.PI / items.size() * pos);
                    api.teleport(loc);

                    // Plays the ender-signal particle at each moved hologram's new position, with
                    // data 0 and a view radius of 16 blocks.
                    player.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 0, 16);
                }

            }
        }.runTaskTimer(SladeAbility.get(), 0L, 1L);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.decryptText("",
                "",
                1217134785, 1328991040, 85603079, 2098717).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }


    /**
     * Places a point on a horizontal circle: x = cx + r·cos θ and z = cz + r·sin θ, with y
     * unchanged. With r = 1.8 and θ = 0 the point is at (cx + 1.8, cy, cz). Its direction is set
     * to the vector back to the centre, here toward -x, so the point faces inward.
     */
    public static Location getLocationAroundCircle(Location center, double radius, double angleInRadian) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        double x = center.getX() + radius * Math.cos(angleInRadian);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        double z = center.getZ() + radius * Math.sin(angleInRadian);
        double y = center.getY();

        SkilledDevelopment.checkpoint();
        Location loc = new Location(center.getWorld(), x, y, z);
        Vector difference = center.toVector().clone().subtract(loc.toVector());
        loc.setDirection(difference);
        SkilledDevelopment.decryptText("",
                "",
                1217134785, -1557725267, 317401463, 4134180).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return loc;
    }

    /**
     * Returns `amount` evenly spaced points on a horizontal circle at angles i·2π/amount. For
     * `amount` 4 these are 0, π/2, π and 3π/2, at (cx + r, cz), (cx, cz + r), (cx - r, cz) and
     * (cx, cz - r). Unlike `getLocationAroundCircle`, the points keep the default direction of a
     * new `Location`.
     */
    public ArrayList getCircle(Location center, double radius, int amount) {
        World world = center.getWorld();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        double increment = (2 * Math.PI) / amount;
        SkilledDevelopment.checkpoint();
        ArrayList<Location> locations = new ArrayList<>();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        for (int i = intTable[0]; isLessThan(i, amount); i++)
        {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            double angle = i * increment;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            double x = center.getX() + (radius * Math.cos(angle));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            double z = center.getZ() + (radius * Math.sin(angle));
            SkilledDevelopment.checkpoint();
            locations.add(new Location(world, x, center.getY(), z));
            SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 1554826132, 119077581, 1893133).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 1553581839, 153957222, 648840).length();
            SkilledDevelopment.checkpoint();
            if (SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 1558280114, 156370972, 5347115).length() <= 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        SkilledDevelopment.checkpoint();
        return locations;
    }

    /**
     * Same as the three-argument overload, except each angle has `offset` subtracted. This turns
     * the whole ring by -offset radians around the centre, keeping the even spacing.
     */
    public ArrayList getCircle(Location center, double radius, int amount, double offset) {
        World world = center.getWorld();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        double increment = (2 * Math.PI) / amount;
        SkilledDevelopment.checkpoint();
        ArrayList<Location> locations = new ArrayList<>();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        for (int i = intTable[0]; isLessThan(i, amount); i++)
        {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            double angle = i * increment;
            SkilledDevelopment.checkpoint();
            double x = center.getX() + (radius * Math.cos(angle - offset));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            double z = center.getZ() + (radius * Math.sin(angle - offset));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            locations.add(new Location(world, x, center.getY(), z));
            SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 1554492990, 503710709, 1559991).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.decryptText("",
                    "",
                    1217134785, 1557535892, 49807637, 4602893).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (null != null) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        SkilledDevelopment.checkpoint();
        return locations;
    }
}
