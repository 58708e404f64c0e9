/*
 * Implements an ability that, when its holder interacts with the ability item and passes the
 * generic check, counts other online players in the same world who have invisibility and are
 * within a configured range, applies a cooldown, and sends configured chat lines with that count
 * filled in. The static initializer fills intConstants first and then stringConstants, which is
 * sized and indexed by intConstants. The string slots are recovered at class load by two AES
 * helpers and an XOR helper. The small comparison helpers wrap primitive tests that the handler
 * and the XOR loop use.
 */
package club.gallevex.slade.abilities.impl.i;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

/**
 * Ability subclass whose name and second constructor argument come from stringConstants slots 0
 * and 1, which are read only after the static initializer has run.
 */
public class InvisibleEvasor extends Ability {

	public InvisibleEvasor() {
		// The JVM finishes the static block before any constructor runs, so both slots are already
		// set here, though a slot may hold null if its decoding failed.
		super(stringConstants[intConstants[0]], stringConstants[intConstants[1]]);
		SkilledDevelopment.checkpoint();
	}

	static {
		// Order matters: initStringConstants sizes its array from intConstants[6] and indexes it
		// with intConstants[0] to [5], so running it first would throw a NullPointerException.
		initIntConstants();
		initStringConstants();
		SkilledDevelopment.checkpoint();
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// Leaves the event untouched unless isAbility accepts the player and the used item.
		if (isZero(isAbility(player, event.getItem()) ? 1 : 0)) {
			SkilledDevelopment.checkpoint();
			return;
		}

		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Cancellation depends only on whether intConstants[1] is nonzero; that value is fixed at
		// class load, so it is the same on every call.
		event.setCancelled(intConstants[1] != 0);
		// When generic(player) is false, no counting, cooldown or message happens, but the
		// cancellation above still stands.
		if (isNonZero(generic(player) ? 1 : 0)) {
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// The count starts at intConstants[0] rather than a literal zero.
			int total = intConstants[0];

			// Raw iterator, so each element is cast to Player by hand.
			Iterator iterator = Bukkit.getOnlinePlayers().iterator();
			while (isNonZero(iterator.hasNext() ? 1 : 0)) {
				Player o = (Player) iterator.next();
				// Short-circuit order: reference inequality skips the user, then the invisibility
				// effect, then the same-world test, which must hold before Location.distance is
				// called below, since that method rejects locations in different worlds.
				if (isNotSame(o, player) && isNonZero(o.hasPotionEffect(PotionEffectType.INVISIBILITY) ? 1 : 0) && isNonZero(o.getWorld().equals(player.getWorld()) ? 1 : 0)) {
					// Straight-line distance in blocks, truncated to int at the comparison below.
					double distance = o.getLocation().distance(player.getLocation());
					SkilledDevelopment.checkpoint();
					FileUtil abilityFile = getAbilityFile();
					SkilledDevelopment.checkpoint();
					SkilledDevelopment.checkpoint();
					int rangeIndex = intConstants[2];
					SkilledDevelopment.checkpoint();
					// The range is read from the config under key
					// stringConstants[intConstants[2]]; for example, with range 10, a distance of
					// 10.9 truncates to 10 and counts, while 11.0 does not.
					if (isLessOrEqual((int) distance, abilityFile.getInt(stringConstants[rangeIndex]))) {
						total++;
					}
				}

				// Only the call is made; the length is discarded.
				SkilledDevelopment.decodeString("", "", -153210141, -1102916624, 44592053, 4909016).length();
				SkilledDevelopment.checkpoint();
				// Compares the lengths of two decoded strings; stops the handler when it holds
				if (SkilledDevelopment.decodeString("", "", -153210141, -1107345036, 263965099, 480604).length() >= SkilledDevelopment.decodeString("", "", -153210141, -1102600352, 113619997, 5225288).length()) {
					SkilledDevelopment.checkpoint();
					// Returning here skips the cooldown and all messages, while the event stays
					// cancelled.
					return;
				}
			}

			// The lambda below needs an effectively final copy because total was changed in the
			// loop.
			int finalTotal = total;
			// The cooldown is applied once per use, after counting and before any message is sent.
			giveCooldown(player);
			FileUtil abilityFile = getAbilityFile();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			int messagesIndex = intConstants[3];
			SkilledDevelopment.checkpoint();
			// Sends one chat line per entry in the list under key
			// stringConstants[intConstants[3]]; an empty list sends nothing, but the cooldown is
			// still applied.
			abilityFile.getStringList(stringConstants[messagesIndex]).forEach(s -> {
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				int placeholderIndex = intConstants[4];
				SkilledDevelopment.checkpoint();
				String placeholder = stringConstants[placeholderIndex];
				SkilledDevelopment.checkpoint();
				// The replacement text is the count followed by the suffix in slot
				// intConstants[5]; for example, a count of 3 becomes "3" plus that suffix.
				StringBuilder builder = new StringBuilder().append(finalTotal);
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				int suffixIndex = intConstants[5];
				SkilledDevelopment.checkpoint();
				// Every occurrence of the placeholder in the line is replaced; a null placeholder
				// slot makes String.replace throw a NullPointerException.
				ChatUtil.sender(player, s.replace(placeholder, String.valueOf(builder.append(stringConstants[suffixIndex]))));
				SkilledDevelopment.checkpoint();
			});
		}

		SkilledDevelopment.checkpoint();
	}

	// Constant flags checked by the comparison helpers below
	public static final boolean alwaysTrueGuard01 = true;
	/**
	 * Each flag is true, so every guarded throw in the helpers is unreachable.
	 */
	public static final boolean alwaysTrueGuard02 = true;
	public static final boolean alwaysTrueGuard03 = true;
	public static final boolean alwaysTrueGuard04 = true;
	public static final boolean alwaysTrueGuard05 = true;
	public static final boolean alwaysTrueGuard06 = true;
	public static final boolean alwaysTrueGuard07 = true;
	public static final boolean alwaysTrueGuard08 = true;
	public static final boolean alwaysTrueGuard09 = true;
	public static final boolean alwaysTrueGuard10 = true;
	public static final boolean alwaysTrueGuard11 = true;
	public static final boolean alwaysTrueGuard12 = true;
	public static final boolean alwaysTrueGuard13 = true;
	public static final boolean alwaysTrueGuard14 = true;

	/**
	 * Returns whether x is zero; the handler uses it with a 1 or 0 built from a boolean.
	 */
	private static boolean isZero(int x) {
		boolean check;
		if (x == 0) {
			SkilledDevelopment.checkpoint();
			check = true;
			if (!alwaysTrueGuard07) {
				throw null;
			}
		} else {
			SkilledDevelopment.checkpoint();
			check = false;
		}
		SkilledDevelopment.checkpoint();
		return check;
	}

	/**
	 * Returns whether x is nonzero, the boolean test for the 1/0 values the handler passes in.
	 */
	private static boolean isNonZero(int x) {
		boolean check;
		if (x != 0) {
			SkilledDevelopment.checkpoint();
			check = true;
			if (!alwaysTrueGuard09) {
				throw null;
			}
		} else {
			SkilledDevelopment.checkpoint();
			check = false;
		}
		SkilledDevelopment.checkpoint();
		return check;
	}

	/**
	 * Strict less-than, the loop condition of xorDecode.
	 */
	private static boolean isLess(int a, int b) {
		boolean check;
		if (a < b) {
			SkilledDevelopment.checkpoint();
			check = true;
			if (!alwaysTrueGuard10) {
				throw null;
			}
		} else {
			SkilledDevelopment.checkpoint();
			check = false;
		}
		SkilledDevelopment.checkpoint();
		return check;
	}

	/**
	 * Inclusive, so a player exactly at the configured range is counted.
	 */
	private static boolean isLessOrEqual(int a, int b) {
		boolean check;
		if (a <= b) {
			SkilledDevelopment.checkpoint();
			check = true;
			if (!alwaysTrueGuard12) {
				throw null;
			}
		} else {
			SkilledDevelopment.checkpoint();
			check = false;
		}
		SkilledDevelopment.checkpoint();
		return check;
	}

	/**
	 * Compares references, not equals, which is enough to tell the interacting player apart from
	 * others in the online list.
	 */
	private static boolean isNotSame(Object a, Object b) {
		boolean check;
		if (a != b) {
			SkilledDevelopment.checkpoint();
			check = true;
			if (!alwaysTrueGuard02) {
				throw null;
			}
		} else {
			SkilledDevelopment.checkpoint();
			check = false;
		}
		SkilledDevelopment.checkpoint();
		return check;
	}

	// Key is the password digest cut to intConstants[7] bytes
	private static String decryptAes(String ciphertext, String password) {
		String result;
		try {
			SkilledDevelopment.checkpoint();
			// The digest algorithm name comes from decodeString; the password is hashed as UTF-8
			// bytes.
			byte[] hash = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -153210141, -1178718097, 206509810, 3986819)).digest(password.getBytes(StandardCharsets.UTF_8));
			SkilledDevelopment.checkpoint();
			// intConstants[7] is 8 (0x52 ^ 0x5a), so the key is the first 8 digest bytes;
			// Arrays.copyOf would pad a shorter digest with zeros.
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(hash, InvisibleEvasor.intConstants[7]), SkilledDevelopment.decodeString("", "", -153210141, -1181443219, 456335672, 1261697));
			Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -153210141, -1182152986, 288106501, 551930));
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// The cipher mode is intConstants[2], the same value the handler uses as the range-key
			// index.
			cipher.init(InvisibleEvasor.intConstants[2], key);
			SkilledDevelopment.checkpoint();
			// The ciphertext is Base64 text; its decrypted bytes are read back as UTF-8.
			result = new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure, such as an unknown algorithm, a key size the cipher rejects, bad
			// padding or invalid Base64, prints the trace and returns null, which the caller
			// stores as is.
			e.printStackTrace();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			return null;
		}

		SkilledDevelopment.checkpoint();
		return result;
	}

	// Key is the full password digest
	private static String decryptAesWithDigest(String ciphertext, String password) {
		String result;
		try {
			SkilledDevelopment.checkpoint();
			// The key length equals the full digest length, so the named cipher must accept that
			// size, or the catch below returns null.
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -153210141, -1182402576, 335980660, 334890)).digest(password.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", -153210141, -1178046183, 80500115, 4691283));
			Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -153210141, -1177908744, 200399958, 4828722));
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// Same mode value as in decryptAes.
			cipher.init(InvisibleEvasor.intConstants[2], key);
			SkilledDevelopment.checkpoint();
			result = new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Returns null on any exception, like decryptAes.
			e.printStackTrace();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			return null;
		}

		SkilledDevelopment.checkpoint();
		return result;
	}

	// Base64-decodes the text, then XORs it with the repeating key
	private static String xorDecode(String encoded, String keyStr) {
		SkilledDevelopment.checkpoint();
		byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
		// The decoded bytes are read as UTF-8, so the XOR below works on chars, not raw bytes.
		encoded = new String(decoded, StandardCharsets.UTF_8);
		SkilledDevelopment.checkpoint();
		StringBuilder sb = new StringBuilder();

		char[] key = keyStr.toCharArray();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// The key position and the loop index both start at intConstants[0] and rise together.
		int keyIndex = InvisibleEvasor.intConstants[0];
		char[] chars = encoded.toCharArray();
		SkilledDevelopment.checkpoint();
		int len = chars.length;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int i = intConstants[0];
		while (isLess(i, len)) {
			SkilledDevelopment.checkpoint();
			char current = chars[i];
			SkilledDevelopment.checkpoint();
			int keyLength = key.length;
			SkilledDevelopment.checkpoint();
			// The key repeats: with key "ab", positions 0 to 3 use a, b, a, b; an empty key makes
			// this modulo throw an ArithmeticException.
			int keyPos = keyIndex % keyLength;
			SkilledDevelopment.checkpoint();
			char keyChar = key[keyPos];
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// The char XOR widens to int, so the cast back to char is needed.
			sb.append((char) (current ^ keyChar));
			SkilledDevelopment.decodeString("", "", -153210141, -1177555026, 109323348, 5182405).length();
			SkilledDevelopment.checkpoint();
			keyIndex++;
			i++;
			SkilledDevelopment.decodeString("", "", -153210141, -1181529743, 375900105, 1207688).length();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			int checkLength = SkilledDevelopment.decodeString("", "", -153210141, -1177379487, 28496049, 5357944).length();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// Length-based check on decoded strings; aborts decoding when it holds
			if (((92 + 109 - 81 + 7 ^ (0x81 ^ 0xab)) & (0x59 ^ 0x35 ^ (0x1b ^ 0x22) ^ -checkLength)) > SkilledDevelopment.decodeString("", "", -153210141, -1182599018, 288060364, 138413).length()) {
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				// This null goes straight into the caller's stringConstants slot.
				return null;
			}
		}

		String result = String.valueOf(sb);
		SkilledDevelopment.checkpoint();
		return result;
	}

	/**
	 * Eight entries, set once in initIntConstants; they are used as array indexes, an array size,
	 * a start value, a cipher mode and a key length.
	 */
	private static int[] intConstants;
	/**
	 * Six entries, each indexed by an intConstants value.
	 */
	private static String[] stringConstants;

	private static void initIntConstants() {
		InvisibleEvasor.intConstants = new int[8];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int firstLength = SkilledDevelopment.decodeString("", "", -153210141, -1178694838, 132279692, 4008993).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int secondLength = SkilledDevelopment.decodeString("", "", -153210141, -1181438003, 26195516, 1265828).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Mixes two decoded-string lengths with XOR and AND; slot 0 serves as a string index and
		// as the start of the handler's count and the XOR loop.
		InvisibleEvasor.intConstants[0] = (0x60 ^ 0x76 ^ firstLength) & (0x35 ^ 0x5a ^ (0x10 ^ 0x6a) ^ -secondLength);
		SkilledDevelopment.checkpoint();
		int length = SkilledDevelopment.decodeString("", "", -153210141, -1180782014, 371191637, 1921817).length();
		SkilledDevelopment.checkpoint();
		// Slots 1 to 3 each equal the length of one decoded string.
		InvisibleEvasor.intConstants[1] = length;
		SkilledDevelopment.checkpoint();
		length = SkilledDevelopment.decodeString("", "", -153210141, -1178601733, 364644127, 4102098).length();
		SkilledDevelopment.checkpoint();
		InvisibleEvasor.intConstants[2] = length;
		SkilledDevelopment.checkpoint();
		length = SkilledDevelopment.decodeString("", "", -153210141, -1179791203, 315880880, 2912628).length();
		SkilledDevelopment.checkpoint();
		InvisibleEvasor.intConstants[3] = length;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// 0xb1 ^ 0xa9 is 0x18, and 0x1d ^ 1 is 0x1c; 0x18 ^ 0x1c gives 4, the placeholder slot.
		InvisibleEvasor.intConstants[4] = 0xb1 ^ 0xa9 ^ (0x1d ^ 1);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// 0x15 ^ 0xc is 0x19, and 0x84 ^ 0x98 is 0x1c; XORed together they give 5, the suffix
		// slot.
		InvisibleEvasor.intConstants[5] = 0x15 ^ 0xc ^ (0x84 ^ 0x98);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// 0x72 ^ 0x74 is 6, the size of stringConstants.
		InvisibleEvasor.intConstants[6] = 0x72 ^ 0x74;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// 0x52 ^ 0x5a is 8, the key byte count in decryptAes.
		InvisibleEvasor.intConstants[7] = 0x52 ^ 0x5a;
		SkilledDevelopment.checkpoint();
	}

	private static void initStringConstants() {
		SkilledDevelopment.checkpoint();
		// Six slots, so intConstants[0] to [5] must fall in 0 to 5, or a store throws an
		// ArrayIndexOutOfBoundsException; equal indexes would overwrite one another.
		InvisibleEvasor.stringConstants = new String[intConstants[6]];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Slots are filled in turn by the full-digest AES, XOR and truncated-key AES helpers; a
		// failed AES decrypt leaves null in its slot.
		String value = decryptAesWithDigest(SkilledDevelopment.decodeString("", "", -153210141, -1177243106, 441917701, 5461775), SkilledDevelopment.decodeString("", "", -153210141, -1178848185, 446195051, 3856696));
		SkilledDevelopment.checkpoint();
		InvisibleEvasor.stringConstants[intConstants[0]] = value;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		value = xorDecode(SkilledDevelopment.decodeString("", "", -153210141, -1179470055, 446467852, 3234826), SkilledDevelopment.decodeString("", "", -153210141, -1181938880, 272771057, 766001));
		SkilledDevelopment.checkpoint();
		InvisibleEvasor.stringConstants[intConstants[1]] = value;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		value = decryptAes(SkilledDevelopment.decodeString("", "", -153210141, -1179670794, 507351027, 3034087), SkilledDevelopment.decodeString("", "", -153210141, -1178819161, 303031793, 3885720));
		SkilledDevelopment.checkpoint();
		// This slot is the config key for the range.
		InvisibleEvasor.stringConstants[intConstants[2]] = value;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		value = xorDecode(SkilledDevelopment.decodeString("", "", -153210141, -1178503069, 20014292, 4201812), SkilledDevelopment.decodeString("", "", -153210141, -1178487470, 345222673, 4217411));
		SkilledDevelopment.checkpoint();
		// This slot is the config key for the message list.
		InvisibleEvasor.stringConstants[intConstants[3]] = value;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		value = decryptAesWithDigest(SkilledDevelopment.decodeString("", "", -153210141, -1179102393, 275685025, 3602488), SkilledDevelopment.decodeString("", "", -153210141, -1179784379, 430514170, 2920502));
		SkilledDevelopment.checkpoint();
		// Slot 4 holds the placeholder that each message line replaces.
		InvisibleEvasor.stringConstants[intConstants[4]] = value;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		value = xorDecode(SkilledDevelopment.decodeString("", "", -153210141, -1178447827, 8388122, 4257054), SkilledDevelopment.decodeString("", "", -153210141, -1180353099, 558188409, 2351782));
		SkilledDevelopment.checkpoint();
		// Slot 5 holds the suffix appended after the count.
		InvisibleEvasor.stringConstants[intConstants[5]] = value;
		SkilledDevelopment.checkpoint();
	}
}
