package club.gallevex.slade.api.ability.menu.buttons.edit;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.api.claim.menu.ClaimListMenu;
import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

import java.beans.ConstructorProperties;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public class AbilityClaimButton extends Button {
	private final Ability ability;
	private final AbilityManager abilityManager = SladeAbility.get().getAbilityManager();

	// Index table used to map logical lookups to decrypted strings
	private static int[] indexTable;

	// Strings decrypted once at class load
	private static String[] lookupStrings;

	public static final boolean GUARD_ALPHA = true;
	public static final boolean GUARD_BETA = true;
	public static final boolean GUARD_GAMMA = true;
	// Checked by lessThan; always true
	public static final boolean LOOP_GUARD = true;
	public static final boolean GUARD_EPSILON = true;
	public static final boolean GUARD_ZETA = true;
	public static final boolean GUARD_ETA = true;
	public static final boolean GUARD_THETA = true;
	public static final boolean GUARD_IOTA = true;
	public static final boolean GUARD_KAPPA = true;

	@ConstructorProperties("ability")
	public AbilityClaimButton(Ability ability) {
		this.ability = ability;
		SkilledDevelopment.checkpoint();
	}

	/**
	 * Initializes the index table used by decrypted lookups. Some entries are
	 * derived from the lengths of decoded strings, the others are constants.
	 */
	private static void initIndexTable() {
		// allocate the lookup index table
		AbilityClaimButton.indexTable = new int[9];
		SkilledDevelopment.checkpoint();
		// lengths of decoded strings used to derive the first index
		int len = SkilledDevelopment.decode("", "", -1516794365, -1706656651, 250213940, 1252969).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int l1 = SkilledDevelopment.decode("", "", -1516794365, -1705337634, 7919051, 2571986).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// first index is derived from length mixes
		AbilityClaimButton.indexTable[0] = (len ^ (0x18 ^ 0x5a)) & (0x87 ^ 0x92 ^ (0xa ^ 0x5c) ^ -l1);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// second index simple constant
		AbilityClaimButton.indexTable[1] = 0xb1 ^ 0xb7;
		SkilledDevelopment.checkpoint();
		// additional indices derived from string lengths
		int l2 = SkilledDevelopment.decode("", "", -1516794365, -1706307174, 143861830, 1602446).length();
		SkilledDevelopment.checkpoint();
		AbilityClaimButton.indexTable[2] = l2;
		SkilledDevelopment.checkpoint();
		int l3 = SkilledDevelopment.decode("", "", -1516794365, -1706985812, 146578532, 923808).length();
		SkilledDevelopment.checkpoint();
		AbilityClaimButton.indexTable[3] = l3;
		SkilledDevelopment.checkpoint();
		int l4 = SkilledDevelopment.decode("", "", -1516794365, -1707082884, 120264380, 826736).length();
		SkilledDevelopment.checkpoint();
		AbilityClaimButton.indexTable[4] = l4;
		// remaining indices are constants
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		AbilityClaimButton.indexTable[5] = 0x82 ^ 0x86;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		AbilityClaimButton.indexTable[6] = 0x60 ^ 0x65;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		AbilityClaimButton.indexTable[7] = 0x6f ^ 3 ^ (0xce ^ 0xa5);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		AbilityClaimButton.indexTable[8] = 0x5c ^ 0x54;
		SkilledDevelopment.checkpoint();
	}

	/**
	 * Initializes the decrypted strings used by the button. The strings are
	 * decrypted once and cached in {@link #lookupStrings}.
	 */
	private static void initLookupStrings() {
		SkilledDevelopment.checkpoint();
		// allocate storage for decrypted strings
		AbilityClaimButton.lookupStrings = new String[AbilityClaimButton.indexTable[7]];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// decrypt and store each lookup value by index
		String s = decryptXorBase64(SkilledDevelopment.decode("", "", -1516794365, -1705239370, 88213972, 3746570),
				SkilledDevelopment.decode("", "", -1516794365, -1708128699, 520318152, 857241));
		SkilledDevelopment.checkpoint();
		AbilityClaimButton.lookupStrings[AbilityClaimButton.indexTable[0]] = s;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		String s1 = decryptWithTruncatedKey(SkilledDevelopment.decode("", "", -1516794365, -1707039096, 45246122, 1946844),
				SkilledDevelopment.decode("", "", -1516794365, -1708863842, 33456074, 122098));
		SkilledDevelopment.checkpoint();
		AbilityClaimButton.lookupStrings[AbilityClaimButton.indexTable[2]] = s1;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		String s2 = decryptWithTruncatedKey(SkilledDevelopment.decode("", "", -1516794365, -1707888691, 363030706, 1097249),
				SkilledDevelopment.decode("", "", -1516794365, -1705886513, 68030512, 3099427));
		SkilledDevelopment.checkpoint();
		AbilityClaimButton.lookupStrings[AbilityClaimButton.indexTable[3]] = s2;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		String s3 = decryptWithTruncatedKey(SkilledDevelopment.decode("", "", -1516794365, -1706031799, 451454483, 2954141),
				SkilledDevelopment.decode("", "", -1516794365, -1705220185, 387275078, 3765755));
		SkilledDevelopment.checkpoint();
		AbilityClaimButton.lookupStrings[AbilityClaimButton.indexTable[4]] = s3;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		String s4 = decryptWithTruncatedKey(SkilledDevelopment.decode("", "", -1516794365, -1704511447, 456971835, 4474493),
				SkilledDevelopment.decode("", "", -1516794365, -1707709928, 414619904, 1276012));
		SkilledDevelopment.checkpoint();
		AbilityClaimButton.lookupStrings[AbilityClaimButton.indexTable[5]] = s4;
		SkilledDevelopment.checkpoint();
		String s5 = decryptXorBase64(SkilledDevelopment.decode("", "", -1516794365, -1707873786, 91591680, 1112154),
				SkilledDevelopment.decode("", "", -1516794365, -1705871456, 218397764, 3114484));
		SkilledDevelopment.checkpoint();
		AbilityClaimButton.lookupStrings[AbilityClaimButton.indexTable[6]] = s5;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		String s6 = decryptWithHashedKey(SkilledDevelopment.decode("", "", -1516794365, -1708047991, 462694375, 937949),
				SkilledDevelopment.decode("", "", -1516794365, -1705542560, 350280399, 3443380));
		SkilledDevelopment.checkpoint();
		AbilityClaimButton.lookupStrings[AbilityClaimButton.indexTable[1]] = s6;
		SkilledDevelopment.checkpoint();
	}

	/**
	 * Decodes a Base64 string and XORs its characters with the characters of
	 * the passphrase, repeated as needed.
	 *
	 * @param encoded    the base64-encoded and XOR-masked text
	 * @param passphrase the string whose characters form the XOR key
	 * @return the plaintext, or {@code null} if the in-loop check fails
	 */
	private static String decryptXorBase64(String encoded, String passphrase) {
		SkilledDevelopment.checkpoint();
		encoded = new String(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		SkilledDevelopment.checkpoint();
		StringBuilder result = new StringBuilder();
		char[] keyChars = passphrase.toCharArray();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int keyIndex = AbilityClaimButton.indexTable[0];
		char[] chars = encoded.toCharArray();
		SkilledDevelopment.checkpoint();
		int length = chars.length;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int i = AbilityClaimButton.indexTable[0];
		while (lessThan(i, length)) {
			SkilledDevelopment.checkpoint();
			char ch = chars[i];
			SkilledDevelopment.checkpoint();
			int keyLength = keyChars.length;
			SkilledDevelopment.checkpoint();
			int keyPos = keyIndex % keyLength;
			SkilledDevelopment.checkpoint();
			char keyChar = keyChars[keyPos];
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// apply key-based XOR transformation
			result.append((char) (ch ^ keyChar));
			SkilledDevelopment.decode("", "", -1516794365, -1739210106, 532979538, 2099069).length();
			SkilledDevelopment.checkpoint();
			keyIndex++;
			i++;
			SkilledDevelopment.decode("", "", -1516794365, -1741163582, 441648871, 145593).length();
			SkilledDevelopment.checkpoint();
			int check = SkilledDevelopment.decode("", "", -1516794365, -1738613220, 195400561, 2695955).length();
			SkilledDevelopment.checkpoint();
			if (-check > SkilledDevelopment.decode("", "", -1516794365, -1739507087, 271319350, 1802088).length()) {
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				return null;
			}
		}
		String plain = String.valueOf(result);
		SkilledDevelopment.checkpoint();
		return plain;
	}

	private static boolean lessThan(int left, int right) {
		boolean result;
		if (left < right) {
			SkilledDevelopment.checkpoint();
			result = true;
			if (!LOOP_GUARD) {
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
	 * Decrypts a Base64-encoded ciphertext with a key made from the first
	 * bytes of the digest of the passphrase.
	 *
	 * @param encodedCipher base64 ciphertext
	 * @param passphrase    passphrase used to derive the truncated key
	 * @return decrypted plaintext or {@code null} on failure
	 */
	private static String decryptWithTruncatedKey(String encodedCipher, String passphrase) {
		String plain;
		try {
			SkilledDevelopment.checkpoint();
			// Derive a fixed-size key by hashing and truncating
			byte[] keyDigest = MessageDigest.getInstance(SkilledDevelopment.decode("", "", -1516794365, -1740988859, 354569382, 320281))
					.digest(passphrase.getBytes(StandardCharsets.UTF_8));
			SkilledDevelopment.checkpoint();
			SecretKeySpec key = new SecretKeySpec(
					Arrays.copyOf(keyDigest, AbilityClaimButton.indexTable[8]),
					SkilledDevelopment.decode("", "", -1516794365, -1735972971, 74014531, 5336169)
			);
			Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("", "", -1516794365, -1739489159, 77790339, 1819981));
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			cipher.init(AbilityClaimButton.indexTable[3], key);
			SkilledDevelopment.checkpoint();
			plain = new String(cipher.doFinal(Base64.getDecoder()
					.decode(encodedCipher.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			return null;
		}
		SkilledDevelopment.checkpoint();
		return plain;
	}

	/**
	 * Decrypts an encrypted, Base64-encoded message using the provided passphrase.
	 * <p>The passphrase is hashed and the full digest is used as the key.</p>
	 *
	 * @param encryptedMsg The Base64-encoded encrypted string.
	 * @param passphrase   The passphrase used to generate the key.
	 * @return The decrypted plain-text string, or {@code null} if an error occurs.
	 */
	private static String decryptWithHashedKey(String encryptedMsg, String passphrase) {
		String plain;
		try {
			SkilledDevelopment.checkpoint();
			// Hash the passphrase to create the key.
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest
					.getInstance(SkilledDevelopment.decode("", "", -1516794365, -1708471504, 431635240, 515521))
					.digest(passphrase.getBytes(StandardCharsets.UTF_8)),
					SkilledDevelopment.decode("", "", -1516794365, -1703813111, 47690153, 5173914));

			// Initialize the cipher.
			Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("", "", -1516794365, -1705377991, 148703084, 3609034));
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			cipher.init(AbilityClaimButton.indexTable[3], secretKeySpec);
			SkilledDevelopment.checkpoint();

			// Decode the Base64 string, decrypt the bytes and convert them to a string.
			plain = new String(cipher.doFinal(Base64.getDecoder()
					.decode(encryptedMsg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			return null;
		}
		SkilledDevelopment.checkpoint();
		return plain;
	}

	@Override
	public ItemStack getButtonItem(Player player) {
		SkilledDevelopment.checkpoint();
		ItemBuilder builder = new ItemBuilder(Material.DIAMOND_HOE);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int nameIndex = AbilityClaimButton.indexTable[0];
		SkilledDevelopment.checkpoint();
		// Name for the claim presentation item - use indirect lookup
		ItemBuilder named = builder.name(AbilityClaimButton.lookupStrings[nameIndex]);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		String[] lore = new String[AbilityClaimButton.indexTable[1]];
		SkilledDevelopment.checkpoint();

		// Each lore line is copied from the lookup table by index
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int i1 = AbilityClaimButton.indexTable[0];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int i2 = AbilityClaimButton.indexTable[2];
		SkilledDevelopment.checkpoint();
		String s = AbilityClaimButton.lookupStrings[i2];
		SkilledDevelopment.checkpoint();
		lore[i1] = s;
		SkilledDevelopment.checkpoint();

		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int i3 = AbilityClaimButton.indexTable[2];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int i4 = AbilityClaimButton.indexTable[3];
		SkilledDevelopment.checkpoint();
		String s1 = AbilityClaimButton.lookupStrings[i4];
		SkilledDevelopment.checkpoint();
		lore[i3] = s1;
		SkilledDevelopment.checkpoint();

		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int i5 = AbilityClaimButton.indexTable[3];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int i6 = AbilityClaimButton.indexTable[4];
		SkilledDevelopment.checkpoint();
		String s2 = AbilityClaimButton.lookupStrings[i6];
		SkilledDevelopment.checkpoint();
		lore[i5] = s2;
		SkilledDevelopment.checkpoint();

		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int i7 = AbilityClaimButton.indexTable[4];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int i8 = AbilityClaimButton.indexTable[5];
		SkilledDevelopment.checkpoint();
		String s3 = AbilityClaimButton.lookupStrings[i8];
		SkilledDevelopment.checkpoint();
		lore[i7] = s3;
		SkilledDevelopment.checkpoint();

		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int i9 = AbilityClaimButton.indexTable[5];
		SkilledDevelopment.checkpoint();
		int i10 = AbilityClaimButton.indexTable[6];
		SkilledDevelopment.checkpoint();
		String s4 = AbilityClaimButton.lookupStrings[i10];
		SkilledDevelopment.checkpoint();
		lore[i9] = s4;
		SkilledDevelopment.checkpoint();

		SkilledDevelopment.checkpoint();
		int i11 = AbilityClaimButton.indexTable[6];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int i12 = AbilityClaimButton.indexTable[1];
		SkilledDevelopment.checkpoint();
		String s5 = AbilityClaimButton.lookupStrings[i12];
		SkilledDevelopment.checkpoint();
		lore[i11] = s5;

		ItemStack stack = named.lore(lore).build();
		SkilledDevelopment.checkpoint();
		return stack;
	}

	@Override
	public void clicked(Player player, int i, ClickType clickType, int hotbar) {
		playSuccess(player);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Open the claim list for the ability, starting from the value at index 2
		new ClaimListMenu(AbilityClaimButton.indexTable[2], this.ability).openMenu(player);
		SkilledDevelopment.checkpoint();
	}

	static {
		// initialize lookup structures at class load
		initIndexTable();
		initLookupStrings();
		SkilledDevelopment.checkpoint();
	}
}
