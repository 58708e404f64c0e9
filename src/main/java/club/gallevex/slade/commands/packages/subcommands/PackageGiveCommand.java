/*
 * Gives an online player a number of items built from a named package, through a Bukkit command
 * with several aliases. onCommand reads the target, package name and amount from the arguments. It
 * answers a missing or non-positive amount, an unknown player or an unknown package with a
 * message, and otherwise adds the package item to the target's inventory. Message fragments and
 * config keys come from the static decodedStrings table, and the static initializer must build
 * cipherParams before decodedStrings, because the second array takes its length from the first.
 * The small is-helpers wrap one comparison each and call SkilledDevelopment.checkpoint on every
 * branch.
 */
package club.gallevex.slade.commands.packages.subcommands;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.JavaUtil;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class PackageGiveCommand extends BaseCommand {

    /**
     * Message fragments and config keys that onCommand reads by index, from 0 to 8; its length is
     * copied from cipherParams in initStrings.
     */
    private static String[] decodedStrings;

    /**
     * Fetched from the plugin singleton when the command object is built, so SladeAbility.get()
     * must already return a ready instance at that point.
     */
    private final FileUtil mainConfig = SladeAbility.get().getSettings();

    /**
     * Integer table read by the decode helpers: index 0 is the start position and key offset in
     * decodeXor, index 3 the Cipher mode in both AES helpers, and index 8 the key length in
     * decryptBase64.
     */
    private static int[] cipherParams;

    private final PackageManager packageManager = SladeAbility.get().getPackageManager();

    // Always-true guards used by the branch predicates
    public static final boolean nonZeroGuard = true;

    public static final boolean zeroGuard = true;

    public static final boolean nullGuard = true;

    public static final boolean flagB = true;

    public static final boolean flagC = true;

    public static final boolean checksPassed = true;

    public static final boolean flagG = true;

    public static final boolean flagD = true;

    public static final boolean flagE = true;

    public static final boolean flagF = true;

    public static final boolean flagH = true;

    public static final boolean flagI = true;

    public static final boolean flagJ = true;

    public static final boolean flagN = true;

    static {
        // Order matters: initStrings sizes its array from cipherParams, so running it first would
        // throw NullPointerException.
        initKeyTable();
        initStrings();

        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns n != 0, so 5 gives true and 0 gives false; the guard after the true branch never
     * throws because nonZeroGuard is the constant true.
     */
    private static boolean isNonZero(final int n) {
        boolean b;
        if (n != 0) {
            SkilledDevelopment.checkpoint();
            b = true;
            if (!PackageGiveCommand.nonZeroGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }

    /**
     * Mirror of isNonZero: 0 gives true, any other value false.
     */
    private static boolean isZero(final int n) {
        boolean b;
        if (n == 0) {
            SkilledDevelopment.checkpoint();
            b = true;
            if (!PackageGiveCommand.zeroGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }

    /**
     * Used for the parsed amount and the looked-up player, both of which may be null.
     */
    private static boolean isNull(final Object o) {
        boolean b;
        if (o == null) {
            SkilledDevelopment.checkpoint();
            b = true;
            if (!PackageGiveCommand.nullGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }

	
	/**
	 * Read only by isNotPositive, where it keeps the throw unreachable.
	 */
	public static final boolean secondCheckPassed=true;

	public PackageGiveCommand() {
		SkilledDevelopment.checkpoint();
	}

    // The body of this command is lost with its pieces; it is written as its siblings (create, delete) do theirs,
    // reading its texts from its own table in their order.
    @Command(name = "sladepackage.give", permission = "slade.package.give", aliases = {"package.give", "pack.give", "pp.give"}, inGameOnly = false)
    @Override
    public void onCommand(CommandArgs commandArgs) {
        CommandSender sender = commandArgs.getSender();
        String[] args = commandArgs.getArgs();
        String label = commandArgs.getLabel().replace(decodedStrings[0], decodedStrings[1]);
        // Fewer than three arguments yields null, so a missing amount takes the same usage-message
        // path as any other null result of JavaUtil.tryParseInt.
        Integer amount = args.length < 3 ? null : JavaUtil.tryParseInt(args[2]);
        // isNull is tested first so isNotPositive never unboxes a null Integer; amounts 0 or -3
        // also get the usage message.
        if (isNull(amount) || isNotPositive(amount)) {
            ChatUtil.sender(sender, decodedStrings[2] + label + decodedStrings[3]);
            return;
        }

        // args[0] and args[1] are safe to read here because the amount check already required at
        // least three arguments.
        Player target = Bukkit.getPlayer(args[0]);
        if (isNull(target)) {
            ChatUtil.sender(sender, decodedStrings[4] + args[0] + decodedStrings[5]);
            return;
        }

        // The capitalised name is used for the existence check, the lookup and both messages, so
        // all four see the same spelling.
        String name = ChatUtil.capitalize(args[1]);
        // The boolean is turned into 1 or 0 and tested with isZero, so a missing package gives 0,
        // then true, then the not-found message.
        if (isZero(packageManager.isPackageExist(name) ? 1 : 0)) {
            ChatUtil.sender(sender, mainConfig.getString(decodedStrings[6]).replace(decodedStrings[7], name));
            return;
        }

        target.getInventory().addItem(packageManager.getPackage(name).getPackageItem(amount));
        // Uses the same placeholder entry, index 7, as the not-found message, with a different
        // config key at index 8.
        ChatUtil.sender(sender, mainConfig.getString(decodedStrings[8]).replace(decodedStrings[7], name));
    }

	/**
	 * Strict comparison used as the decodeXor loop test: (2, 3) is true, (3, 3) is false and ends
	 * the loop.
	 */
	private static boolean isLessThan(int a, int b) {
		boolean cond;
		if (a < b) {
			SkilledDevelopment.checkpoint();
			cond = true;
			if (!checksPassed) throw null;
		} else {
			SkilledDevelopment.checkpoint();
			cond = false;
		}
		SkilledDevelopment.checkpoint();
		return cond;
	}

	/**
	 * Zero counts as not positive: 0 gives true, 1 gives false.
	 */
	private static boolean isNotPositive(int value) {
		boolean cond;
		if (value <= 0) {
			SkilledDevelopment.checkpoint();
			cond = true;
			if (!secondCheckPassed) throw null;
		} else {
			SkilledDevelopment.checkpoint();
			cond = false;
		}
		SkilledDevelopment.checkpoint();
		return cond;
	}

	// Decrypts a Base64 payload with a key derived by hashing the given key string
	private static String decryptAes(String input, String key) {
		String s;
		try {
			SkilledDevelopment.checkpoint();
			// The AES key is the whole digest of the UTF-8 key string, whereas decryptBase64 cuts
			// or pads its digest to a set length.
			SecretKeySpec keySpec = new SecretKeySpec(
				MessageDigest.getInstance(SkilledDevelopment.decodeString("",
    "",
    950112468, 409182610, 390375825, 4012216))
					.digest(key.getBytes(StandardCharsets.UTF_8)),
				SkilledDevelopment.decodeString("",
    "",
    950112468, 405294525, 205877462, 124131));
			Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
    "",
    950112468, 410562419, 248814929, 5392025));
			int[] p = PackageGiveCommand.cipherParams;
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// The Cipher mode constant is taken from cipherParams[3].
			cipher.init(p[3], keySpec);
			SkilledDevelopment.checkpoint();
			// The input is Base64-decoded to bytes first, then decrypted, and the plaintext bytes
			// are read as UTF-8.
			s = new String(cipher.doFinal(
				Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			// Any failure, such as a bad algorithm name, key length, padding or Base64 text,
			// prints the trace and returns null, so callers must handle null.
			ex.printStackTrace();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			return null;
		}
		SkilledDevelopment.checkpoint();
		return s;
	}

	// Base64-decodes the input, then XORs each char with the key repeated over its length
	private static String decodeXor(String input, String key) {
		SkilledDevelopment.checkpoint();
		// The XOR runs on the decoded chars, not on raw bytes.
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)),
    StandardCharsets.UTF_8);
		SkilledDevelopment.checkpoint();
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int[] d = PackageGiveCommand.cipherParams;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Position and key index both start at cipherParams[0]; starting at 0 with a three-char
		// key, char 4 is XORed with key char 4 % 3 = 1.
		int kIdx = d[0];
		char[] arr = input.toCharArray();
		SkilledDevelopment.checkpoint();
		int len = arr.length;
		int[] s = PackageGiveCommand.cipherParams;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int center = s[0];
		while (isLessThan(center, len)) {
			SkilledDevelopment.checkpoint();
			char c = arr[center];
			SkilledDevelopment.checkpoint();
			int modLen = keyChars.length;
			SkilledDevelopment.checkpoint();
			// An empty key makes modLen zero, and this line then throws ArithmeticException.
			int keyIndex = (kIdx % modLen);
			SkilledDevelopment.checkpoint();
			char keyChar = keyChars[keyIndex];
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			int n = c ^ keyChar;
			sb.append((char) n);
			SkilledDevelopment.decodeString("",
    "",
    950112468, 410070765, 40880871, 4901456).length();
			SkilledDevelopment.checkpoint();
			kIdx++;
			center++;
			SkilledDevelopment.decodeString("",
    "",
    950112468, 405640307, 160112039, 470998).length();
			SkilledDevelopment.checkpoint();
			int x = SkilledDevelopment.decodeString("",
    "",
    950112468, 408926303, 379214218, 3756994).length();
			int y = SkilledDevelopment.decodeString("",
    "",
    950112468, 408067856, 236013569, 2898547).length();
			SkilledDevelopment.checkpoint();
			// String lengths are never negative, so x <= -y only holds when both lengths are zero,
			// and then decoding stops with null.
			if (x <= -y) {
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				return null;
			} 
		} 
		String out = String.valueOf(sb);
		SkilledDevelopment.checkpoint();
		return out;
	}

    // Decrypts a Base64-encoded string with a key taken from the digest of the given key; returns null on failure.
    private static String decryptBase64(String b64, String key) {
        String result;
        try {
            SkilledDevelopment.runtimeCheck();
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 950112468, 408373687, 267341313, 3204343));
            byte[] digest = sha.digest(key.getBytes(StandardCharsets.UTF_8));

            int[] params = PackageGiveCommand.cipherParams;
            SkilledDevelopment.runtimeCheck();
            // Arrays.copyOf cuts or zero-pads the digest to cipherParams[8] bytes; a 32-byte
            // digest with a length of 16 keeps its first 16 bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, params[8]), SkilledDevelopment.decodeString("", "", 950112468, 406074585, 407295586, 905241));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 950112468, 410434104, 48344080, 5264760));
            int[] modeParams = PackageGiveCommand.cipherParams;
            SkilledDevelopment.runtimeCheck();
            SkilledDevelopment.runtimeCheck();
            cipher.init(modeParams[3], keySpec);
            SkilledDevelopment.runtimeCheck();
            byte[] decode = Base64.getDecoder().decode(b64.getBytes(StandardCharsets.UTF_8));

            result = new String(cipher.doFinal(decode), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // As in decryptAes, every checked or runtime failure ends in a printed trace and a
            // null result.
            e.printStackTrace();
            SkilledDevelopment.runtimeCheck();
            SkilledDevelopment.runtimeCheck();
            return null;
        }

        SkilledDevelopment.runtimeCheck();
        return result;
    }

    // The hidden constants are lost: the table is made as large as the members above read it (up to index 8).
    private static void initKeyTable() {
        // Nine slots, all zero by Java default until written.
        cipherParams = new int[9];
    }

    private static void initStrings() {
        // One slot per cipherParams entry, nine in all, which covers indexes 0 to 8 read in
        // onCommand.
        decodedStrings = new String[cipherParams.length];
    }
}
