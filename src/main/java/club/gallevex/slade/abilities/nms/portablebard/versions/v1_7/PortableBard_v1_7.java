/*
 * Builds and spawns a stationary bard skeleton for a player, configured from the portable-bard
 * ability file. The constructor reads its settings through a static string table (filled at class
 * load by three base64 decoders) and an int table whose entry i equals i. It tags the Bukkit
 * entity with owner and id metadata, then replaces the skeleton's AI with float, bard and
 * look-at-player goals. Callers construct the entity, then call spawn(), which adds it to the
 * world and registers it with PortableBard.
 */
package club.gallevex.slade.abilities.nms.portablebard.versions.v1_7;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.portablebard.PortableBard;
import club.gallevex.slade.abilities.nms.portablebard.versions.PortableBardNMS;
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

import lombok.Getter;
import lombok.Setter;

import net.minecraft.server.v1_7_R4.EntityHuman;
import net.minecraft.server.v1_7_R4.EntitySkeleton;
import net.minecraft.server.v1_7_R4.GenericAttributes;
import net.minecraft.server.v1_7_R4.PathfinderGoalFloat;
import net.minecraft.server.v1_7_R4.PathfinderGoalLookAtPlayer;
import net.minecraft.server.v1_7_R4.PathfinderGoalSelector;
import net.minecraft.server.v1_7_R4.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * Lombok generates accessors for every field; the explicit getOwner, getUUID and setUUID below
 * take the place of the generated ones with those names.
 */
@Getter
@Setter
public class PortableBard_v1_7 extends EntitySkeleton implements PortableBardNMS {

    /**
     * Entry i holds i: slot 0 is " ".length() = 1, and slot 1's masked expression reduces to (145
     * ^ 148) & (161 ^ 164 ^ -1) = 5 & -6 = 0, so "intConstants[0] != 0" is true.
     */
    private static int[] intConstants;
    /**
     * Config keys, placeholders and metadata keys, indexed through intConstants; sized 30 by
     * intConstants[30].
     */
    private static String[] stringConstants;

    static {
        // Int table first: the string initialiser reads intConstants for its size and slot
        // indices.
        initIntConstants();
        initStringConstants();
    }

    private Location loc;
    private Faction ownerFaction;
    private Player target;
    private Player owner;
    private UUID uUID;
    /**
     * Resolved per instance from the running plugin, so the ability manager must be loaded before
     * any bard is built.
     */
    private FileUtil file = SladeAbility.get().getAbilityManager().getPortableBard().getAbilityFile();


    /**
     * Steps run in a fixed order: max health is set before health so the configured health is not
     * clamped to the default maximum, and the name is built after setHealth because it shows the
     * rounded current health.
     */
    public PortableBard_v1_7(Player owner, Location loc)
    {
        super(((CraftWorld) loc.getWorld()).getHandle());
        this.loc = loc;
        this.owner = owner;
        this.fireProof = intConstants[0] != 0;
        this.expToDrop = intConstants[1];
        this.uUID = UUID.randomUUID();
        // Faction lookup happens only when an HCF core is present; otherwise ownerFaction stays
        // null.
        if (isNotNull16(SladeAbility.get().getHcfCore())) {
            Faction faction = SladeAbility.get().getHcfCore().getFaction(owner);
            if (isNotNull16(faction)) {
                ownerFaction = faction;
            }
        }
        // The first tag stores owner name, a separator and owner UUID; the second stores this
        // bard's random UUID so the entity can be matched back to this object.
        this.getBukkitEntity().setMetadata(stringConstants[intConstants[1]], new FixedMetadataValue(SladeAbility.get(), String.valueOf(new StringBuilder().append(owner.getName()).append(stringConstants[intConstants[0]]).append(owner.getUniqueId()).toString())));
        this.getBukkitEntity().setMetadata(stringConstants[intConstants[2]], new FixedMetadataValue(SladeAbility.get(), this.uUID.toString())); //tag them
        this.getAttributeInstance(GenericAttributes.maxHealth).setValue(file.getDouble(stringConstants[intConstants[3]]));
        this.setHealth(Float.parseFloat(file.getString(stringConstants[intConstants[4]])));
        // Placeholders in the configured name are replaced by the owner's name and by the rounded
        // health plus a suffix, e.g. health 19.6 shows as 20.
        this.setCustomName(file.getString(stringConstants[intConstants[5]]).replace(stringConstants[intConstants[6]], owner.getName()).replace(stringConstants[intConstants[7]], String.valueOf(new StringBuilder().append(Math.round(this.getHealth())).append(stringConstants[intConstants[8]]).toString())));
        this.setCustomNameVisible(intConstants[0] != 0);
        this.setPosition(loc.getX(), loc.getY(), loc.getZ());
        this.fireProof = intConstants[0] != 0;
        // Equipment slots 0, 2, 3 and 4 each get an NMS copy of a configured item.
        this.setEquipment(intConstants[0], CraftItemStack.asNMSCopy(getItem(stringConstants[intConstants[9]])));
        this.setEquipment(intConstants[2], CraftItemStack.asNMSCopy(getItem(stringConstants[intConstants[10]])));
        this.setEquipment(intConstants[3], CraftItemStack.asNMSCopy(getItem(stringConstants[intConstants[11]])));
        this.setEquipment(intConstants[4], CraftItemStack.asNMSCopy(getItem(stringConstants[intConstants[12]])));
        this.initPathfinders();
        this.getAttributeInstance(GenericAttributes.e).setValue(file.getDouble(stringConstants[intConstants[13]]));
    }

    @Override
    public Player getOwner() {
        return owner;
    }

    @Override
    public UUID getUUID() {
        return uUID;
    }

    public void setUUID(UUID uuid) {
        this.uUID = uuid;
    }

    /**
     * Built from live entity coordinates, not the stored spawn loc, and uses the owner's world, so
     * it follows the bard as it moves.
     */
    @Override
    public Location getLocation() {
        return new Location(this.owner.getWorld(), this.locX, this.locY, this.locZ);
    }

    @Override
    public void spawn() {
        // The world comes from the owner's current world, not from loc.
        WorldServer worldServer = ((CraftWorld) owner.getWorld()).getHandle();
        worldServer.addEntity(this, CreatureSpawnEvent.SpawnReason.CUSTOM);
        // Registration follows addEntity, so the registry only lists bards that were added to a
        // world.
        PortableBard.addPortableBard(this);
    }

    @Override
    public void kill() {
        // Sets health to intConstants[1], i.e. 0; the server's own death handling then removes the
        // entity.
        this.setHealth(intConstants[1]);
    }

    @Override
    public void setName() {
        // Same template as the constructor but from slots 26 to 29, re-reading current health so
        // the shown value tracks damage.
        this.setCustomName(file.getString(stringConstants[intConstants[26]]).replace(stringConstants[intConstants[27]], owner.getName()).replace(stringConstants[intConstants[28]], String.valueOf(new StringBuilder().append(Math.round(this.getHealth())).append(stringConstants[intConstants[29]]).toString())));
        this.setCustomNameVisible(intConstants[0] != 0);
    }


    /**
     * Removes every goal the skeleton inherited, then adds exactly three; the first argument of
     * goalSelector.a is the priority, lower running first.
     */
    private void initPathfinders() {

        try
        {
            // The two list fields of PathfinderGoalSelector are private and found by name from the
            // string table, so both selectors' lists are emptied through reflection.
            Field pathfinderListField = PathfinderGoalSelector.class.getDeclaredField(stringConstants[intConstants[14]]);
            pathfinderListField.setAccessible(intConstants[0] != 0);

            ((List) pathfinderListField.get(this.goalSelector)).clear();
            ((List) pathfinderListField.get(this.targetSelector)).clear();

            Field pathfinderListCField = PathfinderGoalSelector.class.getDeclaredField(stringConstants[intConstants[15]]);
            pathfinderListCField.setAccessible(intConstants[0] != 0);

            ((List) pathfinderListCField.get(this.goalSelector)).clear();
            ((List) pathfinderListCField.get(this.targetSelector)).clear();
        }
        catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex)
        {
            // A failed lookup only prints the trace; the goals below are still added on top of
            // whatever inherited goals remain.
            ex.printStackTrace();
        }

        // Priority 0 floating keeps the bard from drowning; priority 1 is the bard behaviour built
        // from config values and the owner; priority 2 looks at nearby humans within 8 blocks.
        this.goalSelector.a(intConstants[1], new PathfinderGoalFloat(this));
        this.goalSelector.a(intConstants[0], new PathFinderGoalPortableBard_v1_7(this, file.getDouble(stringConstants[intConstants[16]]), Float.parseFloat(file.getString(stringConstants[intConstants[17]])), Float.parseFloat(file.getString(stringConstants[intConstants[18]])), file.getBoolean(stringConstants[intConstants[19]]), file.getInt(stringConstants[intConstants[20]]), file.getInt(stringConstants[intConstants[21]]), this.owner, file.getInt(stringConstants[intConstants[22]]), file.getInt(stringConstants[intConstants[23]]), file.getInt(stringConstants[intConstants[24]]), file.getInt(stringConstants[intConstants[25]])));
        this.goalSelector.a(intConstants[2], new PathfinderGoalLookAtPlayer(this, EntityHuman.class, 8.0F));
    }

    /**
     * Every slot index equals its position, so the assignments fill slots 0 to 29 in a shuffled
     * order with results of the three decoders.
     */
    private static void initStringConstants() {

        stringConstants = new String[intConstants[30]];
        stringConstants[intConstants[1]] = decodeXor("", "");
        stringConstants[intConstants[0]] = decryptAes("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
        stringConstants[intConstants[3]] = decryptDes("", "");
        stringConstants[intConstants[4]] = decryptAes("", "");
        stringConstants[intConstants[5]] = decodeXor("", "");
        stringConstants[intConstants[6]] = decryptAes("", "");
        stringConstants[intConstants[7]] = decryptDes("", "");
        stringConstants[intConstants[8]] = decodeXor("", "");
        stringConstants[intConstants[9]] = decryptAes("", "");
        stringConstants[intConstants[10]] = decodeXor("", "");
        stringConstants[intConstants[11]] = decryptDes("", "");
        stringConstants[intConstants[12]] = decodeXor("", "");
        stringConstants[intConstants[13]] = decryptDes("", "");
        stringConstants[intConstants[14]] = decodeXor("", "");
        stringConstants[intConstants[15]] = decryptAes("", "");
        stringConstants[intConstants[16]] = decryptAes("", "");
        stringConstants[intConstants[17]] = decryptAes("", "");
        stringConstants[intConstants[18]] = decodeXor("", "");
        stringConstants[intConstants[19]] = decryptAes("", "");
        stringConstants[intConstants[20]] = decodeXor("", "");
        stringConstants[intConstants[21]] = decryptDes("", "");
        stringConstants[intConstants[22]] = decryptDes("", "");
        stringConstants[intConstants[23]] = decodeXor("", "");
        stringConstants[intConstants[24]] = decryptAes("", "");
        stringConstants[intConstants[25]] = decryptDes("", "");
        stringConstants[intConstants[26]] = decryptAes("", "");
        stringConstants[intConstants[27]] = decryptDes("", "");
        stringConstants[intConstants[28]] = decryptDes("", "");
        stringConstants[intConstants[29]] = decryptDes("", "");
    }

    private static boolean isNotNull16(final Object object) {
        return object != null;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    /**
     * Small values come from string lengths and slot 1 from bit arithmetic; all are plain ints
     * once evaluated.
     */
    private static void initIntConstants() {

        intConstants = new int[31];
        intConstants[0] = " ".length();
        intConstants[1] = (101 + 86 - 63 + 21 ^ 36 + 32 - -40 + 40) & (33 + 144 - 71 + 55 ^ 12 + 43 - -98 + 11 ^ -" ".length());
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 4;
        intConstants[5] = 5;
        intConstants[6] = 6;
        intConstants[7] = 7;
        intConstants[8] = 8;
        intConstants[9] = 9;
        intConstants[10] = 10;
        intConstants[11] = 11;
        intConstants[12] = 12;
        intConstants[13] = 13;
        intConstants[14] = 14;
        intConstants[15] = 15;
        intConstants[16] = 16;
        intConstants[17] = 17;
        intConstants[18] = 18;
        intConstants[19] = 19;
        intConstants[20] = 20;
        intConstants[21] = 21;
        intConstants[22] = 22;
        intConstants[23] = 23;
        intConstants[24] = 24;
        intConstants[25] = 25;
        intConstants[26] = 26;
        intConstants[27] = 27;
        intConstants[28] = 28;
        intConstants[29] = 29;
        intConstants[30] = 30;
    }

    /**
     * Key is a message digest of s2; mode intConstants[2] is 2, Cipher.DECRYPT_MODE; input is
     * base64-decoded before decryption and the bytes are read as UTF-8.
     */
    private static String decryptAes(String s, final String s2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher instance2 = Cipher.getInstance("");
            instance2.init(intConstants[2], secretKeySpec);
            return new String(instance2.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex2) {
            // Any failure returns null, leaving that string slot null for later readers.
            ex2.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes s, then XORs each char with the key chars in rotation: with a 3-char key,
     * char 4 uses key[4 % 3] = key[1]. An empty key with non-empty text divides by zero.
     */
    private static String decodeXor(final String s, final String s2) {
        String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        char[] array = s2.toCharArray();
        int n = intConstants[1];
        final char[] charArray = s3.toCharArray();
        for (int length = charArray.length, i = intConstants[1]; isLessThan(i, length); ++i) {
            final char c = charArray[i];
            sb.append((char)(c ^ array[n % array.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    /**
     * Same flow as decryptAes, but the digest is cut to 8 bytes, the key length DES takes.
     */
    private static String decryptDes(String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(intConstants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
