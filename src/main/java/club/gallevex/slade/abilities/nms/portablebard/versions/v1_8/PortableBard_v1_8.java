/*
 * Builds a 1.8 server skeleton that serves as a player's companion: the constructor reads stats, a
 * name template and four equipment items from the ability file, tags the Bukkit entity with owner
 * and id metadata, and swaps the skeleton's AI goals for a float goal, a bard goal bound to the
 * owner and a look-at-player goal. spawn() then adds it to the owner's world and registers it with
 * PortableBard, and kill() and setName() act on the live entity afterwards. A static initializer
 * fills a 31-entry integer table and then a 30-entry string table. Nearly every key, slot and flag
 * in the class is looked up through these two tables.
 */
package club.gallevex.slade.abilities.nms.portablebard.versions.v1_8;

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

import net.minecraft.server.v1_8_R3.AttributeInstance;
import net.minecraft.server.v1_8_R3.EntityHuman;
import net.minecraft.server.v1_8_R3.EntitySkeleton;
import net.minecraft.server.v1_8_R3.GenericAttributes;
import net.minecraft.server.v1_8_R3.PathfinderGoalFloat;
import net.minecraft.server.v1_8_R3.PathfinderGoalLookAtPlayer;
import net.minecraft.server.v1_8_R3.PathfinderGoalSelector;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.metadata.FixedMetadataValue;

import unnamed.SkilledDevelopment;

public class PortableBard_v1_8 extends EntitySkeleton implements PortableBardNMS {

    /**
     * Ability file that supplies every stat, name template and goal setting; the constructor fills
     * it from the ability manager, so setFile only affects later reads such as setName.
     */
    private FileUtil file;
    /**
     * Player the skeleton follows; also supplies the world for getLocation and spawn, and the name
     * substituted into the custom name.
     */
    private Player owner;
    private Location loc;
    // Lookup tables for numeric constants and strings, filled in elsewhere in the class
    private static int[] cipherParams;
    private static String[] decodedStrings;
    /**
     * Random id made in the constructor and copied into entity metadata at that moment; a later
     * setUUID changes this field and getUUID but leaves the metadata value as it was.
     */
    private UUID uUID;
    /**
     * Stays null when no HCF core is present or the owner has no faction.
     */
    private Faction ownerFaction;

    /**
     * Only written by setTarget and read by getTarget within this class.
     */
    private Player target;

    static {
        // initCipherParams must run first, because initStrings sizes its array from
        // cipherParams[30] and indexes every slot through the table, and decodeString and
        // decryptString also read it.
        initCipherParams();
        initStrings();
    }

    public void setFile(FileUtil file) {
        this.file = file;
        SkilledDevelopment.touch();
    }
    @Override
    public Player getTarget() {
        // Returns whatever setTarget last stored, or null if it was never called.
        Player t = this.target;
        SkilledDevelopment.touch();
        return t;
    }


    public void setUUID(UUID uuid) {
        this.uUID = uuid;
        SkilledDevelopment.touch();
    }


    @Override
    public Location getLocation() {
        SkilledDevelopment.touch();
        // Pairs the owner's current world with the skeleton's own coordinates, so if the owner is
        // in another world the result uses that world with this entity's position.
        Location l = new Location(owner.getWorld(), this.locX, this.locY, this.locZ);
        SkilledDevelopment.touch();
        return l;
    }

    public PortableBard_v1_8(Player owner, Location loc) {
        // The entity is created against the world of the given location, while spawn() later adds
        // it to the owner's world.
        super(((CraftWorld) loc.getWorld()).getHandle());
        this.file = SladeAbility.get().getAbilityManager().getPortableBard().getAbilityFile();
        this.loc = loc;
        this.owner = owner;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // cipherParams[0] is 1, so this sets fireProof to true; expToDrop below gets
        // cipherParams[1], which is 0, so the skeleton drops no experience.
        fireProof = cipherParams[0] != 0;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        this.expToDrop = cipherParams[1];
        // The id is generated before the metadata step below, which copies it into the entity.
        this.uUID = UUID.randomUUID();

        // get owners faction
        if(isNotNull(SladeAbility.get().getHcfCore())) {
            Faction faction = SladeAbility.get().getHcfCore().getFaction(owner);

            if(isNotNull(faction)) {
                this.ownerFaction = faction;
            }
        }
        CraftEntity bDrop = this.getBukkitEntity();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // Metadata key is table slot 0 (cipherParams[1] is 0); the value joins the owner's name,
        // the separator in slot 1 and the owner's UUID, e.g. name, separator, then the
        // 36-character UUID text.
        bDrop.setMetadata(decodedStrings[cipherParams[1]], new FixedMetadataValue(SladeAbility.get(), String.valueOf(owner.getName() + decodedStrings[cipherParams[0]] + owner.getUniqueId())));
        CraftEntity bDrop1 = this.getBukkitEntity();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // Second metadata entry under slot 2 holds this skeleton's own id, so other code can match
        // a Bukkit entity back to this instance.
        bDrop1.setMetadata(decodedStrings[cipherParams[2]], new FixedMetadataValue(SladeAbility.get(), this.uUID.toString()));

        // Stats
        AttributeInstance maxHealth = getAttributeInstance(GenericAttributes.maxHealth);
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // Max health is raised before current health is set, because EntityLiving.setHealth clamps
        // its argument to between 0 and the current max; done the other way round, a configured
        // health above the default 20 would be cut down to 20.
        maxHealth.setValue(file.getDouble(decodedStrings[cipherParams[3]]));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // Health is read as text and parsed, so a non-numeric value in the file throws
        // NumberFormatException out of the constructor.
        this.setHealth(Float.parseFloat(file.getString(decodedStrings[cipherParams[4]])));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // Fills the name template from slot 5: the placeholder in slot 6 becomes the owner's name,
        // and the one in slot 7 becomes the rounded health plus the suffix in slot 8; with health
        // 19.6, Math.round gives 20, so "20" followed by the suffix is inserted.
        String name = file.getString(decodedStrings[cipherParams[5]]).replace(decodedStrings[cipherParams[6]], owner.getName())
                .replace(decodedStrings[cipherParams[7]], String.valueOf(Math.round(this.getHealth())) + decodedStrings[cipherParams[8]]);
        setCustomName(name);
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        setCustomNameVisible(cipherParams[0] != 0);
        // The location's coordinates are applied here; the loc field itself is not read again in
        // this class.
        setPosition(loc.getX(), loc.getY(), loc.getZ());
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        fireProof = cipherParams[0] != 0;

        // Equipment
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // Indexes through the table resolve to equipment slots 1, 2, 3 and 4 in turn, each filled
        // with an NMS copy of the item getItem builds for the key in slots 9 to 12; slot 0 is not
        // set here.
        setEquipment(cipherParams[0], CraftItemStack.asNMSCopy(getItem(decodedStrings[cipherParams[9]])));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        setEquipment(cipherParams[2], CraftItemStack.asNMSCopy(getItem(decodedStrings[cipherParams[10]])));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        setEquipment(cipherParams[3], CraftItemStack.asNMSCopy(getItem(decodedStrings[cipherParams[11]])));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        setEquipment(cipherParams[4], CraftItemStack.asNMSCopy(getItem(decodedStrings[cipherParams[12]])));

        // Runs after owner and file are set, since the bard goal is built from the owner and from
        // ability-file values.
        initPathfinders();

        AttributeInstance attackDamage = this.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE);
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // Attack damage is read from the key in slot 13 and is the last stat applied.
        attackDamage.setValue(file.getDouble(decodedStrings[cipherParams[13]]));
        SkilledDevelopment.touch();
    }
    public void setOwner(Player player) {
        this.owner = player;
        SkilledDevelopment.touch();
    }

    @Override
    public Player getOwner() {
        // Returns the player given to the constructor or the last setOwner call.
        return owner;
    }

    @Override
    public UUID getUUID() {
        return uUID;
    }

    @Override
    public void setTarget(Player target) {
        this.target = target;
    }

    @Override
    public void spawn() {
        // Uses the owner's world, not the constructor's location world, and spawns with reason
        // CUSTOM.
        WorldServer worldServer = ((CraftWorld) owner.getWorld()).getHandle();
        worldServer.addEntity(this, CreatureSpawnEvent.SpawnReason.CUSTOM);
        // Registration with PortableBard happens only after the entity has been added to the
        // world.
        PortableBard.addPortableBard(this);
    }

    @Override
    public void kill() {
        // cipherParams[1] is 0, so health is set to zero.
        setHealth(cipherParams[1]);
    }

    @Override
    public void setName() {
        // Same replacement steps as the constructor's name, but with template, placeholders and
        // suffix from slots 26 to 29; call it after health changes so the shown number stays
        // current.
        String name = file.getString(decodedStrings[cipherParams[26]]).replace(decodedStrings[cipherParams[27]], owner.getName())
                .replace(decodedStrings[cipherParams[28]], Math.round(getHealth()) + decodedStrings[cipherParams[29]]);
        setCustomName(name);
        // cipherParams[0] is 1, so the name is shown.
        setCustomNameVisible(cipherParams[0] != 0);
    }

    // Replaces the skeleton's own goals with following the owner and handing out effects
    private void initPathfinders() {
        try {
            // Looks up two of PathfinderGoalSelector's declared fields by the names in slots 14
            // and 15, forces access, and empties both lists in goalSelector and in targetSelector,
            // so none of the skeleton's built-in goals or targeting goals stay active.
            Field firstList = PathfinderGoalSelector.class.getDeclaredField(decodedStrings[cipherParams[14]]);
            firstList.setAccessible(cipherParams[0] != 0);
            ((List<?>) firstList.get(this.goalSelector)).clear();
            ((List<?>) firstList.get(this.targetSelector)).clear();

            Field secondList = PathfinderGoalSelector.class.getDeclaredField(decodedStrings[cipherParams[15]]);
            secondList.setAccessible(cipherParams[0] != 0);
            ((List<?>) secondList.get(this.goalSelector)).clear();
            ((List<?>) secondList.get(this.targetSelector)).clear();
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
            // A failed field lookup or access only prints the stack trace; the new goals below are
            // still added, on top of whatever goals were not cleared.
            e.printStackTrace();
        }

        // Table lookups give priorities 0, 1 and 2: floating first, then the bard goal, then
        // looking at nearby humans within 8 blocks.
        this.goalSelector.a(cipherParams[1], new PathfinderGoalFloat(this));
        // The bard goal gets a double, two parsed floats, a boolean, two ints, the owner and four
        // more ints, all read from the keys in slots 16 to 25; the floats are parsed from text and
        // throw on a non-numeric value.
        this.goalSelector.a(cipherParams[0], new PathFinderGoalPortableBard_v1_8(this,
                file.getDouble(decodedStrings[cipherParams[16]]),
                Float.parseFloat(file.getString(decodedStrings[cipherParams[17]])),
                Float.parseFloat(file.getString(decodedStrings[cipherParams[18]])),
                file.getBoolean(decodedStrings[cipherParams[19]]),
                file.getInt(decodedStrings[cipherParams[20]]),
                file.getInt(decodedStrings[cipherParams[21]]),
                this.owner,
                file.getInt(decodedStrings[cipherParams[22]]),
                file.getInt(decodedStrings[cipherParams[23]]),
                file.getInt(decodedStrings[cipherParams[24]]),
                file.getInt(decodedStrings[cipherParams[25]])));
        this.goalSelector.a(cipherParams[2], new PathfinderGoalLookAtPlayer(this, EntityHuman.class, 8.0F));
    }

    // Same table as PortableBard_v1_7's: entry i holds i, except entries 0 and 1 (1 and 0); entry 30 is the string table's size
    private static void initCipherParams() {
        // 31 entries: indices 0 to 29 address the string table and entry 30 gives its length.
        cipherParams = new int[31];
        for (int i = 0; i < cipherParams.length; i++) {
            cipherParams[i] = i;
        }
        // Swapping 0 and 1 means index 0 yields 1 and index 1 yields 0, which the class uses for
        // true/false flags, for zero values and for the first two string slots.
        cipherParams[0] = 1;
        cipherParams[1] = 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    // Base64-decodes the input and XORs it with the repeating key, as PortableBard_v1_7.decodeXor does
    private static String decodeString(String encoded, String key) {
        // The Base64 input is decoded to bytes and read as UTF-8 text, and the XOR then works on
        // chars, not bytes.
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Starts at key position 0 (cipherParams[1]); with a 3-char key, the fourth input char is
        // XORed with key char 0 again through the modulo.
        int keyIndex = cipherParams[1];
        for (char c : decoded.toCharArray()) {
            // An empty key makes keyChars.length zero, so the modulo throws ArithmeticException
            // for any non-empty input.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    // Decrypts Base64 input with a key cut from the key text's digest, as PortableBard_v1_7.decryptDes does
    // (its digest and cipher names are hidden, as in that twin)
    private static String decryptString2(String encrypted, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            // Keeps only the first 8 bytes of the digest (cipherParams[8]) as key material.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, cipherParams[8]), "");
            Cipher cipher = Cipher.getInstance("");
            // cipherParams[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(cipherParams[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, including a bad Base64 input or a padding error, is printed and turns
            // into a null entry in the string table.
            e.printStackTrace();
            return null;
        }
    }

    // Fills the string table; each entry is decoded from two resolved constants
    private static void initStrings() {
        SkilledDevelopment.runGuard();
        // cipherParams[30] is 30, so slots 0 to 29 exist; every slot is assigned once below, in
        // order.
        PortableBard_v1_8.decodedStrings = new String[PortableBard_v1_8.cipherParams[30]];
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        // cipherParams[1] is 0, so this first assignment fills slot 0 and the next fills slot 1;
        // from slot 2 on, index and table value match.
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[1]] = decodeString(SkilledDevelopment.resolveString("", "", 1354586109, -636505642, 90205817, 3971152), SkilledDevelopment.resolveString("", "", 1354586109, -635367046, 272276758, 5109748));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        // Each slot takes its text and key from two resolved constants and passes them to one of
        // three routines: decodeString, decryptString or decryptString2; a routine that fails
        // leaves null in its slot.
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[0]] = decryptString(SkilledDevelopment.resolveString("", "", 1354586109, -636778022, 33881231, 3698772), SkilledDevelopment.resolveString("", "", 1354586109, -636496850, 163612358, 3979944));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[2]] = decryptString(SkilledDevelopment.resolveString("", "", 1354586109, -638310568, 545953592, 2166226), SkilledDevelopment.resolveString("", "", 1354586109, -640097591, 259413016, 379203));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[3]] = decryptString(SkilledDevelopment.resolveString("", "", 1354586109, -638430601, 196142300, 2046193), SkilledDevelopment.resolveString("", "", 1354586109, -638973318, 558505047, 1503476));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[4]] = decodeString(SkilledDevelopment.resolveString("", "", 1354586109, -638087585, 85892563, 2389209), SkilledDevelopment.resolveString("", "", 1354586109, -639455301, 2890452, 1021493));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[5]] = decryptString(SkilledDevelopment.resolveString("", "", 1354586109, -638462627, 414411752, 2014167), SkilledDevelopment.resolveString("", "", 1354586109, -639463700, 5787446, 1013094));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[6]] = decodeString(SkilledDevelopment.resolveString("", "", 1354586109, -637486916, 553926031, 2989878), SkilledDevelopment.resolveString("", "", 1354586109, -638599070, 2688073, 1877724));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[7]] = decryptString(SkilledDevelopment.resolveString("", "", 1354586109, -639486235, 512077711, 990559), SkilledDevelopment.resolveString("", "", 1354586109, -635533514, 533297557, 4943280));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[8]] = decodeString(SkilledDevelopment.resolveString("", "", 1354586109, -639674210, 511252524, 802584), SkilledDevelopment.resolveString("", "", 1354586109, -638493673, 109939992, 1983121));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[9]] = decryptString(SkilledDevelopment.resolveString("", "", 1354586109, -639739112, 76188201, 737682), SkilledDevelopment.resolveString("", "", 1354586109, -636862677, 395008695, 3614117));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        // Slots 10, 11, 12, 16, 22, 23, 26 and 28 go through decryptString2 rather than
        // decryptString.
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[10]] = decryptString2(SkilledDevelopment.resolveString("", "", 1354586109, -639680915, 377544338, 795879), SkilledDevelopment.resolveString("", "", 1354586109, -637740685, 358078498, 2736109));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[11]] = decryptString2(SkilledDevelopment.resolveString("", "", 1354586109, -637074383, 216029470, 3402411), SkilledDevelopment.resolveString("", "", 1354586109, -636227658, 52992444, 4249136));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[12]] = decryptString2(SkilledDevelopment.resolveString("", "", 1354586109, -638245687, 63174613, 2231107), SkilledDevelopment.resolveString("", "", 1354586109, -639772347, 170762977, 704447));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[13]] = decryptString(SkilledDevelopment.resolveString("", "", 1354586109, -637410607, 186097710, 3066187), SkilledDevelopment.resolveString("", "", 1354586109, -637949307, 44671214, 2527487));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[14]] = decryptString(SkilledDevelopment.resolveString("", "", 1354586109, -638063221, 407436661, 2413573), SkilledDevelopment.resolveString("", "", 1354586109, -637559792, 402864791, 2917002));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[15]] = decryptString(SkilledDevelopment.resolveString("", "", 1354586109, -636439437, 484110992, 4037357), SkilledDevelopment.resolveString("", "", 1354586109, -639298309, 27473171, 1178485));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[16]] = decryptString2(SkilledDevelopment.resolveString("", "", 1354586109, -636357964, 128292502, 4118830), SkilledDevelopment.resolveString("", "", 1354586109, -640164587, 196792343, 312207));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[17]] = decryptString(SkilledDevelopment.resolveString("", "", 1354586109, -638311667, 152956441, 2165127), SkilledDevelopment.resolveString("", "", 1354586109, -637764612, 338957179, 2712182));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[18]] = decodeString(SkilledDevelopment.resolveString("", "", 1354586109, -637018117, 520371737, 3458677), SkilledDevelopment.resolveString("", "", 1354586109, -636578852, 436633158, 3897942));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[19]] = decodeString(SkilledDevelopment.resolveString("", "", 1354586109, -637566901, 252725644, 2909893), SkilledDevelopment.resolveString("", "", 1354586109, -637745519, 192214732, 2731275));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[20]] = decodeString(SkilledDevelopment.resolveString("", "", 1354586109, -640376799, 153613175, 99995), SkilledDevelopment.resolveString("", "", 1354586109, -638510732, 213120337, 1966062));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[21]] = decodeString(SkilledDevelopment.resolveString("", "", 1354586109, -638093215, 79103581, 2383579), SkilledDevelopment.resolveString("", "", 1354586109, -637122746, 326417201, 3354048));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[22]] = decryptString2(SkilledDevelopment.resolveString("", "", 1354586109, -638452513, 246750655, 2024281), SkilledDevelopment.resolveString("", "", 1354586109, -635624434, 251166039, 4852360));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[23]] = decryptString2(SkilledDevelopment.resolveString("", "", 1354586109, -636971503, 504948317, 3505291), SkilledDevelopment.resolveString("", "", 1354586109, -635436031, 40703276, 5040763));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[24]] = decryptString(SkilledDevelopment.resolveString("", "", 1354586109, -636054069, 506089108, 4422725), SkilledDevelopment.resolveString("", "", 1354586109, -638920302, 504371552, 1556492));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[25]] = decodeString(SkilledDevelopment.resolveString("", "", 1354586109, -636130400, 256962297, 4346394), SkilledDevelopment.resolveString("", "", 1354586109, -638138685, 451971641, 2338109));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[26]] = decryptString2(SkilledDevelopment.resolveString("", "", 1354586109, -639028583, 261638460, 1448211), SkilledDevelopment.resolveString("", "", 1354586109, -639420652, 423192756, 1056142));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[27]] = decryptString(SkilledDevelopment.resolveString("", "", 1354586109, -635869121, 39784652, 4607673), SkilledDevelopment.resolveString("", "", 1354586109, -639129936, 92597484, 1346858));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[28]] = decryptString2(SkilledDevelopment.resolveString("", "", 1354586109, -640255606, 398582921, 221188), SkilledDevelopment.resolveString("", "", 1354586109, -637729076, 308736958, 2747718));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
        PortableBard_v1_8.decodedStrings[PortableBard_v1_8.cipherParams[29]] = decodeString(SkilledDevelopment.resolveString("", "", 1354586109, -635991142, 443553724, 4485652), SkilledDevelopment.resolveString("", "", 1354586109, -640145144, 400823216, 331650));
        SkilledDevelopment.runGuard();
        SkilledDevelopment.runGuard();
    }

    // Decrypts a Base64-encoded string with a key derived from a digest of the given key.
    private static String decryptString(String encrypted, String key) {
        String decrypted;
        try {
            SkilledDevelopment.guard();
            // Unlike decryptString2, the full digest is the key material, and digest and key
            // algorithm names come from resolved constants.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.resolveString("",
                    "",
                    1354586109, -641291321, 33779122, 227073))
                    .digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.resolveString("",
                    "",
                    1354586109, -637686297, 365060441, 3832097));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("",
                    "",
                    1354586109, -636848596, 519986028, 4669798));
            int[] params = PortableBard_v1_8.cipherParams;
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // params[2] is 2, so the cipher is set for decryption.
            cipher.init(params[2], keySpec);
            SkilledDevelopment.guard();
            // The Base64 input is decoded before decryption, and the plain bytes are read back as
            // UTF-8.
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures are printed and yield null, which initStrings stores as that slot's value.
            e.printStackTrace();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
        }
        SkilledDevelopment.guard();
        return decrypted;
    }
}
