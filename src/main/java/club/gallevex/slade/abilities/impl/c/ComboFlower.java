/*
 * Implements a player-versus-player combo ability using two damage listeners and a delayed task.
 * onDamageWithAbility counts hits landed on each victim by damagers that pass the inherited
 * generic check, and messages the damager on each hit. When the count equals a configured value,
 * it puts the damager on cooldown, opens a stacking window and calls startStackHits. While the
 * window is open, onStackHits adds to the damager's count for each hit on any player; when the
 * scheduled task fires, that count becomes strength on the damager and slowness and poison on the
 * victim. The static initializer fills ints before strings, and every config key and message
 * placeholder is read from those arrays.
 */
package club.gallevex.slade.abilities.impl.c;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class ComboFlower extends Ability {
	/**
	 * Damagers whose stacking window is open; onStackHits counts hits only for members, and the
	 * scheduled task removes the entry.
	 */
	private final Set<UUID> activated;
	private final SladeAbility plugin;
	/**
	 * Per-damager hit count during the window, reset to ints[0] when the combo triggers and
	 * consumed by the scheduled task.
	 */
	private final Map<UUID, Integer> accumulatedHits;
	// Decoded lookup keys and constants, filled in by the static initializer.
	private static String[] strings;
	/**
	 * Per-victim hit count toward the trigger, keyed by the victim's UUID and shared by every
	 * qualifying damager; it is removed once the trigger value is reached.
	 */
	private final Map<UUID, Integer> hits;
	/**
	 * Numeric constants used as array slots, count steps, the cipher mode and effect multipliers;
	 * initInts fills it, and it must be filled before initStrings runs.
	 */
	private static int[] ints;

	/**
	 * Decrypts a Base64 ciphertext with a key made by hashing the key text using the digest
	 * algorithm whose name decryptString returns; the cipher name also comes from decryptString.
	 * Any failure, including bad Base64, is printed and yields null, so a caller's slot can end up
	 * null.
	 */
	private static String decryptAes(final String encrypted, final String key) {
		final String decrypted;
		try {
			SkilledDevelopment.checkpoint();
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptString("", "", -2136591981, 167616890, 334334006, 5313563)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptString("", "", -2136591981, 164279260, 211967414, 1975933));
			final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("", "", -2136591981, 164549164, 190835691, 2245837));
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			cipher.init(ComboFlower.ints[2], keySpec);
			SkilledDevelopment.checkpoint();
			// The input is Base64-decoded from its UTF-8 bytes before decryption, and the
			// plaintext bytes are read back as UTF-8.
			decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			return null;
		}
		SkilledDevelopment.checkpoint();
		return decrypted;
	}

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	private void onDamageWithAbility(final EntityDamageByEntityEvent event) {
		// Both the entity and the damager must be players; each instanceof result is turned into 1
		// or 0 so isNonZero can test it.
		if (!isNonZero(event.getEntity() instanceof Player ? 1 : 0)) {
			SkilledDevelopment.checkpoint();
			return;
		}
		if (!isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
			SkilledDevelopment.checkpoint();
			return;
		}
		final Player damager = (Player) event.getDamager();
		// Only damagers accepted by the inherited generic method count toward the combo.
		if (!isNonZero(this.generic(damager) ? 1 : 0)) {
			SkilledDevelopment.checkpoint();
			return;
		}
		final Player damaged = (Player) event.getEntity();
		// A victim seen for the first time starts at ints[0], so the get on the next step never
		// unboxes a missing value.
		if (isZero(this.hits.containsKey(damaged.getUniqueId()) ? 1 : 0)) {
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			this.hits.put(damaged.getUniqueId(), ComboFlower.ints[0]);
			SkilledDevelopment.decryptString("", "", -2136591981, 722490963, 384149945, 3413578).length();
			SkilledDevelopment.checkpoint();
		}
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Each qualifying hit adds ints[1] to the victim's count, whichever damager lands it.
		this.hits.put(damaged.getUniqueId(), this.hits.get(damaged.getUniqueId()) + ComboFlower.ints[1]);
		SkilledDevelopment.decryptString("", "", -2136591981, 720518302, 182184282, 1440917).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Sends every line of the configured string list to the damager, replacing one placeholder
		// with the victim's name and another with the current count followed by the suffix in
		// strings[ints[10]]; the count shown already includes this hit.
		this.getAbilityFile().getStringList(ComboFlower.strings[ComboFlower.ints[2]]).forEach(s -> {
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			ChatUtil.sender(damager, s.replace(ComboFlower.strings[ComboFlower.ints[8]], damaged.getName()).replace(ComboFlower.strings[ComboFlower.ints[9]], this.hits.get(damaged.getUniqueId()) + ComboFlower.strings[ComboFlower.ints[10]]));
			SkilledDevelopment.checkpoint();
		});
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// The trigger needs exact equality with the configured value, so a count already above
		// that value does not trigger.
		if (isNotEqual(this.hits.get(damaged.getUniqueId()), this.getAbilityFile().getInt(ComboFlower.strings[ComboFlower.ints[3]]))) {
			SkilledDevelopment.checkpoint();
			return;
		}
		// Triggering puts the damager on cooldown and clears the victim's count, so the next combo
		// on this victim starts again from ints[0].
		this.giveCooldown(damager);
		this.hits.remove(damaged.getUniqueId());
		SkilledDevelopment.decryptString("", "", -2136591981, 722112178, 410106382, 3034793).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Opens the stacking window: the damager's count restarts at ints[0] and the damager joins
		// activated, and onStackHits needs both before it counts anything.
		this.accumulatedHits.put(damager.getUniqueId(), ComboFlower.ints[0]);
		SkilledDevelopment.decryptString("", "", -2136591981, 719951724, 151391257, 874339).length();
		SkilledDevelopment.checkpoint();
		this.activated.add(damager.getUniqueId());
		SkilledDevelopment.decryptString("", "", -2136591981, 723250122, 421990015, 4172737).length();
		SkilledDevelopment.checkpoint();
		// The delayed effects are scheduled before the victim receives the target message.
		this.startStackHits(damager, damaged);
		this.plugin.getAbilityManager().sendTargetMessage(damaged, damager, this);
		SkilledDevelopment.checkpoint();
	}

	/**
	 * Schedules one delayed task that reads the damager's stacked count and applies the effects;
	 * the delay is 20 times the config value under strings[ints[4]], in whatever units runLater
	 * takes.
	 */
	private void startStackHits(final Player damager, final Player damaged) {
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		this.plugin.getTaskManager().runLater(() -> {
			// Unboxes the stacked count; within this class only this task removes the entry, after
			// it has read it.
			final int hits = this.accumulatedHits.get(damager.getUniqueId());
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// Strength scales with the stacked count only up to the cap under strings[ints[5]];
			// with a cap of 5, three stacked hits give a strength duration of ints[6] × 3, while
			// eight give ints[6] times the fixed value under strings[ints[7]].
			if (isLessOrEqual(hits, this.getAbilityFile().getInt(ComboFlower.strings[ComboFlower.ints[5]]))) {
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				// PotionEffect takes the duration in ticks and then the amplifier, so the duration
				// here is ints[6] per stacked hit and the amplifier is ints[1].
				damager.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, ComboFlower.ints[6] * hits, ComboFlower.ints[1]));
				SkilledDevelopment.decryptString("", "", -2136591981, 1000137546, 325405301, 3684295).length();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.decryptString("", "", -2136591981, 998073936, 271404330, 1620685).length();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				// Constant condition, never true.
				if (((0x2e ^ 0x1c) & ~(0x71 ^ 0x43)) != 0) {
					SkilledDevelopment.checkpoint();
					return;
				}
			} else {
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				// Above the cap, the duration no longer depends on the count but on the configured
				// fixed multiplier.
				damager.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, ComboFlower.ints[6] * this.getAbilityFile().getInt(ComboFlower.strings[ComboFlower.ints[7]]), ComboFlower.ints[1]));
				SkilledDevelopment.decryptString("", "", -2136591981, 999788097, 145877086, 3334846).length();
				SkilledDevelopment.checkpoint();
			}
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// Slowness and poison on the victim are not capped: both last ints[6] per stacked hit,
			// so eight hits give eight times the base duration even when strength was capped.
			damaged.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, ComboFlower.ints[6] * hits, ComboFlower.ints[1]));
			SkilledDevelopment.decryptString("", "", -2136591981, 996948027, 277856386, 494776).length();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			damaged.addPotionEffect(new PotionEffect(PotionEffectType.POISON, ComboFlower.ints[6] * hits, ComboFlower.ints[1]));
			SkilledDevelopment.decryptString("", "", -2136591981, 996545501, 103012883, 92250).length();
			SkilledDevelopment.checkpoint();
			// Closing the window comes after the effects, so every hit counted up to the task's
			// run shaped them; after removal, onStackHits ignores the damager until the next
			// trigger.
			this.activated.remove(damager.getUniqueId());
			SkilledDevelopment.decryptString("", "", -2136591981, 1000284679, 352234207, 3831428).length();
			SkilledDevelopment.checkpoint();
			this.accumulatedHits.remove(damager.getUniqueId());
			SkilledDevelopment.decryptString("", "", -2136591981, 998079140, 393268579, 1625889).length();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
		}, 20L * this.abilityFile.getInt(ComboFlower.strings[ComboFlower.ints[4]]));
		SkilledDevelopment.checkpoint();
	}

	/**
	 * Fills the string table, sized by ints[11], by passing pairs of decryptString results through
	 * decryptAes, decryptHashKey or decodeXor. The constructor reads slots ints[0] and ints[1],
	 * and the listeners read the others as config keys and placeholders. It must run after
	 * initInts because every index comes from ints.
	 */
	private static void initStrings() {
		SkilledDevelopment.checkpoint();
		ComboFlower.strings = new String[ComboFlower.ints[11]];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.strings[ComboFlower.ints[0]] = decryptAes(SkilledDevelopment.decryptString("", "", -2136591981, 164479489, 189590189, 1167112), SkilledDevelopment.decryptString("", "", -2136591981, 163930647, 468369391, 618270));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.strings[ComboFlower.ints[1]] = decryptHashKey(SkilledDevelopment.decryptString("", "", -2136591981, 167867777, 547989104, 4555400), SkilledDevelopment.decryptString("", "", -2136591981, 165256249, 385300328, 1943872));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.strings[ComboFlower.ints[2]] = decodeXor(SkilledDevelopment.decryptString("", "", -2136591981, 164113896, 124942945, 801519), SkilledDevelopment.decryptString("", "", -2136591981, 164517778, 429657646, 1205401));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.strings[ComboFlower.ints[3]] = decryptAes(SkilledDevelopment.decryptString("", "", -2136591981, 165180734, 471770387, 1868357), SkilledDevelopment.decryptString("", "", -2136591981, 164806387, 282438663, 1494010));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.strings[ComboFlower.ints[4]] = decodeXor(SkilledDevelopment.decryptString("", "", -2136591981, 167101206, 55315139, 3788829), SkilledDevelopment.decryptString("", "", -2136591981, 166993171, 372664539, 3680794));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.strings[ComboFlower.ints[5]] = decryptAes(SkilledDevelopment.decryptString("", "", -2136591981, 166481383, 498280355, 3169006), SkilledDevelopment.decryptString("", "", -2136591981, 167037056, 383347499, 3724679));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.strings[ComboFlower.ints[7]] = decryptAes(SkilledDevelopment.decryptString("", "", -2136591981, 166159610, 98104924, 2847233), SkilledDevelopment.decryptString("", "", -2136591981, 167748481, 164590095, 4436104));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.strings[ComboFlower.ints[8]] = decryptHashKey(SkilledDevelopment.decryptString("", "", -2136591981, 166903872, 259489720, 3591495), SkilledDevelopment.decryptString("", "", -2136591981, 164901477, 6194150, 1589100));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.strings[ComboFlower.ints[9]] = decryptAes(SkilledDevelopment.decryptString("", "", -2136591981, 163864039, 275148053, 551662), SkilledDevelopment.decryptString("", "", -2136591981, 168522869, 306271049, 5210492));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.strings[ComboFlower.ints[10]] = decodeXor(SkilledDevelopment.decryptString("", "", -2136591981, 168035943, 238167464, 4723566), SkilledDevelopment.decryptString("", "", -2136591981, 166461000, 237469650, 3148623));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
	}

	/**
	 * Returns whether v is non-zero; FLAG_6 is a true constant, so the throw branch never runs and
	 * the result mirrors the test.
	 */
	private static boolean isNonZero(final int v) {
		final boolean value;
		if (v != 0) {
			SkilledDevelopment.checkpoint();
			value = true;
			if (!ComboFlower.FLAG_6) {
				throw null;
			}
		} else {
			SkilledDevelopment.checkpoint();
			value = false;
		}
		SkilledDevelopment.checkpoint();
		return value;
	}

	/**
	 * Same pattern as isNonZero but for v == 0, tested against FLAG_7.
	 */
	private static boolean isZero(final int v) {
		final boolean value;
		if (v == 0) {
			SkilledDevelopment.checkpoint();
			value = true;
			if (!ComboFlower.FLAG_7) {
				throw null;
			}
		} else {
			SkilledDevelopment.checkpoint();
			value = false;
		}
		SkilledDevelopment.checkpoint();
		return value;
	}

	/**
	 * Works like decryptAes, but the digest of the key text is cut or zero-padded to ints[9] bytes
	 * with Arrays.copyOf before it becomes the key; the algorithm names come from decryptString,
	 * and any failure prints the stack trace and returns null.
	 */
	private static String decryptHashKey(final String encrypted, final String key) {
		final String decrypted;
		try {
			SkilledDevelopment.checkpoint();
			final MessageDigest digest = MessageDigest.getInstance(SkilledDevelopment.decryptString("", "", -2136591981, 165387553, 542311257, 3083141));
			final byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			SkilledDevelopment.checkpoint();
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, ComboFlower.ints[9]), SkilledDevelopment.decryptString("", "", -2136591981, 163951622, 325224744, 1647210));
			final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("", "", -2136591981, 166334885, 61254792, 4030473));
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			cipher.init(ComboFlower.ints[2], keySpec);
			SkilledDevelopment.checkpoint();
			decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			return null;
		}
		SkilledDevelopment.checkpoint();
		return decrypted;
	}

	// Base64-decodes the input, then XORs it with the key repeated over its length.
	private static String decodeXor(final String encodedString, final String key) {
		SkilledDevelopment.checkpoint();
		// The Base64 payload is read as UTF-8 text first, so the XOR below works on chars rather
		// than on raw bytes.
		final String decodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		SkilledDevelopment.checkpoint();
		final StringBuilder decodedBytes = new StringBuilder();
		// An empty key makes keyIndex % keyChars.length divide by zero, which throws
		// ArithmeticException as soon as there is a character to decode.
		final char[] keyChars = key.toCharArray();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int keyIndex = ComboFlower.ints[0];
		final char[] chars = decodedString.toCharArray();
		SkilledDevelopment.checkpoint();
		final int length = chars.length;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int i = ComboFlower.ints[0];
		while (isLess(i, length)) {
			SkilledDevelopment.checkpoint();
			final char c = chars[i];
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// keyIndex and i start from the same value and advance together, so the key repeats;
			// with a three-character key, characters 0, 3 and 6 all use its first char.
			final char keyChar = keyChars[keyIndex % keyChars.length];
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// XOR is its own inverse, so the same key both encodes and decodes; for example, 'a'
			// (0x61) with key char 'B' (0x42) gives 0x23, which is '#'.
			decodedBytes.append((char) (c ^ keyChar));
			SkilledDevelopment.decryptString("", "", -2136591981, 163138089, 10881261, 833642).length();
			SkilledDevelopment.checkpoint();
			keyIndex++;
			i++;
			SkilledDevelopment.decryptString("", "", -2136591981, 167610509, 536582286, 5306062).length();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// Constant condition, never true.
			if ((0x1a ^ 0xa ^ (0x69 ^ 0x7c)) == 0) {
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				return null;
			}
		}
		final String decoded = String.valueOf(decodedBytes);
		SkilledDevelopment.checkpoint();
		return decoded;
	}

	/**
	 * Returns v <= v1; FLAG_11 is a true constant, so the throw never runs.
	 */
	private static boolean isLessOrEqual(final int v, final int v1) {
		final boolean value;
		if (v <= v1) {
			SkilledDevelopment.checkpoint();
			value = true;
			if (!ComboFlower.FLAG_11) {
				throw null;
			}
		} else {
			SkilledDevelopment.checkpoint();
			value = false;
		}
		SkilledDevelopment.checkpoint();
		return value;
	}

	/**
	 * Fills all twelve slots, some from the lengths of decryptString results and some from
	 * constant XOR and arithmetic expressions; ints[11] must be set before initStrings, which uses
	 * it as the table size.
	 */
	private static void initInts() {
		ComboFlower.ints = new int[12];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.ints[0] = (0x5b ^ 0x6d ^ (0x8f ^ 0xa6)) & (0x58 ^ 0x23 ^ (0x76 ^ 0x12) ^ -SkilledDevelopment.decryptString("", "", -2136591981, 164054053, 427629094, 740591).length());
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.ints[1] = SkilledDevelopment.decryptString("", "", -2136591981, 167109158, 93779732, 3795696).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.ints[2] = SkilledDevelopment.decryptString("", "", -2136591981, 167788995, 333639421, 4475533).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.ints[3] = SkilledDevelopment.decryptString("", "", -2136591981, 164988340, 429655559, 1674878).length();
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
		// Java binds + and - tighter than ^, so each side is summed left to right before the XOR.
		ComboFlower.ints[4] = 78 + 146 - 144 + 109 ^ 160 + 115 - 264 + 174;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.ints[5] = 0 ^ 0x5e ^ (0x46 ^ 0x1d);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.ints[6] = 0x81 ^ 0x95;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.ints[7] = 0x14 ^ 0x12;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.ints[8] = 0x3d ^ 0x3a;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.ints[9] = 0x36 ^ 0x3e;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.ints[10] = 0x47 ^ 0x4e;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		ComboFlower.ints[11] = 0xbf ^ 0x90 ^ (0xa9 ^ 0x8c);
		SkilledDevelopment.checkpoint();
	}

	/**
	 * Returns v != v1, using the constant FLAG_13 in the same way as the other comparisons.
	 */
	private static boolean isNotEqual(final int v, final int v1) {
		final boolean value;
		if (v != v1) {
			SkilledDevelopment.checkpoint();
			value = true;
			if (!ComboFlower.FLAG_13) {
				throw null;
			}
		} else {
			SkilledDevelopment.checkpoint();
			value = false;
		}
		SkilledDevelopment.checkpoint();
		return value;
	}

	/**
	 * Returns v < v1; decodeXor uses it as its loop test, and FLAG_14 keeps the throw unreachable.
	 */
	private static boolean isLess(final int v, final int v1) {
		final boolean value;
		if (v < v1) {
			SkilledDevelopment.checkpoint();
			value = true;
			if (!ComboFlower.FLAG_14) {
				throw null;
			}
		} else {
			SkilledDevelopment.checkpoint();
			value = false;
		}
		SkilledDevelopment.checkpoint();
		return value;
	}

	/**
	 * Counts extra hits for damagers whose window is open; the victim can be any player, not only
	 * the one on whom the combo triggered.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	private void onStackHits(final EntityDamageByEntityEvent event) {
		if (!isNonZero(event.getEntity() instanceof Player ? 1 : 0)) {
			SkilledDevelopment.checkpoint();
			return;
		}
		if (!isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
			SkilledDevelopment.checkpoint();
			return;
		}
		final Player damager = (Player) event.getDamager();
		if (!isNonZero(this.activated.contains(damager.getUniqueId()) ? 1 : 0)) {
			SkilledDevelopment.checkpoint();
			return;
		}
		// Both tests are needed: activated and accumulatedHits are set together at the trigger and
		// cleared together by the task, and containsKey keeps the get below from unboxing null.
		if (!isNonZero(this.accumulatedHits.containsKey(damager.getUniqueId()) ? 1 : 0)) {
			SkilledDevelopment.checkpoint();
			return;
		}
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Each hit during the window adds ints[1] to the stacked count that startStackHits reads.
		this.accumulatedHits.put(damager.getUniqueId(), this.accumulatedHits.get(damager.getUniqueId()) + ComboFlower.ints[1]);
		SkilledDevelopment.decryptString("", "", -2136591981, -436525732, 388471606, 3286272).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
	}

	// Looks up a decoded string by slot, running the guard calls around the lookup.
	private static String stringAt(final int slot) {
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// The slot indexes ints, not strings, so stringAt(0) returns strings[ints[0]].
		final int index = ComboFlower.ints[slot];
		SkilledDevelopment.checkpoint();
		return ComboFlower.strings[index];
	}

	/**
	 * Passes the decoded strings in slots ints[0] and ints[1] to the Ability constructor; the
	 * static initializer has filled both tables before any instance is built.
	 */
	public ComboFlower() {
		super(stringAt(0), stringAt(1));
		this.activated = Sets.newHashSet();
		// Reads the plugin instance once; the trigger path and startStackHits use it for
		// scheduling and the target message.
		this.plugin = SladeAbility.get();
		this.hits = Maps.newHashMap();
		this.accumulatedHits = Maps.newHashMap();
		SkilledDevelopment.checkpoint();
	}

	static {
		// initInts must come first because initStrings sizes and indexes its table with ints.
		initInts();
		initStrings();
		SkilledDevelopment.checkpoint();
	}

	/**
	 * Compile-time true constants; the comparison helpers test FLAG_6, FLAG_7, FLAG_11, FLAG_13
	 * and FLAG_14, so none of their throw branches runs.
	 */
	public static final boolean FLAG_1 = true;
	public static final boolean FLAG_2 = true;
	public static final boolean FLAG_3 = true;
	public static final boolean FLAG_4 = true;
	public static final boolean FLAG_5 = true;
	public static final boolean FLAG_6 = true;
	public static final boolean FLAG_7 = true;
	public static final boolean FLAG_8 = true;
	public static final boolean FLAG_9 = true;
	public static final boolean FLAG_10 = true;
	public static final boolean FLAG_11 = true;
	public static final boolean FLAG_12 = true;
	public static final boolean FLAG_13 = true;
	public static final boolean FLAG_14 = true;
	public static final boolean FLAG_15 = true;
	public static final boolean FLAG_16 = true;
	public static final boolean FLAG_17 = true;
}
