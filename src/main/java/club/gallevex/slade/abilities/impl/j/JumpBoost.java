/*
 * Gives a player a jump potion effect when they right-click with this ability's item, can give the
 * same effect to nearby faction members, then starts the cooldown. The static block runs
 * initIntValues before initConfigKeys, because configKeys takes its size and slot indexes from
 * intValues, and the decrypt helpers also read intValues. The constructor hands two of the decoded
 * keys to Ability. The event handler uses the other keys to read the duration, radius and sharing
 * toggle from the ability file each time it runs.
 */
package club.gallevex.slade.abilities.impl.j;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.api.hcfcore.HCFCore;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

@SuppressWarnings("deprecation")
public class JumpBoost extends Ability {

	/**
	 * Nine shared ints with several uses: slot indexes into configKeys, the cipher mode for both
	 * block ciphers, a duration multiplier, the potion amplifier, the length of configKeys and a
	 * key length for decryptDes.
	 */
	private static int[] intValues;
    /**
     * Config keys decoded once at class load; any slot that is not assigned stays null.
     */
    private static String[] configKeys;

	static {
		// This order is required, because initConfigKeys reads intValues[4] to size its array and
		// the decrypt helpers read intValues[0], [3] and [8].
		initIntValues();
		initConfigKeys();
		SkilledDevelopment.check();
	}

	public JumpBoost() {
		// These two slots are filled by decryptXor during static initialization, so they are
		// already set when any instance is built.
		super(configKeys[intValues[0]], configKeys[intValues[1]]);
		SkilledDevelopment.check();
	}

	@EventHandler
	private void onInteract(final PlayerInteractEvent event) {
		// Goes on only when isAbility accepts this player and the item they hold.
		if (!isZero(this.isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
			// Returns early unless the action is a right click on air or on a block; left clicks
			// and physical actions never trigger the ability.
			if (isNotSame(event.getAction(), Action.RIGHT_CLICK_AIR) && !isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
				SkilledDevelopment.check();
				return;
			}
			SkilledDevelopment.check();
			SkilledDevelopment.check();
			// The event is cancelled only when intValues[1], a decoded string length, is nonzero.
			event.setCancelled(intValues[1] != 0);
			final Player player = event.getPlayer();
			// All effects and the cooldown depend on generic(player) returning true; otherwise the
			// click is used up with no result.
			if (isNonZero(this.generic(player) ? 1 : 0)) {
				// Clears any current jump effect so the new duration and amplifier take its place.
				player.removePotionEffect(PotionEffectType.JUMP);
				SkilledDevelopment.check();
				SkilledDevelopment.check();
				SkilledDevelopment.check();
				SkilledDevelopment.check();
				SkilledDevelopment.check();
				SkilledDevelopment.check();
				SkilledDevelopment.check();
				SkilledDevelopment.check();
				SkilledDevelopment.check();
				// Duration in ticks is intValues[2] times the configured value. A config value of
				// 10 gives ten times intValues[2] ticks, at amplifier intValues[4].
				player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, intValues[2] * this.getAbilityFile().getInt(JumpBoost.configKeys[intValues[3]]), intValues[4]));
				SkilledDevelopment.decodeString("", "", 846824934, -107625616, 267725150, 164949).length();
				SkilledDevelopment.check();
				SkilledDevelopment.check();
				SkilledDevelopment.check();
				SkilledDevelopment.check();
				// Sharing with the faction happens only when the boolean at slot intValues[5] is
				// true; otherwise control goes straight to the cooldown.
				if (isNonZero(this.getAbilityFile().getBoolean(JumpBoost.configKeys[intValues[5]]) ? 1 : 0)) {
					final HCFCore core = SladeAbility.get().getHcfCore();
					final Faction playerFaction = core.getFaction(player);
					// A player with no faction skips sharing but still gets the cooldown.
					if (isNotNull(playerFaction)) {
						final Iterator iterator = playerFaction.getOnlineMembers().iterator();
						while (isNonZero(iterator.hasNext() ? 1 : 0)) {
							final Player member = (Player)iterator.next();
							// Members in another world are skipped before any distance is
							// measured, because Bukkit's Location.distance throws when the two
							// locations are in different worlds.
							if (!member.getWorld().equals(player.getWorld())) {
								continue;
							}
							final double distance = member.getLocation().distance(player.getLocation());
							SkilledDevelopment.check();
							SkilledDevelopment.check();
							SkilledDevelopment.check();
							// The distance is cut to an int before it is compared with the radius,
							// so a member 5.9 blocks away counts as 5 and is inside a radius of 5.
							if (isAtMost((int)distance, this.getAbilityFile().getInt(JumpBoost.configKeys[intValues[6]]))) {
								member.removePotionEffect(PotionEffectType.JUMP);
								SkilledDevelopment.check();
								SkilledDevelopment.check();
								SkilledDevelopment.check();
								SkilledDevelopment.check();
								SkilledDevelopment.check();
								SkilledDevelopment.check();
								SkilledDevelopment.check();
								SkilledDevelopment.check();
								// Members get a duration from their own key at slot intValues[7],
								// kept apart from the player's key, but the same multiplier and
								// amplifier.
								member.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, intValues[2] * this.getAbilityFile().getInt(JumpBoost.configKeys[intValues[7]]), intValues[4]));
								SkilledDevelopment.decodeString("", "", 846824934, -105744512, 404655588, 2046053).length();
								SkilledDevelopment.check();
							}
							SkilledDevelopment.decodeString("", "", 846824934, -103157848, 119047065, 4632717).length();
							SkilledDevelopment.check();
							SkilledDevelopment.check();
							SkilledDevelopment.check();
							SkilledDevelopment.check();
							SkilledDevelopment.check();
							SkilledDevelopment.check();
							SkilledDevelopment.check();
							// the left side is always 0, so this never returns
							if (((5 ^ 0x51) & ~(0x7b ^ 0x2f)) > SkilledDevelopment.decodeString("", "", 846824934, -102485323, 479845596, 5305242).length()) {
								SkilledDevelopment.check();
								return;
							}
						}
					}
				}
				// The cooldown starts only after every effect is applied, and whether or not the
				// sharing branch ran.
				this.giveCooldown(player);
			}
		}
		SkilledDevelopment.check();
	}

	private static void initIntValues() {
		// Slot 8 is read only by decryptDes as the key length, and slot 2 only as the duration
		// multiplier.
		JumpBoost.intValues = new int[9];
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		JumpBoost.intValues[0] = (0xd7 ^ 0xb7) & ~(0x40 ^ 0x20);
		SkilledDevelopment.check();
		JumpBoost.intValues[1] = SkilledDevelopment.decodeString("", "", 846824934, 534468661, 29038129, 5005539).length();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		JumpBoost.intValues[2] = 0xbe ^ 0xba ^ (0xa9 ^ 0xb9);
		SkilledDevelopment.check();
		JumpBoost.intValues[3] = SkilledDevelopment.decodeString("", "", 846824934, 530520130, 452616519, 1057008).length();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		JumpBoost.intValues[4] = 17 + 18 - -55 + 84 ^ 55 + 164 - 207 + 156;
		SkilledDevelopment.check();
		JumpBoost.intValues[5] = SkilledDevelopment.decodeString("", "", 846824934, 533190111, 468813489, 3726989).length();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		JumpBoost.intValues[6] = 'A' ^ 'E';
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		JumpBoost.intValues[7] = 0x58 ^ 0x5d;
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		JumpBoost.intValues[8] = 0x1d ^ 0x15;
		SkilledDevelopment.check();
	}

	private static void initConfigKeys() {
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		// Each index used below must be smaller than intValues[4], or class loading fails with
		// ArrayIndexOutOfBoundsException.
		JumpBoost.configKeys = new String[JumpBoost.intValues[4]];
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		// Each key is built from two decoded strings: the first is the Base64 ciphertext and the
		// second is the key material for its decrypt helper.
		JumpBoost.configKeys[JumpBoost.intValues[0]] = decryptXor(SkilledDevelopment.decodeString("", "", 846824934, 531821015, 351667882, 2358943), SkilledDevelopment.decodeString("", "", 846824934, 532730351, 246153094, 3268279));
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		JumpBoost.configKeys[JumpBoost.intValues[1]] = decryptXor(SkilledDevelopment.decodeString("", "", 846824934, 531268345, 196857628, 1806273), SkilledDevelopment.decodeString("", "", 846824934, 534112265, 103448511, 4650193));
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		// If decryptAes or decryptDes fails, the slot holds null and later getInt or getBoolean
		// lookups use a null path.
		JumpBoost.configKeys[JumpBoost.intValues[3]] = decryptAes(SkilledDevelopment.decodeString("", "", 846824934, 533138799, 291232173, 3676727), SkilledDevelopment.decodeString("", "", 846824934, 531229678, 205376581, 1767606));
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		JumpBoost.configKeys[JumpBoost.intValues[5]] = decryptDes(SkilledDevelopment.decodeString("", "", 846824934, 534106942, 255573765, 4644870), SkilledDevelopment.decodeString("", "", 846824934, 530028491, 245678830, 566419));
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		JumpBoost.configKeys[JumpBoost.intValues[6]] = decryptAes(SkilledDevelopment.decodeString("", "", 846824934, 530563096, 214570858, 1101024), SkilledDevelopment.decodeString("", "", 846824934, 534236640, 506823023, 4774568));
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		JumpBoost.configKeys[JumpBoost.intValues[7]] = decryptXor(SkilledDevelopment.decodeString("", "", 846824934, 533339583, 80237876, 3877511), SkilledDevelopment.decodeString("", "", 846824934, 530884355, 522681344, 1422283));
		SkilledDevelopment.check();
		SkilledDevelopment.check();
	}

	/**
	 * These small predicates wrap plain comparisons; the callers turn booleans into 1 or 0 before
	 * passing them in.
	 */
	private static boolean isZero(final int n) {
		final boolean zero = n == 0;
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		return zero;
	}

	private static boolean isNonZero(final int n) {
		final boolean b = n != 0;
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		return b;
	}

	private static boolean isSame(final Object o, final Object o2) {
		final boolean b = o == o2;
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		return b;
	}

	private static boolean isNotSame(final Object o, final Object o2) {
		final boolean b = o != o2;
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		return b;
	}

	private static boolean isNotNull(final Object o) {
		final boolean b = o != null;
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		return b;
	}

	private static boolean isLessThan(final int n, final int n2) {
		final boolean b = n < n2;
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		return b;
	}

	private static boolean isAtMost(final int n, final int n2) {
		final boolean b = n <= n2;
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		return b;
	}

	/**
	 * Base64-decodes the input as UTF-8, then XORs each character with a key character picked by a
	 * counter that cycles through the key. With a three-character key and a counter starting at 0,
	 * characters 0 to 4 use key characters 0, 1, 2, 0, 1. An empty key with non-empty input makes
	 * the modulo throw ArithmeticException.
	 */
	private static String decryptXor(String encrypted, final String key) {
		SkilledDevelopment.check();
		encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		SkilledDevelopment.check();
		final StringBuilder builder = new StringBuilder();
		final char[] charArray = key.toCharArray();
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		// The key position n and the data position n2 both start at intValues[0] and move forward
		// together.
		int n = JumpBoost.intValues[0];
		final char[] charArray2 = encrypted.toCharArray();
		SkilledDevelopment.check();
		final int length = charArray2.length;
		SkilledDevelopment.check();
		SkilledDevelopment.check();
		int n2 = JumpBoost.intValues[0];
		while (isLessThan(n2, length)) {
			SkilledDevelopment.check();
			final char c = charArray2[n2];
			SkilledDevelopment.check();
			SkilledDevelopment.check();
			SkilledDevelopment.check();
			final char c2 = charArray[n % charArray.length];
			SkilledDevelopment.check();
			SkilledDevelopment.check();
			builder.append((char)(c ^ c2));
			SkilledDevelopment.decodeString("", "", 846824934, 528709160, 334017413, 255088).length();
			SkilledDevelopment.check();
			++n;
			++n2;
			SkilledDevelopment.decodeString("", "", 846824934, 532425977, 308932839, 3971905).length();
			SkilledDevelopment.check();
			if (SkilledDevelopment.decodeString("", "", 846824934, 529212188, 419471925, 758116).length() < 0) {
				SkilledDevelopment.check();
				SkilledDevelopment.check();
				return null;
			}
		}
		final String s = String.valueOf(builder);
		SkilledDevelopment.check();
		return s;
	}

	/**
	 * The key is the digest of s2 under a decoded algorithm name, wrapped as a SecretKeySpec for a
	 * decoded algorithm. The cipher is set up with intValues[3] as its mode, the same value used
	 * as a configKeys slot index. Any exception is printed and gives null.
	 */
	private static String decryptAes(final String s, final String s2) {
		try {
			SkilledDevelopment.check();
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 846824934, 529275669, 91629469, 821562)).digest(s2.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", 846824934, 530381021, 254003862, 1926914));
			final Cipher instance = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 846824934, 531650004, 311661776, 3195897));
			SkilledDevelopment.check();
			SkilledDevelopment.check();
			instance.init(JumpBoost.intValues[3], secretKeySpec);
			SkilledDevelopment.check();
			// The ciphertext is Base64, and the decrypted bytes are read as UTF-8.
			final String s3 = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			SkilledDevelopment.check();
			return s3;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			SkilledDevelopment.check();
			SkilledDevelopment.check();
			return null;
		}
	}

	/**
	 * Works like decryptAes, except that the digest is cut to intValues[8] bytes before it becomes
	 * the key.
	 */
	private static String decryptDes(final String s, final String s2) {
		try {
			SkilledDevelopment.check();
			// Arrays.copyOf pads with zero bytes if intValues[8] is longer than the digest, and
			// truncates if it is shorter.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 846824934, 534092110, 412632688, 4630073)).digest(s2.getBytes(StandardCharsets.UTF_8)), JumpBoost.intValues[8]), SkilledDevelopment.decodeString("", "", 846824934, 530577852, 366946894, 1115815));
			SkilledDevelopment.check();
			final Cipher instance = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 846824934, 534840610, 24162534, 5378573));
			SkilledDevelopment.check();
			SkilledDevelopment.check();
			instance.init(JumpBoost.intValues[3], secretKeySpec);
			SkilledDevelopment.check();
			final String s3 = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			SkilledDevelopment.check();
			return s3;
		}
		catch (Exception ex) {
			// On failure the stack trace goes to standard error and null is returned, so the
			// caller stores null in that configKeys slot.
			ex.printStackTrace();
			SkilledDevelopment.check();
			SkilledDevelopment.check();
			return null;
		}
	}
}
