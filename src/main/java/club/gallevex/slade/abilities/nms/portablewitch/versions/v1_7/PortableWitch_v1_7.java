/*
 * Builds a custom witch entity for the 1.7 server internals that follows and serves one owning
 * player. Its health, name, speed and behaviour settings come from the portable witch ability's
 * config file. Config keys, placeholders and metadata keys are not literals in the code. A static
 * block first fills intTable, then builds stringTable by turning each stored value back into text
 * with decryptAes, decodeXor or decryptString, and every later lookup goes through
 * stringTable[intTable[n]]. The constructor sets stats, name and metadata and replaces the
 * selectors' goals; spawn adds the entity to the owner's world and registers it with
 * PortableWitch, and setName rebuilds the visible name from the current health.
 */
package club.gallevex.slade.abilities.nms.portablewitch.versions.v1_7;
import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.portablewitch.PortableWitch;
import club.gallevex.slade.abilities.nms.portablewitch.versions.PortableWitchNMS;
import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.utils.file.FileUtil;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.server.v1_7_R4.EntityHuman;
import net.minecraft.server.v1_7_R4.EntityWitch;
import net.minecraft.server.v1_7_R4.GenericAttributes;
import net.minecraft.server.v1_7_R4.PathfinderGoalFloat;
import net.minecraft.server.v1_7_R4.PathfinderGoalLookAtPlayer;
import net.minecraft.server.v1_7_R4.PathfinderGoalSelector;
import net.minecraft.server.v1_7_R4.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.metadata.FixedMetadataValue;

import unnamed.SkilledDevelopment;

public class PortableWitch_v1_7 extends EntityWitch implements PortableWitchNMS {

    /**
     * Config source for every tunable value. It is assigned once in the constructor and read again
     * by setName and initPathfinders, so it must be set before either runs.
     */
    private FileUtil file;

    /**
     * Random identity made in the constructor and also written into entity metadata; setUUID swaps
     * only this field.
     */
    private UUID uUID;

    /**
     * Stays null when the HCF core is absent or the owner has no faction.
     */
    private Faction ownerFaction;

    /**
     * Holds 25 entries, one per index 0 to 24, filled once at class load. An entry is null if its
     * decoding step failed.
     */
    private static String[] stringTable;
    /**
     * 26 entries; every index expression in this class depends on the layout built in
     * initIntTable.
     */
    private static int[] intTable;

    /**
     * Entity player owner
     */
    private Player owner;

    /**
     * Plain holder with no logic of its own here; it is set and read only through setTarget and
     * getTarget.
     */
    private Player target;

    /**
     * Spawn location given to the constructor. It does not follow the entity's movement, which
     * getLocation reads instead.
     */
    private Location loc;

    static {
        // Order matters here. initStringTable sizes its array from intTable[25], and the decoders
        // read intTable[1], [2] and [8], so the int table must exist first or class loading fails
        // with a NullPointerException.
        initIntTable();
        initStringTable();
    }

    // Always true; the comparison helpers throw when these are false
    public static final boolean LESS_THAN_GUARD = true;
    public static final boolean NOT_NULL_GUARD = true;

    /**
     * Hashes key with a digest named by a resolved string and keeps only the first intTable[8] = 8
     * bytes as the key. It then decrypts the Base64 text with mode intTable[2] = 2, which is
     * Cipher.DECRYPT_MODE; any failure is printed and yields null.
     */
    private static String decryptAes(String encrypted, String key) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -1131941327, -46577380, 138045365, 1562166)).digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf truncates the digest here, unlike decryptString, which uses the full
            // digest as key material.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest, intTable[8]), SkilledDevelopment.resolveString("", "", -1131941327, -42757627, 290323114, 5381919));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -1131941327, -45331504, 24214693, 2808042));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // The error is swallowed so class loading continues, and the caller stores the null
            // into stringTable.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    /**
     * Base64-decodes the text as UTF-8, then XORs each char with the key's chars in turn, wrapping
     * around; for key "ab", chars 0, 1 and 2 use 'a', 'b' and 'a'. An empty key fails with
     * ArithmeticException from the modulo once there is at least one char. Empty input returns an
     * empty string without touching the key.
     */
    private static String decodeXor(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Both counters start at intTable[1], which is 0, and advance together.
        int keyIndex = intTable[1];
        char[] chars = decoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = chars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = intTable[1];
        while (isLessThan(index, length)) {
            SkilledDevelopment.checkpoint();
            char ch = chars[index];
            SkilledDevelopment.checkpoint();
            int keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            // Wraps the key so a key shorter than the text is reused; with a three-char key, index
            // 7 reads key position 7 % 3 = 1.
            int keyPosition = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[keyPosition];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR of two chars can give any char value, so the result is meaningful text only when
            // the key matches the one used to encode.
            sb.append((char) (ch ^ keyChar));
            SkilledDevelopment.resolveString("", "", -1131941327, -45587938, 19203511, 2550558).length();
            SkilledDevelopment.checkpoint();
            index++;
            keyIndex++;
            SkilledDevelopment.resolveString("", "", -1131941327, -43004027, 300198517, 5134469).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int guardLength = SkilledDevelopment.resolveString("", "", -1131941327, -43319319, 359759900, 4819177).length();
            SkilledDevelopment.checkpoint();
            if ((0x8c ^ 0x88) <= -guardLength) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String result = String.valueOf(sb);
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Set the name dynamically based on the file
     */
    @Override
    public void setName() {
        // Recomputes the name from config on each call, so calling it after health changes
        // refreshes the shown value. Owner and file must be set, or it fails with a
        // NullPointerException.
        SkilledDevelopment.checkpoint();
        int nameIndex = intTable[21];
        SkilledDevelopment.checkpoint();
        // The template key here is slot 21, while the constructor uses slot 5, so the two names
        // can come from different config entries.
        String name = file.getString(stringTable[nameIndex]);
        SkilledDevelopment.checkpoint();
        int ownerPlaceholderIndex = intTable[22];
        SkilledDevelopment.checkpoint();
        // Every occurrence of the owner placeholder is replaced, since String.replace is not
        // limited to the first match.
        name = name.replace(stringTable[ownerPlaceholderIndex], owner.getName());
        SkilledDevelopment.checkpoint();
        int healthPlaceholderIndex = intTable[23];
        SkilledDevelopment.checkpoint();
        String healthPlaceholder = stringTable[healthPlaceholderIndex];
        SkilledDevelopment.checkpoint();
        // Math.round on the float health gives an int, so 19.6 shows as 20 and 19.4 as 19.
        StringBuilder health = new StringBuilder().append(Math.round(getHealth()));
        SkilledDevelopment.checkpoint();
        int healthSuffixIndex = intTable[24];
        SkilledDevelopment.checkpoint();

        // The health text is the rounded number followed by the suffix from slot 24, for example
        // 20 and then that suffix.
        this.setCustomName(name.replace(healthPlaceholder, String.valueOf(health.append(stringTable[healthSuffixIndex]))));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // intTable[0] is 1, so this is true and the name is always shown.
        this.setCustomNameVisible(intTable[0] != 0);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns the field, which after setUUID can differ from the UUID stored in metadata.
     */
    @Override
    public UUID getUUID() {
        UUID uUID = this.uUID;
        SkilledDevelopment.checkpoint();
        return uUID;
    }

    /**
     * Replaces the faction found in the constructor; no check ties it to the owner.
     */
    public void setOwnerFaction(Faction faction) {
        this.ownerFaction = faction;
        SkilledDevelopment.checkpoint();
    }

    public FileUtil getFile() {
        FileUtil file = this.file;
        SkilledDevelopment.checkpoint();
        return file;
    }

    @Override
    public Player getOwner() {
        Player owner = this.owner;
        SkilledDevelopment.checkpoint();
        return owner;
    }

    /**
     * Plain left < right. LESS_THAN_GUARD is a constant true, so the throw is never reached and
     * the result depends only on the comparison.
     */
    private static boolean isLessThan(int left, int right) {
        boolean z;
        if (left < right) {
            SkilledDevelopment.checkpoint();
            z = true;
            if (!LESS_THAN_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            z = false;
        }
        SkilledDevelopment.checkpoint();
        return z;
    }

    /**
     * Only sets health to zero; removing the entity is left to its usual death handling.
     */
    @Override
    public void kill() {
        SkilledDevelopment.checkpoint();
        setHealth(0.0F);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Same pattern as isLessThan: it returns obj != null, and the constant guard means the throw
     * is never reached.
     */
    private static boolean isNotNull(Object obj) {
        boolean z;
        if (obj != null) {
            SkilledDevelopment.checkpoint();
            z = true;
            if (!NOT_NULL_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            z = false;
        }
        SkilledDevelopment.checkpoint();
        return z;
    }

    // Fills the string table; each entry's slot comes from intTable.
    private static void initStringTable() {
        // Each block below reads both tables afresh, picks slot intTable[k] and stores the decoded
        // value. Because intTable swaps 0 and 1, the first block fills slot 0 and the second fills
        // slot 1, and slots 2 to 24 follow in order, so each of the 25 slots is written exactly
        // once.
        int[] sizes = intTable;
        SkilledDevelopment.checkpoint();
        // intTable[25] is 25, giving one slot per decoded string.
        stringTable = new String[sizes[25]];
        String[] strings;
        int[] indices;
        int index;
        String value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[1];
        // Slot 0 becomes the metadata key the constructor uses for the owner's name and UUID.
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -11381573, 314091002, 4433688), SkilledDevelopment.resolveString("", "", -1131941327, -12296033, 38134655, 3519228));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[0];
        // Slot 1 is the separator placed between the owner's name and UUID in that metadata value.
        value = decodeXor(SkilledDevelopment.resolveString("", "", -1131941327, -12388810, 146947337, 3426451), SkilledDevelopment.resolveString("", "", -1131941327, -12448936, 355803871, 3366325));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[2];
        // Slot 2 is the metadata key for this witch's own UUID.
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -15631114, 324291370, 184147), SkilledDevelopment.resolveString("", "", -1131941327, -11363244, 237289170, 4452017));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[3];
        // The constructor reads slots 3 to 9 in this order: max health key, starting health key,
        // name template key, owner placeholder, health placeholder, health suffix and the key for
        // the attribute set last.
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -15787327, 479459635, 27934), SkilledDevelopment.resolveString("", "", -1131941327, -14335003, 114497726, 1480258));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[4];
        value = decodeXor(SkilledDevelopment.resolveString("", "", -1131941327, -14068833, 334673407, 1746428), SkilledDevelopment.resolveString("", "", -1131941327, -15617327, 151500810, 197934));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[5];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -13226163, 474206717, 2589098), SkilledDevelopment.resolveString("", "", -1131941327, -10768928, 454612595, 5046333));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[6];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -11265474, 398934054, 4549787), SkilledDevelopment.resolveString("", "", -1131941327, -10462212, 353241576, 5353049));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[7];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -13023617, 178330912, 2791644), SkilledDevelopment.resolveString("", "", -1131941327, -11682505, 262418523, 4132756));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[8];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -11371362, 412600776, 4443899), SkilledDevelopment.resolveString("", "", -1131941327, -13397078, 365162336, 2418183));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[9];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -14676591, 283785766, 1138670), SkilledDevelopment.resolveString("", "", -1131941327, -14616590, 218913911, 1198671));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[10];
        // Slots 10 and 11 name the two declared fields of PathfinderGoalSelector that
        // initPathfinders clears by reflection.
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -12612570, 75537080, 3202691), SkilledDevelopment.resolveString("", "", -1131941327, -11805232, 430820829, 4010029));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[11];
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -12011475, 395270894, 3803786), SkilledDevelopment.resolveString("", "", -1131941327, -14348198, 128200685, 1467063));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[12];
        // Slots 12 to 20 are the config keys whose values become the nine config-driven arguments
        // of the follow goal built in initPathfinders.
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -11310616, 438587257, 4504645), SkilledDevelopment.resolveString("", "", -1131941327, -14306263, 263145629, 1508998));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[13];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -13077655, 83339183, 2737606), SkilledDevelopment.resolveString("", "", -1131941327, -13069930, 17665567, 2745331));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[14];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -13741594, 347053800, 2073667), SkilledDevelopment.resolveString("", "", -1131941327, -14270486, 213534699, 1544775));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[15];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -11892423, 503489466, 3922838), SkilledDevelopment.resolveString("", "", -1131941327, -14423235, 254796871, 1392026));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[16];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -13725492, 237075182, 2089769), SkilledDevelopment.resolveString("", "", -1131941327, -12921286, 342373306, 2893975));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[17];
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -15274399, 319772944, 540862), SkilledDevelopment.resolveString("", "", -1131941327, -12880744, 240246146, 2934517));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[18];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -11631913, 45179553, 4183348), SkilledDevelopment.resolveString("", "", -1131941327, -11175639, 304228609, 4639622));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[19];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -14128364, 103966035, 1686897), SkilledDevelopment.resolveString("", "", -1131941327, -13059405, 254387556, 2755856));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[20];
        value = decodeXor(SkilledDevelopment.resolveString("", "", -1131941327, -11344180, 15350439, 4471081), SkilledDevelopment.resolveString("", "", -1131941327, -12156329, 402578071, 3658932));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[21];
        // Slots 21 to 24 serve setName: template key, owner placeholder, health placeholder and
        // health suffix.
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -10909914, 338281877, 4905347), SkilledDevelopment.resolveString("", "", -1131941327, -10607458, 208156048, 5207803));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[22];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -14846314, 287339658, 968947), SkilledDevelopment.resolveString("", "", -1131941327, -13115817, 57547484, 2699444));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[23];
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -15322020, 491044829, 493241), SkilledDevelopment.resolveString("", "", -1131941327, -14869859, 95211895, 945402));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[24];
        value = decodeXor(SkilledDevelopment.resolveString("", "", -1131941327, -12702964, 145539223, 3112297), SkilledDevelopment.resolveString("", "", -1131941327, -10741425, 296929994, 5073836));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        SkilledDevelopment.checkpoint();
    }



    /**
     * Only changes the field. The follow goal built in the constructor and the metadata keep the
     * player given at construction.
     */
    public void setOwner(Player player) { owner = player; SkilledDevelopment.checkpoint(); }

    // Same layout as the 1.8 twin's table: entry i holds i, except entries 0 and 1 (1 and 0); entry 25 is the string table's size
    private static void initIntTable() {
        // Size 26 covers indices 0 to 25, and index 25 is read only as the string table's size.
        intTable = new int[26];
        for (int i = 0; i < intTable.length; i++) {
            intTable[i] = i;
        }
        // After the swap, intTable[0] != 0 serves as true, and intTable[1] serves as zero for
        // priorities, loop counters and expToDrop.
        intTable[0] = 1;
        intTable[1] = 0;
    }

    @Override
    public Location getLocation() {
        // Combines the entity's current coordinates with the owner's world, so it throws a
        // NullPointerException if owner is null.
        return new Location(owner.getWorld(), locX, locY, locZ);
    }

    // Replaces the witch's own goals with following the owner and throwing its effects
    private void initPathfinders() {
        // Clearing both lists of both selectors drops the goals and targets that EntityWitch's
        // constructor registered, so only the goals added below remain.
        try {
            // The field names come from slots 10 and 11, and setAccessible gets true because
            // intTable[0] is 1.
            Field firstList = PathfinderGoalSelector.class.getDeclaredField(stringTable[intTable[10]]);
            firstList.setAccessible(intTable[0] != 0);
            ((List<?>) firstList.get(this.goalSelector)).clear();
            ((List<?>) firstList.get(this.targetSelector)).clear();

            Field secondList = PathfinderGoalSelector.class.getDeclaredField(stringTable[intTable[11]]);
            secondList.setAccessible(intTable[0] != 0);
            ((List<?>) secondList.get(this.goalSelector)).clear();
            ((List<?>) secondList.get(this.targetSelector)).clear();
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
            // On a reflection failure the inherited goals stay, and the three below are added
            // alongside them.
            e.printStackTrace();
        }

        // Priorities 0, 1 and 2 come from intTable[1], [0] and [2]. Lower numbers take precedence,
        // so floating in water beats following, which beats looking at players.
        this.goalSelector.a(intTable[1], new PathfinderGoalFloat(this));
        // Float.parseFloat throws NumberFormatException for non-numeric text or
        // NullPointerException for null. This runs outside the try, so a bad config value aborts
        // the constructor. The owner passed is the one held at this moment.
        this.goalSelector.a(intTable[0], new PathFinderGoalPortableWitch_v1_7(this,
                file.getDouble(stringTable[intTable[12]]),
                Float.parseFloat(file.getString(stringTable[intTable[13]])),
                Float.parseFloat(file.getString(stringTable[intTable[14]])),
                file.getBoolean(stringTable[intTable[15]]),
                file.getInt(stringTable[intTable[16]]),
                file.getInt(stringTable[intTable[17]]),
                this.owner,
                file.getInt(stringTable[intTable[18]]),
                file.getInt(stringTable[intTable[19]]),
                file.getInt(stringTable[intTable[20]])));
        // Looks at any human within 8 blocks.
        this.goalSelector.a(intTable[2], new PathfinderGoalLookAtPlayer(this, EntityHuman.class, 8.0F));
    }

    @Override
    public void spawn() {
        // Uses the owner's current world, so owner must be set, while the constructor's super call
        // used the spawn location's world.
        WorldServer mcWorld = ((CraftWorld) owner.getWorld()).getHandle();
        // CraftBukkit's addEntity with reason CUSTOM fires a CreatureSpawnEvent for this entity.
        mcWorld.addEntity(this, CreatureSpawnEvent.SpawnReason.CUSTOM);
        SkilledDevelopment.decode("",
                "",
                -1131941327, -1022275364, 524599539, 27440).length();
        SkilledDevelopment.checkpoint();
        // Adds this instance to PortableWitch's tracking only after it has been handed to the
        // world.
        PortableWitch.addPortableWitch(this);
        SkilledDevelopment.checkpoint();
    }

    public Player getTarget() {
        Player target = this.target;
        SkilledDevelopment.checkpoint();
        return target;
    }

    public Location getLoc() {
        Location loc = this.loc;
        SkilledDevelopment.checkpoint();
        return loc;
    }

    // Decrypts Base64 cipher text with a key derived from a digest of keyStr; null on failure.
    private static String decryptString(String value, String keyStr) {
        String s;
        try {
            SkilledDevelopment.checkpoint();
            // Unlike decryptAes, the full digest becomes the key, so the key length equals the
            // digest's output length. If the cipher does not accept that size, init throws and
            // null is returned.
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.decode("",
                    "",
                    -1131941327, -43140817, 82414566, 4997644))
                            .digest(keyStr.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decode("",
                    "",
                    -1131941327, -45065789, 551919161, 3072672));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("",
                    "",
                    -1131941327, -47887580, 249140645, 250881));
            int[] table = PortableWitch_v1_7.intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // table[2] is 2, which is Cipher.DECRYPT_MODE.
            cipher.init(table[2], keySpec);
            SkilledDevelopment.checkpoint();
            s = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s;
    }

    // Lookup tables for config keys and numeric constants

    public PortableWitch_v1_7(Player player, Location spawnLocation) {
        // The super call binds the entity to the spawn location's world. The ability file must be
        // reachable through SladeAbility.get() here, since everything below reads it.
        super(((CraftWorld) spawnLocation.getWorld()).getHandle());
        file = SladeAbility.get().getAbilityManager().getPortableWitch().getAbilityFile();
        loc = spawnLocation;
        owner = player;
        // fireProof becomes true and expToDrop becomes 0 through the swapped int table entries.
        fireProof = intTable[0] != 0;
        expToDrop = intTable[1];

        // Each witch gets a fresh random UUID, which is also written into metadata below.
        uUID = UUID.randomUUID();

        // The faction lookup is skipped when no HCF core is present, and a null faction leaves
        // ownerFaction unset.
        if (isNotNull(SladeAbility.get().getHcfCore())) {
            Faction faction = SladeAbility.get().getHcfCore().getFaction(player);

            if (isNotNull(faction)) {
                ownerFaction = faction;
            }
        }

		// The metadata under slot 0 holds the owner's name, the separator from slot 1 and the
		// owner's UUID, in the form name, separator, uuid.
		getBukkitEntity().setMetadata(stringTable[intTable[1]], new FixedMetadataValue(SladeAbility.get(), 
				String.valueOf(player.getName() + stringTable[intTable[0]] + player.getUniqueId())));
		// The second metadata entry holds this witch's UUID string, taken before any later setUUID
		// call.
		getBukkitEntity().setMetadata(stringTable[intTable[2]], new FixedMetadataValue(SladeAbility.get(), String.valueOf(uUID.toString())));
		// Max health is set before health because NMS setHealth clamps to the current maximum. In
		// the reverse order, a starting health above the default witch maximum would be cut down.
		getAttributeInstance(GenericAttributes.maxHealth).setValue(file.getDouble(stringTable[intTable[3]]));
		setHealth((float) Float.parseFloat(file.getString(stringTable[intTable[4]])));
		// Same substitution as setName, but it uses slots 5 to 8.
		setCustomName(file.getString(stringTable[intTable[5]]).replace(stringTable[intTable[6]], player.getName()).replace(stringTable[intTable[7]], String.valueOf(String.valueOf(
				Math.round(getHealth())).concat(stringTable[intTable[8]]))));
		setCustomNameVisible(intTable[0] != 0);
		// Places the entity at the spawn coordinates; the world was already fixed by the super
		// call.
		setPosition(spawnLocation.getX(), spawnLocation.getY(), spawnLocation.getZ());
		fireProof = intTable[0] != 0;

        // Must follow the file and owner assignments, because the follow goal reads config and
        // captures owner.
        initPathfinders();
        // Set after the goals are built, with the value read from the config key in slot 9.
        getAttributeInstance(GenericAttributes.e).setValue((double) file.getDouble(stringTable[intTable[9]]));
	}

	/**
	 * Updates only the stored location; the entity's position is unchanged.
	 */
	public void setLoc(Location location) {
		this.loc = location;
	}

	public Faction getOwnerFaction() {
		return ownerFaction;
	}
	
	public void setTarget(Player player) {
		this.target = player;
	}

	/**
	 * Metadata still holds the UUID from the constructor, so only this field and getUUID change.
	 */
	public void setUUID(UUID uuid) {
		uUID = uuid;
	}
}
