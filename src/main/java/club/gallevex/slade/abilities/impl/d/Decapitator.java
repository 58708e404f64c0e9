/*
 * Implements a right-click ability for a Bukkit server. When a player right-clicks air or a block
 * and the inherited generic(player) check passes, the caster gets regeneration and strength, while
 * every player within a configured radius has a configured console command run for them, gets a
 * global cooldown, and receives slowness, blindness and nausea. The super arguments, config keys
 * and command placeholder live in stringTable, and numeric constants live in intTable. Both tables
 * are built once in the static initializer from encoded data by the three decode helpers, and the
 * constructor and event handlers depend on them being filled first.
 */
package club.gallevex.slade.abilities.impl.d;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class Decapitator extends Ability {

    /**
     * Fetched once per instance; used only to reach the global cooldown manager when a target is
     * hit.
     */
    private final SladeAbility plugin = SladeAbility.get();

    // Lookup tables filled in the static initializer from encoded data
    private static String[] stringTable;
    private static int[] intTable;

    public Decapitator() {

        // Works because class initialization, which fills both tables, always runs before the
        // first instance is constructed.
        super(stringTable[intTable[0x0]], stringTable[intTable[0x1]]);

    }

    /**
     * Hashes the key text as UTF-8, keeps the first intTable[0x8] = 8 bytes as the secret key,
     * Base64-decodes the input, runs it through the cipher, and reads the result as UTF-8.
     */
    private static String decryptWithShortDigestKey(final String encryptedData, final String rawKey) {

        try {
            final MessageDigest messageDigest = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -1213453699, -1623161814, 428893296, 4334974));
            final byte[] hash = messageDigest.digest(rawKey.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf truncates a longer digest to its first 8 bytes, or pads a shorter one
            // with zero bytes, so the key length is fixed regardless of the digest algorithm.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(hash, intTable[0x8]), SkilledDevelopment.decodeString("", "", -1213453699, -1626345461, 6128972, 1151327));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1213453699, -1625668848, 525570449, 1827940));
            cipher.init(intTable[0x2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Same pipeline as decryptWithShortDigestKey, except the whole digest becomes the key with no
     * truncation.
     */
    private static String decryptWithDigestKey(final String encryptedData, final String key) {

        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -1213453699, -1623030560, 452572049, 4499863)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", -1213453699, -1627261460, 102600866, 268963));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1213453699, -1622368693, 3303425, 5161730));
            cipher.init(intTable[0x2], secretKeySpec);
            final byte[] decoded = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Entries 0x0 to 0x3 come from the lengths of decoded strings at runtime. Entries 0x4 to 0x8
     * are fixed and are used as tick rate, direct stringTable indexes, the table size and the
     * short key length.
     */
    private static void initIntTable() {

        intTable = new int[0x9];
        intTable[0x0] = 34 & (34 ^ -SkilledDevelopment.decodeString("", "", -1213453699, -658644874, 182168007, 4394791).length());
        intTable[0x1] = SkilledDevelopment.decodeString("", "", -1213453699, -660305554, 394108752, 2734111).length();
        intTable[0x2] = SkilledDevelopment.decodeString("", "", -1213453699, -661084793, 59171567, 1954872).length();
        intTable[0x3] = SkilledDevelopment.decodeString("", "", -1213453699, -662737386, 358249710, 302279).length();
        // 20 ticks per second, used to turn durations into ticks
        intTable[0x4] = 20;
        intTable[0x5] = 4;
        intTable[0x6] = 5;
        intTable[0x7] = 6;
        intTable[0x8] = 8;

    }

    private static void initStringTable() {

        // The six slots are filled at indexes intTable[0x0..0x3], 4 and 5. If the runtime-derived
        // indexes collide, a slot stays null; if any falls outside 0..5, an
        // ArrayIndexOutOfBoundsException aborts class initialization.
        stringTable = new String[intTable[0x7]];
        stringTable[intTable[0x0]] = decryptWithDigestKey(SkilledDevelopment.decodeString("", "", -1213453699, -655694692, 407329568, 3182486), SkilledDevelopment.decodeString("", "", -1213453699, -658314573, 206973362, 562605));
        stringTable[intTable[0x1]] = decodeXor(SkilledDevelopment.decodeString("", "", -1213453699, -658333908, 346267721, 543270), SkilledDevelopment.decodeString("", "", -1213453699, -656830145, 68463208, 2047033));
        stringTable[intTable[0x2]] = decodeXor(SkilledDevelopment.decodeString("", "", -1213453699, -656464621, 13747476, 2412557), SkilledDevelopment.decodeString("", "", -1213453699, -654418716, 165170375, 4458462));
        stringTable[intTable[0x3]] = decryptWithShortDigestKey(SkilledDevelopment.decodeString("", "", -1213453699, -658395366, 155023919, 481812), SkilledDevelopment.decodeString("", "", -1213453699, -654073658, 288570241, 4803520));
        stringTable[intTable[0x5]] = decodeXor(SkilledDevelopment.decodeString("", "", -1213453699, -657044142, 76223909, 1833036), SkilledDevelopment.decodeString("", "", -1213453699, -658634496, 281229969, 242682));
        stringTable[intTable[0x6]] = decodeXor(SkilledDevelopment.decodeString("", "", -1213453699, -654352413, 431124764, 4524765), SkilledDevelopment.decodeString("", "", -1213453699, -657962410, 418137309, 914768));

    }

    /**
     * Each guard is a constant true, so this and the three helpers below return exactly their bare
     * comparison.
     */
    private static boolean isSame(Object q, Object r) {

        return q == r && sameGuard;


    }

    private static boolean isNotSame(Object g, Object h) {

        return g != h && notSameGuard;


    }

    private static boolean isLessThan(int m, int n) {

        return m < n && lessThanGuard;


    }

    private static boolean isNonZero(int p) {

        return p != 0 && nonZeroGuard;


    }

    /**
     * Base64-decodes to a UTF-8 string, then XORs each char with the key char at keyIndex modulo
     * key length. keyIndex starts at intTable[0x0]. For example, with a 3-char key and a start of
     * 0, char 4 uses key char 4 % 3 = 1.
     */
    private static String decodeXor(final String encryptedData, final String key) {

        final String decodedData = new String(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decryptedData = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = intTable[0x0];
        final char[] encryptedChars = decodedData.toCharArray();
        final int encryptedLength = encryptedChars.length;
        for (int i = intTable[0]; isLessThan(i, encryptedLength); i++) {
            final char encryptedChar = encryptedChars[i];
            // A zero-length key makes this modulo throw ArithmeticException, which is not caught
            // here.
            final char keyChar = keyChars[keyIndex % keyChars.length];

            final char decryptedChar = (char) (encryptedChar ^ keyChar);
            decryptedData.append(decryptedChar);

            keyIndex++;
        }
        return String.valueOf(decryptedData);

    }

    @EventHandler
    public void onInteract(final PlayerInteractEvent event) {

        // The first test is true only for RIGHT_CLICK_AIR and the second only for
        // RIGHT_CLICK_BLOCK, so any other action is ignored.
        if (!isNotSame(event.getAction(), Action.RIGHT_CLICK_AIR) || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            final Player player = event.getPlayer();
            if (isNonZero(generic(player) ? 1 : 0)) {
                // The event is cancelled only when intTable[0x1] is nonzero.
                event.setCancelled(intTable[0x1] != 0);
                // Effects are applied before the cooldown is set, so the ability runs even though
                // the cooldown starts afterwards.
                startDecapitation(player);
                giveCooldown(player);
            }
        }
    }

    private void startDecapitation(final Player player) {

        final FileUtil file = getAbilityFile();

        final int radius = file.getInt(stringTable[intTable[0x2]]);

        final FileUtil file2 = getAbilityFile();

        final int duration = file2.getInt(stringTable[intTable[0x3]]);
        // Searches an axis-aligned box extending radius blocks each way from the caster, not a
        // sphere; the caster itself is not included.
        final Collection<Entity> entities = player.getNearbyEntities(radius, radius, radius);
        // Durations are config seconds times 20 ticks, so a duration of 5 gives 100 ticks. The
        // amplifier comes from a table entry.
        player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, intTable[0x4] * duration, intTable[0x2]));
        player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, intTable[0x4] * duration, intTable[0x0]));

        for (Entity entity : entities) {

            if (entity instanceof Player) {
                final Player target = (Player) entity;
                // Runs once per nearby player, so three targets dispatch the same command three
                // times. The placeholder is replaced with the caster's name, not the target's.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), getAbilityFile().getString(stringTable[intTable[0x5]]).replace(stringTable[intTable[0x6]], player.getName()));

                plugin.getGlobalCooldownManager().setGlobalCooldown(target);

                target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, intTable[0x4] * duration, intTable[0x1]));
                target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, intTable[0x4] * duration, intTable[0x3]));
                target.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, intTable[0x4] * duration, intTable[0x2]));
            }

        }

    }

    /**
     * These are compile-time constants, so reading them from the static helpers does not depend on
     * the order of static initialization.
     */
    public static final boolean opaqueGuard1 = true;
    public static final boolean opaqueGuard2 = true;
    public static final boolean opaqueGuard3 = true;
    public static final boolean opaqueGuard4 = true;
    public static final boolean opaqueGuard5 = true;
    public static final boolean notSameGuard = true;
    public static final boolean opaqueGuard6 = true;
    public static final boolean lessThanGuard = true;
    public static final boolean opaqueGuard7 = true;
    public static final boolean opaqueGuard10 = true;
    public static final boolean opaqueGuard8 = true;
    public static final boolean sameGuard = true;
    public static final boolean nonZeroGuard = true;

    static {

        // The int table must be built first, because the string table's size, its slot indexes and
        // decodeXor's starting key index all read from it.
        initIntTable();
        initStringTable();

    }

}
