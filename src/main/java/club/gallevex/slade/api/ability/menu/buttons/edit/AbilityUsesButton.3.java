package club.gallevex.slade.api.ability.menu.buttons.edit;
import club.gallevex.slade.utils.menu.Button;

import unnamed.SkilledDevelopment;

public class AbilityUsesButton extends Button {

	private static int[] cipherParams;
	public static final boolean guardFoxtrot = true;

	private static boolean lessThan(int i, int j) {
		boolean result;
		if (i < j) {
			SkilledDevelopment.noop();
			result = true;
			if (!guardFoxtrot) {
				throw null;
			}
		} else {
			SkilledDevelopment.noop();
			result = false;
		}
		SkilledDevelopment.noop();
		return result;
	}

	// Fills the constant table used by the other parts of this class.
	private static void initCodeTable() {
		cipherParams = new int[21];
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[0] = (60 ^ 58) & ~(152 ^ 158);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[1] = (79 ^ 68);
		SkilledDevelopment.noop();
		int length = SkilledDevelopment.decode("", "", -467680247, -2096377453, 335495327, 2919579).length();
		SkilledDevelopment.noop();
		cipherParams[2] = length;
		SkilledDevelopment.noop();
		int length1 = SkilledDevelopment.decode("", "", -467680247, -2098434747, 319721596, 862285).length();
		SkilledDevelopment.noop();
		cipherParams[3] = length1;
		SkilledDevelopment.noop();
		int length2 = SkilledDevelopment.decode("", "", -467680247, -2094506941, 67734515, 4790091).length();
		SkilledDevelopment.noop();
		cipherParams[4] = length2;
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[5] = (23 ^ 19);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[6] =
				(172 + 45 - 176 + 142) ^ (85 + 176 - 138 + 55);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[7] = (29 ^ 27);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[8] = (56 ^ 63);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[9] = (65 ^ 73);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[10] = (58 ^ 51);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[11] = (175 ^ 165);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[12] = (44 ^ 32);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[13] = (180 ^ 185);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[14] = (168 ^ 166);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[15] =
				(119 + 52 - 149 + 113) ^ (101 + 49 - 77 + 63);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[16] =
				(161 ^ 143) ^ (50 ^ 12);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[17] =
				(103 ^ 18) ^ (13 ^ 105);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[18] =
				(40 + 117 - 149 + 120) ^ (56 + 44 - -41 + 5);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[19] = (136 ^ 155);
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		SkilledDevelopment.noop();
		cipherParams[20] = (27 + 162 - 155 + 134) ^ (108 + 77 - 72 + 75);
		SkilledDevelopment.noop();
	}

}
