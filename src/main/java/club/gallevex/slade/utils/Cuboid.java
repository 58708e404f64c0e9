/*
 * Models a named axis-aligned box of block coordinates in one world, with a case-insensitive tag
 * list, and tests whether locations, blocks or players fall inside it. Both constructors and both
 * setLocation overloads sort each axis so x1<=x2, y1<=y2 and z1<=z2, and the containment test and
 * the iterator rely on that order. Block and Player checks go through contains(Location), which
 * compares world names before the inclusive coordinate test. A static block builds the numbers
 * index table and then the strings table that toString and fromString read. Equality and hashing
 * use the name alone.
 */
package club.gallevex.slade.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Cuboid implements Iterable<Location> {
    /**
     * Seven text pieces filled at class load: entries 0 to 5 separate the coordinates in toString,
     * and entry 6 is the delimiter fromString splits on.
     */
    private static String[] strings;
    private String world;
    /**
     * Index table used across the class; entry 0 holds 1 and entry 1 holds 0, so most lookups
     * stand for the constants 1 and 0.
     */
    private static int[] numbers;
    private int x2;
    private int y2;
    private int z1;
    /**
     * Holds tags lowercased by addTag; as an ArrayList it can hold the same tag more than once.
     */
    private ArrayList<String> tags = new ArrayList<String>();
    private int y1;
    private String name;
    private int x1;
    private int z2;

    static {
        // The order matters because initStrings indexes into numbers, so running it first would
        // throw a NullPointerException.
        initNumbers();
        initStrings();
    }

    public void setLocation(final String world, final int firstX, final int firstY, final int firstZ, final int secondX, final int secondY, final int secondZ) {
        this.world = world;
        // Sorting each axis lets corners come in any order, e.g. firstX 10 and secondX -3 store x1
        // -3 and x2 10; the name and tags stay unchanged.
        this.x1 = Math.min(firstX, secondX);
        this.x2 = Math.max(firstX, secondX);
        this.y1 = Math.min(firstY, secondY);
        this.y2 = Math.max(firstY, secondY);
        this.z1 = Math.min(firstZ, secondZ);
        this.z2 = Math.max(firstZ, secondZ);

    }

    public Cuboid(final String name, final Location first, final Location second) {
        // The world comes from the first location only; the second supplies just its block
        // coordinates.
        this(name, first.getWorld().getName(), first.getBlockX(), first.getBlockY(), first.getBlockZ(), second.getBlockX(), second.getBlockY(), second.getBlockZ());

    }

    // Index table: every entry holds its own index, except entry 1, which holds 0
    private static void initNumbers() {
        (numbers = new int[9])[0] = " ".length();
        Cuboid.numbers[1] = (0xf6 ^ 0xba ^ (0x70 ^ 0x22)) & (0xe2 ^ 0xa0 ^ (0xc1 ^ 0x9d) ^ -" ".length());
        Cuboid.numbers[2] = "  ".length();
        Cuboid.numbers[3] = "   ".length();
        Cuboid.numbers[4] = (0x5b ^ 0x5f);
        Cuboid.numbers[5] = (0x27 ^ 0x22);
        Cuboid.numbers[6] = (0x67 ^ 0x13 ^ (0xeb ^ 0x99));
        Cuboid.numbers[7] = (0x52 ^ 0x55);
        Cuboid.numbers[8] = (0x5a ^ 0x52);
    }

    public boolean contains(final Location location) {
        if (this.isFalse(this.world.equals(location.getWorld().getName()) ? 1 : 0)) {
            // numbers[1] is 0, so a location in another world is reported as outside whatever its
            // coordinates.
            return Cuboid.numbers[1] != 0;
        }
        return this.contains(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public Location getMaximumPoint() {
        // The constructors already sort each axis, so the max calls yield x2, y2 and z2;
        // Bukkit.getWorld returns null when no world with the stored name is loaded.
        return new Location(Bukkit.getWorld(this.world), Math.max(this.x1, this.x2), Math.max(this.y1, this.y2), Math.max(this.z1, this.z2));
    }

    private static void initStrings() {
        (Cuboid.strings = new String[Cuboid.numbers[7]])[Cuboid.numbers[1]] = decodeXor("", "");
        Cuboid.strings[Cuboid.numbers[0]] = decryptWithDigestKey("", "");
        Cuboid.strings[Cuboid.numbers[2]] = decryptDes("", "");
        Cuboid.strings[Cuboid.numbers[3]] = decodeXor("", "");
        Cuboid.strings[Cuboid.numbers[4]] = decodeXor("", "");
        Cuboid.strings[Cuboid.numbers[5]] = decryptDes("", "");
        Cuboid.strings[Cuboid.numbers[6]] = decryptDes("", "");
    }

    private static String decryptDes(final String encoded, final String password) {
        try {
            // The password digest, cut or zero-padded to numbers[8] bytes (8), becomes the key,
            // the length DES requires.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), Cuboid.numbers[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // numbers[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(Cuboid.numbers[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // Any failure is printed and turned into a null result instead of being thrown.
            ex.printStackTrace();
            return null;
        }
    }

    public void removeTag(String tag) {
        // Lowercasing matches how addTag stores tags; ArrayList.remove drops only the first
        // matching entry.
        tag = tag.toLowerCase();
        this.tags.remove(tag);
    }

    public Cuboid(final String name, final String world, final int firstX, final int firstY, final int firstZ, final int secondX, final int secondY, final int secondZ) {
        this.world = world;
        this.name = name;
        this.x1 = Math.min(firstX, secondX);
        this.x2 = Math.max(firstX, secondX);
        this.y1 = Math.min(firstY, secondY);
        this.y2 = Math.max(firstY, secondY);
        this.z1 = Math.min(firstZ, secondZ);
        this.z2 = Math.max(firstZ, secondZ);
    }

    private static String decodeXor(String encoded, final String key) {
        // The input is Base64-decoded and read as UTF-8 before the XOR runs over its characters.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = Cuboid.numbers[1];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = Cuboid.numbers[1];
        while (isLess(i, length)) {
            // The key repeats: with a three-character key, character 4 is XORed with key character
            // 4 % 3 = 1.
            sb.append((char)(chars[i] ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if ("   ".length() < 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    @Override
    public Iterator<Location> iterator() {
        // Passes the sorted corners, so the walk starts at the minimum corner.
        return new CuboidIterator(this.world, this.x1, this.y1, this.z1, this.x2, this.y2, this.z2);
    }

    private static boolean isLess(final int value, final int limit) {
        return value < limit;
    }

    public Location getMinimumPoint() {
        return new Location(Bukkit.getWorld(this.world), Math.min(this.x1, this.x2), Math.min(this.y1, this.y2), Math.min(this.z1, this.z2));
    }

    private static boolean isTrue(final int value) {
        return value != 0;
    }

    private static boolean isFalse(final int value) {
        return value == 0;
    }

    @Override
    public String toString() {
        // Yields the name, then x1, y1, z1, x2, y2, z2, each preceded by one of the first six
        // strings entries.
        return String.valueOf(new StringBuilder().append(this.name).append(Cuboid.strings[Cuboid.numbers[1]]).append(this.x1).append(Cuboid.strings[Cuboid.numbers[0]]).append(this.y1).append(Cuboid.strings[Cuboid.numbers[2]]).append(this.z1).append(Cuboid.strings[Cuboid.numbers[3]]).append(this.x2).append(Cuboid.strings[Cuboid.numbers[4]]).append(this.y2).append(Cuboid.strings[Cuboid.numbers[5]]).append(this.z2));
    }

    public HashSet<Player> getPlayers() {
        final HashSet<Player> players = new HashSet<Player>();
        // The world must be loaded, since getPlayers is called on whatever Bukkit.getWorld
        // returns; only players in that world are scanned.
        final Iterator<Player> iterator = Bukkit.getWorld(this.world).getPlayers().iterator();
        while (isTrue(iterator.hasNext() ? 1 : 0)) {
            final Player player = iterator.next();
            if (isTrue(this.contains(player) ? 1 : 0)) {
                players.add(player);
            }
        }
        return players;
    }

    private static boolean isAtLeast(final int value, final int limit) {
        return value >= limit;
    }

    public void setLocation(final Location first, final Location second) {
        this.setLocation(first.getWorld().getName(), first.getBlockX(), first.getBlockY(), first.getBlockZ(), second.getBlockX(), second.getBlockY(), second.getBlockZ());
    }

    public boolean hasTag(String tag) {
        // Lowercasing makes lookups case-insensitive, e.g. "Spawn" matches a tag added as "SPAWN".
        tag = tag.toLowerCase();
        return this.tags.contains(tag);
    }

    public static Cuboid fromString(String serialized) {
        // Needs at least seven parts after splitting; fewer throw ArrayIndexOutOfBoundsException,
        // and a non-numeric coordinate throws NumberFormatException.
        final String[] parts = serialized.split(Cuboid.strings[Cuboid.numbers[6]]);
        // The coordinates pass through the sorting constructor, so the corners may be listed in
        // any order.
        return new Cuboid(parts[Cuboid.numbers[1]], parts[Cuboid.numbers[1]], Integer.parseInt(parts[Cuboid.numbers[0]]), Integer.parseInt(parts[Cuboid.numbers[2]]), Integer.parseInt(parts[Cuboid.numbers[3]]), Integer.parseInt(parts[Cuboid.numbers[4]]), Integer.parseInt(parts[Cuboid.numbers[5]]), Integer.parseInt(parts[Cuboid.numbers[6]]));
    }

    private static boolean isAtMost(final int value, final int limit) {
        return value <= limit;
    }

    public boolean contains(final Block block) {
        return this.contains(block.getLocation());
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void addTag(String tag) {
        tag = tag.toLowerCase();
        // Duplicates are not checked, so a tag added twice must be removed twice.
        this.tags.add(tag);
    }

    public boolean contains(final int x, final int y, final int z) {
        int result;
        // Bounds are inclusive on both ends: with x1 0 and x2 10, x 10 is inside and 11 is
        // outside.
        if (isAtLeast(x, this.x1) && isAtMost(x, this.x2) && isAtLeast(y, this.y1) && isAtMost(y, this.y2) && isAtLeast(z, this.z1) && isAtMost(z, this.z2)) {
            result = Cuboid.numbers[0];
            "".length();
            if ((0x44 ^ 0x40) != (0x31 ^ 0x35)) {
                return ((0xa8 ^ 0x92) & ~(0x80 ^ 0xba) & 1) != 0x0;
            }
        }
        else {
            result = Cuboid.numbers[1];
        }
        // Only the low bit decides: numbers[0] (1) means inside and numbers[1] (0) means outside.
        return (result & 0x1) != 0x0;
    }

    public String getName() {
        return this.name;
    }

    public boolean contains(final Player player) {
        return this.contains(player.getLocation());
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares names only; a null name throws a NullPointerException
        // here.
        return this.name.hashCode();
    }

    public ArrayList<String> getTags() {
        // Returns the live list, so changes made by callers reach this cuboid without the
        // lowercasing that addTag applies.
        return this.tags;
    }

    private static String decryptWithDigestKey(final String encoded, final String password) {
        try {
            // The whole digest becomes the key, so its length must suit the named cipher.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cuboid.numbers[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (isTrue(o instanceof Cuboid ? 1 : 0)) {
            // Two cuboids with the same name are equal even when their worlds or bounds differ.
            return ((Cuboid)o).getName().equals(this.getName());
        }
        // For any argument that is not a Cuboid, including null, this identity check is false.
        return super.equals(o);
    }

    /**
     * Visits each block position of the box once, x fastest, then y, then z, giving sizeX * sizeY
     * * sizeZ locations; a 3 by 2 by 2 box yields 12.
     */
    public class CuboidIterator implements Iterator<Location>
    {
        private int baseY;
        private int baseX;
        private String world;
        private int y;
        private int sizeY;
        private static int[] indi;
        private int sizeZ;
        private int x;
        private int z;
        private int baseZ;
        private int sizeX;

        static {
            initNumbers();
        }

        public CuboidIterator(final String world, final int baseX, final int baseY, final int baseZ, final int maxX, final int maxY, final int maxZ) {
            this.world = world;
            this.baseX = baseX;
            this.baseY = baseY;
            this.baseZ = baseZ;
            // The +1 makes the count inclusive: base 0 and max 2 give sizeX 3, visiting offsets 0,
            // 1 and 2.
            this.sizeX = Math.abs(maxX - baseX) + CuboidIterator.indi[0];
            this.sizeY = Math.abs(maxY - baseY) + CuboidIterator.indi[0];
            this.sizeZ = Math.abs(maxZ - baseZ) + CuboidIterator.indi[0];
            this.x = CuboidIterator.indi[1];
            this.y = CuboidIterator.indi[1];
            this.z = CuboidIterator.indi[1];
        }

        @Override
        public boolean hasNext() {
            int result;
            // Because next wraps x and y back to 0, z reaching sizeZ is what ends the walk.
            if (isLess(this.x, this.sizeX) && isLess(this.y, this.sizeY) && isLess(this.z, this.sizeZ)) {
                result = CuboidIterator.indi[0];
                "".length();
                if (-(1 ^ 5) >= 0) {
                    return ((0xe7 ^ 0xb3) & ~(0x60 ^ 0x34) & 1) != 0x0;
                }
            }
            else {
                result = CuboidIterator.indi[1];
            }
            return (result & 0x1) != 0x0;
        }

        @Override
        public Location next() {
            // The location is built before the offsets advance, so it is the current position.
            final Location location = new Location(Bukkit.getWorld(this.world), this.baseX + this.x, this.baseY + this.y, this.baseZ + this.z);
            // An overflow carries like an odometer: when x reaches sizeX it resets and y steps,
            // and when y overflows too it resets and z steps.
            if (isAtLeast(this.x += CuboidIterator.indi[0], this.sizeX)) {
                this.x = CuboidIterator.indi[1];
                if (isAtLeast(this.y += CuboidIterator.indi[0], this.sizeY)) {
                    this.y = CuboidIterator.indi[1];
                    this.z += CuboidIterator.indi[0];
                }
            }
            return location;
        }

        /**
         * Does nothing, so the walk continues unchanged.
         */
        @Override
        public void remove() {
        }

        // Entry 0 holds 1, entry 1 holds 0
        private static void initNumbers() {
            (CuboidIterator.indi = new int[2])[0] = " ".length();
            CuboidIterator.indi[1] = (0xed ^ 0xad) & ~(0x6f ^ 0x2f);
        }

        private static boolean isAtLeast(final int value, final int limit) {
            return value >= limit;
        }

        private static boolean isLess(final int value, final int limit) {
            return value < limit;
        }
    }
}
