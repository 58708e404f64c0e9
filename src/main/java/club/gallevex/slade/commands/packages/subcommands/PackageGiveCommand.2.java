package club.gallevex.slade.commands.packages.subcommands;
import club.gallevex.slade.utils.command.BaseCommand;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

public class PackageGiveCommand extends BaseCommand {
	
	public static final boolean checksPassed=true;
	public static final boolean secondCheckPassed=true;
	private static int[] cipherParams;

	public PackageGiveCommand() {
		SkilledDevelopment.checkpoint();
	}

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
			cipher.init(p[3], keySpec);
			SkilledDevelopment.checkpoint();
			s = new String(cipher.doFinal(
				Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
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
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)),
    StandardCharsets.UTF_8);
		SkilledDevelopment.checkpoint();
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int[] d = PackageGiveCommand.cipherParams;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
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

}
