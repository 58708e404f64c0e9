/*
 * Reads, writes and type-tests one reflected field on given target objects, and turns each
 * IllegalAccessException into a RuntimeException whose message comes from a static string table.
 * The class initializer fills an int table first and the string table second, because the string
 * table's size and slot indices come from the int table, so the two init calls must stay in that
 * order. Each message string is made by Base64-decoding one resolved text and decrypting it with a
 * cipher keyed from a message digest of a second resolved text. A failed decryption leaves that
 * slot null.
 */
package club.gallevex.slade.utils.protocol;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

/**
 * Field accessor backed by a single {@link Field}.
 */
final class ReflectionFieldAccessor  implements club.gallevex.slade.utils.protocol.Reflection.FieldAccessor {

	public static final boolean flagOne = true;
	public static final boolean flagTwo = true;
	public static final boolean flagThree = true;
	public static final boolean flagFour = true;
	public static final boolean flagFive = true;
	public static final boolean flagSix = true;
	public static final boolean flagSeven = true;
	public static final boolean flagEight = true;
	public static final boolean flagNine = true;

	/**
	 * Holds sizes, indices, the cipher opmode and a key length for the rest of the class; slots 0
	 * and 1 pick the get and set messages.
	 */
	private static int[] intTable;
	// Exception messages, decrypted when the class is loaded
	private static String[] stringTable;

	static {
		// Must run before initStringTable, which reads intTable[0], [1] and [2].
		initIntTable();
		initStringTable();
		SkilledDevelopment.runCheck();
	}

	final Field field;

	/**
	 * Keeps the given field as-is with no null or type test, so a null field fails only when it is
	 * first used.
	 */
	ReflectionFieldAccessor(Field field) {
		this.field = field;
		SkilledDevelopment.runCheck();
	}

	@Override
	public boolean hasField(Object target) {
		// True when target is an instance of the field's declaring class or of a subclass; a null
		// target throws NullPointerException from getClass.
		boolean assignable = field.getDeclaringClass().isAssignableFrom(target.getClass());
		SkilledDevelopment.runCheck();
		return assignable;
	}

	@Override
	public void set(Object target, Object value) {
		try {
			// Only IllegalAccessException is wrapped, so an IllegalArgumentException for a wrong
			// target or value type passes through unchanged.
			field.set(target, value);
		} catch (IllegalAccessException e) {
			SkilledDevelopment.runCheck();
			SkilledDevelopment.runCheck();
			SkilledDevelopment.runCheck();
			SkilledDevelopment.runCheck();
			// The slot intTable[1] is the length of a resolved string, so it must be below the
			// table size intTable[2]; a failed decryption gives a null message here.
			RuntimeException exception = new RuntimeException(stringTable[intTable[1]], e);
			SkilledDevelopment.runCheck();
			throw exception;
		}
		SkilledDevelopment.resolveString("", "", -1909515725, -1904937962, 559863966, 4464001).length();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		if (null != null) {
			SkilledDevelopment.runCheck();
			return;
		}
		SkilledDevelopment.runCheck();
	}

	@Override
	public Object get(Object target) {
		Object value;
		try {
			// Field.get returns primitive values boxed and ignores target when the field is
			// static.
			value = field.get(target);
		} catch (IllegalAccessException e) {
			SkilledDevelopment.runCheck();
			SkilledDevelopment.runCheck();
			SkilledDevelopment.runCheck();
			SkilledDevelopment.runCheck();
			// Slot intTable[0] is zero, so the get message is always stringTable[0].
			RuntimeException exception = new RuntimeException(stringTable[intTable[0]], e);
			SkilledDevelopment.runCheck();
			throw exception;
		}
		SkilledDevelopment.runCheck();
		return value;
	}

	private static void initIntTable() {
		SkilledDevelopment.runCheck();
		intTable = new int[4];
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		// Both XORs give 0b1111, and x & ~x is 0, so this slot is zero.
		intTable[0] = (0b01110001 ^0b01111110) & ~(0b01111010 ^0b01110101);
		SkilledDevelopment.runCheck();
		// Slots 1 and 2 hold lengths of resolved strings rather than literals; slot 2 later serves
		// both as the string table size and as the cipher opmode.
		intTable[1] = SkilledDevelopment.resolveString("", "", -1909515725, -1144445510, 54427442, 719198).length();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		intTable[2] = SkilledDevelopment.resolveString("", "", -1909515725, -1140729900, 30940167, 4434808).length();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		// Key length in bytes used by decryptAesWithDigestKey.
		intTable[3] = 8;
		SkilledDevelopment.runCheck();
	}

	private static void initStringTable() {
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		// Any slot other than intTable[0] and intTable[1] stays null.
		stringTable = new String[intTable[2]];
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		stringTable[intTable[0]] = (decryptAes(SkilledDevelopment.resolveString("", "", -1909515725, 1176578600, 222179124, 1404361), SkilledDevelopment.resolveString("", "", -1909515725, 1180488445, 132603696, 5314206)));
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
		stringTable[intTable[1]] = (decryptAesWithDigestKey(SkilledDevelopment.resolveString("", "", -1909515725, 1179321136, 247103594, 4146897), SkilledDevelopment.resolveString("", "", -1909515725, 1177174042, 146275, 1999803)));
		SkilledDevelopment.runCheck();
		SkilledDevelopment.runCheck();
	}

	/**
	 * Hashes keyStr as UTF-8 with the resolved digest algorithm and keeps the first intTable[3]
	 * bytes (8) as the key. It then decrypts the Base64 payload and reads the plaintext as UTF-8.
	 */
	private static String decryptAesWithDigestKey(String encryptedData, String keyStr) {
		String result;
		try {
			SkilledDevelopment.runCheck();
			MessageDigest digest = MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -1909515725, 1178083071, 121918386, 2908867));
			byte[] keyDigest = digest.digest(keyStr.getBytes (StandardCharsets.UTF_8));
			SkilledDevelopment.runCheck();
			SkilledDevelopment.runCheck();
			// key is the digest truncated to intTable[3] bytes
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(keyDigest, intTable[3]), SkilledDevelopment.resolveString("", "", -1909515725, 1176077316, 452061818, 903112));
			Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -1909515725, 1176060787, 359024351, 886583));
			SkilledDevelopment.runCheck();
			SkilledDevelopment.runCheck();
			cipher.init(intTable[2], secretKeySpec);
			SkilledDevelopment.runCheck();
			result = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure, such as an unknown algorithm, bad padding or invalid Base64, is printed
			// and becomes null instead of being thrown, so class loading goes on.
			e.printStackTrace();
			SkilledDevelopment.runCheck();
			SkilledDevelopment.runCheck();
			return null;
		}
		SkilledDevelopment.runCheck();
		return result;
	}

	private static String decryptAes(String encryptedData, String keyStr) {
		String result;
		try {
			SkilledDevelopment.runCheck();
			// Unlike decryptAesWithDigestKey, this uses the whole digest as the key, so the digest
			// length sets the key size the cipher must accept.
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -1909515725, 1178979295, 85347560, 3806141)).digest(keyStr.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.resolveString("", "", -1909515725, 1178834513, 338507814, 3661359));
			Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -1909515725, 1178387366, 475972880, 3214212));
			SkilledDevelopment.runCheck();
			SkilledDevelopment.runCheck();
			cipher.init(intTable[2], secretKeySpec);
			SkilledDevelopment.runCheck();
			result = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			SkilledDevelopment.runCheck();
			SkilledDevelopment.runCheck();
			return null;
		}
		SkilledDevelopment.runCheck();
		return result;
	}
}
