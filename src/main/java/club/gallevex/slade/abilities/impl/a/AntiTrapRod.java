/*
 * Implements an item ability: when its item is used with a matching action, it puts other online
 * players in the user's world within a configured radius on a timed cooldown, leaving out the
 * user's online faction members, and then puts the user on cooldown. A static initializer fills
 * intTable first and then stringTable, decoding each string with one of three decoders. The
 * constructor and onUse read the ability names, the action fragment, config keys and the cooldown
 * key from stringTable, at positions taken from intTable. The small boolean helpers wrap each
 * comparison that onUse and decodeXor make.
 */
package club.gallevex.slade.abilities.impl.a;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.utils.CooldownUtil;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

public class AntiTrapRod
extends Ability {
    /**
     * Filled once by initIntTable. Entries 0 to 5 are stringTable positions, and some also serve
     * as values: entry 0 starts the XOR loop and marks a faction member, entry 1 is the default
     * target flag, and entry 2 is the cipher mode. Entry 6 is the size of stringTable and entry 7
     * is the truncated key length.
     */
    private static int[] intTable;
    /**
     * Slots at intTable[0] and intTable[1] are the constructor arguments, intTable[2] holds the
     * action fragment, intTable[3] and intTable[5] hold the radius and duration config keys, and
     * intTable[4] holds the cooldown key. A slot whose cipher decoding fails holds null.
     */
    private static String[] stringTable;
    public static final boolean guardFlagNotNull = true;
    public static final boolean guardFlagNonZero = true;
    public static final boolean guardFlagSpare1 = true;
    public static final boolean guardFlagSpare2 = true;
    public static final boolean guardFlagZero = true;
    public static final boolean guardFlagSpare7 = true;
    public static final boolean guardFlagLessThan = true;
    public static final boolean guardFlagSpare3 = true;
    public static final boolean guardFlagDifferentRef = true;
    public static final boolean guardFlagSpare4 = true;
    public static final boolean guardFlagSpare8 = true;
    public static final boolean guardFlagNonPositive = true;
    public static final boolean guardFlagSpare5 = true;
    public static final boolean guardFlagSpare9 = true;
    public static final boolean guardFlagSpare6 = true;

    static {
        // The order matters: initStringTable sizes and indexes stringTable through intTable, so
        // calling it first would throw a NullPointerException during class initialization.
        AntiTrapRod.initIntTable();
        AntiTrapRod.initStringTable();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns whether o is non-null; onUse uses it for the core plugin and the user's faction.
     */
    private static boolean isNotNull(Object o) {
        boolean result;
        if (o != null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlagNotNull) {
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
     * Returns true for any nonzero int; onUse passes booleans to it as 1 or 0.
     */
    private static boolean isNonZero(int i) {
        boolean result;
        if (i != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlagNonZero) {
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
     * Each slot is the result of one decoder call on two resolved strings. Slots 0 and 5 use the
     * full-digest cipher key, slots 1, 3 and 4 use the truncated key, and slot 2 uses decodeXor.
     * decodeXor catches nothing, so an error there fails the whole class initialization, while the
     * cipher decoders leave null instead.
     */
    private static void initStringTable() {
        int[] intTable = AntiTrapRod.intTable;
        SkilledDevelopment.checkpoint();
        // intTable[6] must be larger than every index in intTable[0..5], or the stores below throw
        // ArrayIndexOutOfBoundsException.
        AntiTrapRod.stringTable = new String[intTable[6]];
        String[] stringTable = AntiTrapRod.stringTable;
        int[] intTable1 = AntiTrapRod.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = intTable1[0];
        String value = AntiTrapRod.decryptAes(SkilledDevelopment.resolveString("", "", 549876896, 329582199, 12083562, 4442731), SkilledDevelopment.resolveString("", "", 549876896, 325252067, 372194549, 112599));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        String[] stringTable2 = AntiTrapRod.stringTable;
        int[] intTable2 = AntiTrapRod.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index2 = intTable2[1];
        String value2 = AntiTrapRod.decryptAesTruncatedKey(SkilledDevelopment.resolveString("", "", 549876896, 327922687, 422033927, 2783219), SkilledDevelopment.resolveString("", "", 549876896, 326782228, 177812601, 1642760));
        SkilledDevelopment.checkpoint();
        stringTable2[index2] = value2;
        String[] stringTable3 = AntiTrapRod.stringTable;
        int[] intTable3 = AntiTrapRod.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index3 = intTable3[2];
        // This slot holds the action fragment that onUse searches for, and it is the only one
        // decoded without a cipher.
        String value3 = AntiTrapRod.decodeXor(SkilledDevelopment.resolveString("", "", 549876896, 326815557, 384355636, 1676089), SkilledDevelopment.resolveString("", "", 549876896, 328734379, 531869904, 3594911));
        SkilledDevelopment.checkpoint();
        stringTable3[index3] = value3;
        String[] stringTable4 = AntiTrapRod.stringTable;
        int[] intTable4 = AntiTrapRod.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index4 = intTable4[3];
        String value4 = AntiTrapRod.decryptAesTruncatedKey(SkilledDevelopment.resolveString("", "", 549876896, 327816111, 191556471, 2676643), SkilledDevelopment.resolveString("", "", 549876896, 329543031, 492395276, 4403563));
        SkilledDevelopment.checkpoint();
        stringTable4[index4] = value4;
        String[] stringTable5 = AntiTrapRod.stringTable;
        int[] intTable5 = AntiTrapRod.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index5 = intTable5[4];
        String value5 = AntiTrapRod.decryptAesTruncatedKey(SkilledDevelopment.resolveString("", "", 549876896, 328007919, 356309089, 2868451), SkilledDevelopment.resolveString("", "", 549876896, 326770214, 281624531, 1630746));
        SkilledDevelopment.checkpoint();
        stringTable5[index5] = value5;
        String[] stringTable6 = AntiTrapRod.stringTable;
        int[] intTable6 = AntiTrapRod.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index6 = intTable6[5];
        String value6 = AntiTrapRod.decryptAes(SkilledDevelopment.resolveString("", "", 549876896, 330481368, 228540551, 5341900), SkilledDevelopment.resolveString("", "", 549876896, 327543252, 287574478, 2403784));
        SkilledDevelopment.checkpoint();
        stringTable6[index6] = value6;
        SkilledDevelopment.checkpoint();
    }

    // Key is the digest of the given key text, cut down to intTable[7] bytes.
    private static String decryptAesTruncatedKey(String encoded, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // The digest algorithm name is itself a resolved string, and the key text is hashed as
            // UTF-8 bytes.
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", 549876896, 299172159, 334126455, 5279571)).digest(key.getBytes(StandardCharsets.UTF_8));
            int[] ints = AntiTrapRod.intTable;
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf keeps the first intTable[7] bytes of the digest, or pads with zero
            // bytes if intTable[7] is longer than the digest. The key must be a size the resolved
            // algorithm accepts, or init throws and the catch returns null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest, ints[7]), SkilledDevelopment.resolveString("", "", 549876896, 297481726, 439608099, 3589138));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", 549876896, 294399425, 317177590, 506837));
            int[] ints2 = AntiTrapRod.intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The mode comes from intTable[2], the same entry onUse uses to pick the action
            // fragment.
            cipher.init(ints2[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            // Base64 text is turned into bytes, run through the cipher, and the output bytes are
            // read back as UTF-8.
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any failure, whether an unknown algorithm, a bad key length, bad padding or
            // malformed Base64, is printed and gives null, which initStringTable stores as is.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns true only for zero; onUse uses it to reject items that are not this ability.
     */
    private static boolean isZero(int n) {
        boolean result;
        if (n == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlagZero) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Key is the full digest of the given key text.
    private static String decryptAes(String encoded, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // The whole digest is the key, so the key length equals the digest output length.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", 549876896, 295356888, 460081235, 1496885)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.resolveString("", "", 549876896, 295769076, 407818321, 1909073));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", 549876896, 296344037, 175677817, 2484034));
            int[] ints = AntiTrapRod.intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(ints[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Strict less-than; it bounds the decodeXor loop so that the index stays below the decoded
     * text length.
     */
    private static boolean isLessThan(int left, int right) {
        boolean result;
        if (left < right) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlagLessThan) {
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
     * The JVM runs the static initializer before any constructor, so both tables are filled here;
     * a slot that failed to decode passes null to the superclass.
     */
    public AntiTrapRod() {
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Compares references, not equals(); onUse uses it to skip the user in the online player list.
     */
    private static boolean isDifferentRef(Object first, Object second) {
        boolean result;
        if (first != second) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlagDifferentRef) {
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
     * Returns -1, 0 or 1. A NaN on either side fails both tests and gives 1, so a NaN distance
     * never counts as in range.
     */
    private static int compareDoubles(double left, double right) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return left < right ? -1 : (left == right ? 0 : 1);
    }

    /**
     * Returns true for zero or negatives; onUse uses it to turn the compareDoubles result into
     * distance <= radius.
     */
    private static boolean isNonPositive(int n) {
        boolean result;
        if (n <= 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlagNonPositive) {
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
     * The flow is: action match, ability item in hand, generic(player) check, a scan over online
     * players that sets cooldowns on those in range, then the user's own cooldown. If any early
     * test fails, the method ends without touching cooldowns.
     */
    @EventHandler
    public void onUse(PlayerInteractEvent playerInteractEvent) {
        Player player = playerInteractEvent.getPlayer();
        // The action enum name is tested with contains, so any action whose name includes the
        // fragment passes.
        String action = playerInteractEvent.getAction().toString();
        String[] strings = stringTable;
        int[] ints = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int actionIndex = ints[2];
        SkilledDevelopment.checkpoint();
        if (AntiTrapRod.isNonZero(action.contains(strings[actionIndex]) ? 1 : 0)) {
            // A player not holding this ability's item gets no effect and no cooldown.
            if (AntiTrapRod.isZero(this.isAbility(player, player.getItemInHand()) ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                return;
            }
            // When generic returns false, neither targets nor the user receive a cooldown.
            if (AntiTrapRod.isNonZero(this.generic(player) ? 1 : 0)) {
                // The raw Iterator is why each element is cast to Player.
                Iterator iterator = Bukkit.getServer().getOnlinePlayers().iterator();
                while (AntiTrapRod.isNonZero(iterator.hasNext() ? 1 : 0)) {
                    Player target = (Player) iterator.next();
                    // The same-world test must come before the distance call, because Bukkit's
                    // Location.distance throws IllegalArgumentException for locations in different
                    // worlds.
                    if (AntiTrapRod.isDifferentRef(target, player) && AntiTrapRod.isNonZero(target.getWorld().equals(player.getWorld()) ? 1 : 0)) {
                        int[] ints2 = intTable;
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        // affectTarget starts at intTable[1] and may be replaced by intTable[0]
                        // below; the target is processed only while the final value is nonzero.
                        int affectTarget = ints2[1];
                        // Members of the user's own faction are left alone
                        if (AntiTrapRod.isNotNull(SladeAbility.get().getHcfCore())) {
                            Faction faction = SladeAbility.get().getHcfCore().getFaction(player);
                            // A user with no faction gets null here, so nobody is excluded and
                            // affectTarget keeps its starting value.
                            if (AntiTrapRod.isNotNull(faction) && AntiTrapRod.isNonZero(faction.getOnlineMembers().contains(target) ? 1 : 0)) {
                                int[] ints3 = intTable;
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                affectTarget = ints3[0];
                            }
                        }
                        if (AntiTrapRod.isNonZero(affectTarget)) {
                            // Straight-line distance between the two locations, in blocks.
                            double distance = player.getLocation().distance(target.getLocation());
                            FileUtil abilityFile = this.getAbilityFile();
                            String[] strings2 = stringTable;
                            int[] ints4 = intTable;
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            int radiusIndex = ints4[3];
                            SkilledDevelopment.checkpoint();
                            // The radius is read from the ability config as an int, under the key
                            // in stringTable[intTable[3]], once per target.
                            int radius = abilityFile.getInt(strings2[radiusIndex]);
                            SkilledDevelopment.checkpoint();
                            // For example, with a radius of 5, a distance of 4.5 gives -1 and 5.0
                            // gives 0, so both are hit, while 5.2 gives 1 and is skipped.
                            if (AntiTrapRod.isNonPositive(AntiTrapRod.compareDoubles(distance, radius))) {
                                String[] strings3 = stringTable;
                                int[] ints5 = intTable;
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                int cooldownKeyIndex = ints5[4];
                                SkilledDevelopment.checkpoint();
                                // The cooldown is stored under the shared key and the target's
                                // UUID, so it is the target who is put on cooldown, not the user.
                                String cooldownKey = strings3[cooldownKeyIndex];
                                UUID targetId = target.getUniqueId();
                                TimeUnit unit = TimeUnit.SECONDS;
                                FileUtil abilityFile2 = this.getAbilityFile();
                                String[] strings4 = stringTable;
                                int[] ints6 = intTable;
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                int durationIndex = ints6[5];
                                SkilledDevelopment.checkpoint();
                                // The duration is read in seconds from the config and converted by
                                // TimeUnit, so 10 becomes 10000 milliseconds.
                                int duration = abilityFile2.getInt(strings4[durationIndex]);
                                SkilledDevelopment.checkpoint();
                                CooldownUtil.setCooldown(cooldownKey, targetId, unit.toMillis(duration));
                                // The ability manager is given the target, the user and this
                                // ability, so that the target is notified.
                                super.plugin.getAbilityManager().sendTargetMessage(target, player, this);
                            }
                        }
                    }
                    SkilledDevelopment.resolveString("", "", 549876896, 659703597, 424465840, 3953509).length();
                    SkilledDevelopment.checkpoint();
                    int guardLength = SkilledDevelopment.resolveString("", "", 549876896, 660547397, 224264069, 4797309).length();
                    SkilledDevelopment.checkpoint();
                    if (-guardLength == SkilledDevelopment.resolveString("", "", 549876896, 655978433, 441683028, 228345).length()) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                }
                // The user's cooldown is applied once, after the scan, whether or not any player
                // was in range.
                this.giveCooldown(player);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Eight entries are set. Entries 1 to 3 are lengths of resolved strings, entries 4 to 7 are
     * constant arithmetic, and entry 0 mixes both, so the table is fixed for the life of the
     * class.
     */
    private static void initIntTable() {
        AntiTrapRod.intTable = new int[8];
        int[] table = intTable;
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
        int length = SkilledDevelopment.resolveString("", "", 549876896, -834148525, 162736130, 4092624).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Combines constant arithmetic with the negated length of the string resolved just above.
        table[0] = (0x52 ^ 0x47 ^ (0xC0 ^ 0x9C)) & (85 + 80 - 148 + 200 ^ 18 + 128 - 107 + 105 ^ -length);
        int[] table2 = intTable;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.resolveString("", "", 549876896, -835632599, 413122, 2608550).length();
        SkilledDevelopment.checkpoint();
        table2[1] = length;
        int[] table3 = intTable;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.resolveString("", "", 549876896, -837730641, 142489857, 510508).length();
        SkilledDevelopment.checkpoint();
        table3[2] = length;
        int[] table4 = intTable;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.resolveString("", "", 549876896, -833108157, 452711251, 5132992).length();
        SkilledDevelopment.checkpoint();
        table4[3] = length;
        int[] table5 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table5[4] = 0xAE ^ 0xAA;
        int[] table6 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table6[5] = 0x21 ^ 0x24;
        int[] table7 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // This value sizes stringTable in initStringTable.
        table7[6] = 84 + 99 - 100 + 89 ^ 119 + 76 - 56 + 31;
        int[] table8 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // This value is the number of digest bytes kept by decryptAesTruncatedKey.
        table8[7] = 0x54 ^ 0x33 ^ (0x52 ^ 0x3D);
        SkilledDevelopment.checkpoint();
    }

    // Base64-decodes the text, then XORs it with the key repeated over its length.
    private static String decodeXor(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        // The decoded bytes are read as UTF-8 before the XOR, so the XOR works on chars, not raw
        // bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int[] ints = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // keyIndex and i start at the same value and both grow by one each pass, so the key
        // position is always i modulo the key length. For example, if both start at 0, a 3-char
        // key over 5 chars uses key positions 0, 1, 2, 0, 1. An empty key with non-empty text
        // throws ArithmeticException from the modulo, and nothing here catches it.
        int keyIndex = ints[0];
        char[] chars = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = chars.length;
        int[] ints2 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = ints2[0];
        while (AntiTrapRod.isLessThan(i, length)) {
            SkilledDevelopment.checkpoint();
            char current = chars[i];
            SkilledDevelopment.checkpoint();
            int keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            int keyPos = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[keyPos];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XORing two chars gives an int, which the cast narrows back to one UTF-16 char.
            builder.append((char)(current ^ keyChar));
            SkilledDevelopment.resolveString("", "", 549876896, 296438548, 517036921, 2544875).length();
            SkilledDevelopment.checkpoint();
            ++keyIndex;
            ++i;
            SkilledDevelopment.resolveString("", "", 549876896, 297682050, 180586555, 3788377).length();
            SkilledDevelopment.checkpoint();
            if (SkilledDevelopment.resolveString("", "", 549876896, 298987534, 91042365, 5093861).length() == 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String result = String.valueOf(builder);
        SkilledDevelopment.checkpoint();
        return result;
    }
}
