package club.gallevex.slade.api.airdrops;

import club.gallevex.slade.SladeAbility;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

import org.bukkit.Bukkit;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.Listener;

import unnamed.SkilledDevelopment;

/**
 * Manages airdrop creation.
 */
public class AirDropsManager implements Listener {
	private static int[] airDropIndices;
	private static String[] stringTable;

	/**
	 * Falling blocks tracked by this manager.
	 */
	public ArrayList<FallingBlock> BLOCK;
	public static final boolean guardFlag01 = true;
	public static final boolean guardFlag02 = true;
	public static final boolean guardFlag03 = true;
	public static final boolean guardFlag04 = true;
	public static final boolean guardFlag05 = true;
	public static final boolean guardFlag06 = true;
	public static final boolean guardFlag07 = true;
	public static final boolean guardFlag08 = true;
	public static final boolean guardFlag09 = true;
	public static final boolean guardFlag10 = true;
	public static final boolean guardFlag11 = true;
	public static final boolean guardFlag12 = true;
	public static final boolean guardFlag13 = true;
	public static final boolean guardFlag14 = true;
	public static final boolean guardFlag15 = true;
	public static final boolean guardFlag16 = true;
	public static final boolean guardFlag17 = true;
	public static final boolean guardFlag18 = true;

	static {
		initConstants();
		initStrings();
		SkilledDevelopment.flowGuard();
	}

	private static boolean isNotNull(Object o) {
		boolean b;
		if (o != null) {
			SkilledDevelopment.flowGuard();
			b = true;
			if (!guardFlag01) {
				throw null;
			}
		} else {
			SkilledDevelopment.flowGuard();
			b = false;
		}
		SkilledDevelopment.flowGuard();
		return b;
	}

	private static String decodeXor(String encoded, String key) {
		SkilledDevelopment.flowGuard();
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		SkilledDevelopment.flowGuard();
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		SkilledDevelopment.flowGuard();
		SkilledDevelopment.flowGuard();
		int keyPos = airDropIndices[0];
		char[] encChars = encoded.toCharArray();
		SkilledDevelopment.flowGuard();
		int encLength = encChars.length;
		SkilledDevelopment.flowGuard();
		SkilledDevelopment.flowGuard();
		int i = airDropIndices[0];
		while (isLess(i, encLength)) {
			SkilledDevelopment.flowGuard();
			int encByte = encChars[i];
			SkilledDevelopment.flowGuard();
			int keyLength = keyChars.length;
			SkilledDevelopment.flowGuard();
			int keyIndex = keyPos % keyLength;
			SkilledDevelopment.flowGuard();
			char keyChar = keyChars[keyIndex];
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			sb.append((char) (encByte ^ keyChar));
			SkilledDevelopment.flowString("", "", 308045809, -2058570003, 57055260, 398352).length();
			SkilledDevelopment.flowGuard();
			keyPos++;
			i++;
			SkilledDevelopment.flowString("", "", 308045809, -2058589366, 33146647, 378989).length();
			SkilledDevelopment.flowGuard();
			int check = SkilledDevelopment.flowString("", "", 308045809, -2056922332, 195848884, 2046023).length();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			if (check >= (137 + 110 - 224 + 172 ^ 140 + 169 - 226 + 116)) {
				SkilledDevelopment.flowGuard();
				SkilledDevelopment.flowGuard();
				return null;
			}
		}
		String s = String.valueOf(sb);
		SkilledDevelopment.flowGuard();
		return s;
	}

	/**
	 * Create a new AirDropsManager
	 */
	public AirDropsManager() {
		SkilledDevelopment.flowGuard();
		BLOCK = new ArrayList<>();
		Bukkit.getPluginManager().registerEvents(this, SladeAbility.get());
		SkilledDevelopment.flowGuard();
	}

	private static boolean isZero(int value) {
		boolean b;
		if (value == 0) {
			SkilledDevelopment.flowGuard();
			b = true;
			if (!guardFlag04) {
				throw null;
			}
		} else {
			SkilledDevelopment.flowGuard();
			b = false;
		}
		SkilledDevelopment.flowGuard();
		return b;
	}

	private static int compareDoubles(double a, double b) {
		SkilledDevelopment.flowGuard();
		SkilledDevelopment.flowGuard();
		return (a > b) ? 1 : ((a == b) ? 0 : -1);
	}

	private static boolean isNonZero(int value) {
		boolean b;
		if (value != 0) {
			SkilledDevelopment.flowGuard();
			b = true;
			if (!guardFlag06) {
				throw null;
			}
		} else {
			SkilledDevelopment.flowGuard();
			b = false;
		}
		SkilledDevelopment.flowGuard();
		return b;
	}
}
