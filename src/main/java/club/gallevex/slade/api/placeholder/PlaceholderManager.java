package club.gallevex.slade.api.placeholder;

import club.gallevex.slade.SladeAbility;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import unnamed.SkilledDevelopment;

public class PlaceholderManager extends PlaceholderExpansion {
	private static String[] stringTable;
	private static int[] intTable;

	public static final boolean FLAG_ALWAYS_TRUE_1 = true;
	public static final boolean FLAG_ALWAYS_TRUE_2 = true;
	public static final boolean FLAG_ALWAYS_TRUE_3 = true;
	public static final boolean FLAG_ALWAYS_TRUE_4 = true;
	public static final boolean FLAG_ALWAYS_TRUE_5 = true;
	public static final boolean FLAG_ALWAYS_TRUE_6 = true;
	public static final boolean FLAG_ALWAYS_TRUE_7 = true;
	public static final boolean FLAG_ALWAYS_TRUE_8 = true;
	public static final boolean FLAG_ALWAYS_TRUE_9 = true;
	public static final boolean FLAG_ALWAYS_TRUE_10 = true;
	public static final boolean FLAG_ALWAYS_TRUE_11 = true;
	public static final boolean FLAG_ALWAYS_TRUE_12 = true;
	public static final boolean FLAG_ALWAYS_TRUE_13 = true;
	public static final boolean FLAG_ALWAYS_TRUE_14 = true;
	public static final boolean FLAG_ALWAYS_TRUE_15 = true;

	static {
		initNumbers();
		initStrings();
		SkilledDevelopment.flowGuard();
	}

	private static boolean isNull(Object obj) {
		boolean result;
		if (obj == null) {
			SkilledDevelopment.flowGuard();
			result = true;
			if (!FLAG_ALWAYS_TRUE_1) {
				throw null;
			}
		} else {
			SkilledDevelopment.flowGuard();
			result = false;
		}
		SkilledDevelopment.flowGuard();
		return result;
	}

	// Decrypts Base64 data with a key derived from the digest of the password
	private static String decrypt2(String data, String password) {
		String decrypted;
		try {
			SkilledDevelopment.flowGuard();
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("",
					"",
					1341674601, 1614228882, 157935564, 5038019))
					.digest(password.getBytes(StandardCharsets.UTF_8)),
					SkilledDevelopment.decodeString("",
					"",
					1341674601, 1610125147, 434883650, 934284));
			Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
					"",
					1341674601, 1609444962, 83433941, 254099));
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			cipher.init(intTable[2], key);
			SkilledDevelopment.flowGuard();
			decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			return null;
		}
		SkilledDevelopment.flowGuard();
		return decrypted;
	}

	@Override
	public String getAuthor() {
		SkilledDevelopment.flowGuard();
		SkilledDevelopment.flowGuard();
		int index = intTable[1];
		SkilledDevelopment.flowGuard();
		String author = stringTable[index];
		SkilledDevelopment.flowGuard();
		return author;
	}

	// Decodes Base64 data and XORs it with the repeating key
	private static String xorDecode(String data, String key) {
		SkilledDevelopment.flowGuard();
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		SkilledDevelopment.flowGuard();
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		SkilledDevelopment.flowGuard();
		SkilledDevelopment.flowGuard();
		int keyIndex = intTable[0];
		char[] dataChars = data.toCharArray();
		SkilledDevelopment.flowGuard();
		int dataLength = dataChars.length;
		SkilledDevelopment.flowGuard();
		SkilledDevelopment.flowGuard();
		int i = intTable[0];
		while (isLessThan(i, dataLength)) {
			SkilledDevelopment.flowGuard();
			char dataChar = dataChars[i];
			SkilledDevelopment.flowGuard();
			int keyLength = keyChars.length;
			SkilledDevelopment.flowGuard();
			int keyPos = keyIndex % keyLength;
			SkilledDevelopment.flowGuard();
			char keyChar = keyChars[keyPos];
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			result.append((char) (dataChar ^ keyChar));
			SkilledDevelopment.decodeString("",
					"",
					1341674601, 1610485922, 23869754, 1295024).length();
			SkilledDevelopment.flowGuard();
			keyIndex++;
			i++;
			SkilledDevelopment.decodeString("",
					"",
					1341674601, 1611179271, 450589530, 1988373).length();
			SkilledDevelopment.flowGuard();
			int firstLength = SkilledDevelopment.decodeString("",
					"",
					1341674601, 1609661504, 164579663, 470606).length();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			int secondLength = SkilledDevelopment.decodeString("",
					"",
					1341674601, 1611947676, 462305621, 2756778).length();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			if (-firstLength >= ((0x3e ^ 0x6d ^ (0xf9 ^ 0xb8)) & (0xd3 ^ 0xc7 ^ (0x60 ^ 0x66) ^ -secondLength))) {
				SkilledDevelopment.flowGuard();
				SkilledDevelopment.flowGuard();
				return null;
			}
		}
		String decoded = String.valueOf(result);
		SkilledDevelopment.flowGuard();
		return decoded;
	}

	@Override
	public String getVersion() {
		String version = SladeAbility.get().getDescription().getVersion();
		SkilledDevelopment.flowGuard();
		return version;
	}
}
