/*
 * Implements an ability that, on a right-click with the ability item, plays a ring of lava-pop
 * particles around a point, spawns a group of LarrysNMS entities there through
 * LarrysNMS.createLarrys, and kills them after a configured number of seconds. The static larrys
 * map, keyed by owner UUID, is the shared registry. addLarry and removeLarry rewrite an owner's
 * list, and getLarryByEntity maps a Bukkit entity back to its LarrysNMS through entity metadata.
 * The event handlers use that lookup to gate owner damage, clear death drops and remove an owner's
 * entities on quit. All names and config keys come from the strings table, which the static
 * initializer fills only after the numbers table, because every index and some cipher parameters
 * are read from numbers.
 */
package club.gallevex.slade.abilities.nms.larrys;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.larrys.impl.LarrysNMS;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

@SuppressWarnings({"unused", "RedundantIfStatement"})
public class Larrys extends Ability {

    // Index and flag table; it must be filled before strings, since initStrings sizes and indexes
    // that array with it and the decrypt helpers read key length and cipher mode from it.
    private static int[] numbers;
    // Shared registry from owner UUID to that owner's entities, read and rewritten by the static
    // helpers below.
    public static HashMap<UUID, ArrayList<LarrysNMS>> larrys;
    private static String[] strings;

    static {
        // Order matters: initStrings reads numbers, so swapping these two calls would fail the
        // class initialization with a NullPointerException.
        initNumbers();
        initStrings();
        larrys = new HashMap<>();
    }

    /**
     * The constructor method
     */
    public Larrys() {
        // Passes the first two decoded table entries to Ability, so the static initializer must
        // have finished, which the JVM guarantees before any constructor runs.
        super(strings[numbers[0]], strings[numbers[1]]);
    }

    /**
     * Called when the player disconnects
     *
     * @param event Event params
     */
    @EventHandler
    public void onDisconnect(PlayerQuitEvent event) {
        // The loop walks a copy returned by getLarry, so removeLarry replacing the map entry while
        // iterating does not disturb it.
        if (isTrue(containsLarry(event.getPlayer().getUniqueId()) ? 0x1 : 0x0)) {
            for (Object larry : getLarry(event.getPlayer().getUniqueId())) {
                removeLarry((LarrysNMS) larry);
            }
        }

    }

    /**
     * Handles when the Larrys are damaged
     *
     * @param event Bukkit event fired when an entity damages another entity
     */
    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        // Cheap type check first; isLarry does metadata lookups, so non-skeletons are filtered
        // before reaching it.
        if (!isTrue(event.getEntity() instanceof Skeleton ? 0x1 : 0x0)) return;

        if (!isTrue(isLarry(event.getEntity()) ? 0x1 : 0x0)) return;
        LarrysNMS larry = getLarryByEntity(event.getEntity());

        if (!isTrue(event.getDamager() instanceof Player ? 0x1 : 0x0)) return;
        Player player = (Player) event.getDamager();

        // Damage from anyone except the owner passes through untouched.
        if (!player.getUniqueId().equals(larry.getOwner().getUniqueId())) return;
        // Only when the configured boolean is false does the owner get the configured messages and
        // have the hit cancelled with the flag derived from numbers[1].
        if (isFalse(getAbilityFile().getBoolean(strings[numbers[9]]) ? 0x1 : 0x0)) {
            getAbilityFile().getStringList(strings[numbers[10]])
                    .forEach(s -> ChatUtil.sender(player, s));
            event.setCancelled(numbers[1] != 0);
        }
    }

    /**
     * Called when the player interacts
     *
     * @param event Bukkit Event params
     */
    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        final Player player = event.getPlayer();

        if (isFalse(isAbility(event.getPlayer(), player.getItemInHand()) ? 0x1 : 0x0)) return;

        // Together the two tests accept exactly RIGHT_CLICK_AIR or RIGHT_CLICK_BLOCK; enum
        // constants are singletons, so reference comparison works.
        if (!isDifferent(event.getAction(), Action.RIGHT_CLICK_AIR) || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            event.setCancelled(numbers[1] != 0);

            // The event is already cancelled at this point, so a false from generic still
            // suppresses the vanilla click.
            if (!isTrue(generic(player) ? 0x1 : 0x0)) return;

            // A clicked block gives the centre of its top face, offset by 0.5, 1 and 0.5; an air
            // click falls back to the player's own location.
            Location location = isNotNull(event.getClickedBlock()) ?
                    event.getClickedBlock().getLocation().add(0.5, 1, 0.5) :
                    player.getLocation();

            int radius = getAbilityFile().getInt(strings[numbers[6]]);
            // Point count scales with radius: numbers[7] is 50, so a configured radius of 3 asks
            // for 150 circle points.
            for (Location point : LarrysNMS.getCircle(location, radius, radius * numbers[7])) {
                point = point.add(0, 0.2, 0);

                Location finalPoint = point;
                new BukkitRunnable() {

                    // y counts ticks; the check runs effects while y was 0, 1 and 2, then cancels
                    // on the fourth tick, giving three particle bursts per point.
                    int y = 0;
                    final int life = 2;

                    @Override
                    public void run() {
                        if (y++ > life) {
                            cancel();
                            return;
                        }

                        finalPoint.getWorld().spigot().playEffect(finalPoint, Effect.LAVA_POP, 0, 0, 0, 1, 0, 0, 1, 10);
                    }
                }.runTaskTimer(SladeAbility.get(), 0L, 1L);
            }

            // The returned list is captured by the delayed task below, so exactly the entities
            // spawned by this click are killed, not the owner's whole registry entry.
            ArrayList<LarrysNMS> larryList = LarrysNMS.createLarrys(player, location);

            // The delay is in ticks at 20 per second, so a configured value of 5 schedules the
            // kill and message 100 ticks later.
            SladeAbility.get().getTaskManager().runLater(() -> {
                for (LarrysNMS larry : larryList) {
                    larry.kill();
                }
                getAbilityFile().getStringList(strings[numbers[11]])
                        .forEach(s -> ChatUtil.sender(player, s));
            }, 20L * getAbilityFile().getInt(strings[numbers[8]]));

            // The cooldown is applied only after the spawn and the delayed cleanup are set up;
            // earlier returns leave the player without one.
            giveCooldown(player);
        }
    }

    /**
     * Adds a Larry to the needed hashmap
     *
     * @param larry Larry to add
     */
    public static void addLarry(LarrysNMS larry) {
        // getLarry hands back a fresh copy, so the updated list has to be put back into the map
        // for the add to take effect.
        ArrayList<LarrysNMS> larryList = getLarry(larry.getOwner().getUniqueId());
        larryList.add(larry);
        larrys.put(larry.getOwner().getUniqueId(), larryList);
    }

    /**
     * Removes a larry from the needed hashmap
     *
     * @param larry Larry to remove
     */
    public static void removeLarry(LarrysNMS larry) {
        // The owner's entry stays in the map even when the list becomes empty, so containsLarry
        // keeps returning true for that owner.
        ArrayList<LarrysNMS> larryList = getLarry(larry.getOwner().getUniqueId());
        larryList.remove(larry);
        larrys.put(larry.getOwner().getUniqueId(), larryList);
        // The entity is killed after it is unregistered, so the death handler's lookup for it
        // finds nothing.
        larry.kill();
    }

    /**
     * Determines if the entity is a Larry from this ability
     *
     * @param entity Entity to check
     * @return If the entity is a Larry from this ability
     */
    public boolean isLarry(Entity entity) {
        // A null lookup selects numbers[0], which is 0, so the result is false; a found entity's
        // result follows the lowest bit of numbers[1].
        return ((isNotNull(getLarryByEntity(entity)) ? numbers[1] : numbers[0]) & 0x1) != 0;
    }

    /**
     * Gets the Larry from the passed in Bukkit entity
     *
     * @param entity Entity to get the larry
     * @return The Larry we found
     */
    public LarrysNMS getLarryByEntity(Entity entity) {
        // Entities without the marker metadata skip straight to the null return.
        if (isTrue(entity.hasMetadata(strings[numbers[2]]) ? 0x1 : 0x0)) {
            // The first metadata value is split with the pattern in strings[numbers[4]], and the
            // element at numbers[1] is read as the owner's UUID.
            String[] split = entity.getMetadata(strings[numbers[3]]).get(numbers[0]).value().toString().split(strings[numbers[4]]);
            String ownerUuid = split[numbers[1]];
            String larryUuid = entity.getMetadata(strings[numbers[5]]).get(numbers[0]).value().toString();

            // A malformed owner string makes UUID.fromString throw IllegalArgumentException
            // instead of returning null.
            for (Object entry : getLarry(UUID.fromString(ownerUuid))) {
                LarrysNMS larry = (LarrysNMS) entry;
                // Matching is case-insensitive on the UUID text, and the first match in the
                // owner's list wins.
                if (isTrue(larry.getUUID().toString().equalsIgnoreCase(larryUuid) ? 0x1 : 0x0)) {
                    return larry;
                }
            }
        }
        // Null covers both a missing marker and an owner list with no matching UUID.
        return null;
    }

    /**
     * Determines if the hashmap contains the passed UUID
     *
     * @param uuid UUID to check
     * @return The boolean result
     */
    public static boolean containsLarry(UUID uuid) {
        return larrys.containsKey(uuid);
    }

    /**
     * Gets a list of Larrys based on the owners UUID
     *
     * @param uuid Owners UUID
     * @return The list of Larrys
     */
    public static ArrayList getLarry(UUID uuid) {
        // Always a new list, never the stored one, so callers may iterate or modify it freely; an
        // unknown owner yields an empty list.
        ArrayList<LarrysNMS> larryList = new ArrayList<>();
        if (isTrue(larrys.containsKey(uuid) ? 0x1 : 0x0)) larryList.addAll(larrys.get(uuid));
        return larryList;
    }

    /**
     * Called when a Larry dies
     *
     * @param event Bukkit event params
     */
    @EventHandler
    public void onLarryEntityDeath(EntityDeathEvent event) {
        if (!isTrue(event.getEntity() instanceof Skeleton ? 0x1 : 0x0)) return;
        if (!isTrue(isLarry(event.getEntity()) ? 0x1 : 0x0)) return;
        LarrysNMS larry = getLarryByEntity(event.getEntity());
        // removeLarry also calls kill on an entity that is already dying.
        removeLarry(larry);
        // Clearing drops keeps spawned entities from leaving loot.
        event.getDrops().clear();
    }

    /**
     * Fills the 'numbers' table used for indexes and flags
     */
    private static void initNumbers() {
        // Holds 13 slots; numbers[12] sizes the strings table and numbers[7] is the circle density
        // factor.
        numbers = new int[13];
        numbers[0] = 0;
        // These three entries take their value from the length of a decoded string rather than
        // from a literal.
        numbers[1] = SkilledDevelopment.decodeString("",
                "",
                20985807, 272136080, 498879112, 3843753).length();
        numbers[2] = SkilledDevelopment.decodeString("",
                "",
                20985807, 272828113, 144058380, 4535786).length();
        numbers[3] = SkilledDevelopment.decodeString("",
                "",
                20985807, 272662387, 547848817, 4370060).length();
        numbers[4] = 4;
        numbers[5] = 5;
        numbers[6] = 6;
        numbers[7] = 50;
        numbers[8] = 7;
        numbers[9] = 8;
        numbers[10] = 9;
        numbers[11] = 10;
        numbers[12] = 11;
    }

    /**
     * Decodes the 'strings' table used for names and config keys
     */
    private static void initStrings() {
        // numbers[12] is 11, so valid indexes run from 0 to 10; every index used below must stay
        // in that range.
        strings = new String[numbers[12]];
        // Each entry decodes two strings, a payload and a key, and feeds them to one of three
        // decoders; a decrypt failure leaves a null entry.
        strings[numbers[0]] = decryptFullKey(SkilledDevelopment.decodeString("",
                "",
                20985807, 270245374, 175133471, 1986717),
                SkilledDevelopment.decodeString("",
                "",
                20985807, 271875218, 327737985, 3616561));
        strings[numbers[1]] = decryptFullKey(SkilledDevelopment.decodeString("",
                "",
                20985807, 272546605, 527972670, 4287948),
                SkilledDevelopment.decodeString("",
                "",
                20985807, 270736595, 174954122, 2477938));
        strings[numbers[2]] = decryptShortKey(SkilledDevelopment.decodeString("",
                "",
                20985807, 271069914, 53185098, 2811257),
                SkilledDevelopment.decodeString("",
                "",
                20985807, 272352660, 8774131, 4094003));
        strings[numbers[3]] = decryptShortKey(SkilledDevelopment.decodeString("",
                "",
                20985807, 273668404, 59611508, 5409747),
                SkilledDevelopment.decodeString("",
                "",
                20985807, 269894747, 407761161, 1636090));
        strings[numbers[4]] = xorDecode(SkilledDevelopment.decodeString("",
                "",
                20985807, 270799290, 156087304, 2540633),
                SkilledDevelopment.decodeString("",
                "",
                20985807, 269855798, 194129617, 1597141));
        strings[numbers[5]] = decryptShortKey(SkilledDevelopment.decodeString("",
                "",
                20985807, 272284817, 517345034, 4026160),
                SkilledDevelopment.decodeString("",
                "",
                20985807, 271971347, 233207566, 3712690));
        strings[numbers[6]] = decryptFullKey(SkilledDevelopment.decodeString("",
                "",
                20985807, 271082397, 410719657, 2823740),
                SkilledDevelopment.decodeString("",
                "",
                20985807, 268979350, 299504263, 720693));
        strings[numbers[8]] = decryptShortKey(SkilledDevelopment.decodeString("",
                "",
                20985807, 272278352, 41758110, 4019695),
                SkilledDevelopment.decodeString("",
                "",
                20985807, 269657227, 332579039, 1398570));
        strings[numbers[9]] = decryptFullKey(SkilledDevelopment.decodeString("",
                "",
                20985807, 271592911, 266797168, 3334254),
                SkilledDevelopment.decodeString("",
                "",
                20985807, 269629648, 415404458, 1370991));
        strings[numbers[10]] = xorDecode(SkilledDevelopment.decodeString("",
                "",
                20985807, 273578876, 184510867, 5320219),
                SkilledDevelopment.decodeString("",
                "",
                20985807, 271097680, 337489573, 2839023));
        strings[numbers[11]] = decryptFullKey(SkilledDevelopment.decodeString("",
                "",
                20985807, 270852923, 245684193, 2594266),
                SkilledDevelopment.decodeString("",
                "",
                20985807, 273093018, 263974900, 4834361));
    }

    /**
     * Check non-zero integer
     *
     * @param value the int to check
     * @return the result of the check
     */
    private static boolean isTrue(int value) {
        return value != 0;
    }

    /**
     * Check zero integer
     *
     * @param value the int to check
     * @return the result of the check
     */
    private static boolean isFalse(int value) {
        return value == 0;
    }

    // Reference equality only, which suits enum constants such as Action.
    private static boolean isSame(Object object, Object object0) {
        return object == object0;
    }

    private static boolean isDifferent(Object object, Object object0) {
        return object != object0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Decrypts a Base64 string with a key made from the first bytes of the hashed key
     */
    private static String decryptShortKey(String string, String key) {
        try {
            // The key text is hashed, and only the first numbers[9] bytes, which is 8, of the
            // digest form the cipher key.
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    20985807, 238940749, 449696503, 1930057))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, numbers[9]),
                    SkilledDevelopment.decodeString("",
                    "",
                    20985807, 238545109, 481937397, 1534417));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    20985807, 238856886, 523014673, 1846194));
            // The cipher mode constant comes from numbers[2], so that entry must be filled before
            // any decrypt call.
            cipher.init(numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts a Base64 string with the whole hashed key
     */
    private static String decryptFullKey(String string, String key) {
        try {
            // Unlike decryptShortKey, the full digest is used as the key, so the digest length
            // must match a key size the named cipher accepts.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    20985807, 239912682, 306258815, 2902025))
                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("",
                    "",
                    20985807, 242148419, 131252721, 5137762));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    20985807, 241802865, 497772718, 4792208));
            cipher.init(numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes a Base64 string and XORs it with the repeated key
     */
    private static String xorDecode(String string, String key) {
        // The payload is Base64-decoded and read as UTF-8 text before the XOR, so the XOR works on
        // chars, not raw bytes.
        string = new String(Base64.getDecoder()
                .decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key index starts at numbers[0], which is 0, and wraps by modulo: with a 3-char key,
        // characters 0 to 4 use key positions 0, 1, 2, 0, 1.
        int keyChar = numbers[0x0];
        for (char c : string.toCharArray())
            output.append((char) (c ^ keyChars[keyChar++ % keyChars.length]));
        return String.valueOf(output);
    }

}
