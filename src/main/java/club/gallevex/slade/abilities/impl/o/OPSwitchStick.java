/*
 * Implements a held-item ability. Right-clicking with it opens a 200-tick window for the player.
 * While that window is open, each hit the player lands on another player may, on a random roll
 * against a value read from the ability file, turn the victim's view straight up. State flows
 * through the instance set of player UUIDs: onInteract adds to it via startPeriod, a delayed async
 * task removes from it, and onDamage only reads it. The display strings and the numeric table both
 * come from static initialisation, which must finish before the constructor indexes them.
 */
package club.gallevex.slade.abilities.impl.o;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

public class OPSwitchStick extends Ability {

    static {
// initConstants runs first because initStrings sizes its array with constants[5] and indexes with
// other entries; swapping the two calls would hit a null array at class load.
initConstants();
initStrings();
SkilledDevelopment.checkpoint();
    }

    /**
     * UUIDs of players whose active period is running; written from onInteract and from the
     * delayed task, read by onDamage.
     */
    private final Set<UUID> cache;

    private static String[] strings;
    private static int[] constants;

    /**
     * Returns true when i is 0. passFlag2 is a constant true, so the throw branch never runs.
     * Callers pass a boolean as 1 or 0, so isZero(x ? 1 : 0) is the same as !x.
     */
    private static boolean isZero(int i){
            boolean result;
            if(i == 0) {
SkilledDevelopment.checkpoint();
            result = true;
            if(!passFlag2) {
                throw null;
            }
            } else {
SkilledDevelopment.checkpoint();
        result = false;
            }

SkilledDevelopment.checkpoint();
        return result;
    }

    public static final boolean passFlag1 = true;

    public OPSwitchStick(){
        // Both superclass arguments are strings built in initStrings; strings[constants[0]] is
        // index 0.
        super(strings[constants[0]], strings[constants[1]]);
SkilledDevelopment.checkpoint();
        cache = new HashSet<>();

SkilledDevelopment.checkpoint();
    }

    public static final boolean passFlag2 = true;

    /**
     * Adding a UUID already present leaves the set unchanged but still schedules another task, so
     * the first task to fire removes the UUID and ends the period at that earlier deadline.
     */
    private void startPeriod(Player player){
        cache.add(player.getUniqueId());

SkilledDevelopment.lookupString("","",-1754047023,580304905,207942753,5279093).length();
SkilledDevelopment.checkpoint();
        // Ends the active period again after 200 ticks
        SladeAbility
                .get()
                .getTaskManager()
                .runLaterAsync(() -> {

SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
                    // The player is messaged with strings[constants[4]] and then dropped from the
                    // set, after which onDamage ignores their hits.
                    ChatUtil.message(player, strings[constants[4]]);
                    cache.remove(player.getUniqueId());
SkilledDevelopment.lookupString("","",-1754047023,-563864054,434283676,3671495).length();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
                }, 200L);

SkilledDevelopment.checkpoint();
    }

    public static final boolean passFlag3 = true;

    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
            // Returns early unless isAbility accepts the player and the held item.
            if(OPSwitchStick.isZero((isAbility(event.getPlayer(), event.getItem()) ? 1 : 0))) {
SkilledDevelopment.checkpoint();
            return;
            }

            // Only right clicks (air or block) trigger the ability
            if(!isNotSame(event.getAction(), Action.RIGHT_CLICK_AIR) || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
        // Cancels the event whenever constants[1] is non-zero; that value is a string length
        // computed at class load.
        event.setCancelled(constants[1] != 0);
        Player player = event.getPlayer();

        // Only when generic(player) returns true are the period started and the cooldown given, in
        // that order.
        if(OPSwitchStick.isNonZero((generic(player) ? 1 : 0))) {
            startPeriod(player);
            giveCooldown(player);
        }

            }

SkilledDevelopment.checkpoint();
    }

    public static final boolean passFlag4 = true;

    /**
     * True when previous <= randIndex; passFlag4 is always true, so the throw never runs. Serves
     * as the chance test in onDamage.
     */
    private static boolean isAtMost(int previous, int randIndex){
            boolean result;
            if(previous <= randIndex) {
SkilledDevelopment.checkpoint();
            result = true;
            if(!passFlag4) {
                throw null;
            }
            } else {
SkilledDevelopment.checkpoint();
        result = false;
            }

SkilledDevelopment.checkpoint();
        return result;
    }

    public static final boolean passFlag5 = true;

    /**
     * Plain i < i1, used as the loop bound in decodeXor.
     */
    private static boolean isBelow(int i, int i1){
            boolean result;
            if(i < i1) {
SkilledDevelopment.checkpoint();
            result = true;
            if(!passFlag5) {
                throw null;
            }
            } else {
SkilledDevelopment.checkpoint();
        result = false;
            }

SkilledDevelopment.checkpoint();
        return result;
    }

    public static final boolean passFlag6 = true;

    /**
     * MONITOR priority with ignoreCancelled means this runs after other handlers and skips hits
     * they cancelled.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onDamage(EntityDamageByEntityEvent event) {
        // Both the victim and the damager must be players, so hits from mobs or other non-player
        // damagers are ignored.
        if(OPSwitchStick.isNonZero((event.getEntity() instanceof Player ? 1 : 0)) && OPSwitchStick.isNonZero((event.getDamager() instanceof Player ? 1 : 0))) {
        Player player = (Player) event.getDamager();

            if(OPSwitchStick.isNonZero((cache.contains(player.getUniqueId()) ? 1 : 0))) {
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();

            // constants[2] evaluates to 100 (215 ^ 179, since + and - bind tighter than ^), so
            // rand is in 0..99.
            int rand = ThreadLocalRandom
                    .current()
                    .nextInt(constants[2]);
        FileUtil abilityFile = getAbilityFile();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();

        // Succeeds when rand <= the configured int. With a configured 24, rand values 0..24 pass,
        // 25 of 100 outcomes, a 25% chance; 99 or more always passes and a negative value never
        // does.
        if(OPSwitchStick.isAtMost(rand, abilityFile.getInt(strings[constants[3]]))) {
            Player entity = (Player) event.getEntity();
                    Location location = entity.getLocation();

                    // Makes the hit player look straight up
                    location.setPitch(-90.0f);

        // Teleporting to the victim's own location with only the pitch changed keeps their
        // position and yaw and changes only where they look vertically.
        entity.teleport(location);

SkilledDevelopment.lookupString("","",-1754047023,-693082873,43862136,1680648).length();
SkilledDevelopment.checkpoint();
        }

            }

        }
SkilledDevelopment.checkpoint();
    }

    public static final boolean passFlag7 = true;

    /**
     * Returns true for any non-zero i; passFlag8 is a constant true, so the throw is never
     * reached.
     */
    private static boolean isNonZero(int i){
            boolean result;
            if(i != 0) {
SkilledDevelopment.checkpoint();
            result = true;
            if(!passFlag8) {
                throw null;
            }
            } else {
SkilledDevelopment.checkpoint();
        result = false;
            }

SkilledDevelopment.checkpoint();
        return result;
    }

    public static final boolean passFlag8 = true;

    /**
     * Reference comparison; it works for Action values because each enum constant is a single
     * instance.
     */
    private static boolean isSame(Object previous, Object next){
            boolean result;
            if(previous == next) {
SkilledDevelopment.checkpoint();
            result = true;
            if(!passFlag9) {
                throw null;
            }
            } else {
SkilledDevelopment.checkpoint();
        result = false;
            }

SkilledDevelopment.checkpoint();
        return result;
    }

    public static final boolean passFlag9 = true;

    private static void initStrings() {
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
        // constants[5] is 4, so every index filled below must lie in 0..3, or class loading fails
        // with an ArrayIndexOutOfBoundsException.
        strings = new String[constants[5]];

SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
        // Slot 0 goes through decodeXor; the other slots go through decryptAes, which yields null
        // on failure.
        strings[constants[0]] = decodeXor(SkilledDevelopment.lookupString("","",-1754047023,-973884049,424270743,1614814),SkilledDevelopment.lookupString("","",-1754047023,-973299215,157803847,2199648));
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
        strings[constants[1]] = decryptAes(SkilledDevelopment.lookupString("","",-1754047023,-971787564,49426634,3711299),SkilledDevelopment.lookupString("","",-1754047023,-971829328,173263865,3669535));
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
        strings[constants[3]] = decryptAes(SkilledDevelopment.lookupString("","",-1754047023,-971987693,96287629,3511170),SkilledDevelopment.lookupString("","",-1754047023,-974870124,519912159,628739));
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
        strings[constants[4]] = decryptAes(SkilledDevelopment.lookupString("","",-1754047023,-970668786,320744,4830077),SkilledDevelopment.lookupString("","",-1754047023,-973295157,491316484,2203706));
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
    }

    public static final boolean passFlag10 = true;

    /**
     * The key is the digest of the password, and Arrays.copyOf keeps its first constants[6] bytes
     * (8), padding with zeros if the digest is shorter. The Base64-decoded input runs through the
     * cipher, and the output bytes are read as UTF-8.
     */
    private static String decryptAes(String encrypted,
                                     String password) {
        String decrypted;
        try {
SkilledDevelopment.checkpoint();
        byte[] keyBytes = MessageDigest
                .getInstance(SkilledDevelopment.lookupString("","",-1754047023,-975253716,373096337,246232)).digest(password.getBytes(StandardCharsets.UTF_8));
SkilledDevelopment.checkpoint();
        SecretKeySpec secretKey = new SecretKeySpec(Arrays
                .copyOf(keyBytes, constants[6]),
                SkilledDevelopment.lookupString("","",-1754047023,-970077068,11494354,5422880));
        Cipher encryptCipher = Cipher.getInstance(SkilledDevelopment.lookupString("","",-1754047023,-974100124,70731484,1399824));
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
        // The cipher mode is constants[3], the same entry also used as an index into strings.
        encryptCipher.init(constants[3],
                secretKey);
SkilledDevelopment.checkpoint();
        decrypted = new String(encryptCipher
                .doFinal(Base64
                        .getDecoder()
                        .decode(encrypted
                                .getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as bad Base64 input or an unknown algorithm name, is printed and
            // turned into a null return, so the matching strings slot becomes null.
            e.printStackTrace();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
            return null;
        }

SkilledDevelopment.checkpoint();
        return decrypted;
    }

    public static final boolean passFlag11 = true;

    /**
     * True when the references differ; in onInteract, !isNotSame(a, b) is the same as a == b.
     */
    private static boolean isNotSame(Object previous,
                                     Object next){
            boolean result;
            if(previous != next) {
SkilledDevelopment.checkpoint();
            result = true;
            if(!passFlag11) {
                throw null;
            }
            } else {
SkilledDevelopment.checkpoint();
        result = false;
            }

SkilledDevelopment.checkpoint();
        return result;
    }

    public static final boolean passFlag12 = true;

    /**
     * Base64-decodes the input into UTF-8 text, then XORs it char by char with the key.
     */
    private static String decodeXor(String encoded, String key) {
SkilledDevelopment.checkpoint();
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
SkilledDevelopment.checkpoint();
        StringBuilder builder = new StringBuilder();
        char[] keys = key.toCharArray();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
        int j = constants[0];
        char[] chars = encoded
                .toCharArray();
SkilledDevelopment.checkpoint();
        int length = chars.length;
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();

        // XORs each decoded char with the key, repeating the key as needed
        for(int index = constants[0]; OPSwitchStick.isBelow(index, length); ++index) {
SkilledDevelopment.checkpoint();
        char current = chars[index];
SkilledDevelopment.checkpoint();
        // j starts at constants[0], which is 0, and rises with index. With a 3-char key, the char
        // at index 4 uses keys[1]. An empty key makes the modulo divide by zero.
        int keyIndex = j++;
SkilledDevelopment.checkpoint();
        int keyChar = keys[keyIndex % keys.length];
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
        builder.append((char)(current ^ keyChar));

SkilledDevelopment.lookupString("","",-1754047023,-976003713,485555055,504165).length();
SkilledDevelopment.checkpoint();
SkilledDevelopment.lookupString("","",-1754047023,-975699788,51143233,808090).length();
SkilledDevelopment.checkpoint();
        // If the two looked-up strings have equal length, decoding stops and null is returned
        // instead of the built string.
        if(SkilledDevelopment.lookupString("","",-1754047023,-973343577,23712753,3164301).length()
                == SkilledDevelopment.lookupString("","",-1754047023,-971361990,397776039,5145888).length()) {
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
            return null;
        }
        }

        String decoded = String.valueOf(builder);
SkilledDevelopment.checkpoint();
        return decoded;
    }

    public static final boolean passFlag13 = true;

    /**
     * Fills the seven-entry table read by the rest of the class; it must run before any other
     * static use.
     */
    private static void initConstants() {
constants = new int[7];

SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
        // Both XOR terms are 0x2c, so the mask clears every bit and constants[0] is 0.
        constants[0] = (0xb6 ^ 0x9a) & ~(0xbd ^ 0x91);
SkilledDevelopment.checkpoint();
// constants[1], [3] and [4] are string lengths, so none of them is ever negative.
constants[1] = SkilledDevelopment.lookupString("","",-1754047023,-973139180,413843957,2327133).length();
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
        constants[2] = 134 + 186 - 234 +129 ^ 35 + 129 - 45 + 60;
SkilledDevelopment.checkpoint();
constants[3] = SkilledDevelopment.lookupString("","",-1754047023,-974177677,291154854,1288636).length();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
constants[4] = SkilledDevelopment.lookupString("","",-1754047023,-970231347,370316951,5234966).length();
SkilledDevelopment.checkpoint();

SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
        // Evaluates to 4, the size of the strings array.
        constants[5] = 0xc4 ^ 0xc0;
SkilledDevelopment.checkpoint();
SkilledDevelopment.checkpoint();
// Evaluates to 8, the key length in bytes used by decryptAes.
constants[6] = 0xa8 ^ 0xa0;

SkilledDevelopment.checkpoint();
    }

    public static final boolean passFlag14 = true;

    public static final boolean passFlag15 = true;

    public static final boolean passFlag16 = true;
}
