/*
 * Builds a zombie-based minion bound to an owning player and configured from the minions ability
 * file. Max health, health, attack damage, equipment, custom name and AI goal settings are all
 * read from that file under keys held in a static string table. The static initializer must build
 * indexKeys before loadStrings fills stringTable, because every later lookup goes through both
 * arrays. The constructor tags the Bukkit entity, applies the settings and replaces the goal
 * selectors' contents. spawn then places the entity in the owner's world and registers it with
 * Minions.
 */
package club.gallevex.slade.abilities.nms.minions.impl.v1_8;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.minions.Minions;
import club.gallevex.slade.abilities.nms.minions.impl.MinionNMS;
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

import net.minecraft.server.v1_8_R3.EntityHuman;
import net.minecraft.server.v1_8_R3.EntityZombie;
import net.minecraft.server.v1_8_R3.GenericAttributes;
import net.minecraft.server.v1_8_R3.PathfinderGoalFloat;
import net.minecraft.server.v1_8_R3.PathfinderGoalLookAtPlayer;
import net.minecraft.server.v1_8_R3.PathfinderGoalSelector;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.metadata.FixedMetadataValue;

import unnamed.SkilledDevelopment;

public class MinionEntity_v1_8 extends EntityZombie implements MinionNMS {

    /**
     * Only setTarget writes this and only getTarget reads it, so it stays null until setTarget is
     * called.
     */
    private Player target;

    /**
     * Serves both as subscripts into stringTable and as plain ints: equipment slots, goal
     * priorities, the cipher mode, a digest length, and booleans tested with != 0.
     */
    private static int[] indexKeys;

    /**
     * Random per instance, so two minions of the same owner get different ids; it is written into
     * the entity's metadata and returned by getUUID.
     */
    private UUID uUID;

    /**
     * Read only by the constructor, for the NMS world passed to super and for the starting
     * position.
     */
    private final Location loc;

    /**
     * Every numeric, item and name setting the constructor, resetPathfinders and setName apply is
     * looked up in this file.
     */
    private FileUtil file;

    /**
     * Sized by indexKeys[26] (26 slots) and filled once in loadStrings; a slot whose decoder
     * failed holds null and is still used later as a key or text.
     */
    private static String[] stringTable;

    private final Player owner;

    public static final boolean TRUE_FLAG_ALPHA = true;
    public static final boolean TRUE_FLAG_BETA = true;
    public static final boolean TRUE_FLAG_GAMMA = true;
    public static final boolean TRUE_FLAG_DELTA = true;
    public static final boolean TRUE_FLAG_EPSILON = true;
    public static final boolean TRUE_FLAG_ZETA = true;
    public static final boolean TRUE_FLAG_ETA = true;
    public static final boolean TRUE_FLAG_THETA = true;
    public static final boolean TRUE_FLAG_IOTA = true;
    public static final boolean TRUE_FLAG_KAPPA = true;
    public static final boolean TRUE_FLAG_LAMBDA = true;
    public static final boolean TRUE_FLAG_MU = true;
    public static final boolean TRUE_FLAG_NU = true;
    public static final boolean TRUE_FLAG_XI = true;
    public static final boolean TRUE_FLAG_OMICRON = true;
    public static final boolean TRUE_FLAG_PI = true;
    public static final boolean TRUE_FLAG_RHO = true;

    static {
        // Order matters: loadStrings sizes the table from indexKeys[26] and picks each slot
        // through indexKeys, so running it first would hit a null array.
        initIndexKeys();
        loadStrings();
        SkilledDevelopment.runCheck();
    }

    public MinionEntity_v1_8(Location loc, Player owner) {
        // The entity is created against the NMS world of loc, while spawn later adds it to the
        // owner's current world.
        super(((CraftWorld) loc.getWorld()).getHandle());
        // Must be assigned before any setting is read below and before resetPathfinders, which
        // also reads this field.
        this.file = SladeAbility.get().getAbilityManager().getMinions().getAbilityFile();
        this.loc = loc;
        this.owner = owner;
        this.uUID = UUID.randomUUID();

        // Tags read back by Minions.getMinionByEntity: the owner (name, separator, UUID) and this minion's id
        getBukkitEntity().setMetadata(stringTable[indexKeys[1]], new FixedMetadataValue(SladeAbility.get(),
                owner.getName() + stringTable[indexKeys[0]] + owner.getUniqueId()));
        // The id stored here is the same UUID that getUUID returns, so metadata and the Java
        // object stay matched.
        getBukkitEntity().setMetadata(stringTable[indexKeys[2]], new FixedMetadataValue(SladeAbility.get(), uUID.toString()));

        // Max health is set first because the NMS setHealth clamps to the current maximum;
        // reversing these two lines could cut the configured health down to the default zombie
        // maximum.
        getAttributeInstance(GenericAttributes.maxHealth).setValue(file.getDouble(stringTable[indexKeys[3]]));
        // The value is read as a string and parsed, so a non-numeric entry throws
        // NumberFormatException out of the constructor.
        setHealth(Float.parseFloat(file.getString(stringTable[indexKeys[4]])));
        // Called after setHealth so the health placeholder in the name shows the value just
        // applied rather than the default.
        setName();
        setPosition(loc.getX(), loc.getY(), loc.getZ());

        // With the swapped index table, these five calls fill equipment slots 0, 1, 2, 3 and 4
        // from the items named by table entries 5, 6, 7, 8 and 9 in that order.
        setEquipment(indexKeys[1], CraftItemStack.asNMSCopy(getItem(stringTable[indexKeys[5]])));
        setEquipment(indexKeys[0], CraftItemStack.asNMSCopy(getItem(stringTable[indexKeys[6]])));
        setEquipment(indexKeys[2], CraftItemStack.asNMSCopy(getItem(stringTable[indexKeys[7]])));
        setEquipment(indexKeys[3], CraftItemStack.asNMSCopy(getItem(stringTable[indexKeys[8]])));
        setEquipment(indexKeys[4], CraftItemStack.asNMSCopy(getItem(stringTable[indexKeys[9]])));

        // Needs file and owner already set, since the new goals are built from the owner and from
        // file values.
        resetPathfinders();
        // Attack damage is applied last; nothing earlier in the constructor depends on it.
        getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(file.getDouble(stringTable[indexKeys[10]]));
    }

    // Entry i holds i, except entries 0 and 1 (1 and 0), as in PortableBard_v1_7's table; entry 26 is the string table's size
    private static void initIndexKeys() {
        indexKeys = new int[27];
        for (int i = 0; i < indexKeys.length; i++) {
            indexKeys[i] = i;
        }
        // Swapping slots 0 and 1 lets indexKeys[0] act as 1 or true and indexKeys[1] as 0 or
        // false, which is how the rest of the class uses them.
        indexKeys[0] = 1;
        indexKeys[1] = 0;
    }

    public String getName() {
        SkilledDevelopment.runCheck();
        // The name is the owner's current name with table entry 15 appended, rebuilt on each call
        // rather than cached.
        StringBuilder builder = new StringBuilder().append(this.owner.getName());
        SkilledDevelopment.runCheck();
        // suffix appended to the owner's name comes from the encoded string table
        int index = indexKeys[15];
        SkilledDevelopment.runCheck();
        // If entry 15 failed to decode and is null, StringBuilder appends the text "null" instead
        // of throwing.
        String name = String.valueOf(builder.append(stringTable[index]));
        SkilledDevelopment.runCheck();
        return name;
    }

    @Override
    public Player getOwner() {
        final Player owner = this.owner;
        SkilledDevelopment.guard();
        return owner;
    }

    @Override
    public void spawn() {
        // Uses the owner's world at spawn time, which can differ from the world given to the
        // constructor if the owner has moved since.
        CraftWorld world = (CraftWorld) this.owner.getWorld();
        // With CraftBukkit this reason fires a CreatureSpawnEvent that can cancel the addition;
        // the boolean result is ignored.
        world.getHandle().addEntity(this, CreatureSpawnEvent.SpawnReason.CUSTOM);
        SkilledDevelopment.decodeString("", "", -1074795492, -962879528, 306823402, 2277441)
                .length();
        SkilledDevelopment.guard();
        // The minion is registered whether or not the world accepted it, so Minions can hold an
        // entity that never entered the world.
        Minions.addMinion(this);
        SkilledDevelopment.guard();
    }

    /**
     * Decrypts Base64 text s with a key made from the digest of s2, using the whole digest as key
     * bytes. It differs from decryptEntry only in that decryptEntry truncates the digest. Any
     * failure prints the stack trace and yields null.
     */
    private static String decipherEntry(final String s,
                                        final String s2) {
        final String decrypted;
        try {
            SkilledDevelopment.guard();
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment
                    .decodeString("", "", -1074795492, 1836790993, 299525339, 3660914))
                    .digest(s2.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", -1074795492, 1836637374, 85404983, 3507295));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1074795492, 1837820726, 282872023, 4690647));
            // indexKeys[2] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up for
            // decryption.
            final int n = MinionEntity_v1_8.indexKeys[2];
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            instance.init(n, secretKeySpec);
            SkilledDevelopment.guard();
            // Base64 is decoded from the UTF-8 bytes of s, and the plaintext bytes are read back
            // as UTF-8.
            decrypted = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
        }
        SkilledDevelopment.guard();
        return decrypted;
    }

    private void resetPathfinders() {
        // The label lets a reflection failure skip to goal installation below instead of leaving
        // the method, so goals are added even when the old lists could not be cleared.
        clearGoals: {
            // Empties the selectors' internal goal lists through reflection before adding the minion's own goals
            try {
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                // The field name comes from table entry 16; if it does not match a field of
                // PathfinderGoalSelector, NoSuchFieldException leads to the catch below.
                final Field declaredField = PathfinderGoalSelector.class.getDeclaredField(MinionEntity_v1_8.stringTable[MinionEntity_v1_8.indexKeys[16]]);
                final int n = MinionEntity_v1_8.indexKeys[0];
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                // indexKeys[0] is 1, so this passes true and opens the private field for the get
                // calls that follow.
                declaredField.setAccessible(n != 0);
                ((List) declaredField.get(this.goalSelector)).clear();
                ((List) declaredField.get(this.targetSelector)).clear();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                // A second list field, named by table entry 17, is cleared on both selectors in
                // the same way, so both internal collections start empty.
                final Field declaredField2 = PathfinderGoalSelector.class.getDeclaredField(MinionEntity_v1_8.stringTable[MinionEntity_v1_8.indexKeys[17]]);
                final int n2 = MinionEntity_v1_8.indexKeys[0];
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                declaredField2.setAccessible(n2 != 0);
                ((List) declaredField2.get(this.goalSelector)).clear();
                ((List) declaredField2.get(this.targetSelector)).clear();
            } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
                ex.printStackTrace();
                break clearGoals;
            }
            SkilledDevelopment.decodeString("", "", -1074795492, -96630835, 50587056, 525112)
                    .length();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // 0x23 ^ 0x27 is 4, so the condition is false and control always falls through to
            // adding goals.
            if ((0x23 ^ 0x27) <= 0) {
                SkilledDevelopment.guard();
                return;
            }
        }
        final PathfinderGoalSelector goalSelector = this.goalSelector;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        final int n3 = MinionEntity_v1_8.indexKeys[1];
        SkilledDevelopment.guard();
        // Priority indexKeys[1] is 0; in PathfinderGoalSelector lower numbers take precedence, so
        // floating outranks every other goal added here.
        goalSelector.a(n3, new PathfinderGoalFloat(this));
        final PathfinderGoalSelector goalSelector1 = this.goalSelector;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // The follow goal gets priority 1, with its speed from entry 18 and two float bounds from
        // entries 19 and 20 of the file.
        final int followPriority = MinionEntity_v1_8.indexKeys[0];
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        final double followSpeed = this.file.getDouble(MinionEntity_v1_8.stringTable[MinionEntity_v1_8.indexKeys[18]]);
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Parsed from a string like the health value, so a malformed entry throws
        // NumberFormatException during construction.
        final float followMin = Float.parseFloat(this.file.getString(MinionEntity_v1_8.stringTable[MinionEntity_v1_8.indexKeys[19]]));
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        goalSelector1.a(followPriority, new PathFinderGoalFollowOwner1_8(this, followSpeed, followMin, Float.parseFloat(this.file.getString(MinionEntity_v1_8.stringTable[MinionEntity_v1_8.indexKeys[20]])), this.owner));
        final PathfinderGoalSelector goalSelector2 = this.goalSelector;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        final int n4 = MinionEntity_v1_8.indexKeys[2];
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        final double attackSpeed = this.file.getDouble(MinionEntity_v1_8.stringTable[MinionEntity_v1_8.indexKeys[21]]);
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Priority 2, with speed from entry 21; the boolean argument is false because indexKeys[1]
        // is 0.
        goalSelector2.a(n4, new PathfinderGoalAttackOwnerEnemiesv1_8(this, this.owner, attackSpeed, MinionEntity_v1_8.indexKeys[1] != 0));
        final PathfinderGoalSelector targetSelector = this.targetSelector;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        final int n5 = MinionEntity_v1_8.indexKeys[1];
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // This goal goes into the target selector, not the goal selector, at priority 0 with a
        // true flag since indexKeys[0] is 1.
        targetSelector.a(n5, new PathFinderGoalChooseOwnerEnemiesv1_8<>(this, this.owner, MinionEntity_v1_8.indexKeys[0] != 0));
        final PathfinderGoalSelector goalSelector3 = this.goalSelector;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        final int n6 = MinionEntity_v1_8.indexKeys[3];
        SkilledDevelopment.guard();
        // Lowest priority here (3): look at any EntityHuman within 8 blocks when no higher goal is
        // running.
        goalSelector3.a(n6, new PathfinderGoalLookAtPlayer(this, EntityHuman.class, 8.0f));
        SkilledDevelopment.guard();
    }

    @Override
    public UUID getUUID() {
        UUID uUID = this.uUID;
        SkilledDevelopment.flowGuard();
        return uUID;
    }

    @Override
    public void kill() {
        SkilledDevelopment.flowGuard();
        // Only the health is set to zero; the entity is not removed or unregistered from Minions
        // here.
        setHealth(0);
        SkilledDevelopment.flowGuard();
    }

    public Player getTarget() {
        Player target = this.target;
        SkilledDevelopment.flowGuard();
        return target;
    }

    @Override
    public void setName() {
        SkilledDevelopment.flowGuard();
        // Entry 22 is the file key of the name template; entries 23 and 24 are placeholders in it
        // and entry 25 is text appended after the health number.
        int nameIndex = indexKeys[22];
        SkilledDevelopment.flowGuard();
        String str = file.getString(stringTable[nameIndex]);
        SkilledDevelopment.flowGuard();
        int ownerIndex = indexKeys[23];
        SkilledDevelopment.flowGuard();
        // String.replace swaps every occurrence, and a template lacking a placeholder is left as
        // it is.
        str = str.replace(stringTable[ownerIndex], owner.getName());
        SkilledDevelopment.flowGuard();
        int healthIndex = indexKeys[24];
        SkilledDevelopment.flowGuard();
        String healthPlaceholder = stringTable[healthIndex];
        SkilledDevelopment.flowGuard();
        // Math.round on the float health gives an int; for example 19.6 becomes 20, and the name
        // then holds "20" followed by entry 25.
        int health = Math.round(getHealth());
        SkilledDevelopment.flowGuard();
        int suffixIndex = indexKeys[25];
        SkilledDevelopment.flowGuard();
        str =str.replace(healthPlaceholder,  health + stringTable[suffixIndex]);
        // The name is fixed at this moment; later health changes are not shown unless setName runs
        // again.
        setCustomName(str);
        SkilledDevelopment.flowGuard();
        SkilledDevelopment.flowGuard();
        // indexKeys[0] is 1, so the name is always made visible.
        setCustomNameVisible(indexKeys[0] != 0);
        SkilledDevelopment.flowGuard();
    }
    @Override
    public void setTarget(Player p) {
        // Only the field changes; the goal and target selectors are not updated by this call.
        this.target = p;
        SkilledDevelopment.flowGuard();
    }

    /**
     * Read only by lessThan, where its constant true value keeps the throw branch from running.
     */
    public static final boolean Impossible = true;

    /**
     * Returns i < n and is used as the loop test in decodeEntry.
     */
    private static boolean lessThan(int i, int n) {
        boolean result;
        if (i < n) {
            SkilledDevelopment.flowGuard();
            result = true;
            if (!Impossible) {
                throw null;
            }
        } else {
            SkilledDevelopment.flowGuard();
            result = false;
        }
        SkilledDevelopment.flowGuard();
        return result;
    }

    // Base64-decodes the input, then XORs each character with the repeating key.
    private static String decodeEntry(String cipher, String key) {
        SkilledDevelopment.flowGuard();
        // The Base64 bytes are read as UTF-8 text first, so the XOR below works on UTF-16 chars
        // rather than raw bytes, and an encoder must do the same.
        cipher = new String(Base64.getDecoder().decode(cipher.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.flowGuard();
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.flowGuard();
        SkilledDevelopment.flowGuard();
        // keyIndex and i both start at 0 (indexKeys[1]) and advance together, so the key position
        // is always i mod key length.
        int keyIndex = indexKeys[1];
        char[] cipherChars = cipher.toCharArray();
        SkilledDevelopment.flowGuard();
        int n = cipherChars.length;
        SkilledDevelopment.flowGuard();
        SkilledDevelopment.flowGuard();
        int i = indexKeys[1];
        while (lessThan(i, n)) {
            SkilledDevelopment.flowGuard();
            char ciphertextChar = cipherChars[i];
            SkilledDevelopment.flowGuard();
            int keyLength = keyChars.length;
            SkilledDevelopment.flowGuard();
            // For 5 cipher chars and a 3-char key the positions run 0, 1, 2, 0, 1; a zero-length
            // key makes this modulo throw ArithmeticException, which is not caught here.
            int keyPos = keyIndex % keyLength;
            SkilledDevelopment.flowGuard();
            char keyChar = keyChars[keyPos];
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            sb.append((char) (ciphertextChar ^ keyChar));
            SkilledDevelopment.decryptString("",
                    "",
                    -1074795492, 1865291223, 371843974, 915279).length();
            SkilledDevelopment.flowGuard();
            keyIndex++;
            i++;
            SkilledDevelopment.decryptString("",
                    "",
                    -1074795492, 1865731986, 39556457, 1356042).length();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            int junkLength = SkilledDevelopment.decryptString("",
                    "",
                    -1074795492, 1868514143, 172947486, 4138199).length();
            SkilledDevelopment.flowGuard();
            // The left side is 162 ^ 166, which is 4, and the right side is zero or negative since
            // a length is never negative, so this early return never happens.
            if ((77 + 91 - 99 + 93 ^ 79 + 128 - 91 + 50) <= -junkLength) {
                SkilledDevelopment.flowGuard();
                SkilledDevelopment.flowGuard();
                return null;
            }
        }
        // Unlike the other two decoders, this one has no catch, so a bad Base64 input throws out
        // of loadStrings and fails class initialization.
        String result = String.valueOf(sb);
        SkilledDevelopment.flowGuard();
        return result;
    }

    // Decrypts Base64 data with a key derived from a digest of the password.
    private static String decryptEntry(String encryptedData, String password) {
        String result;
        try {
            SkilledDevelopment.flowGuard();
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    -1074795492, 1836731581, 502544880, 3602587))
                    .digest(password.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.flowGuard();
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest, indexKeys[8]),
                    SkilledDevelopment.decryptString("",
                    "",
                    -1074795492, 1838412319, 144880752, 5283325));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    -1074795492, 1835592527, 344603817, 2463533));
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            // indexKeys[2] is 2, matching Cipher.DECRYPT_MODE.
            cipher.init(indexKeys[2], secretKey);
            SkilledDevelopment.flowGuard();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            return null;
        }
        SkilledDevelopment.flowGuard();
        return result;
    }

    // Fills the string table with the decoded entries, one slot per index key.
    private static void loadStrings() {
        // The constructor reads slots 0 to 10, getName reads 15, resetPathfinders reads 16 to 21
        // and setName reads 22 to 25.
        int[] keys = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        // indexKeys[26] is 26, so the table has slots 0 through 25.
        MinionEntity_v1_8.stringTable = new String[keys[26]];
        String[] table = MinionEntity_v1_8.stringTable;
        int[] keys1 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The first call writes slot indexKeys[1], which is 0, and the next writes indexKeys[0],
        // which is 1, so with the swap the slots are still filled in order 0 to 25.
        int slot = keys1[1];
        // Slots use three decoders: decipherEntry for 0, 1, 3, 5, 6, 8, 13, 15 and 22;
        // decryptEntry for 2, 4, 10, 11, 16, 19, 21, 23, 24 and 25; decodeEntry for 7, 9, 12, 14,
        // 17, 18 and 20.
        String entry = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867705985, 508576669, 3328956),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1865291274, 167240737, 914245));
        SkilledDevelopment.checkpoint();
        table[slot] = entry;
        String[] table1 = MinionEntity_v1_8.stringTable;
        int[] keys2 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int slot1 = keys2[0];
        String entry1 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868573606, 157887570, 4196577),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867857973, 524708237, 3480944));
        SkilledDevelopment.checkpoint();
        table1[slot1] = entry1;
        String[] table2 = MinionEntity_v1_8.stringTable;
        int[] keys3 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int slot2 = keys3[2];
        // Slot 2 is the metadata key holding the minion id, so a null here would reach setMetadata
        // in every constructor call.
        String entry2 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866690108, 530384063, 2313079),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1864388961, 315034060, 11932));
        SkilledDevelopment.checkpoint();
        table2[slot2] = entry2;
        String[] table3 = MinionEntity_v1_8.stringTable;
        int[] keys4 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int slot3 = keys4[3];
        String entry3 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867687040, 134080857, 3310011),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869518583, 262520232, 5141554));
        SkilledDevelopment.checkpoint();
        table3[slot3] = entry3;
        String[] table4 = MinionEntity_v1_8.stringTable;
        int[] keys5 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int slot4 = keys5[4];
        String entry4 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867761188, 343943381, 3384159),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868299999, 185908362, 3922970));
        SkilledDevelopment.checkpoint();
        table4[slot4] = entry4;
        String[] table5 = MinionEntity_v1_8.stringTable;
        int[] keys6 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int slot5 = keys6[5];
        String entry5 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869056965, 310040747, 4679936),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1865526052, 243062731, 1149023));
        SkilledDevelopment.checkpoint();
        table5[slot5] = entry5;
        String[] table6 = MinionEntity_v1_8.stringTable;
        int[] keys7 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot6 = keys7[6];
        String entry6 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868030323, 122827871, 3653294),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869092728, 24802251, 4715699));
        SkilledDevelopment.checkpoint();
        table6[slot6] = entry6;
        String[] table7 = MinionEntity_v1_8.stringTable;
        int[] keys8 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot7 = keys8[7];
        // decodeEntry is the only decoder whose errors propagate, so a failure in this slot or any
        // other decodeEntry slot aborts loading instead of leaving a null.
        String entry7 = decodeEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1865262583, 68591206, 885554),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866421812, 66929244, 2044783));
        SkilledDevelopment.checkpoint();
        table7[slot7] = entry7;
        String[] table8 = MinionEntity_v1_8.stringTable;
        int[] keys9 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot8 = keys9[8];
        String entry8 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869240555, 371580226, 4863526),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868393258, 467759109, 4016229));
        SkilledDevelopment.checkpoint();
        table8[slot8] = entry8;
        String[] table9 = MinionEntity_v1_8.stringTable;
        int[] keys10 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot9 = keys10[9];
        String entry9 = decodeEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866940154, 372721376, 2563125),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866917953, 315371713, 2540924));
        SkilledDevelopment.checkpoint();
        table9[slot9] = entry9;
        String[] table10 = MinionEntity_v1_8.stringTable;
        int[] keys11 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot10 = keys11[10];
        String entry10 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1865466372, 478813124, 1089343),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867773308, 535117750, 3396279));
        SkilledDevelopment.checkpoint();
        table10[slot10] = entry10;
        String[] table11 = MinionEntity_v1_8.stringTable;
        int[] keys12 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot11 = keys12[11];
        String entry11 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1864713627, 5628791, 336598),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1865405880, 110252380, 1028851));
        SkilledDevelopment.checkpoint();
        table11[slot11] = entry11;
        String[] table12 = MinionEntity_v1_8.stringTable;
        int[] keys13 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot12 = keys13[12];
        String entry12 = decodeEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867084250, 105464534, 2707221),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868343715, 369325806, 3966686));
        SkilledDevelopment.checkpoint();
        table12[slot12] = entry12;
        String[] table13 = MinionEntity_v1_8.stringTable;
        int[] keys14 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot13 = keys14[13];
        String entry13 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866180732, 236748066, 1803703),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868780668, 386113981, 4403639));
        SkilledDevelopment.checkpoint();
        table13[slot13] = entry13;
        String[] table14 = MinionEntity_v1_8.stringTable;
        int[] keys15 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot14 = keys15[14];
        String entry14 = decodeEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866958847, 66154283, 2581818),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868997540, 96765168, 4620511));
        SkilledDevelopment.checkpoint();
        table14[slot14] = entry14;
        String[] table15 = MinionEntity_v1_8.stringTable;
        int[] keys16 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot15 = keys16[15];
        String entry15 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867845479, 267337752, 3468450),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866664652, 349250495, 2287623));
        SkilledDevelopment.checkpoint();
        table15[slot15] = entry15;
        String[] table16 = MinionEntity_v1_8.stringTable;
        int[] keys17 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot16 = keys17[16];
        // Slots 16 and 17 hold reflective field names; a wrong value here only makes
        // resetPathfinders skip the clearing step.
        String entry16 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1864497855, 134759855, 120826),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866348726, 409035600, 1971697));
        SkilledDevelopment.checkpoint();
        table16[slot16] = entry16;
        String[] table17 = MinionEntity_v1_8.stringTable;
        int[] keys18 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot17 = keys18[17];
        String entry17 = decodeEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1864728684, 466999384, 351655),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866904964, 85320268, 2527935));
        SkilledDevelopment.checkpoint();
        table17[slot17] = entry17;
        String[] table18 = MinionEntity_v1_8.stringTable;
        int[] keys19 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot18 = keys19[18];
        String entry18 = decodeEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869534835, 289947594, 5157806),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867379203, 53084182, 3002174));
        SkilledDevelopment.checkpoint();
        table18[slot18] = entry18;
        String[] table19 = MinionEntity_v1_8.stringTable;
        int[] keys20 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot19 = keys20[19];
        String entry19 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868292952, 398106363, 3915923),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868680946, 208814172, 4303917));
        SkilledDevelopment.checkpoint();
        table19[slot19] = entry19;
        String[] table20 = MinionEntity_v1_8.stringTable;
        int[] keys21 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot20 = keys21[20];
        String entry20 = decodeEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866598636, 540795236, 2221607),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867757565, 459031962, 3380536));
        SkilledDevelopment.checkpoint();
        table20[slot20] = entry20;
        String[] table21 = MinionEntity_v1_8.stringTable;
        int[] keys22 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot21 = keys22[21];
        String entry21 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869297299, 513310547, 4920270),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866410246, 56338810, 2033217));
        SkilledDevelopment.checkpoint();
        table21[slot21] = entry21;
        String[] table22 = MinionEntity_v1_8.stringTable;
        int[] keys23 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot22 = keys23[22];
        String entry22 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868054242, 489962903, 3677213),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869314458, 157386581, 4937429));
        SkilledDevelopment.checkpoint();
        table22[slot22] = entry22;
        String[] table23 = MinionEntity_v1_8.stringTable;
        int[] keys24 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot23 = keys24[23];
        // Slots 23 to 25 feed setName's replacements; String.replace throws NullPointerException
        // on a null target, so a failed decryption breaks naming.
        String entry23 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868941322, 233633608, 4564293),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1865418536, 131456420, 1041507));
        SkilledDevelopment.checkpoint();
        table23[slot23] = entry23;
        String[] table24 = MinionEntity_v1_8.stringTable;
        int[] keys25 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot24 = keys25[24];
        String entry24 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868227652, 90712813, 3850623),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869065252, 188104180, 4688223));
        SkilledDevelopment.checkpoint();
        table24[slot24] = entry24;
        String[] table25 = MinionEntity_v1_8.stringTable;
        int[] keys26 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot25 = keys26[25];
        String entry25 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1864765795, 274951307, 388766),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1865143924, 61783230, 766895));
        SkilledDevelopment.checkpoint();
        // After this last assignment every slot has been written once, with a string or with null
        // from a failed decrypt.
        table25[slot25] = entry25;
        SkilledDevelopment.checkpoint();
    }
}
