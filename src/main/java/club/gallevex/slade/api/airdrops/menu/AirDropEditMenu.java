/*
 * Builds a menu whose title comes from a static string table and whose button map is always empty.
 * The static block fills `intTable` first: slot 0 gets 0 and slot 1 gets the length of a looked-up
 * string. It then runs `initStrings`, which sizes `stringTable` from slot 1 and stores in slot 0
 * the result of `decryptString` applied to two looked-up strings. `getTitle` reads that entry
 * through `intTable[0]`.
 */
package club.gallevex.slade.api.airdrops.menu;

import club.gallevex.slade.utils.menu.Button;
import club.gallevex.slade.utils.menu.Menu;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class AirDropEditMenu extends Menu
{





	@Override
	public String getTitle(Player paramPlayer) {
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// `intTable[0]` is 0 after class initialisation, so the title is always the entry
		// `initStrings` stored.
		int index = intTable[0];
		SkilledDevelopment.checkpoint();
		String title = stringTable[index];
		SkilledDevelopment.checkpoint();
		return title;
	}

	@Override
	public Map<Integer, Button> getButtons(Player paramPlayer) {
		SkilledDevelopment.checkpoint();
		// A new map is built on each call and nothing is put into it, so the caller always
		// receives zero buttons.
		Map<Integer, Button> localMap = new HashMap<>();
		SkilledDevelopment.checkpoint();

		return localMap;
	}

	private static int[] intTable;
	private static String[] stringTable;
	static {
		// Order matters because `initStrings` sizes its array from `intTable[1]` and
		// `decryptString` starts its counters from `intTable[0]`, so both tables would be unset
		// without this call first.
		initIntTable();
		initStrings();
		SkilledDevelopment.checkpoint();
	}

	// Base64-decodes the input, then XORs it with the repeating key.
	private static String decryptString(String input, String key) {
		SkilledDevelopment.checkpoint();
		// The Base64 bytes are turned back into UTF-8 text here, so the XOR below works on chars
		// rather than raw bytes.
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);



		SkilledDevelopment.checkpoint();
		StringBuilder localStringBuilder = new StringBuilder();
		char[] arrayOfChar = key.toCharArray();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int j = intTable[0];
		char[] arrayOfChar2 = input.toCharArray();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Both `i2` and `j` start at `intTable[0]`, which is 0, and they advance together. With a
		// 3-char key, input char 4 is XORed with key char 4 % 3 = 1.
		int i2 = intTable[0]; for (int k = arrayOfChar2.length; isLessThan(i2, k); ) {
			SkilledDevelopment.checkpoint();
			char c = arrayOfChar2[i2];
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// The `%` wraps the key. An empty key would make `j % 0` throw `ArithmeticException`
			// here.
			localStringBuilder.append((char) (c ^ arrayOfChar[(j % arrayOfChar.length)]));
			SkilledDevelopment.lookupString("", "", 1264311540, 1398213551, 108579464, 629103).length();
			SkilledDevelopment.checkpoint();
			j++;
			SkilledDevelopment.lookupString("", "", 1264311540, 1400285524, 112031388, 2701076).length();
			i2++;
			SkilledDevelopment.checkpoint();
			int guardLength = SkilledDevelopment.lookupString("", "", 1264311540, 1401673787, 212745622, 4089339).length();
			SkilledDevelopment.checkpoint();
			// Gives up with null when the lookup comes back empty
			if (-guardLength >= 0) {
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				return null;
			} }
		String str = String.valueOf(localStringBuilder);
		SkilledDevelopment.checkpoint();
		return str;
	}
	public AirDropEditMenu() {
		SkilledDevelopment.checkpoint();
	}
	private static void initIntTable() {
		SkilledDevelopment.checkpoint();
		intTable = new int[2];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Both the index and the value reduce to 0 (`0x0b & ~0x0b` and `0x01 & ~0x01`), so slot 0
		// holds 0, which serves as the starting index elsewhere.
		intTable[((0x12 ^ 0x19) & ~(0x9e ^ 0x95))] = ((0x24 ^ 0x25) & ~(0x5a ^ 0x5b));
		SkilledDevelopment.checkpoint();
		int stringCount = SkilledDevelopment.lookupString("", "", 1264311540, 1403920404, 433320683, 5326941).length();
		SkilledDevelopment.checkpoint();
		// `0x2 ^ 0x3` is 1, so slot 1 keeps the string count that `initStrings` uses as the array
		// length.
		intTable[(0x2 ^ 0x3)] = stringCount;
		SkilledDevelopment.checkpoint();
	}
	/**
	 * Returns whether `a < b`. It serves as the loop test in `decryptString`.
	 */
	private static boolean isLessThan(int a, int b) {
		boolean bool;
		if (a < b) {
			SkilledDevelopment.checkpoint();
			bool = true;
			if (!opaqueFlag4) {
				throw null;
			}
		} else {
			SkilledDevelopment.checkpoint();
			bool = false;
		}
		SkilledDevelopment.checkpoint();
		return bool;
	}
	public static final boolean opaqueFlag1 = true;
	public static final boolean opaqueFlag2 = true;
	public static final boolean opaqueFlag3 = true;
	public static final boolean opaqueFlag4 = true;
	public static final boolean opaqueFlag5 = true;
	public static final boolean opaqueFlag6 = true;
	public static final boolean opaqueFlag7 = true;
	public static final boolean opaqueFlag8 = true;
	private static void initStrings() {
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// If the count in slot 1 were 0, the array would be empty and the store below would throw
		// during class initialisation.
		stringTable = new String[intTable[(0x2 ^ 0x3)]];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		String decrypted = decryptString(SkilledDevelopment.lookupString("", "", 1264311540, 1399918352, 292317870, 1325974), SkilledDevelopment.lookupString("", "", 1264311540, 1399848793, 443716812, 1256415));
		SkilledDevelopment.checkpoint();
		// `0x10 & ~0x10` is 0, and `intTable[0]` is 0, so the result lands in slot 0, where
		// `getTitle` reads it.
		stringTable[intTable[((0x2b ^ 0x3b) & ~(0x59 ^ 0x49))]] = decrypted;
		SkilledDevelopment.checkpoint();
	}
}
