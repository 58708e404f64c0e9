/*
 * Adapts the dev.hely HCF plugin to the HCFCore interface. The location checks ask the plugin's
 * faction manager which faction owns a spot and test that faction's type. getFaction copies a
 * player faction's name and online members into a Faction, and giveArcherTag starts the plugin's
 * archer timer. Every call goes through the Void.INSTANCE held in aVoid. Before any instance
 * exists, the static block fills constants and then decrypts one entry of strings, which the
 * constructor passes to HCFCore.
 */
package club.gallevex.slade.api.hcfcore.impl;

import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.api.hcfcore.HCFCore;

import dev.hely.hcf.events.system.faction.CitadelFaction;
import dev.hely.hcf.events.system.faction.ConquestFaction;
import dev.hely.hcf.events.system.faction.KothFaction;
import dev.hely.hcf.faction.FactionMember;
import dev.hely.hcf.faction.type.PlayerFaction;
import dev.hely.hcf.faction.type.SpawnFaction;
import dev.hely.hcf.timer.player.type.ArcherTimer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class VoidCore extends HCFCore {

    /**
     * Read once per instance at construction, so Void.INSTANCE must already be set when a VoidCore
     * is created.
     */
    dev.hely.hcf.Void aVoid = dev.hely.hcf.Void.INSTANCE;

    /**
     * Sized constants[1] by initStrings; only index constants[0] is ever filled, and the
     * constructor reads that slot.
     */
    private static String[] strings;

    /**
     * Four ints set by initConstants: index 0 selects the strings slot, 1 is the strings size and
     * archer flag source, 2 is the key length and 3 the cipher mode.
     */
    private static int[] constants;

    // Always-true guards checked by the branch helpers below
    public static final boolean GUARD_ALPHA = true;
    public static final boolean GUARD_BETA = true;
    public static final boolean GUARD_GAMMA = true;
    public static final boolean GUARD_DELTA = true;
    public static final boolean GUARD_EPSILON = true;
    public static final boolean GUARD_ZETA = true;
    public static final boolean GUARD_ETA = true;
    public static final boolean GUARD_THETA = true;
    public static final boolean GUARD_IOTA = true;
    public static final boolean GUARD_KAPPA = true;
    public static final boolean GUARD_LAMBDA = true;
    public static final boolean GUARD_MU = true;
    public static final boolean GUARD_NU = true;

    static {
        // initConstants must run first, because initStrings and decrypt index strings and size the
        // key and mode from constants.
        initConstants();
        initStrings();
        SkilledDevelopment.checkpoint();
    }

    @Override
    public boolean isSpawn(Location location) {
        // A location with no owning faction fails the instanceof test, so this returns false
        // rather than throwing.
        boolean spawn = aVoid.getFactionManager().getFactionAt(location) instanceof SpawnFaction;
        SkilledDevelopment.checkpoint();
        return spawn;
    }

    @Override
    public void giveArcherTag(Player damager, long duration) {
        ArcherTimer archerTimer = aVoid.getTimerManager().getArcherTimer();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The fourth argument is true whenever constants[1], the length of a string returned by
        // decodeString, is non-zero.
        archerTimer.setCooldown(damager, damager.getUniqueId(), duration, constants[1] != 0);
        // The result of this call is discarded; only the call itself happens here.
        SkilledDevelopment.decodeString("",
                "",
                -235746998, 655413927, 3310460, 3808343).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    @Override
    public boolean isConquest(Location location) {
        // Same lookup as isSpawn, tested against ConquestFaction instead.
        boolean conquest = aVoid.getFactionManager().getFactionAt(location) instanceof ConquestFaction;
        SkilledDevelopment.checkpoint();
        return conquest;
    }

    @Override
    public boolean isKoth(Location location) {
        // Same lookup as isSpawn, tested against KothFaction.
        boolean koth = aVoid.getFactionManager().getFactionAt(location) instanceof KothFaction;
        SkilledDevelopment.checkpoint();
        return koth;
    }

    @Override
    public Faction getFaction(Player player) {

        // Returns null from getFaction when the player has no PlayerFaction, via the isNotNull
        // branch below.
        PlayerFaction playerFaction = aVoid.getFactionManager().getPlayerFaction(player);

        if (isNotNull(playerFaction)) {
            SkilledDevelopment.checkpoint();

            ArrayList<Player> onlinePlayers = new ArrayList<>();

            // The loop continues while hasNext is true, routed through isNonZero as 1 or 0.
            for (Iterator iterator = playerFaction.getOnlineMembers().entrySet().iterator(); isNonZero(iterator.hasNext() ? 1 : 0); ) {
                Map.Entry<UUID, FactionMember> entry = (Map.Entry<UUID, FactionMember>) iterator.next();

                UUID uuid = entry.getKey();
                FactionMember factionMember = entry.getValue();
                // One Player is added per online-member entry, in the map's iteration order.
                onlinePlayers.add(factionMember.toOnlinePlayer());
                SkilledDevelopment.decodeString("",
                        "",
                        -235746998, -289602059, 240720585, 1173189).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.decodeString("",
                        "",
                        -235746998, -288925482, 159762045, 1849766).length();
                SkilledDevelopment.checkpoint();
                // When the first decoded string is shorter than the second, getFaction returns
                // null mid-loop, discarding the members gathered so far.
                if (SkilledDevelopment.decodeString("",
                        "",
                        -235746998, -290319783, 475375895, 455465).length()
                        < SkilledDevelopment.decodeString("",
                        "",
                        -235746998, -288324813, 444873714, 2450435).length()) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    return null;
                }
            }

            SkilledDevelopment.checkpoint();
            // The Faction carries only the plugin faction's name and its online players.
            Faction faction = new Faction(playerFaction.getName());
            faction.setOnlineMembers(onlinePlayers);
            SkilledDevelopment.checkpoint();
            return (faction);
        }

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return (null);
    }

    @Override
    public boolean isCitadel(Location location) {
        // Same lookup as isSpawn, tested against CitadelFaction.
        boolean citadel = aVoid.getFactionManager().getFactionAt(location) instanceof CitadelFaction;
        SkilledDevelopment.checkpoint();
        return citadel;
    }

    /**
     * Returns test != 0; the GUARD_ETA check is constant true, so its throw never runs.
     */
    private static boolean isNonZero(int test) {
        boolean result;
        if (test != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!GUARD_ETA) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns test != null; GUARD_IOTA is constant true, so its throw never runs.
     */
    private static boolean isNotNull(Object test) {
        boolean result;
        if (test != null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!GUARD_IOTA) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Hashes key with UTF-8 and a MessageDigest, keeps the first constants[2] bytes as the key,
     * Base64-decodes str, and runs the Cipher in mode constants[3]. It returns the UTF-8 text, or
     * null if any step throws.
     */
    private static String decrypt(String str, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            byte[] keyBytes = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -235746998, 197917140, 343840242, 4564926))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // constants[2] is 8, so the digest is truncated to its first 8 bytes; a shorter digest
            // would be zero-padded by Arrays.copyOf.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, constants[2]),
                    SkilledDevelopment.decodeString("",
                    "",
                    -235746998, 194781550, 534774760, 1429336));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -235746998, 193968216, 489354132, 616002));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode comes from constants, so initConstants must have run before decrypt
            // is called.
            cipher.init(constants[3], secretKeySpec);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            // Failures are printed and turned into null, so the stored string can be null without
            // an exception reaching the caller.
            ex.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // constants[1] must be at least 1, or the store into index constants[0] below fails during
        // class initialisation.
        strings = new String[constants[1]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String value = decrypt(SkilledDevelopment.decodeString("",
                "",
                -235746998, 195761951, 70352964, 2409702),
                SkilledDevelopment.decodeString("",
                "",
                -235746998, 197441790, 11882380, 4089541));
        SkilledDevelopment.checkpoint();
        // constants[0] is 0, so the decrypted value lands in the first slot.
        strings[constants[0]] = value;
        SkilledDevelopment.checkpoint();
    }

    private static void initConstants() {
        SkilledDevelopment.checkpoint();
        // Four slots, matching the indices read by decrypt, initStrings, giveArcherTag and the
        // constructor.
        constants = new int[4];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x52 ^ 0x63 is 0x31, and so is 0xb6 ^ 0x87; 0x31 & ~0x31 gives 0.
        constants[0] = (0x52 ^ 0x63) & ~(0xb6 ^ 0x87);
        SkilledDevelopment.checkpoint();
        // The array size comes from the length of a string returned by decodeString, not from a
        // literal.
        int length = SkilledDevelopment.decodeString("",
                "",
                -235746998, 1165718615, 480457749, 3745636).length();
        SkilledDevelopment.checkpoint();
        constants[1] = length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0xaa ^ 0xa2 is 0x08, giving the 8-byte key length used by decrypt.
        constants[2] = 0xaa ^ 0xa2;
        SkilledDevelopment.checkpoint();
        int modeLength = SkilledDevelopment.decodeString("",
                "",
                -235746998, 1164007107, 562890813, 2034128).length();
        SkilledDevelopment.checkpoint();
        constants[3] = modeLength;
        SkilledDevelopment.checkpoint();
    }

    public VoidCore() {
        // Passes the decrypted string to HCFCore; if decrypt failed, this argument is null.
        super(VoidCore.strings[VoidCore.constants[0]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }
}
