/*
 * Runs a right-click ability that sends a configured command through the server console with the
 * clicking player's name filled in. Class setup first fills an int table, then a string table
 * whose entries come from three decoders fed by SkilledDevelopment.resolveString results. The int
 * table supplies the string array size, the string slots, the cipher mode, the key length and the
 * XOR start offset. The constructor hands two of the strings to Ability. On a right-click that
 * passes generic, onInteract reads a command template from the ability file, substitutes the
 * player's name, dispatches it and applies the cooldown.
 */
package club.gallevex.slade.abilities.impl.f;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

public class FastPearl extends Ability {

    // Decoded constant strings, filled once in initStrings()
    private static String[] strings;
    // Small integer constants, filled once in initIndices()
    private static int[] indices;
    // Always-true flags guarding the helper predicates
    public static final boolean flagOne = true;
    public static final boolean flagTwo = true;
    public static final boolean flagThree = true;
    public static final boolean flagFour = true;
    public static final boolean flagFive = true;
    public static final boolean flagSix = true;
    public static final boolean flagSeven = true;
    public static final boolean flagEight = true;
    public static final boolean flagNine = true;
    public static final boolean flagTen = true;
    public static final boolean flagEleven = true;
    public static final boolean flagTwelve = true;

    static {
        // initIndices must run before initStrings, because initStrings reads indices[4] for the
        // array size and indices[0] to indices[3] for the slots; with the order reversed
        // FastPearl.indices is still null there.
        initIndices();
        initStrings();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Slots 0, 4 and 5 come from constant bit expressions, while slots 1 to 3 are the lengths of
     * the strings resolveString returns for each argument set.
     */
    private static void initIndices() {
        FastPearl.indices = new int[6];
        // Every local indicesN alias in this method refers to the same static array.
        final int[] indices = FastPearl.indices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 0 is the first string slot and the starting position of both counters in xorDecode.
        indices[0] = (0x6F ^ 0x61) & ~(0xBB ^ 0xB5);
        final int[] indices2 = FastPearl.indices;
        SkilledDevelopment.checkpoint();
        // Slot 1 is the string slot for the second argument passed to the Ability constructor.
        final int n = SkilledDevelopment.resolveString("", "", -1254700009, -1666043380, 16186610, 3777123).length();
        SkilledDevelopment.checkpoint();
        indices2[1] = n;
        final int[] indices3 = FastPearl.indices;
        SkilledDevelopment.checkpoint();
        // Slot 2 is used twice: as the string slot of the config key read in onInteract, and as
        // the mode passed to Cipher.init in both decrypt methods.
        final int n2 = SkilledDevelopment.resolveString("", "", -1254700009, -1665784781, 208792296, 4035722).length();
        SkilledDevelopment.checkpoint();
        indices3[2] = n2;
        final int[] indices4 = FastPearl.indices;
        SkilledDevelopment.checkpoint();
        // Slot 3 is the string slot of the text that onInteract replaces with the player's name.
        final int n3 = SkilledDevelopment.resolveString("", "", -1254700009, -1667708610, 464457505, 2111893).length();
        SkilledDevelopment.checkpoint();
        indices4[3] = n3;
        final int[] indices5 = FastPearl.indices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 4 sizes the strings array, so it must exceed every value in slots 0 to 3 or
        // initStrings throws ArrayIndexOutOfBoundsException.
        indices5[4] = 0x22 ^ 0x39 ^ (0xDF ^ 0xC0);
        final int[] indices6 = FastPearl.indices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 5 is the key byte count in decryptWithTruncatedKey; Arrays.copyOf cuts the digest
        // if it is longer and pads with zero bytes if it is shorter.
        indices6[5] = 0x4D ^ 0x72 ^ (0x4 ^ 0x33);
        SkilledDevelopment.checkpoint();
    }

    // Decrypts with a key made from the first indices[5] bytes of the digest of s2
    private static String decryptWithTruncatedKey(final String s, final String s2) {
        final String s3;
        try {
            SkilledDevelopment.checkpoint();
            // Hashing the UTF-8 bytes of s2 gives a digest of fixed length, whatever the length of
            // s2.
            final byte[] digest = MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -1254700009, -537173305, 21547049, 511326)).digest(s2.getBytes(StandardCharsets.UTF_8));
            final int[] indices = FastPearl.indices;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The key algorithm name and the cipher transformation on the next line come from
            // separate resolveString calls.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest, indices[5]), SkilledDevelopment.resolveString("", "", -1254700009, -535250336, 434951548, 2434295));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -1254700009, -537565127, 196157326, 119504));
            final int[] indices2 = FastPearl.indices;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            instance.init(indices2[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            // s is read as Base64 text, and the bytes doFinal produces are read back as UTF-8.
            s3 = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure, such as an unknown algorithm, a rejected key length, bad padding or
            // malformed Base64, makes the method return null, which initStrings then stores in its
            // slot.
            ex.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s3;
    }

    @EventHandler
    public void onInteract(final PlayerInteractEvent playerInteractEvent) {
        // The condition is true for RIGHT_CLICK_AIR, where notIdentical is false and is negated,
        // and for RIGHT_CLICK_BLOCK, so left clicks and physical actions skip the body; identity
        // comparison is enough for enum constants.
        if (!notIdentical(playerInteractEvent.getAction(), Action.RIGHT_CLICK_AIR) || isIdentical(playerInteractEvent.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            final Player player = playerInteractEvent.getPlayer();
            // generic's boolean is turned into 1 or 0 and tested for nonzero, which matches the
            // boolean itself; what it checks is defined in Ability.
            if (isNonZero(this.generic(player) ? 1 : 0)) {
                final ConsoleCommandSender consoleSender = Bukkit.getConsoleSender();
                final FileUtil abilityFile = this.getAbilityFile();
                final String[] strings2 = FastPearl.strings;
                final int[] indices = FastPearl.indices;
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                final int n = indices[2];
                SkilledDevelopment.checkpoint();
                // The key looked up in the ability file is strings[indices[2]], which initStrings
                // filled through decryptWithTruncatedKey.
                final String string = abilityFile.getString(strings2[n]);
                final String[] strings3 = FastPearl.strings;
                final int[] indices2 = FastPearl.indices;
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                final int n2 = indices2[3];
                SkilledDevelopment.checkpoint();
                // String.replace swaps every occurrence of strings[indices[3]], so several
                // placeholders all get the name, and the command runs as the console sender rather
                // than as the player.
                Bukkit.dispatchCommand(consoleSender, string.replace(strings3[n2], player.getName()));
                // Only the length is computed here, and the result is discarded.
                SkilledDevelopment.resolveString("", "", -1254700009, 2090933624, 183583267, 5281836).length();
                SkilledDevelopment.checkpoint();
                // The cooldown comes after dispatch, so an exception thrown while building or
                // dispatching the command leaves the player without a cooldown.
                this.giveCooldown(player);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    // Base64-decodes s, then XORs it with the repeating key s2
    private static String xorDecode(final String s, final String s2) {
        SkilledDevelopment.checkpoint();
        // The decoded bytes are read as UTF-8 before XOR, so the XOR works on chars, not on raw
        // bytes.
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        final int[] indices = FastPearl.indices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // n is the key position and n2 the text position; they start at the same value and rise
        // together, so a nonzero indices[0] skips that many leading text chars and shifts the key
        // the same amount.
        int n = indices[0];
        final char[] charArray2 = s3.toCharArray();
        SkilledDevelopment.checkpoint();
        final int length = charArray2.length;
        final int[] indices2 = FastPearl.indices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int n2 = indices2[0];
        while (isLessThan(n2, length)) {
            SkilledDevelopment.checkpoint();
            final char c = charArray2[n2];
            SkilledDevelopment.checkpoint();
            final int length2 = charArray.length;
            SkilledDevelopment.checkpoint();
            // The modulo wraps the key: with a three-char key, positions 3 and 4 reuse key chars 0
            // and 1. An empty key gives a divisor of zero and throws ArithmeticException.
            final int n3 = n % length2;
            SkilledDevelopment.checkpoint();
            final char c2 = charArray[n3];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            sb.append((char)(c ^ c2));
            SkilledDevelopment.resolveString("", "", -1254700009, -1701138811, 14987898, 1004927).length();
            SkilledDevelopment.checkpoint();
            ++n;
            ++n2;
            SkilledDevelopment.resolveString("", "", -1254700009, -1701282357, 346160478, 861381).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // When this constant expression is zero or less, the method returns null after the
            // first char; otherwise the loop keeps going.
            if ((0xAF ^ 0xB2 ^ (0x6E ^ 0x77)) <= 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        // Empty decoded text skips the loop when the start position is not negative, giving an
        // empty string.
        final String value = String.valueOf(sb);
        SkilledDevelopment.checkpoint();
        return value;
    }

    // Decrypts with a key made from the full digest of s2
    private static String decryptWithDigestKey(final String s, final String s2) {
        final String s3;
        try {
            SkilledDevelopment.checkpoint();
            // The whole digest is the key, so the key length equals the digest length; apart from
            // that and the algorithm names, this method matches decryptWithTruncatedKey.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -1254700009, -536641337, 297741667, 1076929)).digest(s2.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.resolveString("", "", -1254700009, -534343320, 106362195, 3374946));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -1254700009, -533174641, 326127203, 4543625));
            final int[] indices = FastPearl.indices;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            instance.init(indices[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            s3 = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s3;
    }

    /**
     * The comparison is by reference, not equals; onInteract only passes enum constants.
     */
    private static boolean notIdentical(final Object o, final Object o2) {
        boolean b;
        if (o != o2) {
            SkilledDevelopment.checkpoint();
            b = true;
            if (!flagSix) {
                throw null;
            }
        }
        else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }

    private static void initStrings() {
        final int[] indices = FastPearl.indices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Each pair of resolveString results below is, in order, the encoded text and the key
        // material for its decoder.
        FastPearl.strings = new String[indices[4]];
        final String[] strings = FastPearl.strings;
        final int[] indices2 = FastPearl.indices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n = indices2[0];
        // Slots 0 and 1 use the full-digest key, slot 2 uses the truncated key and slot 3 uses
        // XOR; a decoder that fails leaves null in its slot.
        final String s = decryptWithDigestKey(SkilledDevelopment.resolveString("", "", -1254700009, -1698704592, 293298322, 3438096), SkilledDevelopment.resolveString("", "", -1254700009, -1699602480, 359431939, 2540208));
        SkilledDevelopment.checkpoint();
        strings[n] = s;
        final String[] strings2 = FastPearl.strings;
        final int[] indices3 = FastPearl.indices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n2 = indices3[1];
        final String s2 = decryptWithDigestKey(SkilledDevelopment.resolveString("", "", -1254700009, -1697347004, 38827937, 4795684), SkilledDevelopment.resolveString("", "", -1254700009, -1700306812, 455397618, 1835876));
        SkilledDevelopment.checkpoint();
        strings2[n2] = s2;
        final String[] strings3 = FastPearl.strings;
        final int[] indices4 = FastPearl.indices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n3 = indices4[2];
        final String s3 = decryptWithTruncatedKey(SkilledDevelopment.resolveString("", "", -1254700009, -1698714619, 306216427, 3428069), SkilledDevelopment.resolveString("", "", -1254700009, -1700280623, 16781146, 1862065));
        SkilledDevelopment.checkpoint();
        strings3[n3] = s3;
        final String[] strings4 = FastPearl.strings;
        final int[] indices5 = FastPearl.indices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n4 = indices5[3];
        final String s4 = xorDecode(SkilledDevelopment.resolveString("", "", -1254700009, -1700101590, 549311122, 2041098), SkilledDevelopment.resolveString("", "", -1254700009, -1699864015, 187011267, 2278673));
        SkilledDevelopment.checkpoint();
        strings4[n4] = s4;
        SkilledDevelopment.checkpoint();
    }

    /**
     * isNonZero lets onInteract test generic's result converted to 1 or 0.
     */
    private static boolean isNonZero(final int n) {
        boolean b;
        if (n != 0) {
            SkilledDevelopment.checkpoint();
            b = true;
            if (!flagNine) {
                throw null;
            }
        }
        else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }

    private static boolean isIdentical(final Object o, final Object o2) {
        boolean b;
        // This is the reference-equality counterpart of notIdentical and is used for the
        // RIGHT_CLICK_BLOCK test.
        if (o == o2) {
            SkilledDevelopment.checkpoint();
            b = true;
            if (!flagTen) {
                throw null;
            }
        }
        else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }

    public FastPearl() {
        // Class initialization has already filled the static tables before any constructor runs,
        // so slots 0 and 1 are set here, though either may be null if its decoder failed.
        super(FastPearl.strings[FastPearl.indices[0]], FastPearl.strings[FastPearl.indices[1]]);
        SkilledDevelopment.checkpoint();
    }

    private static boolean isLessThan(final int n, final int n2) {
        boolean b;
        // The comparison is strict, so xorDecode stops once n2 equals the text length.
        if (n < n2) {
            SkilledDevelopment.checkpoint();
            b = true;
            if (!flagTwelve) {
                throw null;
            }
        }
        else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }
}
