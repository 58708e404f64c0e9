/*
 * Right-clicking with this ability's item turns matching blocks in a box around the player into
 * lit redstone torches, then schedules a task that turns each of them into a lever with its saved
 * data byte. Two static tables, integers and then strings, are filled once when the class loads.
 * Every config key and constant below is read through them. Block placement with the ability item
 * is handled separately: it may be cancelled, and the client inventory is resynced.
 */
package club.gallevex.slade.abilities.impl.s;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.task.TaskManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

public class SelfPull extends Ability {

	// Decoded string table (ability name, description and config keys)
	private static String[] STRINGS;
	// Index and constant table used throughout this class
	private static int[] INTEGERS;

	static {
		// The order is required: loadStrings sizes and indexes STRINGS through INTEGERS, so
		// running it first would throw a NullPointerException.
		loadIntegers();
		loadStrings();
	}

	public SelfPull() {
		// The static block has already filled both table slots, so the superclass receives decoded
		// strings (or null if a decrypt failed).
		super(STRINGS[INTEGERS[0]], STRINGS[INTEGERS[1]]);
	}

	private static void loadIntegers() {
		// Slots 0 and 5–7 are literals, and slots 1–4 are lengths of resolved strings, with slot 3
		// negated. Slot 6 (5) sizes STRINGS, and slot 7 (8) sets the short key length.
		INTEGERS = new int[8];
		INTEGERS[0] = 0;
		INTEGERS[1] = SkilledDevelopment.resolveString("", "", 122129879, -1906265129, 373346656, 3152567).length();
		INTEGERS[2] = SkilledDevelopment.resolveString("", "", 122129879, -1906357933, 552607713, 3059763).length();
		INTEGERS[3] = -SkilledDevelopment.resolveString("", "", 122129879, -1908960898, 220548387, 456798).length();
		INTEGERS[4] = SkilledDevelopment.resolveString("", "", 122129879, -1905365580, 258829424, 4052116).length();
		INTEGERS[5] = 4;
		INTEGERS[6] = 5;
		INTEGERS[7] = 8;
	}

	private static void loadStrings() {
		// Each filled slot is decoded from a data/key pair by one of three helpers. A slot whose
		// helper fails holds null.
		STRINGS = new String[INTEGERS[6]];
		STRINGS[INTEGERS[0]] = xorDecode(
				SkilledDevelopment.resolveString("", "", 122129879, -1904164546, 153930599, 5254235),
				SkilledDevelopment.resolveString("", "", 122129879, -1908153947, 405639181, 1264834));
		STRINGS[INTEGERS[1]] = decryptFullKey(
				SkilledDevelopment.resolveString("", "", 122129879, -1907981118, 373132706, 1437663),
				SkilledDevelopment.resolveString("", "", 122129879, -1907221434, 71404221, 2197347));
		STRINGS[INTEGERS[2]] = decryptShortKey(
				SkilledDevelopment.resolveString("", "", 122129879, -1907512156, 241583503, 1906625),
				SkilledDevelopment.resolveString("", "", 122129879, -1908946673, 204780595, 472108));
		STRINGS[INTEGERS[4]] = decryptFullKey(
				SkilledDevelopment.resolveString("", "", 122129879, -1906961826, 280372163, 2456955),
				SkilledDevelopment.resolveString("", "", 122129879, -1908815357, 205485525, 603424));
		STRINGS[INTEGERS[5]] = decryptShortKey(
				SkilledDevelopment.resolveString("", "", 122129879, -1906973653, 68798613, 2445128),
				SkilledDevelopment.resolveString("", "", 122129879, -1906296924, 411300431, 3121857));
	}

	/**
	 * Decrypts a Base64 string with a key made from the first bytes of the password's digest.
	 */
	private static String decryptShortKey(String data, String password) {
		try {
			// The digest algorithm name is resolved at runtime. Arrays.copyOf keeps only the first
			// 8 bytes of the digest, and would pad with zeros if the digest were shorter.
			byte[] digest = MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", 122129879, -1907806224, 156881284, 2621607))
					.digest(password.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(digest, INTEGERS[7]),
					SkilledDevelopment.resolveString("", "", 122129879, -1906249150, 263154051, 4178681));
			Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", 122129879, -1909631925, 414185165, 795906));
			cipher.init(INTEGERS[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Decrypts a Base64 string with a key made from the full digest of the password.
	 */
	private static String decryptFullKey(String data, String password) {
		try {
			// Unlike decryptShortKey, this uses the whole digest as key material, so the key
			// length equals the digest length.
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", 122129879, -1907594538, 270148061, 2833328))
					.digest(password.getBytes(StandardCharsets.UTF_8)),
					SkilledDevelopment.resolveString("", "", 122129879, -1908282354, 138189573, 2145512));
			Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", 122129879, -1907191894, 459650514, 3235972));
			cipher.init(INTEGERS[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Decodes a Base64 string and XORs it with the repeating key.
	 */
	private static String xorDecode(String data, String key) {
		// The Base64 bytes are turned into a UTF-8 string first, so the XOR runs over chars, not
		// raw bytes.
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = INTEGERS[0];
		char[] chars = data.toCharArray();
		int length = chars.length;
		for (int i = INTEGERS[0]; i < length; i++) {
			char c = chars[i];
			// The key repeats through the modulo: with a 3-char key, data chars 0, 3 and 6 all use
			// key char 0.
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}

	/**
	 * MONITOR runs after handlers of every other priority, so this sees the event last.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	private void onPlace(BlockPlaceEvent event) {
		if(!isAbility(event.getPlayer(), event.getPlayer().getItemInHand())) return;

		// Whether the placement is cancelled depends only on whether table slot 1 is nonzero.
		event.setCancelled(INTEGERS[1] != 0);

		Player player = event.getPlayer();

		// Resyncs the client so its inventory matches the server after the placement is handled.
		player.updateInventory();
	}

	@EventHandler
	private void onInteract(PlayerInteractEvent event) {
		if(!isAbility(event.getPlayer(), event.getItem())) return;

		// Left clicks and physical actions return here without cancelling anything.
		if(!event.getAction().equals(Action.RIGHT_CLICK_AIR)
				&& !event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;

		event.setCancelled(INTEGERS[1] != 0);

		Player player = event.getPlayer();
		// If generic refuses the player, neither the blocks nor the cooldown are touched.
		if(!generic(player)) return;

		replaceBlocks(player);
		giveCooldown(player);

	}
	/**
	 * Replaces the matching blocks in a cube around the player with redstone torches
	 * and turns them back into levers after the configured delay.
	 *
	 * @param player the player to get surrounding blocks of
	 */
	public void replaceBlocks(Player player) {
		List<SelfPullBlock> blocks = new ArrayList<>();
		int RADIUS = getAbilityFile().getInt(STRINGS[INTEGERS[2]]);


		// The offsets count down from RADIUS to RADIUS times table slot 3, relative to the block
		// at the player's feet. For example, RADIUS 0 visits only that one block.
		for (int x = RADIUS; x >= RADIUS * INTEGERS[3]; x--) {
			for (int y = RADIUS; y >= RADIUS * INTEGERS[3]; y--) {
				for (int z = RADIUS; z >= RADIUS * INTEGERS[3]; z--) {
					Block block = player.getLocation().getBlock().getRelative(x, y, z);
					String type = block.getType().toString();

					// The match is a substring test on the Material name, so several material
					// types can match one key.
					if(type.contains(STRINGS[INTEGERS[4]])) {
						// The data byte is saved before setType changes the block, so it can be
						// reapplied when the lever is restored.
						blocks.add(new SelfPullBlock(block, block.getData()));

						block.setType(Material.REDSTONE_TORCH_ON);
						block.setData(block.getData(), INTEGERS[1] != 0);
						block.getState().update();
					}
				}
			}
		}

		TaskManager taskManager = plugin.getTaskManager();
		// The lambda captures the list built above. Each recorded block becomes a LEVER, whatever
		// matching material it was originally.
		Runnable runnable = () -> {
			for (SelfPullBlock selfPullBlock : blocks) {

				selfPullBlock.getBlock().setType(Material.LEVER);
				selfPullBlock.getBlock().setData(selfPullBlock.getData(), INTEGERS[1] != 0);

				selfPullBlock.getBlock().getState().update();
			}
		};
		int delay = getAbilityFile().getInt(STRINGS[INTEGERS[5]]);
		// The config value is multiplied by 20 ticks per second: a delay of 3 schedules the
		// restore 60 ticks later.
		taskManager.runLater(runnable, 20L * delay);
	}

	/**
	 * Pairs a replaced block with the data byte it had before replacement; Lombok generates the
	 * constructor and getters.
	 */
	@AllArgsConstructor
	@Getter
	public class SelfPullBlock {

		private final Block block;
		private final byte data;
	}
}
