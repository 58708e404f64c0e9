/*
 * Serves PlaceholderAPI placeholders for ability cooldowns and the global cooldown, backed by two
 * static tables that the class builds once when it is loaded. The static initializer fills
 * intTable first and then stringTable, because initStrings sizes stringTable and chooses its slots
 * from intTable. Each string slot comes from one of three decoders: decrypt, decrypt2 or
 * xorDecode. getIdentifier and getAuthor read fixed slots, while onPlaceholderRequest resolves a
 * request by asking the plugin's ability manager and its global cooldown manager. Instances hold
 * no fields of their own, so every instance shares the same static tables.
 */
package club.gallevex.slade.api.placeholder;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.cooldown.GlobalCooldownManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

/**
 * PlaceholderAPI expansion whose identity strings come from the static tables, while its
 * placeholder values come from SladeAbility's managers each time a request arrives.
 */
public class PlaceholderManager extends PlaceholderExpansion {
	/**
	 * Holds 27 slots (intTable[27]), all written once in initStrings. getIdentifier reads slot
	 * intTable[0] and getAuthor reads slot intTable[1], and any slot whose decoder returned null
	 * stays null.
	 */
	private static String[] stringTable;
	/**
	 * Holds 28 ints set in initConstants. Entries 4 to 26 equal their own index, entry 27 is the
	 * string table's length, and entries 0 to 3 come from lengths of decoded strings.
	 */
	private static int[] intTable;

	/**
	 * isNull reads this flag as !FLAG_ALWAYS_TRUE_1. Because the constant is true, the throw it
	 * guards is never reached.
	 */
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
		// The order is required. initStrings reads intTable[27] for the array size and entries 0
		// to 26 for slots, so calling it first would dereference a still-null intTable and fail
		// class loading.
		initConstants();
		initStrings();
		SkilledDevelopment.flowGuard();
	}

	/**
	 * Returns exactly obj == null. The calls in between do not touch the result, so the method is
	 * a plain null test.
	 */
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
			// The key bytes are the whole digest of the UTF-8 password, with no truncation, so the
			// key length equals the digest's output size. Both algorithm names come from
			// decodeString and are not readable here.
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("",
					"",
					1341674601, 1614228882, 157935564, 5038019))
					.digest(password.getBytes(StandardCharsets.UTF_8)),
					SkilledDevelopment.decodeString("",
					"",
					1341674601, 1610125147, 434883650, 934284));
			// The transformation string is decoded the same way. An unknown name throws here and
			// goes to the catch below.
			Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
					"",
					1341674601, 1609444962, 83433941, 254099));
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			// The mode number is intTable[2], which is a decoded string's length, so this only
			// works once initConstants has run. The same entry also picks a string-table slot in
			// initStrings.
			cipher.init(intTable[2], key);
			SkilledDevelopment.flowGuard();
			// Steps run in this order: Base64-decode the UTF-8 bytes of data, run doFinal on them,
			// then read the output as UTF-8.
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
		// The Base64 output is turned into a UTF-8 String before XOR, so the XOR works on chars,
		// not raw bytes. Invalid UTF-8 sequences become replacement chars first.
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		SkilledDevelopment.flowGuard();
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		SkilledDevelopment.flowGuard();
		SkilledDevelopment.flowGuard();
		// keyIndex and i start from the same entry and rise together, so keyIndex % keyLength
		// cycles through the key alongside the data.
		int keyIndex = intTable[0];
		char[] dataChars = data.toCharArray();
		SkilledDevelopment.flowGuard();
		int dataLength = dataChars.length;
		SkilledDevelopment.flowGuard();
		SkilledDevelopment.flowGuard();
		int i = intTable[0];
		// lessThan is a plain i < dataLength. Empty data skips the loop and returns "".
		while (lessThan(i, dataLength)) {
			SkilledDevelopment.flowGuard();
			char dataChar = dataChars[i];
			SkilledDevelopment.flowGuard();
			int keyLength = keyChars.length;
			SkilledDevelopment.flowGuard();
			// Take a key of length 3: positions run 0, 1, 2, 0, 1 and so on. An empty key makes
			// keyLength 0, and this modulo throws ArithmeticException on the first character.
			int keyPos = keyIndex % keyLength;
			SkilledDevelopment.flowGuard();
			char keyChar = keyChars[keyPos];
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			// Example: data char 'a' (0x61) XOR key char 'b' (0x62) gives 0x03. Applying the same
			// key again gives back 'a'.
			result.append((char) (dataChar ^ keyChar));
			// Only the length of this decoded string is taken, and even that is discarded. The
			// call has no effect on result.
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
			// firstLength and secondLength are lengths of decoded strings and feed only the
			// early-exit test below.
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
			// The right side reduces to 0x12 & (0x12 ^ -secondLength), since 0x3e^0x6d^0x41 = 0x12
			// and 0xd3^0xc7^0x06 = 0x12. It is therefore 0, 2, 16 or 18, never negative.
			// -firstLength is at most 0, so null is returned only when firstLength is 0 and the
			// masked value is 0.
			if (-firstLength >= ((0x3e ^ 0x6d ^ (0xf9 ^ 0xb8)) & (0xd3 ^ 0xc7 ^ (0x60 ^ 0x66) ^ -secondLength))) {
				SkilledDevelopment.flowGuard();
				SkilledDevelopment.flowGuard();
				return null;
			}
		}
		// String.valueOf on a StringBuilder yields its current contents as a new String.
		String decoded = String.valueOf(result);
		SkilledDevelopment.flowGuard();
		return decoded;
	}

	@Override
	public String getVersion() {
		// Bukkit's plugin description gives the version of the running SladeAbility plugin. This
		// assumes SladeAbility.get() is non-null when the expansion is queried.
		String version = SladeAbility.get().getDescription().getVersion();
		SkilledDevelopment.flowGuard();
		return version;
	}

    /**
     * lessThan reads this flag the same way isNull reads FLAG_ALWAYS_TRUE_1, so its throw is never
     * reached.
     */
    public static final boolean ALWAYS_TRUE = true;

    // Fills the constant table; entry 0 and entries 1 to 3 depend on the lengths of decoded strings.
    private static void initConstants() {
        // The table has 28 slots, indexed 0 to 27. The last one gives the string table's size.
        intTable = new int[28];
        int[] array = intTable;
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
        SkilledDevelopment.checkpoint();
        // Only the length of the decoded string is used.
        int length = SkilledDevelopment.decodeString("", "", 1341674601, 1606713315, 448134099, 2762379).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The left factor is 231 ^ 163 = 68 (0x44), because + and - bind tighter than ^. The right
        // factor is 0x45^0x2e^0x2f = 0x44, XORed with -length. The entry is therefore 0x44 & (0x44
        // ^ -length), so only bits 0x40 and 0x04 can survive: 0, 4, 64 or 68.
        array[0] = (199 + 178 - 162 + 16 ^ 124 + 136 - 169 + 72) & (0x45 ^ 0x2e ^ (0xba ^ 0x95) ^ -length);
        array = intTable;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decodeString("", "", 1341674601, 1605705594, 250314263, 1754658).length();
        SkilledDevelopment.checkpoint();
        // Entries 1 to 3 store raw string lengths. If two of entries 0 to 3 end up equal,
        // initStrings writes that slot twice and the later decoded value wins.
        array[1] = length;
        array = intTable;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decodeString("", "", 1341674601, 1609323208, 404623511, 5372272).length();
        SkilledDevelopment.checkpoint();
        array[2] = length;
        array = intTable;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decodeString("", "", 1341674601, 1607419921, 394850529, 3468985).length();
        SkilledDevelopment.checkpoint();
        array[3] = length;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x6c ^ 0x68 = 4. From here to entry 26, each entry works out to its own index, so those
        // slots of stringTable line up one to one.
        array[4] = 0x6c ^ 0x68;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[5] = 4 ^ 1;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[6] = 0xc6 ^ 0xc0;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[7] = 0x9b ^ 0xb4 ^ (0xb4 ^ 0x9c);
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x24^0x6c = 0x48 and 0x55^0x15 = 0x40, giving 8. decrypt uses this entry as its key
        // length in bytes.
        array[8] = 0x24 ^ 0x6c ^ (0x55 ^ 0x15);
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // & binds tighter than ^: (0x72^0x55) = 0x27 and ~(0x2b^0xc) = ~0x27, so their AND is 0,
        // leaving 0xb6^0xbf = 9.
        array[9] = 0xb6 ^ 0xbf ^ (0x72 ^ 0x55) & ~(0x2b ^ 0xc);
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[10] = 0x76 ^ 0x7c;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[11] = 0xa ^ 1;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[12] = 0xbe ^ 0xb2;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[13] = 0x79 ^ 0x74;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[14] = 0xb6 ^ 0xb8;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[15] = 0xb3 ^ 0xbc;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The sums come first: 153 ^ 137 gives 0x99 ^ 0x89 = 0x10, which is 16.
        array[16] = 20 + 50 - -1 + 82 ^ 53 + 101 - 140 + 123;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[17] = 0x71 ^ 0x60;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[18] = 0x55 ^ 0x74 ^ (0x22 ^ 0x11);
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[19] = 0x13 ^ 0;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[20] = 3 ^ 0x53 ^ (0xc3 ^ 0x87);
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[21] = 0x46 ^ 0x3f ^ (0x35 ^ 0x59);
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[22] = 0xbf ^ 0xa9;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[23] = 0x69 ^ 0x77 ^ (0x83 ^ 0x8a);
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 179 ^ 171 gives 0xb3 ^ 0xab = 0x18, which is 24.
        array[24] = 34 + 97 - 81 + 129 ^ 76 + 26 - -57 + 12;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[25] = 0x1d ^ 4;
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[26] = 0xf8 ^ 0xb4 ^ (0xd9 ^ 0x8f);
        array = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x36 ^ 0x2d = 0x1b = 27, the string table's length, so valid slots are 0 to 26.
        array[27] = 0x36 ^ 0x2d;
        SkilledDevelopment.checkpoint();
    }

    /**
     * PlaceholderAPI matches requests by this identifier as the prefix before the first
     * underscore. It is read from slot intTable[0] and is null if that slot failed to decode.
     */
    public String getIdentifier() {
        String[] table = stringTable;
        int[] values = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int n = values[0];
        SkilledDevelopment.checkpoint();
        String obj = table[n];
        SkilledDevelopment.checkpoint();
        return obj;
    }

    public String getPlugin() {
        // Returns the name of the running SladeAbility plugin.
        String string = SladeAbility.get().getName();
        SkilledDevelopment.checkpoint();
        return string;
    }

    /**
     * No setup happens here: both tables already exist, because the static initializer runs before
     * the first instance is built.
     */
    public PlaceholderManager() {
        SkilledDevelopment.checkpoint();
    }

    // Answers %<identifier>_<params>% with what the action bar shows: an ability's cooldown, or the global one.
    // The string table's other entries are the placeholder names the plug-in was written with; they are hidden
    // strings and can't be read here, so which entry names which placeholder is not guessed.
    @Override
    public String onPlaceholderRequest(Player player, String params) {
        // A request without a player resolves to null, which PlaceholderAPI treats as an unknown
        // placeholder.
        if (isNull(player)) {
            return null;
        }
        // Abilities are compared by display name, ignoring case, so params "fire" matches an
        // ability named "FIRE". The first match in iteration order wins.
        for (Ability ability : SladeAbility.get().getAbilityManager().getAbilities()) {
            if (ability.getAbilityBeautiful().equalsIgnoreCase(params)) {
                // When there is no active cooldown, an empty string is returned, not null, so the
                // placeholder renders as blank text instead of staying unreplaced.
                return ability.hasCooldown(player) ? ability.getCooldown(player) : "";
            }
        }
        // The global cooldown is checked only after no ability matched, so an ability sharing its
        // name takes precedence.
        GlobalCooldownManager globalCooldown = SladeAbility.get().getGlobalCooldownManager();
        if (globalCooldown.getGlobalCooldownName().equalsIgnoreCase(params)) {
            return globalCooldown.hasGlobalCooldown(player) ? globalCooldown.getGlobalCooldown(player) : "";
        }
        // Params that match neither an ability nor the global cooldown name leave the placeholder
        // unresolved.
        return null;
    }

    /**
     * Returns exactly left < right. The throw is never reached, because ALWAYS_TRUE is a true
     * constant.
     */
    private static boolean lessThan(int left, int right) {
        boolean result;
        if (left < right) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!ALWAYS_TRUE) {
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
     * Fills the string table by decoding its encoded constants, using the index table for the slots.
     */
    private static void initStrings() {
        {
            int[] intTable = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            // intTable[27] is 27, so the array has slots 0 to 26, each filled by one of the blocks
            // below.
            stringTable = new String[intTable[27]];
        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[0];
                // Slot intTable[0] is filled through decrypt, which uses an 8-byte key cut from
                // the digest of the second argument. On failure the slot stays null and
                // getIdentifier returns null.
                String decryptedString = decrypt(SkilledDevelopment.resolveString("", "", 1341674601, 1573145985, 405894973, 474479), SkilledDevelopment.resolveString("", "", 1341674601, 1576979106, 21808457, 4307600));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[1];
                // This slot is the one getAuthor reads.
                String decryptedString = decrypt(SkilledDevelopment.resolveString("", "", 1341674601, 1575125401, 337025291, 2453895), SkilledDevelopment.resolveString("", "", 1341674601, 1575248262, 131897689, 2576756));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[2];
                // decrypt2 keys the cipher with the full digest, so this pair must match that key
                // size, not decrypt's 8 bytes.
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1572824648, 238836083, 153142), SkilledDevelopment.resolveString("", "", 1341674601, 1573962833, 283822973, 1291327));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[3];
                // xorDecode has no catch. A malformed Base64 argument or an empty key throws out
                // of the static initializer, and the class then fails to load with
                // ExceptionInInitializerError.
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1572801593, 136776662, 130087), SkilledDevelopment.resolveString("", "", 1341674601, 1577659953, 516244591, 4988447));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[4];
                // From here on, the index read is the block's own number, because entries 4 to 26
                // of intTable equal their index.
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1576952762, 54549219, 4281256), SkilledDevelopment.resolveString("", "", 1341674601, 1574028807, 68382534, 1357301));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[5];
                // Same path as the slot intTable[0] block: decrypt with an 8-byte key, and null on
                // failure.
                String decryptedString = decrypt(SkilledDevelopment.resolveString("", "", 1341674601, 1574906512, 26681671, 2235006), SkilledDevelopment.resolveString("", "", 1341674601, 1574255700, 195564984, 1584194));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[6];
                // The XOR key cycles per char, so this result's length equals the char count of
                // the Base64-decoded data.
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1575236500, 301951881, 2564994), SkilledDevelopment.resolveString("", "", 1341674601, 1575040831, 203546172, 2369325));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[7];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1573213510, 452724996, 542004), SkilledDevelopment.resolveString("", "", 1341674601, 1573038252, 363271349, 366746));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[8];
                // Entry 8 is also decrypt's key length. Here it serves only as a slot number for a
                // decrypt2 result.
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1573288962, 456107939, 617456), SkilledDevelopment.resolveString("", "", 1341674601, 1576647844, 108246343, 3976338));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[9];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1575713518, 164236382, 3042012), SkilledDevelopment.resolveString("", "", 1341674601, 1573666518, 396598852, 995012));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[10];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1573905946, 496459794, 1234440), SkilledDevelopment.resolveString("", "", 1341674601, 1573684382, 1075841, 1012876));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[11];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1578072171, 194446832, 5400665), SkilledDevelopment.resolveString("", "", 1341674601, 1573944744, 384919250, 1273238));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[12];
                // Slots 12 and 13 both go through decrypt2, each with its own password argument,
                // so each slot has its own key.
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1573776118, 414778026, 1104612), SkilledDevelopment.resolveString("", "", 1341674601, 1573850768, 511448623, 1179262));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[13];
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1575337767, 126382948, 2666261), SkilledDevelopment.resolveString("", "", 1341674601, 1573054105, 58007806, 382599));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[14];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1575373109, 165984188, 2701603), SkilledDevelopment.resolveString("", "", 1341674601, 1576850678, 130670843, 4179172));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[15];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1573036928, 491647673, 365422), SkilledDevelopment.resolveString("", "", 1341674601, 1572819278, 553477181, 147772));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[16];
                // 16 is the slot number, worked out in initConstants as 153 ^ 137.
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1575076137, 530137495, 2404631), SkilledDevelopment.resolveString("", "", 1341674601, 1572756797, 84315119, 85291));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[17];
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1578040583, 527066500, 5369077), SkilledDevelopment.resolveString("", "", 1341674601, 1574518194, 281027590, 1846688));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[18];
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1575037968, 82217856, 2366462), SkilledDevelopment.resolveString("", "", 1341674601, 1573444117, 438350773, 772611));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[19];
                // A failure here aborts the rest of initStrings, so every later slot keeps its
                // initial null.
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1577476276, 59774866, 4804770), SkilledDevelopment.resolveString("", "", 1341674601, 1574214925, 264735535, 1543419));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[20];
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1577815749, 44691387, 5144243), SkilledDevelopment.resolveString("", "", 1341674601, 1575471397, 285613577, 2799891));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[21];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1575299316, 189317388, 2627810), SkilledDevelopment.resolveString("", "", 1341674601, 1575796135, 354947339, 3124629));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[22];
                // XOR needs no padding or key size, so a wrong key gives garbled text rather than
                // an exception.
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1575807115, 425396019, 3135609), SkilledDevelopment.resolveString("", "", 1341674601, 1573774738, 289526030, 1103232));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[23];
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1577910703, 71943827, 5239197), SkilledDevelopment.resolveString("", "", 1341674601, 1574405471, 132612158, 1733965));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[24];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1577330294, 142054928, 4658788), SkilledDevelopment.resolveString("", "", 1341674601, 1575124931, 508979741, 2453425));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[25];
                // Slot 25 is filled by xorDecode, as computed from 0x1d ^ 4.
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1573974106, 407960425, 1302600), SkilledDevelopment.resolveString("", "", 1341674601, 1576511968, 239029428, 3840462));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[26];
                // The last slot, 26, goes through decrypt2. After this block every index below
                // intTable[27] has been written.
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1576933737, 344549272, 4262231), SkilledDevelopment.resolveString("", "", 1341674601, 1573926958, 68985627, 1255452));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }

        // Reached only when no xorDecode call threw. decrypt and decrypt2 failures leave nulls but
        // do not stop the filling.
        SkilledDevelopment.flowMarker();
    }

    // Decrypts a Base64-encoded string with a key taken from the digest of the secret.
    private static String decrypt(final String toDecrypt, final String secret) {
        final String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            // The digest algorithm name is decoded at run time. An unknown name throws and goes to
            // the catch below.
            final MessageDigest messageDigest = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1341674601, 1612740056, 549436497, 3550243));
            final byte[] key = messageDigest.digest(secret.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf keeps the first intTable[8] = 8 digest bytes, and would pad with zeros
            // if the digest were shorter. The key algorithm name is decoded in the same way.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(key, intTable[8]), SkilledDevelopment.decodeString("", "", 1341674601, 1610398089, 364397320, 1208276));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1341674601, 1612841205, 184148329, 3651392));

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // As in decrypt2, the mode number is intTable[2], so this needs initConstants to have
            // already run.
            cipher.init(intTable[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            // Steps run in this order: Base64-decode the UTF-8 bytes of toDecrypt, run doFinal,
            // then read the bytes as UTF-8.
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(toDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }

        SkilledDevelopment.checkpoint();
        return decrypted;
    }
}
