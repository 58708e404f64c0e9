/*
 * Defines a skeleton entity for the 1_7_R4 server internals that is tied to an owning player and
 * placed at a random point on a circle around a center location. A static block first fills an
 * integer table and then a string table derived from it, and the constructor, pathfinder setup and
 * metadata keys all read from those tables. The constructor looks up the owner's faction, tags the
 * Bukkit entity with metadata, sets one point of health, a custom name and gear, picks the spawn
 * point, and replaces the default AI goals. spawn() then adds the entity to the owner's world and
 * registers it with Larrys.
 */
package club.gallevex.slade.abilities.nms.larrys.impl.v1_7;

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

import net.minecraft.server.v1_7_R4.EntityHuman;
import net.minecraft.server.v1_7_R4.EntitySkeleton;
import net.minecraft.server.v1_7_R4.GenericAttributes;
import net.minecraft.server.v1_7_R4.PathfinderGoalFloat;
import net.minecraft.server.v1_7_R4.PathfinderGoalLookAtPlayer;
import net.minecraft.server.v1_7_R4.PathfinderGoalSelector;
import net.minecraft.server.v1_7_R4.WorldServer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.metadata.FixedMetadataValue;

import unnamed.SkilledDevelopment;

public class Larrys_v1_7 extends EntitySkeleton implements LarrysNMS {

    /**
     * Player passed to the constructor; the attack pathfinder is built with this reference and
     * spawn() uses its world.
     */
    private final Player     owner;
    /**
     * Point picked at random from the circle in the constructor; it is mutable through
     * setSpawnlocation and is not updated as the entity moves.
     */
    private       Location spawnlocation;
    private final Location   center;
    /**
     * Random identifier created per instance, also written into the entity's metadata so the
     * Bukkit entity can be matched back to this object.
     */
    private final UUID     uUID;
    /**
     * Stays null when no HCF core is available or the owner has no faction.
     */
    private Faction ownerFaction;

    @Override
    public UUID getUUID() {
        return uUID;
    }

    private static int[] intTable;
    private static String[] stringTable;

    static {
        // Order matters: initStringTable sizes its array from intTable[8] and indexes it with
        // other intTable entries, so the integer table must be filled first.
        initIntTable();
        initStringTable();
    }

    private static void initIntTable() {
        intTable = new int[9];
        int length = SkilledDevelopment.decodeString("", "", -80986794, -573541951, 447883819, 4661826).length();
        intTable[0] = (2 ^ 0x23 ^ (0xcb ^ 0xc6)) & (0x39 ^ 0x6b ^ (0x26 ^ 0x58) ^ -length);
        intTable[1] = SkilledDevelopment.decodeString("", "", -80986794, -577493776, 288788188, 710001).length();
        intTable[2] = SkilledDevelopment.decodeString("", "", -80986794, -573415637, 157514772, 4788140).length();
        intTable[3] = SkilledDevelopment.decodeString("", "", -80986794, -575954796, 345954907, 2248981).length();
        intTable[4] = 0xf3 ^ 0xb5 ^ (0xf8 ^ 0xba);
        intTable[5] = 106 + 23 - 109 + 109 ^ 63 + 55 - 67 + 81;
        intTable[6] = 0x34 ^ 0x45 ^ (0xe0 ^ 0x97);
        intTable[7] = 17 + 157 - 83 + 76 ^ 76 + 128 - 77 + 33;
        intTable[8] = 0x80 ^ 0x88;
    }


    private static void initStringTable() {
        // Each slot is filled by one of the three helpers below, any of which can return null, and
        // that null is stored in the slot as is.
        stringTable = new String[intTable[8]];
        stringTable[intTable[0]] = xorDecode(SkilledDevelopment.decodeString("", "", -80986794, -1739559232, 553992716, 5333947), SkilledDevelopment.decodeString("", "", -80986794, -1741062630, 99160495, 3830549));
        stringTable[intTable[1]] = decryptTruncatedKey(SkilledDevelopment.decodeString("", "", -80986794, -1741371336, 269332326, 3521843), SkilledDevelopment.decodeString("", "", -80986794, -1740342304, 468460820, 4550875));
        stringTable[intTable[2]] = decryptDigestKey(SkilledDevelopment.decodeString("", "", -80986794, -1743270775, 266475719, 1622404), SkilledDevelopment.decodeString("", "", -80986794, -1741350360, 467003663, 3542819));
        stringTable[intTable[3]] = decryptDigestKey(SkilledDevelopment.decodeString("", "", -80986794, -1743623392, 51422596, 1269787), SkilledDevelopment.decodeString("", "", -80986794, -1740016059, 334837817, 4877120));
        stringTable[4] = decryptDigestKey(SkilledDevelopment.decodeString("", "", -80986794, -1743404106, 234112868, 1489073), SkilledDevelopment.decodeString("", "", -80986794, -1743216119, 90735035, 1677060));
        stringTable[5] = xorDecode(SkilledDevelopment.decodeString("", "", -80986794, -1739519382, 301650633, 5373797), SkilledDevelopment.decodeString("", "", -80986794, -1742166841, 191015682, 2726338));
        stringTable[6] = decryptTruncatedKey(SkilledDevelopment.decodeString("", "", -80986794, -1742522618, 92414422, 2370561), SkilledDevelopment.decodeString("", "", -80986794, -1740014831, 239094771, 4878348));
        stringTable[7] = xorDecode(SkilledDevelopment.decodeString("", "", -80986794, -1743942341, 386094466, 950838), SkilledDevelopment.decodeString("", "", -80986794, -1743241899, 401118301, 1651280));
    }


    public Larrys_v1_7(Player player, Location center, String name) {
        // The entity is created in the world of center, not of the owner.
        super(((CraftWorld) center.getWorld()).getHandle());

        this.center = center;
        this.owner = player;
        this.uUID = UUID.randomUUID();

        // Getting player faction

        if (isNotNull(SladeAbility.get().getHcfCore())) {
            Faction faction = SladeAbility.get().getHcfCore().getFaction(player);
            if (isNotNull(faction)) {
                this.ownerFaction = faction;
            }
        }

        // Initialize metadata

        getBukkitEntity().setMetadata(stringTable[intTable[0]], new FixedMetadataValue(SladeAbility.get(), player.getName() + stringTable[intTable[1]] + player.getUniqueId()));
        getBukkitEntity().setMetadata(stringTable[intTable[2]], new FixedMetadataValue(SladeAbility.get(), this.uUID.toString()));

        // Initialize health and custom name

        getAttributeInstance(GenericAttributes.maxHealth).setValue(1);
        setHealth((float) 1);
        // The prefix from stringTable[intTable[3]] is concatenated before color translation, so
        // color codes in either the prefix or the given name take effect.
        setCustomName(ChatUtil.translate(stringTable[intTable[3]] + name));
        setCustomNameVisible(intTable[1] != 0);

        // Set random spawn location

        Location circleCenter = getCenter();
        // The radius is an integer read from file under the key in stringTable[4], minus
        // intTable[2].
        int radius = file.getInt(stringTable[4]) - intTable[2];

        List<Location> locations = LarrysNMS.circle(circleCenter, radius);
        Random random = new Random();
        // nextInt needs a positive bound, so an empty list from circle makes this call throw
        // IllegalArgumentException and the constructor fails.
        int num = random.nextInt(locations.size());

        this.spawnlocation = locations.get(num);

        // All three sounds use volume 100, which makes them audible far beyond the spawn point.
        spawnlocation.getWorld().playSound(spawnlocation, Sound.SKELETON_IDLE, 100f, 1f);
        spawnlocation.getWorld().playSound(spawnlocation, Sound.SKELETON_WALK, 100f, 1f);
        spawnlocation.getWorld().playSound(spawnlocation, Sound.AMBIENCE_CAVE, 100f, 1f);

        // Only the coordinates are copied; yaw, pitch and the world of spawnlocation are ignored.
        setPosition(spawnlocation.getX(), spawnlocation.getY(), spawnlocation.getZ());

        // Initialize gear

        setEquipment(intTable[4], CraftItemStack.asNMSCopy(new ItemBuilder(Material.IRON_HELMET).build()));
        setEquipment(intTable[0], CraftItemStack.asNMSCopy(new ItemBuilder(Material.GOLD_SWORD).build()));

        // Init pathfinding
        initPathfinders();

        // Attribute e gets a double read from file under the key in stringTable[5], applied after
        // the goals are installed.
        getAttributeInstance(GenericAttributes.e).setValue(file.getDouble(stringTable[5]));

    }


    /**
     * Empties, by reflection, two private lists of both goalSelector and targetSelector, whose
     * names are stored in stringTable[6] and stringTable[7], so no default behaviour remains, and
     * then registers four goals.
     */
    private void initPathfinders() {
        try {
            Field firstListField = PathfinderGoalSelector.class.getDeclaredField(stringTable[6]);
            // The lists are private to PathfinderGoalSelector, so accessibility must be granted
            // before get() can read them.
            firstListField.setAccessible(intTable[1] != 0);

            // Remove default goals
            ((List) firstListField.get(this.goalSelector)).clear();
            ((List) firstListField.get(targetSelector)).clear();

            Field secondListField = PathfinderGoalSelector.class.getDeclaredField(stringTable[7]);
            secondListField.setAccessible(intTable[1] != 0);

            ((List) secondListField.get(this.goalSelector)).clear();
            ((List) secondListField.get(targetSelector)).clear();

            // If the decoded length is zero or less, the method returns before any goal is
            // registered, leaving the entity with no goals at all.
            if (SkilledDevelopment.decodeString("", "", -80986794, 2059636788, 535670693, 2208966).length() <= 0) {
                return;
            }
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
            // A reflection failure only prints a trace; execution falls through and the four goals
            // are added on top of whatever defaults are still present.
            e.printStackTrace();
        }

        // Priorities come from intTable[0] to intTable[3]; the selector runs lower numbers first
        // when goals compete.
        this.goalSelector.a(intTable[0], new PathfinderGoalFloat(this));
        this.goalSelector.a(intTable[1], new LarryPathfinder_v1_7(this));
        this.goalSelector.a(intTable[2], new PathfinderGoalLookAtPlayer(this, EntityHuman.class, 8f));
        this.goalSelector.a(intTable[3], new LarryAttackPathfinder_v1_7(this, this.owner));
    }

    @Override
    public void spawn() {
        WorldServer world = ((CraftWorld) owner.getWorld()).getHandle();
        // Adding the entity fires the spawn logic with reason CUSTOM; registration with Larrys
        // happens after that call returns.
        world.addEntity(this, CreatureSpawnEvent.SpawnReason.CUSTOM);

        Larrys.addLarry(this);
        spawnParticles();
    }

    @Override
    public void kill() {
        // Setting health to zero leaves the removal and death handling to the server's normal
        // entity update.
        setHealth(0);
    }

    @Override
    public Object getEntity() {
        // Returns this server-internal entity as Object so callers of the version-neutral
        // interface can cast it themselves.
        return this;
    }

    @Override
    public Player getOwner() {
        return this.owner;
    }

    @Override
    public Faction getOwnerFaction() { return this.ownerFaction; }

    @Override
    public Location getCenter() {
        return this.center;
    }

    @Override
    public Location getLocation() {
        // Live position from the Bukkit wrapper, which can differ from spawnlocation once the
        // entity has moved.
        return getBukkitEntity().getLocation();
    }

    public Location getSpawnlocation() {
        return spawnlocation;
    }

    public void setSpawnlocation(Location spawnlocation) {
        this.spawnlocation = spawnlocation;
    }

    public void setOwnerFaction(Faction ownerFaction) {
        this.ownerFaction = ownerFaction;
    }

    /**
     * Base64-decodes the input to text, then XORs each character with the key character at index
     * modulo the key length, cycling through the key; with a key of length 3, the fifth character
     * (index 4) uses key character 1.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder xor = new StringBuilder();
        char[] arr = key.toCharArray();
        int index = intTable[0];

        char[] characters = encoded.toCharArray();
        for(int i = intTable[0]; isLessThan(i, characters.length); i++) {
            xor.append((char) (characters[i] ^ arr[index % arr.length]));
            index++;

            int firstLength = SkilledDevelopment.decodeString("", "", -80986794, -1743855302, 32784960, 1070462).length();
            int secondLength = SkilledDevelopment.decodeString("", "", -80986794, -1740718677, 252505413, 4207087).length();
            // If the two decoded lengths differ, the method returns null instead of the built
            // string.
            if (-firstLength != -secondLength) {
                return null;
            }
        }

        return String.valueOf(xor);
    }


    /**
     * Hashes the key with the digest named by the first decoded string, keeps only the first
     * intTable[8] bytes as key material, and runs the Base64-decoded input through the cipher in
     * mode intTable[2]. Any exception prints a trace and yields null.
     */
    private static String decryptTruncatedKey(String encoded, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -80986794, -1739681283, 171068958, 5244446)).digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, intTable[8]), SkilledDevelopment.decodeString("", "", -80986794, -1743622685, 558070793, 1303044));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -80986794, -1739887788, 363526695, 5037941));
            cipher.init(intTable[2], secretKeySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as decryptTruncatedKey, except the full digest output is used as the key without
     * truncation; a failure also prints a trace and returns null.
     */
    private static String decryptDigestKey(String encoded, String key) {
        try {
            SecretKeySpec key1 = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -80986794, -1739473625, 195726297, 5419589)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", -80986794, -1742939872, 561102849, 1953342));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -80986794, -1741156628, 253370083, 3736586));
            cipher.init(intTable[2], key1);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int x, int y) {
        return x < y;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Public constants, all true, that nothing shown here reads.
     */
    public static final boolean alwaysTrueFlag1 = true;
    public static final boolean alwaysTrueFlag2 = true;
    public static final boolean alwaysTrueFlag3 = true;
    public static final boolean alwaysTrueFlag4 = true;
    public static final boolean alwaysTrueFlag5 = true;
    public static final boolean alwaysTrueFlag6 = true;
    public static final boolean alwaysTrueFlag7 = true;
    public static final boolean alwaysTrueFlag8 = true;
    public static final boolean alwaysTrueFlag9 = true;
    public static final boolean alwaysTrueFlag10 = true;
    public static final boolean alwaysTrueFlag11 = true;
    public static final boolean alwaysTrueFlag12 = true;
    public static final boolean alwaysTrueFlag13 = true;
    public static final boolean alwaysTrueFlag14 = true;
    public static final boolean alwaysTrueFlag15 = true;
    public static final boolean alwaysTrueFlag16 = true;
    public static final boolean alwaysTrueFlag17 = true;
    public static final boolean alwaysTrueFlag18 = true;
    public static final boolean alwaysTrueFlag19 = true;
    public static final boolean alwaysTrueFlag20 = true;
    public static final boolean alwaysTrueFlag21 = true;

}
