/*
 * Implements a clickable item ability that either opens a menu or grants one random potion effect,
 * which it can also share with nearby faction members. The static initializer fills configIndices
 * first and then configKeys. Those two arrays supply the config key names, array slots, tick
 * factor, amplifiers and key length that every later method reads. onInteract filters right-clicks
 * on the ability item and picks the menu or giveRandomEffect based on a config boolean, then
 * applies the cooldown. giveRandomEffect reads its duration, sharing flag and range from the
 * ability file. decryptWithKey and decryptWithHashedKey turn Base64 ciphertext into the key
 * strings and return null when anything fails.
 */
package club.gallevex.slade.abilities.impl.p;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.api.hcfcore.HCFCore;
import club.gallevex.slade.api.menu.PocketBardMenu;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

/**
 * Every instance reads the same two static arrays, so nothing here may be constructed before the
 * static initializer has finished filling them.
 */
public class PocketBard extends Ability {
    // Integer constants computed at class load
    private static int[] configIndices;
    // Config keys decrypted at class load
    private static String[] configKeys;
    private final SladeAbility plugin = SladeAbility.get();
    /**
     * Each guard flag is a compile-time true constant, and each comparison helper checks one of
     * them after a match. With the flags as they stand, the helpers only return their boolean
     * result.
     */
    public static final boolean guardFlag1 = true;
    public static final boolean guardFlag2 = true;
    public static final boolean notNullGuard = true;
    public static final boolean identityGuard = true;
    public static final boolean zeroGuard = true;
    public static final boolean guardFlag3 = true;
    public static final boolean guardFlag4 = true;
    public static final boolean atMostGuard = true;
    public static final boolean sameGuard = true;
    public static final boolean guardFlag5 = true;
    public static final boolean guardFlag6 = true;
    public static final boolean guardFlag7 = true;
    public static final boolean nonZeroGuard = true;
    public static final boolean guardFlag8 = true;

    static {
        // The order is required: initConfigKeys sizes its array from configIndices[5] and picks
        // its slots from configIndices, so running it first would dereference a null array.
        initConfigIndices();
        initConfigKeys();
        SkilledDevelopment.initializeLock();
    }

    // Applies one random effect to the player and, if enabled, to nearby faction members
    private void giveRandomEffect(Player player) {
        // The defaults for amplifier and effectType (configIndices[0] and SPEED) only last until
        // the switch runs. Every value nextInt can return has its own case, and each case
        // overwrites both.
        int[] indices = configIndices;
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        int amplifier = indices[0];
        PotionEffectType effectType = PotionEffectType.SPEED;
        FileUtil abilityFile = getAbilityFile();
        String[] keys = configKeys;
        int[] secondsIndices = configIndices;
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        int secondsKey = secondsIndices[3];
        SkilledDevelopment.initializeLock();
        // The effect length in seconds comes from the ability file under
        // configKeys[configIndices[3]]. Both the holder and the members use this value, converted
        // to ticks.
        int seconds = abilityFile.getInt(keys[secondsKey]);
        ThreadLocalRandom random = ThreadLocalRandom.current();
        int[] boundIndices = configIndices;
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        // Picks one of the five effects below (configIndices[7] is 5)
        switch (random.nextInt(boundIndices[7])) {
            case 0:
                {
                    // The existing regeneration effect is removed first so that the freshly built
                    // effect, with its own duration and level, takes the place of whatever the
                    // player already had.
                    player.removePotionEffect(PotionEffectType.REGENERATION);
                    SkilledDevelopment.initializeLock();
                    PotionEffectType type = PotionEffectType.REGENERATION;
                    int[] tickIndices = configIndices;
                    SkilledDevelopment.initializeLock();
                    SkilledDevelopment.initializeLock();
                    int ticksPerSecond = tickIndices[4];
                    SkilledDevelopment.initializeLock();
                    int[] levelIndices = configIndices;
                    SkilledDevelopment.initializeLock();
                    SkilledDevelopment.initializeLock();
                    // Duration is ticksPerSecond times seconds, and configIndices[4] is 0x2e ^
                    // 0x3a = 20. For example, a configured 8 seconds gives 160 ticks. The
                    // amplifier comes from configIndices[2].
                    player.addPotionEffect(new PotionEffect(type,
                            ticksPerSecond * seconds, levelIndices[2]));
                    SkilledDevelopment.decryptText("",
                            "",
                            -1348495888, 1384444481, 92225823, 3932780).length();
                    SkilledDevelopment.initializeLock();
                    int[] amplifierIndices = configIndices;
                    SkilledDevelopment.initializeLock();
                    SkilledDevelopment.initializeLock();
                    // amplifier and effectType record the choice so the member loop below can give
                    // teammates the same effect type and level without rolling again.
                    amplifier = amplifierIndices[2];
                    effectType = PotionEffectType.REGENERATION;
                    break;
                }
            case 1:
                {
                    player.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
                    SkilledDevelopment.initializeLock();
                    PotionEffectType type = PotionEffectType.DAMAGE_RESISTANCE;
                    int[] tickIndices = configIndices;
                    SkilledDevelopment.initializeLock();
                    SkilledDevelopment.initializeLock();
                    int ticksPerSecond = tickIndices[4];
                    SkilledDevelopment.initializeLock();
                    int[] levelIndices = configIndices;
                    SkilledDevelopment.initializeLock();
                    SkilledDevelopment.initializeLock();
                    player.addPotionEffect(new PotionEffect(type,
                            ticksPerSecond * seconds, levelIndices[2]));
                    SkilledDevelopment.decryptText("",
                            "",
                            -1348495888, 1384312378, 236977965, 3800677).length();
                    SkilledDevelopment.initializeLock();
                    int[] amplifierIndices = configIndices;
                    SkilledDevelopment.initializeLock();
                    SkilledDevelopment.initializeLock();
                    amplifier = amplifierIndices[2];
                    effectType = PotionEffectType.DAMAGE_RESISTANCE;
                    break;
                }
            case 2:
                {
                    player.removePotionEffect(PotionEffectType.SPEED);
                    SkilledDevelopment.initializeLock();
                    PotionEffectType type = PotionEffectType.SPEED;
                    int[] tickIndices = configIndices;
                    SkilledDevelopment.initializeLock();
                    SkilledDevelopment.initializeLock();
                    int ticksPerSecond = tickIndices[4];
                    SkilledDevelopment.initializeLock();
                    int[] levelIndices = configIndices;
                    SkilledDevelopment.initializeLock();
                    SkilledDevelopment.initializeLock();
                    // Speed uses the same tick conversion and the configIndices[2] level as
                    // regeneration and resistance.
                    player.addPotionEffect(new PotionEffect(type,
                            ticksPerSecond * seconds, levelIndices[2]));
                    SkilledDevelopment.decryptText("",
                            "",
                            -1348495888, 1384561225, 335090904, 4049524).length();
                    SkilledDevelopment.initializeLock();
                    int[] amplifierIndices = configIndices;
                    SkilledDevelopment.initializeLock();
                    SkilledDevelopment.initializeLock();
                    amplifier = amplifierIndices[2];
                    effectType = PotionEffectType.SPEED;
                    break;
                }
            case 3:
                {
                    player.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                    SkilledDevelopment.initializeLock();
                    PotionEffectType type = PotionEffectType.INCREASE_DAMAGE;
                    int[] tickIndices = configIndices;
                    SkilledDevelopment.initializeLock();
                    SkilledDevelopment.initializeLock();
                    int ticksPerSecond = tickIndices[4];
                    SkilledDevelopment.initializeLock();
                    int[] levelIndices = configIndices;
                    SkilledDevelopment.initializeLock();
                    SkilledDevelopment.initializeLock();
                    // Unlike the first three cases, strength takes its level from configIndices[1]
                    // for both the holder and, through amplifier, the members.
                    player.addPotionEffect(new PotionEffect(type,
                            ticksPerSecond * seconds, levelIndices[1]));
                    SkilledDevelopment.decryptText("",
                            "",
                            -1348495888, 1383092731, 105394513, 2581030).length();
                    SkilledDevelopment.initializeLock();
                    int[] amplifierIndices = configIndices;
                    SkilledDevelopment.initializeLock();
                    SkilledDevelopment.initializeLock();
                    amplifier = amplifierIndices[1];
                    effectType = PotionEffectType.INCREASE_DAMAGE;
                    break;
                }
            case 4:
                {
                    player.removePotionEffect(PotionEffectType.JUMP);
                    SkilledDevelopment.initializeLock();
                    PotionEffectType type = PotionEffectType.JUMP;
                    int[] tickIndices = configIndices;
                    SkilledDevelopment.initializeLock();
                    SkilledDevelopment.initializeLock();
                    int ticksPerSecond = tickIndices[4];
                    SkilledDevelopment.initializeLock();
                    int[] levelIndices = configIndices;
                    SkilledDevelopment.initializeLock();
                    SkilledDevelopment.initializeLock();
                    // Jump boost gives the holder the level at configIndices[5], while amplifier,
                    // which the members receive, is set from configIndices[3].
                    player.addPotionEffect(new PotionEffect(type,
                            ticksPerSecond * seconds, levelIndices[5]));
                    SkilledDevelopment.decryptText("",
                            "",
                            -1348495888, 1385416659, 32700210, 4904958).length();
                    SkilledDevelopment.initializeLock();
                    int[] amplifierIndices = configIndices;
                    SkilledDevelopment.initializeLock();
                    SkilledDevelopment.initializeLock();
                    amplifier = amplifierIndices[3];
                    effectType = PotionEffectType.JUMP;
                    break;
                }
            default:
                break;
        }
        FileUtil factionFile = getAbilityFile();
        String[] factionKeys = configKeys;
        int[] factionIndices = configIndices;
        SkilledDevelopment.initializeLock();
        int factionKey = factionIndices[6];
        SkilledDevelopment.initializeLock();
        // Sharing happens only when the boolean under configKeys[configIndices[6]] is true.
        // configIndices[6] works out to (147+176-311+171) ^ (138+52-172+161) = 183 ^ 179 = 4, so
        // the flag key sits in configKeys[4].
        if (isNonZero(factionFile.getBoolean(factionKeys[factionKey]) ? 1 : 0)) {
            HCFCore core = SladeAbility.get().getHcfCore();
            // Sharing is skipped when no HCF core is available or when the player has no faction.
            // In both cases only the holder keeps the effect.
            if (isNotNull(core)) {
                Faction faction = core.getFaction(player);
                if (isNotNull(faction)) {
                    Iterator iterator = faction.getOnlineMembers().iterator();
                    while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                        Player member = (Player) iterator.next();
                        // Members in another world are skipped before the distance is measured,
                        // because Bukkit's Location.distance throws when the two locations are in
                        // different worlds.
                        if (!member.getWorld().equals(player.getWorld())) {
                            continue;
                        }
                        double distance = member.getLocation()
                                .distance(player.getLocation());
                        SkilledDevelopment.initializeLock();
                        FileUtil rangeFile = getAbilityFile();
                        String[] rangeKeys = configKeys;
                        int[] rangeIndices = configIndices;
                        SkilledDevelopment.initializeLock();
                        // configIndices[7] is 5, the same number used as the random bound. Here it
                        // selects configKeys[5], the range key written last in initConfigKeys.
                        int rangeKey = rangeIndices[7];
                        SkilledDevelopment.initializeLock();
                        // The distance is cut down to an int before it is compared with the
                        // configured range, so 10.9 blocks counts as 10 and passes a range of 10,
                        // while 11.0 does not.
                        if (isAtMost((int) distance, rangeFile.getInt(rangeKeys[rangeKey]))) {
                            member.removePotionEffect(effectType);
                            SkilledDevelopment.initializeLock();
                            int[] tickIndices = configIndices;
                            SkilledDevelopment.initializeLock();
                            SkilledDevelopment.initializeLock();
                            int ticksPerSecond = tickIndices[4];
                            SkilledDevelopment.initializeLock();
                            // Members get the effect type and amplifier recorded in the switch,
                            // with the same tick duration as the holder.
                            member.addPotionEffect(new PotionEffect(effectType,
                                    ticksPerSecond * seconds, amplifier));
                            SkilledDevelopment.decryptText("",
                                    "",
                                    -1348495888, 1385615668, 276934468, 5103967).length();
                            SkilledDevelopment.initializeLock();
                        }
                        SkilledDevelopment.decryptText("",
                                "",
                                -1348495888, 1385520707, 285463950, 5009006).length();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        int length = SkilledDevelopment.decryptText("",
                                "",
                                -1348495888, 1382389994, 108506432, 1878293).length();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        SkilledDevelopment.initializeLock();
                        // If the masked constant on the left is greater than the length of the
                        // second decrypted text, the method returns right away. That also ends the
                        // loop over the remaining faction members.
                        if (((49 + 66 - -11 + 35 ^ 37 + 51 - -25 + 26)
                                & (140 + 38 - 162 + 153 ^ 52 + 86 - 69 + 62 ^ -length))
                                > SkilledDevelopment.decryptText("",
                                "",
                                -1348495888, 1380948600, 451377506, 436899).length()) {
                            SkilledDevelopment.initializeLock();
                            return;
                        }
                    }
                }
            }
        }
        SkilledDevelopment.initializeLock();
    }

    /**
     * The array is sized by configIndices[5]. Six slots are written, at configIndices[0], [1],
     * [2], [3], [6] and [7], and the last two work out to slots 4 and 5. Any slot that fails to
     * decrypt holds null, because both decrypt helpers return null on error.
     */
    private static void initConfigKeys() {
        int[] sizeIndices = configIndices;
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        configKeys = new String[sizeIndices[5]];
        String[] keys = configKeys;
        int[] indices = configIndices;
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        int index = indices[0];
        // The first, fifth and sixth keys use decryptWithHashedKey, which truncates the digest.
        // The other three use decryptWithKey, which keys the cipher with the full digest. Swapping
        // the helpers for a given pair would fail the decryption and leave that slot null.
        String key = decryptWithHashedKey(SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1973026390, 363162105, 5064948),
                SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1975468781, 380787347, 2622557));
        SkilledDevelopment.initializeLock();
        // Slot configIndices[0] becomes the first constructor argument, and slot configIndices[1],
        // written next, becomes the second. Both must be in place before any PocketBard is
        // created.
        keys[index] = key;
        String[] keys1 = configKeys;
        int[] indices1 = configIndices;
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        int index1 = indices1[1];
        String key1 = decryptWithKey(SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1975613085, 35250965, 2478253),
                SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1977062181, 541879763, 1029157));
        SkilledDevelopment.initializeLock();
        keys1[index1] = key1;
        String[] keys2 = configKeys;
        int[] indices2 = configIndices;
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        int index2 = indices2[2];
        String key2 = decryptWithKey(SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1976943088, 373199491, 1148250),
                SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1973857358, 540502361, 4233980));
        SkilledDevelopment.initializeLock();
        keys2[index2] = key2;
        String[] keys3 = configKeys;
        int[] indices3 = configIndices;
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        int index3 = indices3[3];
        String key3 = decryptWithKey(SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1977997735, 17723601, 93603),
                SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1975038942, 408695628, 3052396));
        SkilledDevelopment.initializeLock();
        keys3[index3] = key3;
        String[] keys4 = configKeys;
        int[] indices4 = configIndices;
        SkilledDevelopment.initializeLock();
        int index4 = indices4[6];
        String key4 = decryptWithHashedKey(SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1975103885, 383699793, 2987453),
                SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1974207547, 379113509, 3883791));
        SkilledDevelopment.initializeLock();
        keys4[index4] = key4;
        String[] keys5 = configKeys;
        int[] indices5 = configIndices;
        SkilledDevelopment.initializeLock();
        int index5 = indices5[7];
        String key5 = decryptWithHashedKey(SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1976169985, 453742583, 1921353),
                SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1974698247, 333567789, 3393091));
        SkilledDevelopment.initializeLock();
        keys5[index5] = key5;
        SkilledDevelopment.initializeLock();
    }

    /**
     * Reports whether the reference is non-null. giveRandomEffect uses it on the HCF core and on
     * the player's faction.
     */
    private static boolean isNotNull(Object o) {
        boolean result;
        if (o != null) {
            SkilledDevelopment.initializeLock();
            result = true;
            if (!notNullGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.initializeLock();
            result = false;
        }
        SkilledDevelopment.initializeLock();
        return result;
    }

    /**
     * Compares by reference, not by equals. This is enough for the Action enum constants that
     * onInteract passes in, since each constant is a single instance.
     */
    private static boolean isNotSame(Object o, Object o1) {
        boolean result;
        if (o != o1) {
            SkilledDevelopment.initializeLock();
            result = true;
            if (!identityGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.initializeLock();
            result = false;
        }
        SkilledDevelopment.initializeLock();
        return result;
    }

    /**
     * Returns true only for 0. onInteract feeds it the isAbility result converted to 1 or 0, so a
     * true from isZero means the clicked item is not this ability.
     */
    private static boolean isZero(int i) {
        boolean result;
        if (i == 0) {
            SkilledDevelopment.initializeLock();
            result = true;
            if (!zeroGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.initializeLock();
            result = false;
        }
        SkilledDevelopment.initializeLock();
        return result;
    }

    /**
     * Builds the nine-slot table that every other method indexes into. Some slots are plain
     * constant arithmetic, and others take the length of a decrypted text. The table must be
     * complete before initConfigKeys and any constructor call.
     */
    private static void initConfigIndices() {
        configIndices = new int[9];
        int[] indices = configIndices;
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        int len = SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1977310979, 214015141, 780324).length();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        // Slot 0 masks a constant XOR with a value derived from the length of the decrypted text
        // above. It later serves as a configKeys slot and as the initial amplifier.
        indices[0] = (9 ^ 0x71 ^ (0xe6 ^ 0xa0)) & (138 + 72 - 139 + 68 ^ 50 + 103 - 134 + 162 ^ -len);
        int[] indices1 = configIndices;
        SkilledDevelopment.initializeLock();
        int len1 = SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1973187932, 443637877, 4903371).length();
        SkilledDevelopment.initializeLock();
        // Slots 1 to 3 take the lengths of decrypted texts directly. They are used as key slots,
        // amplifiers, the cancel flag and the cipher mode.
        indices1[1] = len1;
        int[] indices2 = configIndices;
        SkilledDevelopment.initializeLock();
        int len2 = SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1977914827, 15566566, 176476).length();
        SkilledDevelopment.initializeLock();
        indices2[2] = len2;
        int[] indices3 = configIndices;
        SkilledDevelopment.initializeLock();
        int len3 = SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1976317237, 436346502, 1774066).length();
        SkilledDevelopment.initializeLock();
        indices3[3] = len3;
        int[] indices4 = configIndices;
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        // 0x2e ^ 0x3a = 0x14 = 20. Every effect duration multiplies the configured seconds by this
        // value.
        indices4[4] = 0x2e ^ 0x3a;
        int[] indices5 = configIndices;
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        int len4 = SkilledDevelopment.decryptText("",
                "",
                -1348495888, -1978049483, 503480620, 41820).length();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        // Slot 5 combines 0x78 ^ 0x7d = 5 with another decrypted text's length by XOR. It sizes
        // configKeys and gives the jump boost level for the holder.
        indices5[5] = 0x78 ^ 0x7d ^ len4;
        int[] indices6 = configIndices;
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        // Slot 6 works out to 183 ^ 179 = 4, the configKeys position of the sharing flag key.
        indices6[6] = 147 + 176 - 311 + 171 ^ 138 + 52 - 172 + 161;
        int[] indices7 = configIndices;
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        // 0xb1 ^ 0xb4 = 5. This is the bound for random.nextInt, giving cases 0 to 4, and the
        // configKeys position of the range key.
        indices7[7] = 0xb1 ^ 0xb4;
        int[] indices8 = configIndices;
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        // 0xb7 ^ 0x88 = 0x3f and 0x3d ^ 0x0a = 0x37, and 0x3f ^ 0x37 = 8. decryptWithHashedKey
        // keeps this many digest bytes.
        indices8[8] = 0xb7 ^ 0x88 ^ (0x3d ^ 0xa);
        SkilledDevelopment.initializeLock();
    }

    /**
     * Inclusive comparison. A member exactly at the configured range, after truncation, still
     * receives the effect.
     */
    private static boolean isAtMost(int i, int i1) {
        boolean result;
        if (i <= i1) {
            SkilledDevelopment.initializeLock();
            result = true;
            if (!atMostGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.initializeLock();
            result = false;
        }
        SkilledDevelopment.initializeLock();
        return result;
    }

    private static boolean isSame(Object o, Object o1) {
        boolean result;
        if (o == o1) {
            SkilledDevelopment.initializeLock();
            result = true;
            if (!sameGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.initializeLock();
            result = false;
        }
        SkilledDevelopment.initializeLock();
        return result;
    }

    /**
     * Handles a click only when isAbility accepts the player and held item, and only for
     * right-click on air or on a block. Left-clicks and other actions fall through without
     * cancelling the event.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (isZero(isAbility(event.getPlayer(),
                event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.initializeLock();
            return;
        }
        // Reading the first operand as a double negation, the condition accepts an action
        // identical to RIGHT_CLICK_AIR or to RIGHT_CLICK_BLOCK.
        if (!isNotSame(event.getAction(), Action.RIGHT_CLICK_AIR)
                || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            int[] indices = configIndices;
            SkilledDevelopment.initializeLock();
            SkilledDevelopment.initializeLock();
            // Whether the interaction is cancelled depends on configIndices[1] being non-zero.
            // This happens before the generic check, so it applies even when generic(player) later
            // returns false.
            event.setCancelled(indices[1] != 0);
            Player player = event.getPlayer();
            // Nothing further happens, and no cooldown is given, when generic(player) returns
            // false.
            if (isNonZero(generic(player) ? 1 : 0)) {
                FileUtil file = getAbilityFile();
                String[] keys = configKeys;
                int[] menuIndices = configIndices;
                SkilledDevelopment.initializeLock();
                SkilledDevelopment.initializeLock();
                int menuKey = menuIndices[2];
                SkilledDevelopment.initializeLock();
                // The boolean under configKeys[configIndices[2]] decides the path: when true the
                // holder gets PocketBardMenu, and otherwise an effect is rolled at once.
                if (isNonZero(file.getBoolean(keys[menuKey]) ? 1 : 0)) {
                    SkilledDevelopment.initializeLock();
                    new PocketBardMenu().openMenu(player);
                    SkilledDevelopment.decryptText("",
                            "",
                            -1348495888, 1992719023, 299135135, 863114).length();
                    SkilledDevelopment.initializeLock();
                    int length = SkilledDevelopment.decryptText("",
                            "",
                            -1348495888, 1992722640, 76170918, 866731).length();
                    SkilledDevelopment.initializeLock();
                    // In the menu branch, the method returns before giveCooldown when the negated
                    // length is at least the other decrypted text's length. Otherwise the menu
                    // path also reaches the cooldown.
                    if (-length >= SkilledDevelopment.decryptText("",
                            "",
                            -1348495888, 1995234026, 454117404, 3378117).length()) {
                        SkilledDevelopment.initializeLock();
                        return;
                    }
                } else {
                    giveRandomEffect(player);
                }
                // The cooldown is applied once per handled click, after the menu or the random
                // effect.
                giveCooldown(player);
            }
        }
        SkilledDevelopment.initializeLock();
    }

    /**
     * Hashes the key string as UTF-8 with a digest algorithm named by a decrypted text and uses
     * the whole digest as the secret key. It then Base64-decodes the input and runs it through a
     * Cipher whose transformation is also decrypted text. The resulting bytes are read back as
     * UTF-8.
     */
    private static String decryptWithKey(String encrypted, String key) {
        String result;
        try {
            SkilledDevelopment.initializeLock();
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptText("",
                    "",
                    -1348495888, -1973943269, 310856518, 4149119))
                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decryptText("",
                    "",
                    -1348495888, -1974000107, 93535905, 4092281));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("",
                    "",
                    -1348495888, -1974617943, 312582136, 3474445));
            int[] modeIndices = configIndices;
            SkilledDevelopment.initializeLock();
            SkilledDevelopment.initializeLock();
            // The cipher mode is the int stored in configIndices[2], so this helper depends on
            // initConfigIndices having run.
            cipher.init(modeIndices[2], secretKeySpec);
            SkilledDevelopment.initializeLock();
            result = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm, bad Base64 or a wrong key, is printed and
            // turned into a null result. initConfigKeys stores that null in its slot.
            e.printStackTrace();
            SkilledDevelopment.initializeLock();
            SkilledDevelopment.initializeLock();
            return null;
        }
        SkilledDevelopment.initializeLock();
        return result;
    }

    /**
     * Passes configKeys[configIndices[0]] and configKeys[configIndices[1]] to the Ability
     * constructor. If either decryption failed at class load, these arguments are null.
     */
    public PocketBard() {
        super(configKeys[configIndices[0]], configKeys[configIndices[1]]);
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
        SkilledDevelopment.initializeLock();
    }

    /**
     * Returns true for any non-zero value. Its callers pass booleans converted to 1 or 0, so it
     * acts as a plain truth test.
     */
    private static boolean isNonZero(int i) {
        boolean result;
        if (i != 0) {
            SkilledDevelopment.initializeLock();
            result = true;
            if (!nonZeroGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.initializeLock();
            result = false;
        }
        SkilledDevelopment.initializeLock();
        return result;
    }

    /**
     * Works like decryptWithKey, except that the digest is cut to configIndices[8] bytes before it
     * becomes the secret key, and the digest algorithm, key algorithm and transformation come from
     * their own decrypted texts.
     */
    private static String decryptWithHashedKey(String encrypted, String key) {
        String result;
        try {
            SkilledDevelopment.initializeLock();
            byte[] raw = MessageDigest.getInstance(SkilledDevelopment.decryptText("",
                    "",
                    -1348495888, -1977030577, 182231561, 1061846))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            int[] lengthIndices = configIndices;
            SkilledDevelopment.initializeLock();
            // Arrays.copyOf keeps the first 8 digest bytes. A digest shorter than that would be
            // padded with zero bytes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(raw, lengthIndices[8]),
                    SkilledDevelopment.decryptText("",
                    "",
                    -1348495888, -1977574592, 452255332, 517831));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("",
                    "",
                    -1348495888, -1975826601, 146919891, 2265822));
            int[] modeIndices = configIndices;
            SkilledDevelopment.initializeLock();
            SkilledDevelopment.initializeLock();
            cipher.init(modeIndices[2], secretKeySpec);
            SkilledDevelopment.initializeLock();
            result = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.initializeLock();
            SkilledDevelopment.initializeLock();
            // As in decryptWithKey, any exception is printed and null is returned, so the matching
            // configKeys slot stays null.
            return null;
        }
        SkilledDevelopment.initializeLock();
        return result;
    }
}
