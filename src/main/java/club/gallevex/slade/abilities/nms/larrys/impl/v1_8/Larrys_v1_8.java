/*
 * Builds and spawns a one-health skeleton that belongs to a player and appears at a random point
 * on a circle around a given center. At class load, a static block fills the shared indexValues
 * table and then the lookupStrings table, which the constructor and initPathfinders read for
 * metadata keys, the name prefix, config paths, equipment slots, goal priorities and reflected
 * field names. The constructor does all setup but does not add the entity to a world, so spawn
 * must be called afterwards. spawn places it in the owner's world and registers it with Larrys.
 */
package club.gallevex.slade.abilities.nms.larrys.impl.v1_8;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.larrys.Larrys;
import club.gallevex.slade.abilities.nms.larrys.impl.LarrysNMS;
import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.item.ItemBuilder;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.server.v1_8_R3.EntityHuman;
import net.minecraft.server.v1_8_R3.EntitySkeleton;
import net.minecraft.server.v1_8_R3.GenericAttributes;
import net.minecraft.server.v1_8_R3.PathfinderGoalFloat;
import net.minecraft.server.v1_8_R3.PathfinderGoalLookAtPlayer;
import net.minecraft.server.v1_8_R3.PathfinderGoalSelector;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.metadata.FixedMetadataValue;

import unnamed.SkilledDevelopment;

@SuppressWarnings("unchecked")
public class Larrys_v1_8 extends EntitySkeleton implements LarrysNMS {

    /**
     * Small integers reused as array indexes, goal priorities, equipment slots, a key length and
     * an array size. They are filled once in initIndexValues and must be ready before
     * initLookupStrings runs.
     */
    private static int[] indexValues;
    /**
     * Strings built at class load by xorDecode, decryptDigestKey or decryptTruncatedKey. A slot is
     * null if its decryption threw, because both decrypt methods return null on any exception.
     */
    private static String[] lookupStrings;

    private final    Player  owner;
    /**
     * A random identifier generated per instance and also attached to the Bukkit entity as
     * metadata, so other code can match the entity back to this object.
     */
    private final    UUID    uUID;
    /**
     * The fixed point the spawn circle is built around. Unlike spawnlocation, it never changes
     * after construction.
     */
    private final    Location center;
    private          Location spawnlocation;
    /**
     * Stays null when the HCF core integration is absent or the owner has no faction, so readers
     * of getOwnerFaction must handle null.
     */
    private          Faction  ownerFaction;

    static {
        // Order matters here: initLookupStrings sizes its array from indexValues[8] and indexes it
        // with other indexValues entries, so running it first would dereference a null array.
        initIndexValues();
        initLookupStrings();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Creates the entity in the center's world and configures name, health, equipment, damage and
     * AI. The sym argument is appended to a decoded prefix to form the visible name.
     */
    public Larrys_v1_8(Player owner, Location center, String sym) {
        super(((CraftWorld)center.getWorld()).getHandle());
        this.center    = center;
        this.owner     = owner;
        this.uUID      = UUID.randomUUID();
        // The faction lookup is skipped entirely when no HCF core is present. Both the core and
        // the returned faction are checked so that ownerFaction is assigned only a non-null value.
        if(isNonNull(SladeAbility.get().getHcfCore())) {
            Faction ownerFaction = SladeAbility.get().getHcfCore().getFaction(owner);
            if (isNonNull(ownerFaction)) {
                this.ownerFaction = ownerFaction;
            }
        }

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Tags the entity with the owner's name and UUID joined by a decoded separator, under a
        // decoded metadata key, so the owner can be read back from the Bukkit side.
        getBukkitEntity().setMetadata(lookupStrings[indexValues[0]], new FixedMetadataValue(SladeAbility.get(), String.valueOf(owner.getName() + lookupStrings[indexValues[1]] + owner.getUniqueId())));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        getBukkitEntity().setMetadata(lookupStrings[indexValues[2]], new FixedMetadataValue(SladeAbility.get(), uUID.toString()));
        SkilledDevelopment.checkpoint();
        // Max health is lowered before setHealth because NMS clamps health to the current maximum.
        // Setting health first would still work here, but setting the maximum first guarantees
        // that the living entity ends with exactly one point.
        getAttributeInstance(GenericAttributes.maxHealth).setValue(1);
        SkilledDevelopment.checkpoint();
        setHealth(1);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // ChatUtil.translate is applied after the prefix and sym are concatenated, so colour codes
        // in either part are translated together.
        setCustomName(ChatUtil.translate(String.valueOf(new StringBuilder().append(lookupStrings[indexValues[3]]).append(sym))));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Name-tag visibility follows whether indexValues[1] is non-zero, rather than a literal.
        setCustomNameVisible(indexValues[1] != 0);

        Location location = getCenter();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The radius comes from the config object file under a decoded key. The circle is then
        // built with that radius minus indexValues[2].
        int radius = file.getInt(lookupStrings[indexValues[4]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        List<Location> locations = LarrysNMS.circle(location, radius - indexValues[2]);
        SkilledDevelopment.checkpoint();
        Random random = new Random();
        // Picks a uniform index into the circle points; for 20 points it yields 0 through 19. If
        // circle returns an empty list, nextInt(0) throws IllegalArgumentException and
        // construction fails.
        int randomValue = random.nextInt(locations.size());
        spawnlocation = locations.get(randomValue);
        SkilledDevelopment.checkpoint();
        // The sounds play at the chosen point during construction, before spawn is called. A
        // volume of 100 makes them audible far beyond the default range.
        spawnlocation.getWorld().playSound(spawnlocation, Sound.SKELETON_IDLE, 100, 1);
        SkilledDevelopment.checkpoint();
        spawnlocation.getWorld().playSound(spawnlocation, Sound.SKELETON_WALK, 100, 1);
        SkilledDevelopment.checkpoint();
        spawnlocation.getWorld().playSound(spawnlocation, Sound.AMBIENCE_CAVE, 100, 1);
        // This only sets the NMS position. The entity is not in the world until spawn adds it.
        setPosition(spawnlocation.getX(), spawnlocation.getY(), spawnlocation.getZ());
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Equipment slots come from indexValues[4] for the helmet and indexValues[0] for the
        // sword. Each item is converted to an NMS copy because setEquipment takes NMS stacks.
        setEquipment(indexValues[4], CraftItemStack.asNMSCopy(new ItemBuilder(Material.IRON_HELMET).build()));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        setEquipment(indexValues[0], CraftItemStack.asNMSCopy(new ItemBuilder(Material.GOLD_SWORD).build()));
        // Runs after equipment and before attack damage is set. It replaces the default skeleton
        // AI with the goals defined in initPathfinders.
        initPathfinders();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Attack damage is read from config under another decoded key and overrides the vanilla
        // skeleton value.
        getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(file.getDouble(lookupStrings[indexValues[5]]));
        SkilledDevelopment.checkpoint();
    }

    @Override
    public void spawn() {
        ((CraftWorld)owner.getWorld()).getHandle().addEntity(this,
                CreatureSpawnEvent.SpawnReason.CUSTOM);
        SkilledDevelopment.decodeString("","",-374389800,-260325695,64895696,4425582).length();
        SkilledDevelopment.checkpoint();
        Larrys.addLarry(this);
        spawnParticles();
        SkilledDevelopment.checkpoint();
    }

    @Override
    public Player getOwner() {
        SkilledDevelopment.checkpoint();
        return owner;
    }

    @Override
    public UUID getUUID() {
        SkilledDevelopment.checkpoint();
        return uUID;
    }

    @Override
    public Location getLocation() {
        SkilledDevelopment.checkpoint();
        return getBukkitEntity().getLocation();
    }

    @Override
    public Faction getOwnerFaction() {
        SkilledDevelopment.checkpoint();
        return ownerFaction;
    }

    @Override
    public Location getCenter() {
        SkilledDevelopment.checkpoint();
        return center;
    }

    @Override
    public Object getEntity() {
        SkilledDevelopment.checkpoint();
        return this;
    }

    @Override
    public void kill() {
        SkilledDevelopment.checkpoint();
        setHealth(0.0F);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Only replaces the stored field and does not move the entity. The constructor has already
     * placed it at the original choice.
     */
    public void setSpawnlocation(Location spawnlocation) {
        this.spawnlocation = spawnlocation;
        SkilledDevelopment.checkpoint();
    }

    public Location getSpawnlocation() {
        SkilledDevelopment.checkpoint();
        return spawnlocation;
    }

    /**
     * Overrides the faction found in the constructor. A null argument clears it.
     */
    public void setOwnerFaction(Faction f) {
        ownerFaction = f;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Empties the goal lists of both goalSelector and targetSelector through two private fields
     * located by decoded names, then installs four goals on goalSelector. targetSelector is left
     * empty.
     */
    private void initPathfinders() {
        boolean failed = false;
        try {
            // clear the default goal lists of both selectors
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The same reflected field is read from both selectors, because both are
            // PathfinderGoalSelector instances holding their own list.
            Field bField = PathfinderGoalSelector.class.getDeclaredField(lookupStrings[indexValues[6]]);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            bField.setAccessible(indexValues[1] != 0);
            ((List) bField.get(goalSelector)).clear();
            ((List) bField.get(targetSelector)).clear();

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            bField = PathfinderGoalSelector.class.getDeclaredField(lookupStrings[indexValues[7]]);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            bField.setAccessible(indexValues[1] != 0);
            ((List) bField.get(goalSelector)).clear();
            ((List) bField.get(targetSelector)).clear();
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException
                | IllegalAccessException e) {
            // On any reflection failure the trace is printed and the flag is set. The goals below
            // are then added on top of the vanilla goals still in the lists.
            e.printStackTrace();
            failed = true;
        }
        if (!failed) {
            SkilledDevelopment.decodeString("","",-374389800,1766341148,151147115,2316332).length();
            SkilledDevelopment.checkpoint();
            // After a successful clear, this comparison of two decodeString lengths decides
            // whether the method returns before adding any goals. When it returns, the entity
            // keeps only the emptied selectors.
            if (SkilledDevelopment.decodeString("","",-374389800,1764286330,180089647,261514).length()
                    < SkilledDevelopment.decodeString("","",-374389800,1766728390,519550722,2703574).length()) {
                SkilledDevelopment.checkpoint();
                return;
            }
        }
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Priorities come from indexValues[0] to [3]; a lower priority value is considered first
        // by the selector. The goals are floating in water, the custom movement goal, looking at
        // humans within 8 blocks, and the custom attack goal that is given the owner.
        goalSelector.a(indexValues[0], new PathfinderGoalFloat(this));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        goalSelector.a(indexValues[1], new LarryPathfinder_v1_8(this));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        goalSelector.a(indexValues[2], new PathfinderGoalLookAtPlayer(this, EntityHuman.class, 8.0f));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        goalSelector.a(indexValues[3], new LarryAttackPathfinder_v1_8(this,owner));
        SkilledDevelopment.checkpoint();
    }


    /**
     * Fills the nine-entry table. Some entries are fixed XOR expressions and others are lengths of
     * decodeString results. indexValues[8] later serves as both the lookupStrings size and the
     * AES-style key length in decryptTruncatedKey.
     */
    private static void initIndexValues() {
        indexValues = new int[9];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexValues[0] = (0x47 ^ 0x7a) & ~(0x1e ^ 0x23);
        SkilledDevelopment.checkpoint();
        indexValues[1] = SkilledDevelopment.decodeString("","",-374389800,-467831916,349372432,958157).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexValues[2] = SkilledDevelopment.decodeString("","",-374389800,-467347374,190533154,1442699).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexValues[3] = SkilledDevelopment.decodeString("","",-374389800,-468316182,32262633,473891).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexValues[4] = 0x53 ^ 0x57;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexValues[5] = 0xb1 ^ 0xb4;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexValues[6] = 0x19 ^ 0x51 ^ 0xee ^ 0xa0;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexValues[7] = 0x26 ^ 0x4f ^ 0xf7 ^ 0x99;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexValues[8] = 8 ^ 0;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Fills eight slots, each from a pair of decodeString results: the first is the encoded
     * payload and the second the key text. Which of the three decoders is used varies by slot.
     */
    private static void initLookupStrings() {
        SkilledDevelopment.checkpoint();
        lookupStrings = new String[indexValues[8]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lookupStrings[indexValues[0]] = decryptDigestKey
                (SkilledDevelopment.decodeString("","",-374389800,-465937852,117530888,2885856),
                        SkilledDevelopment.decodeString("","",-374389800,-464007004,289816739,4816704));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lookupStrings[indexValues[1]] = decryptDigestKey
                (SkilledDevelopment.decodeString("","",-374389800,-464272776,505024033,4550932),
                        SkilledDevelopment.decodeString("","",-374389800,-464138715,438665050,4684993));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lookupStrings[indexValues[2]] = decryptTruncatedKey
                (SkilledDevelopment.decodeString("","",-374389800,-468543380,500414529,280328),
                        SkilledDevelopment.decodeString("","",-374389800,-465597128,13891685,3226580));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lookupStrings[indexValues[3]] = xorDecode
                (SkilledDevelopment.decodeString("","",-374389800,-467286393,460859198,1537315),
                        SkilledDevelopment.decodeString("","",-374389800,-466321426,6494903,2502282));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lookupStrings[indexValues[4]] = decryptTruncatedKey
                (SkilledDevelopment.decodeString("","",-374389800,-467564837,516753101,1258871),
                        SkilledDevelopment.decodeString("","",-374389800,-467578718,439015816,1244990));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lookupStrings[indexValues[5]] = decryptDigestKey
                (SkilledDevelopment.decodeString("","",-374389800,-466948599,210586609,1875109),
                        SkilledDevelopment.decodeString("","",-374389800,-466154663,484977449,2669045));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lookupStrings[indexValues[6]] = decryptTruncatedKey
                (SkilledDevelopment.decodeString("","",-374389800,-466817676,421387241,2006032),
                        SkilledDevelopment.decodeString("","",-374389800,-464932205,365563180,3891503));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lookupStrings[indexValues[7]] = xorDecode
                (SkilledDevelopment.decodeString("","",-374389800,-467056547,93958458,1767161),
                        SkilledDevelopment.decodeString("","",-374389800,-463433002,241673048,5390706));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns whether o is non-null. The constructor uses it for both the HCF core and the faction
     * lookup.
     */
    private static boolean isNonNull(Object o) {
        boolean nonNull;
        if (o != null) {
            SkilledDevelopment.checkpoint();
            nonNull = true;
            if (!guardFlag1) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            nonNull = false;
        }
        SkilledDevelopment.checkpoint();
        return nonNull;
    }

    /**
     * Plain x < y comparison, used as the loop condition in xorDecode.
     */
    private static boolean isLessThan(int x, int y) {
        boolean less;
        if (x < y) {
            SkilledDevelopment.checkpoint();
            less = true;
            if (!guardFlag14) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            less = false;
        }
        SkilledDevelopment.checkpoint();
        return less;
    }

    /**
     * Base64-decodes e as UTF-8 text, then XORs each character with the key characters in turn,
     * cycling through the key. With a three-character key, keyIndex 4 uses key character 1.
     */
    private static String xorDecode(String e, String k) {
        SkilledDevelopment.checkpoint();
        byte[] decodedBytes = java.util.Base64.getDecoder().decode
                (e.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        e = new String(decodedBytes, java.nio.charset.StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder result = new StringBuilder();
        char[] keyChars = k.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // keyIndex and i start at the same value and advance together, so the key position always
        // tracks the payload position.
        int keyIndex = indexValues[0];
        char[] eChars = e.toCharArray();
        SkilledDevelopment.checkpoint();
        int eLength = eChars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = indexValues[0];
        while (isLessThan(i, eLength)) {
            SkilledDevelopment.checkpoint();
            char encodedChar = eChars[i];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The modulo wraps the key. An empty key makes keyChars.length zero and throws
            // ArithmeticException as soon as the payload has a character.
            char keyChar = keyChars[keyIndex % keyChars.length];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            result.append((char)(encodedChar ^ keyChar));
            SkilledDevelopment.decodeString("","",-374389800,-465883977,302945952,2939766).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            i++;
            SkilledDevelopment.decodeString("","",-374389800,-467383205,383251925,1440538).length();
            SkilledDevelopment.checkpoint();
            if (SkilledDevelopment.decodeString("","",-374389800,-465006428,371052421,3817315).length() < 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        SkilledDevelopment.checkpoint();
        return String.valueOf(result);
    }

    /**
     * Hashes secretKey with a digest named by decodeString and uses the whole digest as the cipher
     * key. It then Base64-decodes the payload and decrypts it with a cipher whose name also comes
     * from decodeString. The mode passed to init is indexValues[2].
     */
    private static String decryptDigestKey(String encryptedData, String secretKey) {
        try {
            SkilledDevelopment.checkpoint();
            byte[] keyDigest = MessageDigest.getInstance
                            (SkilledDevelopment.decodeString("","",-374389800,-468509997,407842535,314831))
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKeySpec = new SecretKeySpec
                    (keyDigest, SkilledDevelopment.decodeString("","",-374389800,-468796843,529238117,27985));

            Cipher cipher = Cipher.getInstance
                    (SkilledDevelopment.decodeString("","",-374389800,-463871572,43988239,4953256));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(indexValues[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes
                    (StandardCharsets.UTF_8)));
            SkilledDevelopment.checkpoint();
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
    }

    /**
     * Same flow as decryptDigestKey, except the digest is cut to indexValues[8] bytes with
     * Arrays.copyOf. copyOf would zero-pad if the digest were shorter than that length.
     */
    private static String decryptTruncatedKey(String encryptedData, String secretKey) {
        try {
            SkilledDevelopment.checkpoint();
            byte[] key = MessageDigest.getInstance(SkilledDevelopment.decodeString("","",-374389800,-468161835,343442275,662958)).digest(secretKey.getBytes
                    (StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Truncation lets a longer digest fit the fixed key size the cipher expects. The
            // key-spec algorithm and the cipher transformation both come from decodeString.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(key, indexValues[8]), SkilledDevelopment.decodeString("","",-374389800,-465606881,525043950,3217912));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("","",-374389800,-464942616,529254197,3882177));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(indexValues[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            byte[] decoded =
                    Base64.getDecoder().decode(encryptedData.getBytes
                            (StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(decoded);
            SkilledDevelopment.checkpoint();
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
    }

    /**
     * Constant flags. In this class only guardFlag1, read by isNonNull, and guardFlag14, read by
     * isLessThan, are referenced.
     */
    public static final boolean guardFlag1 = true;
    public static final boolean guardFlag2 = true;
    public static final boolean guardFlag3 = true;
    public static final boolean guardFlag4 = true;
    public static final boolean guardFlag5 = true;
    public static final boolean guardFlag6 = true;
    public static final boolean guardFlag7 = true;
    public static final boolean guardFlag8 = true;
    public static final boolean guardFlag9 = true;
    public static final boolean guardFlag10 = true;
    public static final boolean guardFlag11 = true;
    public static final boolean guardFlag12 = true;
    public static final boolean guardFlag13 = true;
    public static final boolean guardFlag14 = true;
    public static final boolean guardFlag15 = true;
    public static final boolean guardFlag16 = true;
    public static final boolean guardFlag17 = true;
    public static final boolean guardFlag18 = true;
    public static final boolean guardFlag19 = true;
    public static final boolean guardFlag20 = true;
    public static final boolean guardFlag21 = true;
}
