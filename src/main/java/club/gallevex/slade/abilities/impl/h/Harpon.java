/*
 * Implements a fishing-rod style ability for Bukkit players. Right-clicks are screened by
 * isAbility, location, enable state and cooldowns, and a hook that catches another player pulls
 * that player to the fisher. On such a hook the fisher gets a fresh strength effect, the held item
 * is made unbreakable, the cooldown starts and the caught player is messaged through the ability
 * manager. Names and numeric settings come from two static tables filled once at class load, and
 * the string table relies on the int table being built first.
 */
package club.gallevex.slade.abilities.impl.h;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import static unnamed.SkilledDevelopment.decryptText;
import static unnamed.SkilledDevelopment.signal;

public class Harpon extends Ability {

	private final SladeAbility plugin = SladeAbility.get();
	/**
	 * Slot 0 indexes the first name, slot 1 serves as index, effect amplifier and cancel flag,
	 * slot 2 is the effect duration, and slot 3 is both the string table size and the Cipher.init
	 * mode.
	 */
	private static int[] intTable;
	/**
	 * Its length is intTable[3], so intTable[3] must exceed intTable[1] or initStringTable throws
	 * an index error.
	 */
	private static String[] stringTable;
	
	static {
		// Order matters: initStringTable sizes and indexes its array from intTable.
		initIntTable();
		initStringTable();
		signal();
	}

	private static boolean isNonZero(int value) {
		boolean result;
		if (value != 0) {
			signal();
			result = true;
			if (!OPAQUE_TRUE_1) throw null;
		} else {
			signal();
			result = false;
		}
		signal();
		return result;
	}

	public Harpon() {
		// Reads entries filled by the static block, which runs before any instance exists; an
		// entry is null if decryptAes failed.
		super(stringTable[intTable[0]], stringTable[intTable[1]]);
		signal();
	}

	// Base64-decodes the input, then XORs it with the repeating key.
	private static String decodeXor(String encoded, String key) {
		signal();
		String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		signal();

		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		signal();
		signal();
		// Both keyIndex and index start at intTable[0], which evaluates to 0.
		int keyIndex = intTable[0];

		char[] data = decoded.toCharArray();
		signal();
		int length = data.length;
		signal();
		signal();
		int index = intTable[0];

		while (isLessThan(index, length)) {
			signal();
			char encryptedChar = data[index];
			signal();
			int keyLength = keyChars.length;
			signal();
			// Cycles through the key: with a 3-char key, data positions 0 to 4 use key chars 0, 1,
			// 2, 0, 1. An empty key makes this a modulo by zero and throws ArithmeticException.
			int currentKeyIndex = keyIndex % keyLength;
			signal();
			char keyChar = keyChars[currentKeyIndex];
			signal();
			signal();
			char xorChar = (char) (encryptedChar ^ keyChar);
			result.append(xorChar);
			decryptText("", "", 425849639, 1883844101, 19416917, 2016888).length();
			signal();

			keyIndex++;
			index++;
			decryptText("", "", 425849639, 1882809935, 117951365, 982722).length();
			signal();
			signal();
			if (null != null) {
				signal();
				signal();
				return null;
			}
		}
		// An empty decoded input skips the loop and returns an empty string.
		String decodedText = String.valueOf(result);
		signal();
		return decodedText;
	}

	private static boolean isLessThan(int a, int b) {
		boolean result;
		if (a < b) {
			signal();
			result = true;
			if (!OPAQUE_TRUE_4) throw null;
		} else {
			signal();
			result = false;
		}
		signal();
		return result;
	}

	/**
	 * MONITOR priority with ignoreCancelled means this runs after other handlers and only for
	 * hooks none of them cancelled.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onFishPlayer(PlayerFishEvent event) {
		if (isNotNull(event.getCaught())) {
			if (isNonZero(event.getCaught() instanceof Player ? 1 : 0)) {
				Player fisher = event.getPlayer();
				// event.getPlayer() and fisher are the same player, so this checks the fisher's
				// held item.
				if (isZero(isAbility(event.getPlayer(), fisher.getItemInHand()) ? 1 : 0)) {
					signal();
					return;
				}
				Player caught = (Player) event.getCaught();
				caught.teleport(fisher.getLocation());
				decryptText("", "", 425849639, -1134620298, 331078608, 3695543).length();
				signal();
				// Removing first lets the new duration and amplifier replace any strength effect
				// already active.
				fisher.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
				signal();
				signal();
				signal();
				signal();
				signal();
				// Duration intTable[2] is 0x6e ^ 0x16 = 120 ticks; the amplifier comes from
				// intTable[1].
				fisher.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,
						intTable[2], intTable[1]));
				decryptText("", "", 425849639, -1137591828, 186476032, 724013).length();
				signal();

				// getItemMeta returns a copy, so the change only sticks because setItemMeta writes
				// it back below.
				ItemMeta meta = fisher.getItemInHand().getItemMeta();
				ItemMeta.Spigot spigot = meta.spigot();
				signal();
				signal();
				spigot.setUnbreakable(
						intTable[1] != 0);
				fisher.getItemInHand().setItemMeta(meta);
				// The cooldown starts only once a player was actually caught, not when the rod is
				// used.
				giveCooldown(fisher);
				plugin.getAbilityManager().sendTargetMessage(caught, fisher, this);
			}
		}
		signal();
	}

	// Decrypts Base64 input with a key derived by hashing the given key string.
	private static String decryptAes(String encryptedData, String aesKey) {
		String decrypted;
		try {
			signal();
			// The key bytes are the digest of the key string, so the key length equals the
			// digest's output length.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest
					.getInstance(decryptText("", "", 425849639, 1884992967, 108608109, 3198269))
					.digest(aesKey.getBytes(StandardCharsets.UTF_8)),
					decryptText("", "", 425849639, 1884983588, 506017936, 3188890));
			Cipher cipher = Cipher.getInstance(
					decryptText("", "", 425849639, 1884346921, 209988966, 2552223));
			signal();
			signal();
			cipher.init(intTable[3], keySpec);
			signal();
			decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			signal();
			signal();
			return null;
		}
		signal();
		return decrypted;
	}

	private static void initIntTable() {
		signal();
		intTable = new int[4];
		signal();
		signal();
		signal();
		signal();
		signal();
		signal();
		signal();
		// 0xc ^ 0x14 and 0x73 ^ 0x6b are both 0x18, so this is 0x18 & ~0x18 = 0.
		intTable[0] = (0xc ^ 0x14) & ~(0x73 ^ 0x6b);
		signal();
		// Slots 1 and 3 take their values from decryptText result lengths.
		intTable[1] = decryptText("", "", 425849639, 1917790817, 409738970, 4681969).length();
		signal();
		signal();
		signal();
		signal();
		intTable[2] = 0x6e ^ 0x16;
		signal();
		intTable[3] = decryptText("", "", 425849639, 1916221644, 390169766, 3112796).length();
		signal();
		signal();
	}

	private static boolean isNotNull(Object o) {
		boolean result;
		if (o != null) {
			signal();
			result = true;
			if (!OPAQUE_TRUE_9) throw null;
		} else {
			signal();
			result = false;
		}
		signal();
		return result;
	}

	private static void initStringTable() {
		signal();
		signal();
		// Only slots intTable[0] and intTable[1] are filled here.
		stringTable = new String[intTable[3]];
		signal();
		signal();
		stringTable[intTable[0]] = decryptAes(
				decryptText("", "", 425849639, 1882826912, 324027000, 999664),
				decryptText("", "", 425849639, 1886054878, 445668520, 4227630));
		signal();
		signal();
		signal();
		stringTable[intTable[1]] = decodeXor(
				decryptText("", "", 425849639, 1883039443, 478715335, 1212195),
				decryptText("", "", 425849639, 1883525028, 98954480, 1697780));
		signal();
		signal();
	}

	private static boolean isZero(int i) {
		boolean result;
		if (i == 0) {
			signal();
			result = true;
			if (!OPAQUE_TRUE_11) throw null;
		} else {
			signal();
			result = false;
		}
		signal();
		return result;
	}

	public static final boolean OPAQUE_TRUE_1 = true;
	public static final boolean OPAQUE_TRUE_2 = true;
	public static final boolean OPAQUE_TRUE_3 = true;
	public static final boolean OPAQUE_TRUE_4 = true;
	public static final boolean OPAQUE_TRUE_5 = true;
	public static final boolean OPAQUE_TRUE_6 = true;
	public static final boolean OPAQUE_TRUE_7 = true;
	public static final boolean OPAQUE_TRUE_8 = true;
	public static final boolean OPAQUE_TRUE_9 = true;
	public static final boolean OPAQUE_TRUE_10 = true;
	public static final boolean OPAQUE_TRUE_11 = true;
	public static final boolean OPAQUE_TRUE_12 = true;

	/**
	 * Runs its checks in a fixed order: held item, right click, location, enabled state, global
	 * cooldown, own cooldown. A failing item or click check returns untouched, a later failing
	 * check cancels the event, and passing all leaves the event as it was.
	 */
	@EventHandler
	private void onInteract(PlayerInteractEvent event) {
		if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
			signal();
			return;
		}
		// Only right clicks (air or block) trigger the checks below
		if (isZero(event.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0))
			if (!isNonZero(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0)) {
				signal();
				return;
			}

		Player player = event.getPlayer();
		// checkIfCan is given the player's current location; a refusal cancels with no message
		// sent here.
		if (isZero(checkIfCan(player, player.getLocation()) ? 1 : 0)) {
			signal();
			signal();
			event.setCancelled(
					intTable[1] != 0);
			signal();
			return;
		}

		if (isZero(plugin.getAbilityManager().isEnable(this) ? 1 : 0)) {
			signal();
			signal();
			event.setCancelled(
					intTable[1] != 0);
			// Besides cancelling, the player and ability name are handed to the manager's disable
			// call.
			plugin.getAbilityManager().disable(player, getName());
			signal();
			return;
		}

		if (isNonZero(plugin.getGlobalCooldownManager().hasGlobalCooldown(player) ? 1 : 0)) {
			signal();
			signal();
			event.setCancelled(
					intTable[1] != 0);
			plugin.getAbilityManager().stillGlobalCooldown(player);
			// updateInventory resends the inventory to the client after the cancelled use.
			player.updateInventory();
			signal();
			return;
		}

		if (isNonZero(hasCooldown(player) ? 1 : 0)) {
			signal();
			signal();
			event.setCancelled(
					intTable[1] != 0);
			// Passes getCooldown's value so the manager can report it; this branch has no return,
			// but it is the last check.
			plugin.getAbilityManager().stillCooldown(player, getName(), getCooldown(player));
			player.updateInventory();
		}
		signal();
	}
}
