/*
 * Defines a zombie that acts as a player's minion on a 1.7 server. The constructor reads health,
 * speed, nametag format and five equipment items from the ability's config file, tags the Bukkit
 * entity with its owner and a fresh id, and swaps the zombie's goals for owner-following and
 * owner-defending ones. Config keys and other strings come from the static lookupStrings array,
 * always reached through indexTable, so both tables must be built in the static block before any
 * instance is made. spawn then puts the entity into the owner's world and records it with Minions,
 * and setName can be called again later to refresh the health shown on the tag.
 */
package club.gallevex.slade.abilities.nms.minions.impl.v1_7;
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

import net.minecraft.server.v1_7_R4.EntityHuman;
import net.minecraft.server.v1_7_R4.EntityZombie;
import net.minecraft.server.v1_7_R4.GenericAttributes;
import net.minecraft.server.v1_7_R4.PathfinderGoalFloat;
import net.minecraft.server.v1_7_R4.PathfinderGoalLookAtPlayer;
import net.minecraft.server.v1_7_R4.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_7_R4.PathfinderGoalSelector;
import net.minecraft.server.v1_7_R4.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.metadata.FixedMetadataValue;

import unnamed.SkilledDevelopment;

public class MinionEntity_v1_7 extends EntityZombie implements MinionNMS {

    private final Player owner;

    /**
     * Set through setTarget and returned by getTarget; nothing else in this class reads or writes
     * it.
     */
    private Player target;

    /**
     * Ability config taken from the Minions ability at construction; every tunable value below is
     * read from it by key.
     */
    private FileUtil file;

    /**
     * Random id made for each minion, separate from the entity's own UUID, and stored as metadata
     * so the entity can be matched back to this object.
     */
    private UUID uUID;

    /**
     * Shared string table, sized from indexTable[26] in initStringTable and indexed only through
     * indexTable.
     */
    private static String[] lookupStrings;

    private final Location loc;

    private static int[] indexTable;

    public static final boolean DECOY_ALPHA = true;

    public static final boolean DECOY_BRAVO = true;

    public static final boolean DECOY_CHARLIE = true;

    public static final boolean DECOY_DELTA = true;

    public static final boolean DECOY_ECHO = true;

    public static final boolean DECOY_FOXTROT = true;

    public static final boolean DECOY_GOLF = true;

    public static final boolean DECOY_HOTEL = true;

    public static final boolean DECOY_INDIA = true;

    public static final boolean DECOY_JULIET = true;

    public static final boolean DECOY_KILO = true;

    public static final boolean DECOY_LIMA = true;

    public static final boolean DECOY_MIKE = true;

    public static final boolean DECOY_NOVEMBER = true;

    public static final boolean DECOY_OSCAR = true;

    public static final boolean DECOY_PAPA = true;

    public static final boolean DECOY_QUEBEC = true;

    static {
        // Order matters: initStringTable reads indexTable[26], so the index table must exist
        // first.
        initLengthTable();
        initStringTable();
        SkilledDevelopment.runCheck();
    }

    public MinionEntity_v1_7(Location loc, Player owner) {
        // The NMS world handle comes from the construction location, so the entity is created in
        // that location's world.
        super(((CraftWorld) loc.getWorld()).getHandle());
        this.file = SladeAbility.get().getAbilityManager().getMinions().getAbilityFile();
        this.loc = loc;
        this.owner = owner;
        this.uUID = UUID.randomUUID();

        // Tags read back by Minions.getMinionByEntity: the owner (name, separator, UUID) and this minion's id
        getBukkitEntity().setMetadata(lookupStrings[indexTable[1]], new FixedMetadataValue(SladeAbility.get(),
                owner.getName() + lookupStrings[indexTable[0]] + owner.getUniqueId()));
        getBukkitEntity().setMetadata(lookupStrings[indexTable[2]], new FixedMetadataValue(SladeAbility.get(), uUID.toString()));

        // Max health is set before current health because setHealth clamps to the max; reversing
        // them could cap the starting health at the zombie default.
        getAttributeInstance(GenericAttributes.maxHealth).setValue(file.getDouble(lookupStrings[indexTable[3]]));
        // Read as a string and parsed, so a non-numeric config value throws NumberFormatException
        // out of the constructor.
        setHealth(Float.parseFloat(file.getString(lookupStrings[indexTable[4]])));
        // Called after setHealth so the tag shows the configured starting health.
        setName();
        setPosition(loc.getX(), loc.getY(), loc.getZ());

        // Slots follow indexTable: slot 0 takes the item under string 5, then slots 1 to 4 take
        // strings 6 to 9, because indexTable[1] is 0 and indexTable[0] is 1.
        setEquipment(indexTable[1], CraftItemStack.asNMSCopy(getItem(lookupStrings[indexTable[5]])));
        setEquipment(indexTable[0], CraftItemStack.asNMSCopy(getItem(lookupStrings[indexTable[6]])));
        setEquipment(indexTable[2], CraftItemStack.asNMSCopy(getItem(lookupStrings[indexTable[7]])));
        setEquipment(indexTable[3], CraftItemStack.asNMSCopy(getItem(lookupStrings[indexTable[8]])));
        setEquipment(indexTable[4], CraftItemStack.asNMSCopy(getItem(lookupStrings[indexTable[9]])));

        resetPathfinders();
        getAttributeInstance(GenericAttributes.e).setValue(file.getDouble(lookupStrings[indexTable[10]]));
    }

    // Entry i holds i, except entries 0 and 1 (1 and 0), as in the 1.8 twin; entry 26 is the string table's size
    private static void initLengthTable() {
        indexTable = new int[27];
        for (int i = 0; i < indexTable.length; i++) {
            indexTable[i] = i;
        }
        indexTable[0] = 1;
        indexTable[1] = 0;
    }

    private static void initStringTable() {
        lookupStrings = new String[indexTable[26]];
    }

    // Replaces the zombie's own goals with following the owner and fighting the owner's enemies
    private void resetPathfinders() {
        try {
            // Both lists are emptied on both selectors; if a field lookup fails, the stack trace
            // is printed and the new goals below are still added on top of the zombie's existing
            // ones.
            Field firstList = PathfinderGoalSelector.class.getDeclaredField(lookupStrings[indexTable[16]]);
            firstList.setAccessible(true);
            ((List<?>) firstList.get(this.goalSelector)).clear();
            ((List<?>) firstList.get(this.targetSelector)).clear();

            Field secondList = PathfinderGoalSelector.class.getDeclaredField(lookupStrings[indexTable[17]]);
            secondList.setAccessible(true);
            ((List<?>) secondList.get(this.goalSelector)).clear();
            ((List<?>) secondList.get(this.targetSelector)).clear();
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // The integer arguments resolve through indexTable to 0, 1, 2 and 3 for the four
        // goalSelector entries and to 0 for the targetSelector entry.
        this.goalSelector.a(indexTable[1], new PathfinderGoalFloat(this));
        // Passes a double and two floats from three config keys, read each time the goals are
        // rebuilt; the floats are stored as strings and parsed, so bad values throw here.
        this.goalSelector.a(indexTable[0], new PathFinderGoalFollowOwner1_7(this,
                file.getDouble(lookupStrings[indexTable[18]]),
                Float.parseFloat(file.getString(lookupStrings[indexTable[19]])),
                Float.parseFloat(file.getString(lookupStrings[indexTable[20]])),
                this.owner));
        this.goalSelector.a(indexTable[2], new PathfinderGoalMeleeAttack(this, file.getDouble(lookupStrings[indexTable[21]]), false));
        this.targetSelector.a(indexTable[1], new PathFinderGoalChooseOwnerEnemiesv1_7(this, this.owner, 10, true));
        this.goalSelector.a(indexTable[3], new PathfinderGoalLookAtPlayer(this, EntityHuman.class, 8.0F));
    }

    @Override
    public Player getOwner() {
        return owner;
    }

    @Override
    public UUID getUUID() {
        return uUID;
    }

    public Player getTarget() {
        return target;
    }

    @Override
    public void setTarget(Player player) {
        this.target = player;
    }

    @Override
    public void kill() {
        // Drops health to zero so the server's own death handling ends the entity instead of
        // removing it directly.
        setHealth(0);
    }

    // Decrypts a Base64 string with a key derived from the digest of the given passphrase.
    private static String decryptString(String encrypted, String passphrase) {
        String result;

        try {
            SkilledDevelopment.runCheck();
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -230323622, 1843381763, 407876388, 2276125)).digest(passphrase.getBytes(StandardCharsets.UTF_8));
            // indexTable[8] is 8, so the key is the first 8 bytes of the digest; Arrays.copyOf
            // would pad with zeros if the digest were shorter.
            int keyLength = indexTable[8];
            SkilledDevelopment.runCheck();
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, keyLength), SkilledDevelopment.resolveString("", "", -230323622, 1844921753, 350997471, 3816115));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -230323622, 1841636449, 554874774, 530811));
            // indexTable[2] is 2, the value of Cipher.DECRYPT_MODE.
            int mode = indexTable[2];
            SkilledDevelopment.runCheck();
            SkilledDevelopment.runCheck();
            cipher.init(mode, keySpec);
            SkilledDevelopment.runCheck();
            // The input is Base64-decoded before decryption, and the plaintext bytes are read back
            // as UTF-8.
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.runCheck();
            SkilledDevelopment.runCheck();
            // Any failure, from an unknown algorithm to bad padding or malformed Base64, is
            // printed and turned into a null return, so callers must check for null.
            return null;
        }

        SkilledDevelopment.runCheck();
        return result;
    }

    @Override
    public void spawn() {
        WorldServer world = ((CraftWorld)this.owner.getWorld()).getHandle();
        // Uses the owner's current world, not the construction location's world, and registers
        // with Minions only after the entity has been added to it.
        world.addEntity(this, CreatureSpawnEvent.SpawnReason.CUSTOM);
        SkilledDevelopment.resolveString("", "", -230323622, -119444523, 303786000, 1240576).length();
        SkilledDevelopment.runCheck();
        Minions.addMinion(this);
        SkilledDevelopment.runCheck();
    }

    // Builds the visible nametag from the configured format, filling in the owner's name and current health.
    @Override
    public void setName() {
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        final String template = file.getString(lookupStrings[indexTable[22]]);
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        final String withOwner = template.replace(lookupStrings[indexTable[23]], owner.getName());
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        final String healthPlaceholder = lookupStrings[indexTable[24]];
        SkilledDevelopment.verify();
        // Health is rounded to a whole number first, so 19.6 becomes 20, then string 25 is
        // appended as a suffix before the result replaces the health placeholder.
        final StringBuilder health = new StringBuilder().append(Math.round(this.getHealth()));
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        final String customName = withOwner.replace(healthPlaceholder, String.valueOf(health.append(lookupStrings[indexTable[25]])));
        this.setCustomName(customName);
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        // indexTable[0] is 1, so the tag is always shown.
        this.setCustomNameVisible(indexTable[0] != 0);
        SkilledDevelopment.verify();
    }
}
