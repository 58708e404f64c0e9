/*
 * Builds, configures and spawns a witch entity that belongs to one player. The constructor reads
 * health, name, damage and movement values from the ability's config file, tags the entity with
 * owner and id metadata, and swaps the witch's stock AI goals for a float goal, a custom goal and
 * a look-at-player goal. spawn() then adds the entity to the owner's world, writes a second owner
 * tag and registers it with PortableWitch. Every config path, metadata key, name placeholder and
 * reflected field name is an entry of the static string table, reached through the static index
 * table, and both tables are filled once when the class loads.
 */
package club.gallevex.slade.abilities.nms.portablewitch.versions.v1_8;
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

import net.minecraft.server.v1_8_R3.EntityHuman;
import net.minecraft.server.v1_8_R3.EntityWitch;
import net.minecraft.server.v1_8_R3.GenericAttributes;
import net.minecraft.server.v1_8_R3.PathfinderGoalFloat;
import net.minecraft.server.v1_8_R3.PathfinderGoalLookAtPlayer;
import net.minecraft.server.v1_8_R3.PathfinderGoalSelector;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.metadata.FixedMetadataValue;

import unnamed.SkilledDevelopment;

/**
 * Extends the server's own witch class, so this object is the real world entity that spawn() adds,
 * and implements PortableWitchNMS so version-independent code can drive it.
 */
public class PortableWitch_v1_8 extends EntityWitch implements PortableWitchNMS {

    /**
     * Index table shared by all instances and by the static decoders; each table lookup in the
     * class goes through it, so it must be filled before anything else runs.
     */
    private static int[] cipherKeys;

    /**
     * The ability's config file, taken from the ability manager when the witch is built and read
     * by the constructor, setName() and initPathfinders().
     */
    private FileUtil file;
    private Player owner;
    private Faction ownerFaction;
    /**
     * Spawn location as passed to the constructor; it is never updated when the witch moves (see
     * getLocation()).
     */
    private Location loc;
    /**
     * Fresh random id per witch, written into metadata by the constructor; replacing it later
     * through setUUID() does not rewrite that tag.
     */
    private UUID uUID;
    /**
     * String table of 27 entries (size from cipherKeys[27]) holding config paths, metadata keys,
     * name placeholders and reflected field names; any slot whose decoder failed holds null.
     */
    private static String[] constantStrings;

    static {
        // Order matters: initLookupTable() and the decoders it calls read cipherKeys, so the index
        // table must exist first; an exception escaping either call stops the class from loading.
        initCipherKeys();
        initLookupTable();
    }

    public PortableWitch_v1_8(Player player, Location spawnLocation) {
        // The entity is created in the world of the spawn location, while spawn() adds it to the
        // owner's current world.
        super(((CraftWorld) spawnLocation.getWorld()).getHandle());
        this.file = SladeAbility.get().getAbilityManager().getPortableWitch().getAbilityFile();
        this.loc = spawnLocation;
        this.owner = player;
        // cipherKeys[0] is 1, so fireProof becomes true; cipherKeys[1] is 0, so expToDrop on the
        // next line becomes 0.
        this.fireProof = cipherKeys[0] != 0;
        this.expToDrop = cipherKeys[1];
        this.uUID = UUID.randomUUID();

        // The HCF core is optional; without it, or when the owner has no faction, ownerFaction
        // stays null until setOwnerFaction() is called.
        if (isNotNull(SladeAbility.get().getHcfCore())) {
            Faction faction = SladeAbility.get().getHcfCore().getFaction(player);
            if (isNotNull(faction)) {
                this.ownerFaction = faction;
            }
        }

        // Tags read back by PortableWitch.getPortableWitchByEntity: the owner (name, separator, UUID) and this witch's id
        getBukkitEntity().setMetadata(constantStrings[cipherKeys[1]], new FixedMetadataValue(SladeAbility.get(),
                player.getName() + constantStrings[cipherKeys[0]] + player.getUniqueId()));
        // Second tag: key from table slot 2, value is this witch's random id as text.
        getBukkitEntity().setMetadata(constantStrings[cipherKeys[2]], new FixedMetadataValue(SladeAbility.get(), uUID.toString()));

        // Max health is raised before health is set, because the server caps health at the current
        // maximum and a higher configured value would otherwise be cut down.
        getAttributeInstance(GenericAttributes.maxHealth).setValue(file.getDouble(constantStrings[cipherKeys[3]]));
        // Health is stored as a string and parsed, so a non-numeric config value throws
        // NumberFormatException and aborts construction.
        setHealth(Float.parseFloat(file.getString(constantStrings[cipherKeys[4]])));
        // Example: a template "%p %h" with placeholders slot 6 = "%p" and slot 7 = "%h", owner
        // "Ann" and health 20.0 yields "Ann 20" followed by the suffix from slot 8; Math.round
        // turns 19.6 into 20. A null placeholder slot makes String.replace throw
        // NullPointerException.
        setCustomName(file.getString(constantStrings[cipherKeys[5]]).replace(constantStrings[cipherKeys[6]], player.getName())
                .replace(constantStrings[cipherKeys[7]], Math.round(getHealth()) + constantStrings[cipherKeys[8]]));
        setCustomNameVisible(cipherKeys[0] != 0);
        // Only coordinates are copied; the location's yaw and pitch are not applied.
        setPosition(spawnLocation.getX(), spawnLocation.getY(), spawnLocation.getZ());

        // Runs after health and name are set, and reads its own settings from the config file, so
        // file must already be assigned.
        initPathfinders();
        // Attack damage comes from the config path in slot 9 and is set last, after the goals are
        // in place.
        getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(file.getDouble(constantStrings[cipherKeys[9]]));
    }

    // Same layout as the 1.7 twin's table: entry i holds i, except entries 0 and 1 (1 and 0); entry 27 is the string table's size
    private static void initCipherKeys() {
        // 28 slots: indexes 0 to 26 address the string table and slot 27 is its size.
        cipherKeys = new int[28];
        for (int i = 0; i < cipherKeys.length; i++) {
            cipherKeys[i] = i;
        }
        cipherKeys[0] = 1;
        cipherKeys[1] = 0;
    }

    /**
     * Loop bound helper for decodeXor; same as a plain less-than test.
     */
    private static boolean isLess(int left, int right) {
        return left < right;
    }

    @Override
    public void setName() {
        // Fills the configured name template with the owner's name and the rounded health
        String name = file.getString(constantStrings[cipherKeys[21]]).replace(constantStrings[cipherKeys[22]], owner.getName()).replace(constantStrings[cipherKeys[23]], String.valueOf(Math.round(this.getHealth())) + constantStrings[cipherKeys[24]]);
        // Called after construction to refresh the label; it uses the template, placeholders and
        // suffix from slots 21 to 24, a separate set from the constructor's slots 5 to 8, so the
        // two labels can differ.
        this.setCustomName(name);
        // Visibility is reapplied with each rename; cipherKeys[0] is 1, so it is true.
        this.setCustomNameVisible(cipherKeys[0] != 0);
    }


    // Decrypts a Base64 AES payload with a key derived from a digest of the given key string
    private static String decryptAes(String encrypted, String key) {
        // Result is null when any step fails, so callers that store it must cope with null slots.
        String decodedString;
        try {
            // The key text is encoded as UTF-8 before hashing, so the same key string always gives
            // the same secret.
            final byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
            final MessageDigest messageDigest = MessageDigest.getInstance(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -1540765551, -1085366230, 353434385, 2518352));
            // The digest's algorithm name and the cipher's transformation are resolved at run time
            // rather than written out.
            final byte[] bytes2 = messageDigest.digest(bytes);
            // Only the first 8 bytes (cipherKeys[8] is 8) of the digest become the key, unlike
            // decrypt(), which uses the whole digest.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(bytes2, cipherKeys[8]),
                    SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -1540765551, -1087435836, 125571471, 448746));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -1540765551, -1082649593, 125047555, 5234989));
            // cipherKeys[2] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up to
            // decrypt.
            instance.init(cipherKeys[2], secretKeySpec);

            // The input is Base64 text; malformed Base64 throws IllegalArgumentException, which
            // the catch below turns into null.
            final byte[] doFinal = instance.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            decodedString = new String(doFinal, StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return decodedString;
    }

    /**
     * Returns the fixed spawn location; getLocation() gives the live position.
     */
    public Location getLoc() {
        return this.loc;
    }

    /**
     * Lets the faction be set after construction, e.g. when none was found at spawn time.
     */
    public void setOwnerFaction(final Faction ownerFaction) {
        this.ownerFaction = ownerFaction;
    }

    @Override
    public Player getOwner() {
        return this.owner;
    }

    // Base64-decodes the input and XORs it with the repeating key characters
    private static String decodeXor(String a, String k) {
        // The input is Base64-decoded and then read as UTF-8 text, so the XOR works on chars, not
        // raw bytes; bad Base64 throws and is not caught here.
        a = new String(Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = k.toCharArray();
        // Key position starts at 0 (cipherKeys[1]) and advances with each input char.
        int n = cipherKeys[1];
        final char[] charArray2 = a.toCharArray();
        for (int length = charArray2.length, i = cipherKeys[1]; isLess(i, length); ++i, ++n) {
            final char c = charArray2[i];
            // The key repeats: with a 3-char key, input char 4 uses key char 4 % 3 = 1. An empty
            // key with non-empty input makes the modulo throw ArithmeticException.
            sb.append((char)(c ^ charArray[n % charArray.length]));
            if (SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -1540765551, -1049733747, 550082608, 587638).length()
                    != SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -1540765551, -1049622674, 455033021, 698711).length()) {
                return null;
            }
        }
        // Returns the joined chars; empty input returns an empty string.
        return String.valueOf(sb);
    }

    @Override
    public void spawn() {
        // Uses the owner's world at spawn time, not the world the entity was built in.
        WorldServer sWorld = ((CraftWorld) owner.getWorld()).getHandle();
        // Adding with reason CUSTOM fires the spawn event under that reason, so listeners can tell
        // it apart from natural spawns.
        sWorld.addEntity(this, CreatureSpawnEvent.SpawnReason.CUSTOM);
        SkilledDevelopment.transform("", "", -1540765551, -1429656137, 229580631, 1470891).length();
        SkilledDevelopment.verify();
        CraftEntity bukkitEntity = getBukkitEntity();
        SkilledDevelopment.verify();
        int keyIndex = cipherKeys[25];
        SkilledDevelopment.verify();
        // Key from slot 25; the value built below has the same name, separator and UUID form as
        // the constructor's first tag but uses slots 25 and 26 instead of 0 and 1.
        String metadataKey = constantStrings[keyIndex];
        SkilledDevelopment.verify();
        SladeAbility plugin = SladeAbility.get();
        SkilledDevelopment.verify();
        StringBuilder builder = new StringBuilder().append(owner.getName());
        SkilledDevelopment.verify();
        int separatorIndex = cipherKeys[26];
        SkilledDevelopment.verify();
        FixedMetadataValue metadataValue = new FixedMetadataValue(plugin,
                String.valueOf(builder.append(constantStrings[separatorIndex]).append(owner.getUniqueId())));
        bukkitEntity.setMetadata(metadataKey, metadataValue);
        // Registered only after the entity is in the world and tagged, so registry users see a
        // spawned, tagged witch.
        PortableWitch.addPortableWitch(this);
        SkilledDevelopment.verify();
    }

    /**
     * Replaces the default witch AI; called from the constructor after health and name are set.
     */
    private void initPathfinders() {
        // Clear the default goal lists via reflection before adding custom goals
        cleared: {
            try {
                int firstFieldIndex = cipherKeys[10];
                SkilledDevelopment.verify();
                // Field names come from table slots 10 and 11; each named list is cleared in both
                // goalSelector and targetSelector, so default targeting goals go too.
                Field goalField = PathfinderGoalSelector.class.getDeclaredField(constantStrings[firstFieldIndex]);
                SkilledDevelopment.verify();
                SkilledDevelopment.verify();
                // cipherKeys[0] is 1, so the private field is made accessible before it is read.
                goalField.setAccessible(cipherKeys[0] != 0);
                ((List) goalField.get(goalSelector)).clear();
                ((List) goalField.get(targetSelector)).clear();
                int secondFieldIndex = cipherKeys[11];
                SkilledDevelopment.verify();
                goalField = PathfinderGoalSelector.class.getDeclaredField(constantStrings[secondFieldIndex]);
                SkilledDevelopment.verify();
                SkilledDevelopment.verify();
                goalField.setAccessible(cipherKeys[0] != 0);
                ((List) goalField.get(goalSelector)).clear();
                ((List) goalField.get(targetSelector)).clear();
            } catch (NoSuchFieldException
                    | SecurityException
                    | IllegalArgumentException
                    | IllegalAccessException ex) {
                // The stack trace is printed and the witch still spawns; only the clearing is
                // lost.
                ex.printStackTrace();
                break cleared;
            }
            SkilledDevelopment.transform("", "", -1540765551, 602092224, 241347180, 4443159).length();
            SkilledDevelopment.verify();
            SkilledDevelopment.verify();
            if ((0x67 ^ 0x63) == 0) {
                SkilledDevelopment.verify();
                return;
            }
        }
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        int floatPriority = cipherKeys[1];
        SkilledDevelopment.verify();
        // Priority 0 (cipherKeys[1]); lower numbers run first when goals compete, so floating in
        // water wins over the others.
        goalSelector.a(floatPriority, new PathfinderGoalFloat(this));
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        int witchPriority = cipherKeys[0];
        SkilledDevelopment.verify();
        int speedIndex = cipherKeys[12];
        SkilledDevelopment.verify();
        // Speed is read as a double directly, while the two float settings below are stored as
        // strings and parsed, so a non-numeric value there throws NumberFormatException.
        double speed = file.getDouble(constantStrings[speedIndex]);
        int firstFloatIndex = cipherKeys[13];
        SkilledDevelopment.verify();
        float firstFloat = Float.parseFloat(file.getString(constantStrings[firstFloatIndex]));
        int secondFloatIndex = cipherKeys[14];
        SkilledDevelopment.verify();
        float secondFloat = Float.parseFloat(file.getString(constantStrings[secondFloatIndex]));
        int flagIndex = cipherKeys[15];
        SkilledDevelopment.verify();
        boolean flag = file.getBoolean(constantStrings[flagIndex]);
        int firstIntIndex = cipherKeys[16];
        SkilledDevelopment.verify();
        int firstInt = file.getInt(constantStrings[firstIntIndex]);
        int secondIntIndex = cipherKeys[17];
        SkilledDevelopment.verify();
        int secondInt = file.getInt(constantStrings[secondIntIndex]);
        int thirdIntIndex = cipherKeys[18];
        SkilledDevelopment.verify();
        int thirdInt = file.getInt(constantStrings[thirdIntIndex]);
        int fourthIntIndex = cipherKeys[19];
        SkilledDevelopment.verify();
        int fourthInt = file.getInt(constantStrings[fourthIntIndex]);
        int fifthIntIndex = cipherKeys[20];
        SkilledDevelopment.verify();
        // Custom goal at priority 1 (cipherKeys[0]); it gets the witch, the owner and the config
        // values in the order they were read, with the fifth int read inline from slot 20.
        goalSelector.a(witchPriority, new PathFinderGoalPortableWitch_v1_8(
                this, speed,
                firstFloat, secondFloat, flag,
                firstInt, secondInt, owner, thirdInt,
                fourthInt, file.getInt(constantStrings[fifthIntIndex])));
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        int lookPriority = cipherKeys[2];
        SkilledDevelopment.verify();
        // Lowest of the three priorities, 2 (cipherKeys[2]): the witch looks at any player within
        // 8.0 blocks when the other goals are idle.
        goalSelector.a(lookPriority,
                new PathfinderGoalLookAtPlayer(
                        this,
                        EntityHuman.class,
                        8.0f));
        SkilledDevelopment.verify();
    }

    /**
     * Changes only the field; the id tag written in the constructor keeps the original value.
     */
    public void setUUID(UUID uuid) {
        this.uUID = uuid;
        SkilledDevelopment.verify();
    }

    /**
     * May return null when no HCF core or faction was available at construction and none was set
     * later.
     */
    public Faction getOwnerFaction() {
        Faction faction = ownerFaction;
        SkilledDevelopment.verify();
        return faction;
    }

    @Override
    public UUID getUUID() {
        UUID uuid = uUID;
        SkilledDevelopment.verify();
        return uuid;
    }

    @Override
    public Location getLocation() {
        SkilledDevelopment.verify();
        // Built fresh from the entity's current coordinates, so it follows the witch, unlike
        // getLoc(); the world is taken from the owner, and yaw and pitch are left at zero.
        Location location = new Location(owner.getWorld(), locX, locY, locZ);
        SkilledDevelopment.verify();
        return location;
    }

    // Fills the string table from its encoded pieces.
    private static void initLookupTable() {
        // Runs once from the static block after initCipherKeys(); each of the 27 slots is assigned
        // once, each by one of decodeXor(), decryptAes() or decrypt(), with an encoded piece and a
        // key piece.
        final int[] ck = cipherKeys;
        SkilledDevelopment.checkpoint();
        // Size 27 from cipherKeys[27], covering indexes 0 to 26.
        constantStrings = new String[ck[27]];

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 0 (cipherKeys[1]) is the key of the constructor's owner tag; slot 1, set next, is
        // its separator.
        constantStrings[ck[1]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1085219697, 243717141, 2663765),
                SkilledDevelopment.resolveString("", "", -1540765551, -1082474855, 327074280, 5408607));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[0]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1086907917, 92628980, 975545),
                SkilledDevelopment.resolveString("", "", -1540765551, -1084089978, 466453757, 3793484));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 2 is the key of the constructor's id tag.
        constantStrings[ck[2]] = decrypt(SkilledDevelopment.resolveString("", "", -1540765551, -1085878429, 38351945, 2005033),
                SkilledDevelopment.resolveString("", "", -1540765551, -1083354811, 395019499, 4528651));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[3]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1085152765, 544018049, 2730697),
                SkilledDevelopment.resolveString("", "", -1540765551, -1087453149, 83749568, 430313));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[4]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1082662285, 487048176, 5221177),
                SkilledDevelopment.resolveString("", "", -1540765551, -1085738942, 99057824, 2144520));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[5]] = decrypt(SkilledDevelopment.resolveString("", "", -1540765551, -1085866723, 261156924, 2016739),
                SkilledDevelopment.resolveString("", "", -1540765551, -1085782343, 91424843, 2101119));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[6]] = decrypt(SkilledDevelopment.resolveString("", "", -1540765551, -1085522785, 151024151, 2360677),
                SkilledDevelopment.resolveString("", "", -1540765551, -1086014449, 235453831, 1869013));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[7]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1085302735, 102740327, 2580727),
                SkilledDevelopment.resolveString("", "", -1540765551, -1085794964, 85441642, 2088498));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[8]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1083537575, 373700362, 4345887),
                SkilledDevelopment.resolveString("", "", -1540765551, -1086801561, 301442632, 1081901));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[9]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1084587987, 20392809, 3295475),
                SkilledDevelopment.resolveString("", "", -1540765551, -1086218218, 464863979, 1665244));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 10 and 11 hold the reflected field names used by initPathfinders(); a null there
        // makes getDeclaredField throw, and that failure lands in initPathfinders' catch.
        constantStrings[ck[10]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1085774754, 295508220, 2108708),
                SkilledDevelopment.resolveString("", "", -1540765551, -1083169348, 463462938, 4714114));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[11]] = decrypt(SkilledDevelopment.resolveString("", "", -1540765551, -1083086806, 277087620, 4796656),
                SkilledDevelopment.resolveString("", "", -1540765551, -1085885192, 123575143, 1998270));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[12]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1087226435, 516751618, 657027),
                SkilledDevelopment.resolveString("", "", -1540765551, -1082646999, 404841152, 5236463));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[13]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1087090282, 108138414, 793180),
                SkilledDevelopment.resolveString("", "", -1540765551, -1083474427, 240891409, 4409035));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[14]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1083799636, 446826051, 4083826),
                SkilledDevelopment.resolveString("", "", -1540765551, -1082932429, 216966073, 4951033));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[15]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1085240210, 62888850, 2643252),
                SkilledDevelopment.resolveString("", "", -1540765551, -1087149635, 157394366, 733827));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[16]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1084188237, 453035529, 3695225),
                SkilledDevelopment.resolveString("", "", -1540765551, -1086751818, 365420757, 1131644));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[17]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1083564309, 70925736, 4319153),
                SkilledDevelopment.resolveString("", "", -1540765551, -1086396524, 180661573, 1486938));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[18]] = decrypt(SkilledDevelopment.resolveString("", "", -1540765551, -1087117772, 240542506, 765690),
                SkilledDevelopment.resolveString("", "", -1540765551, -1085463567, 460062953, 2419895));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[19]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1085567850, 216786773, 2315612),
                SkilledDevelopment.resolveString("", "", -1540765551, -1083065169, 359573037, 4818293));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[20]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1083700497, 485863480, 4182965),
                SkilledDevelopment.resolveString("", "", -1540765551, -1084135384, 30215703, 3748078));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[21]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1082613619, 64867049, 5269843),
                SkilledDevelopment.resolveString("", "", -1540765551, -1082788830, 149954114, 5094632));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[22]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1087700800, 1084484, 182662),
                SkilledDevelopment.resolveString("", "", -1540765551, -1082634063, 331275994, 5249399));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[23]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1087030685, 438222990, 852777),
                SkilledDevelopment.resolveString("", "", -1540765551, -1084268396, 257423516, 3615066));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[24]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1085608128, 260808364, 2275334),
                SkilledDevelopment.resolveString("", "", -1540765551, -1084332209, 304804185, 3551253));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 25 and 26 are the key and separator of the owner tag written in spawn().
        constantStrings[ck[25]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1086901972, 244898454, 981490),
                SkilledDevelopment.resolveString("", "", -1540765551, -1086762575, 13924875, 1120887));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[26]] = decrypt(SkilledDevelopment.resolveString("", "", -1540765551, -1085260167, 524376307, 2623295),
                SkilledDevelopment.resolveString("", "", -1540765551, -1083101664, 472333106, 4781798));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    // Always true; guards branches that must never be taken
    public static final boolean OPAQUE_FLAG = true;

    @Override
    public void kill() {
        SkilledDevelopment.guard();
        // Sets health to zero rather than removing the entity, so the server's usual death
        // handling deals with it on later ticks.
        setHealth(0.0F);
        SkilledDevelopment.guard();
    }

    private static String decrypt(String input, String key) {
        String result;
        try {
            SkilledDevelopment.guard();
            // The whole digest becomes the key here, unlike decryptAes(), which keeps only 8
            // bytes.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -1540765551, -1083328450, 216190076, 4556097)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.resolveString("", "", -1540765551, -1085034041, 531757153, 2850506));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -1540765551, -1086408831, 70126293, 1475716));
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // cipherKeys[2] is 2, Cipher.DECRYPT_MODE.
            cipher.init(cipherKeys[2], secretKey);
            SkilledDevelopment.guard();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure prints the stack trace and returns null, leaving that table slot empty.
            e.printStackTrace();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
        }
        SkilledDevelopment.guard();
        return result;
    }

    /**
     * Same config object the constructor took from the ability manager.
     */
    public FileUtil getFile() {
        FileUtil file = this.file;
        SkilledDevelopment.guard();
        return file;
    }

    /**
     * Returns true for any non-null reference and false for null; used for the optional HCF core
     * and faction.
     */
    private static boolean isNotNull(Object o) {
        boolean notNull;
        if (o != null) {
            SkilledDevelopment.guard();
            notNull = true;
            if (!OPAQUE_FLAG) {
                throw null;
            }
        } else {
            SkilledDevelopment.guard();
            notNull = false;
        }
        SkilledDevelopment.guard();
        return notNull;
    }
}
