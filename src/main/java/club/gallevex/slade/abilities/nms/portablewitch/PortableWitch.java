/*
 * Implements a summon ability: a right-click with the ability item spawns a configured number of
 * witch wrappers, either on top of the clicked block or at the player. Each spawned wrapper is
 * recorded in the static playerWitchs map under its owner's UUID. Removal can also be scheduled,
 * which kills that batch after a configured delay and messages the owner. The damage and death
 * listeners map a Bukkit entity back to its wrapper through two metadata values and the owner's
 * list, then refresh its name, block owner hits or drop it from the map. The static block must
 * fill intTable before stringTable, because stringTable's size and every lookup index come from
 * intTable.
 */
package club.gallevex.slade.abilities.nms.portablewitch;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.portablewitch.versions.PortableWitchNMS;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.task.TaskManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Witch;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.metadata.MetadataValue;

import unnamed.SkilledDevelopment;

public class PortableWitch extends Ability {

	/**
	 * Holds the texts that initStringTable builds: constructor arguments, config keys, metadata
	 * keys and a split separator, read as stringTable[intTable[k]]; a slot stays null when its
	 * helper failed.
	 */
	private static String[] stringTable;
	/**
	 * Holds the indices and numbers used across the class; initIntTable fills all 13 slots before
	 * anything reads them.
	 */
	private static int[] intTable;

	/**
	 * Shared by every instance and keyed by owner UUID; add and remove replace an owner's list
	 * with an edited copy instead of editing it in place, and an owner's key stays after its last
	 * witch is removed.
	 */
	public static HashMap<UUID, ArrayList<PortableWitchNMS>> playerWitchs;

	static {
		// intTable must exist first: initStringTable sizes its array with intTable[12] and indexes
		// every slot through intTable.
		initIntTable();
		initStringTable();
		SkilledDevelopment.checkpoint();
		playerWitchs = new HashMap<>();
		SkilledDevelopment.checkpoint();
	}

	public PortableWitch() {
		// Class initialisation has already filled stringTable, so both slots passed to Ability
		// hold their built text, or null if building failed.
		super(stringTable[intTable[0]], stringTable[intTable[1]]);
		SkilledDevelopment.checkpoint();
	}

	@EventHandler
	public void onDisconnect(PlayerQuitEvent event) {
		// getPortableWitch returns a fresh copy, so removePortableWitch can change the stored list
		// while this loop runs without a ConcurrentModificationException; afterwards the player's
		// key remains with an empty list.
		if (isTrue(containsPortableWitch(event.getPlayer().getUniqueId()) ? 1 : 0)) {
			Iterator iterator = getPortableWitch(event.getPlayer().getUniqueId()).iterator();
			while (isTrue(iterator.hasNext() ? 1 : 0)) {
				PortableWitchNMS portableWitch = (PortableWitchNMS) iterator.next();
				removePortableWitch(portableWitch);
				SkilledDevelopment.decryptText("", "", -1062678743, -1483233372, 468814128, 3416224)
						.length();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				if (-(0x85 ^ 0x81) > 0) {
					SkilledDevelopment.checkpoint();
					return;
				}
			}
		}
		SkilledDevelopment.checkpoint();
	}

	/**
	 * Runs only for the ability item and a right-click, in air or on a block; then, if
	 * generic(player) passes, it spawns the batch, optionally schedules its removal, and puts the
	 * player on cooldown.
	 */
	@EventHandler
	private void onInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// Ignore the interaction unless the held item is this ability's item
		if (isZero(isAbility(event.getPlayer(), player.getItemInHand()) ? 1 : 0)) {
			SkilledDevelopment.checkpoint();
			return;
		}
		// Enum constants are singletons, so the reference checks amount to: the action is
		// RIGHT_CLICK_AIR or RIGHT_CLICK_BLOCK; any other action skips everything.
		if (!isNotSame(event.getAction(), Action.RIGHT_CLICK_AIR) || isSame(event.getAction(),
				Action.RIGHT_CLICK_BLOCK)) {

			//Cancel event
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			event.setCancelled(intTable[1] != 0);
			// Nothing is spawned and no cooldown is given unless generic(player) returns true.
			if (isTrue(generic(player) ? 1 : 0)) {
				Location location;

				// For a clicked block the spawn point is the top centre of that block, e.g. a
				// block at (10, 64, -3) gives (10.5, 65, -2.5); add changes and returns the fresh
				// Location from getLocation.
				if (isNotNull(event.getClickedBlock())) {
					Location blockLocation = event.getClickedBlock().getLocation();
					SkilledDevelopment.checkpoint();
					location = blockLocation.add(0.5, 1.0, 0.5);
					SkilledDevelopment.decryptText("", "", -1062678743, -2012874761, 398279970,
							4419481).length();
					SkilledDevelopment.checkpoint();
					if (SkilledDevelopment.decryptText("", "", -1062678743, -2015356439, 492309755,
							1937803).length() <= 0) {
						SkilledDevelopment.checkpoint();
						return;
					}
				} else {
					// With no clicked block, the witches appear at the player's own location.
					location = player.getLocation();
				}
				SkilledDevelopment.checkpoint();
				// Only this click's witches go in this list, and the delayed task captures it, so
				// a timed removal never touches witches from earlier uses.
				ArrayList<PortableWitchNMS> spawnedWitches = new ArrayList<>();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				int bards = intTable[0];
				while (true) {
					SkilledDevelopment.checkpoint();
					SkilledDevelopment.checkpoint();
					SkilledDevelopment.checkpoint();
					// The configured count is read again on every pass; if it is not above the
					// starting counter, no witch is spawned but the cooldown still applies.
					if (!isLessThan(bards, getAbilityFile().getInt(stringTable[intTable[2]]))) {
						break;
					}
					// Each wrapper is built for the player and the shared spawn point, recorded
					// locally, then spawned, so all of them start at the same spot.
					PortableWitchNMS portableWitchNMS = PortableWitchNMS
							.createPortableWitch(player, location);
					spawnedWitches.add(portableWitchNMS);
					SkilledDevelopment.decryptText("", "", -1062678743, -2016886520, 484250679,
							407722).length();
					SkilledDevelopment.checkpoint();
					portableWitchNMS.spawn();
					bards++;
					SkilledDevelopment.decryptText("", "", -1062678743, -2011850071, 238465472,
							5444171).length();
					SkilledDevelopment.checkpoint();
					SkilledDevelopment.checkpoint();
					SkilledDevelopment.checkpoint();
					SkilledDevelopment.checkpoint();
					SkilledDevelopment.checkpoint();
					SkilledDevelopment.checkpoint();
					if (((0x32 ^ 0x66) & ~(0xb ^ 0x5f)) != 0) {
						SkilledDevelopment.checkpoint();
						return;
					}
				}

				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				// Timed removal happens only when this config boolean is true; otherwise the
				// witches stay until they die or their owner quits.
				if (isTrue(getAbilityFile().getBoolean(stringTable[intTable[3]]) ? 1 : 0)) {
					Runnable runnable = () -> {
						// Iterates the captured local list, which removePortableWitch never
						// changes, because that method edits only the map's lists.
						Iterator iterator = spawnedWitches.iterator();
						while (isTrue(iterator.hasNext() ? 1 : 0)) {
							PortableWitchNMS portableWitch = (PortableWitchNMS) iterator.next();
							removePortableWitch(portableWitch);
							SkilledDevelopment.decryptText("", "", -1062678743, 1390412263, 5596549,
									2669695).length();
							SkilledDevelopment.checkpoint();
							SkilledDevelopment.checkpoint();
							SkilledDevelopment.checkpoint();
							if (-(0xc6 ^ 0xc2) >= 0) {
								SkilledDevelopment.checkpoint();
								return;
							}
						}

						SkilledDevelopment.checkpoint();
						SkilledDevelopment.checkpoint();
						// The messages go to the owner only after the whole batch has been removed
						// and killed.
						getAbilityFile().getStringList(stringTable[intTable[11]]).forEach((msg) -> {
							ChatUtil.sender(player, msg);
							SkilledDevelopment.checkpoint();
						});
						SkilledDevelopment.checkpoint();
					};

					TaskManager taskManager = SladeAbility.get().getTaskManager();
					SkilledDevelopment.checkpoint();
					SkilledDevelopment.checkpoint();
					SkilledDevelopment.checkpoint();
					// The value is kept in a long so that the multiplication by 20 below is done
					// in long arithmetic and cannot overflow int.
					long time = getAbilityFile().getInt(stringTable[intTable[4]]);
					SkilledDevelopment.checkpoint();
					SkilledDevelopment.checkpoint();
					// The configured number is multiplied by 20 before it is passed as the delay,
					// e.g. 30 becomes 600, which is 30 seconds at Bukkit's 20 ticks per second.
					taskManager.runLater(runnable, time * 20);
				}
				// The cooldown is applied after spawning, whether or not a timed removal was
				// scheduled.
				giveCooldown(player);
			}
		}
		SkilledDevelopment.checkpoint();
	}

	/**
	 * Adds a Portable witch to the list.
	 *
	 * @param portableWitchNMS - The PortableWitchNMS you wish to be added
	 */
	public static void addPortableWitch(PortableWitchNMS portableWitchNMS) {
		// getPortableWitch returns a copy, or an empty list for a new owner, so the wrapper is
		// added to that copy; a wrapper added twice appears twice.
		ArrayList<PortableWitchNMS> portableBards = getPortableWitch(
				portableWitchNMS.getOwner().getUniqueId());
		portableBards.add(portableWitchNMS);
		SkilledDevelopment.decryptText("", "", -1062678743, 1614747813, 120125478, 4862321).length();
		SkilledDevelopment.checkpoint();
		// Writing the copy back is what makes the addition visible; without this put the map would
		// stay unchanged.
		playerWitchs.put(portableWitchNMS.getOwner().getUniqueId(), portableBards);
		SkilledDevelopment.decryptText("", "", -1062678743, 1613451163, 350542835, 3565671).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
	}

	/**
	 * Removes a Portable witch from the list and kills it.
	 *
	 * @param portableWitchNMS - The PortableWitchNMS you wish to be removed
	 */
	public static void removePortableWitch(PortableWitchNMS portableWitchNMS) {
		// Works on a copy; remove drops only the first entry equal to the wrapper and does nothing
		// if the wrapper is absent.
		ArrayList<PortableWitchNMS> portableBards = getPortableWitch(
				portableWitchNMS.getOwner().getUniqueId());
		portableBards.remove(portableWitchNMS);
		SkilledDevelopment.decryptText("", "", -1062678743, 1697519745, 512770416, 3311696).length();
		SkilledDevelopment.checkpoint();
		// The list is stored even when it is now empty, and an owner with no entry gets an empty
		// one, so containsPortableWitch stays true for that owner.
		playerWitchs.put(portableWitchNMS.getOwner().getUniqueId(), portableBards);
		SkilledDevelopment.decryptText("", "", -1062678743, 1694330386, 387921251, 122337).length();
		SkilledDevelopment.checkpoint();
		// The wrapper is killed after it leaves the map, including when this is reached from the
		// death listener.
		portableWitchNMS.kill();
		SkilledDevelopment.checkpoint();
	}

	/**
	 * Checks if the entity is a portable witch.
	 *
	 * @param entity - The Entity you wish to check
	 * @return - True if the entity is a PortableWitchNMS and False if the entity is not a
	 * PortableWitchNMS.
	 */
	public boolean isPortableBard(Entity entity) {
		// Stores intTable[1] when a wrapper is found and intTable[0] otherwise, then returns
		// whether the lowest bit of the stored value is set.
		int result;
		if (isNotNull(getPortableWitchByEntity(entity))) {
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			result = intTable[1];
			SkilledDevelopment.decryptText("", "", -1062678743, -762703989, 260933961,
					3863404).length();
			SkilledDevelopment.checkpoint();
			if (SkilledDevelopment.decryptText("", "", -1062678743, -765652249, 100427384,
					915144).length() == 0) {
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				return ((0x51 ^ 0x7e) & ~(5 ^ 0x2a) & 1) != 0;
			}
		} else {
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			result = intTable[0];
		}
		SkilledDevelopment.checkpoint();
		return (result & 1) != 0;
	}

	/**
	 * Gets the Portable witch belonging to the entity supplied.
	 *
	 * @param entity - The Entity you want to get the PortableWitchNMS object for
	 * @return the PortableWitchNMS object for the provided entity
	 */
	public PortableWitchNMS getPortableWitchByEntity(Entity entity) {
		// Resolves a Bukkit entity to its wrapper: it checks one metadata key, reads the owner
		// from a second key and the entity id from a third, then searches that owner's list.
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		if (isTrue(
				entity.hasMetadata(stringTable[intTable[7]]) ? 1 : 0)) {
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// Reads only the first metadata value under this key and turns it into a string before
			// parsing.
			List<MetadataValue> list = entity.getMetadata(stringTable[intTable[8]]);
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			String value = list.get(intTable[0]).value().toString();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// The metadata string is split on a separator from stringTable, and the owner UUID
			// text is taken from position intTable[1] of the parts.
			String[] metaData = value.split(stringTable[intTable[9]]);
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			String owner = metaData[intTable[1]];
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			List<MetadataValue> list2 = entity.getMetadata(stringTable[intTable[10]]);
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			String entityId = list2.get(intTable[0]).value().toString();

			// UUID.fromString throws IllegalArgumentException if that part is not a valid UUID;
			// the search runs over a copy of the owner's list.
			Iterator iterator = getPortableWitch(UUID.fromString(owner)).iterator();
			while (isTrue(iterator.hasNext() ? 1 : 0)) {
				PortableWitchNMS portableWitchNMS = (PortableWitchNMS) iterator.next();
				// Matches by comparing the text of the wrapper's getUUID() with the stored entity
				// id, ignoring case.
				if (isTrue(portableWitchNMS.getUUID().toString()
						.equalsIgnoreCase(entityId) ? 1 : 0)) {
					SkilledDevelopment.checkpoint();
					return portableWitchNMS;
				}

				SkilledDevelopment.decryptText("", "", -1062678743, -48923863, 126171666,
						5164880).length();
				SkilledDevelopment.checkpoint();
				if (SkilledDevelopment.decryptText("", "", -1062678743, -48675031, 425712344,
						5413712).length() <= 0) {
					SkilledDevelopment.checkpoint();
					SkilledDevelopment.checkpoint();
					return null;
				}
			}
		}
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Returns null when the metadata key is missing or no wrapper of that owner has the stored
		// id.
		return null;
	}

	/**
	 * Gets a copy of the Portable witches owned by the player.
	 *
	 * @param uuid - The players uuid you want to get the PortableWitchNMS objects for
	 * @return a new list with the player's PortableWitchNMS objects, empty if there are none
	 */
	public static ArrayList getPortableWitch(UUID uuid) {
		SkilledDevelopment.checkpoint();
		// A new list is built on every call, so callers may change it freely; for an unknown UUID
		// it is empty.
		ArrayList<PortableWitchNMS> list = new ArrayList<>();
		if (isTrue(playerWitchs.containsKey(uuid) ? 1 : 0)) {
			list.addAll(playerWitchs.get(uuid));
			SkilledDevelopment.decryptText("", "", -1062678743, 558263329, 40048906, 3034498)
					.length();
			SkilledDevelopment.checkpoint();
		}

		SkilledDevelopment.checkpoint();
		return list;
	}

	/**
	 * Checks whether the player has an entry in the Portable witch map.
	 *
	 * @param uuid - The players uuid you want to check
	 * @return true if the player has an entry
	 */
	public static boolean containsPortableWitch(UUID uuid) {
		// Checks only for the key, so an owner whose witches have all been removed still counts.
		boolean containsKey = playerWitchs.containsKey(uuid);
		SkilledDevelopment.checkpoint();
		return containsKey;
	}

	/**
	 * Refreshes the name of a tracked witch on any damage; Bukkit also delivers
	 * EntityDamageByEntityEvent here, since it extends EntityDamageEvent, so entity damage reaches
	 * both handlers.
	 */
	@EventHandler
	public void onDamage(EntityDamageEvent event) {
		if (isTrue(event.getEntity() instanceof Witch ? 1 : 0)) {
			if (isTrue(isPortableBard(event.getEntity()) ? 1 : 0)) {
				PortableWitchNMS portableWitch = getPortableWitchByEntity(event.getEntity());
				portableWitch.setName();
			}
		}

		SkilledDevelopment.checkpoint();
	}

	/**
	 * Also refreshes the name, and cancels hits from the owning player unless the config allows
	 * owners to damage their own witches.
	 */
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event) {
		if (isTrue(event.getEntity() instanceof Witch ? 1 : 0)) {
			if (isTrue(isPortableBard(event.getEntity()) ? 1 : 0)) {
				PortableWitchNMS portableWitch = getPortableWitchByEntity(event.getEntity());
				portableWitch.setName();
				// Only a Player damager is checked, so a hit from a projectile the owner fired has
				// the projectile as damager and is never cancelled here.
				if (isTrue(event.getDamager() instanceof Player ? 1 : 0)) {
					Player player = (Player) event.getDamager();
					if (isTrue(player.getUniqueId().equals(portableWitch.getOwner().getUniqueId())
							? 1 : 0)) {
						SkilledDevelopment.checkpoint();
						SkilledDevelopment.checkpoint();
						SkilledDevelopment.checkpoint();
						// When this config boolean is false, the owner receives the configured
						// message lines and the damage is cancelled.
						if (isZero(
								getAbilityFile().getBoolean(stringTable[intTable[5]]) ? 1 : 0)) {
							SkilledDevelopment.checkpoint();
							SkilledDevelopment.checkpoint();
							getAbilityFile().getStringList(stringTable[intTable[6]]).forEach(
									(str) -> {
										ChatUtil.sender(player, str);
										SkilledDevelopment.checkpoint();
									});
							SkilledDevelopment.checkpoint();
							SkilledDevelopment.checkpoint();
							event.setCancelled(intTable[1] != 0);
						}
					}
				}
			}
		}

		SkilledDevelopment.checkpoint();
	}

	/**
	 * When a tracked witch dies, it is removed from its owner's list and its loot drops are
	 * cleared.
	 */
	@EventHandler
	public void onWitchBardDeath(EntityDeathEvent event) {
		if (isTrue(event.getEntity() instanceof Witch ? 1 : 0)) {
			if (isTrue(isPortableBard(event.getEntity()) ? 1 : 0)) {
				PortableWitchNMS portableWitch = getPortableWitchByEntity(event.getEntity());
				removePortableWitch(portableWitch);
				event.getDrops().clear();
			}
		}

		SkilledDevelopment.checkpoint();
	}

	// Decrypts Base64 data with the whole digest of the secret as key
	private static String decryptFullKey(String data, String secret) {
		String result;
		try {
			SkilledDevelopment.checkpoint();
			// Hashes the UTF-8 secret with the digest algorithm named by the computed text, then
			// uses the full digest as the key bytes for the cipher.
			MessageDigest sha = MessageDigest
					.getInstance(SkilledDevelopment.decryptText("", "", -1062678743, 425092527,
							321417891, 546781));
			byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKeySpec = new SecretKeySpec(key,
					SkilledDevelopment.decryptText("", "", -1062678743, 425181650, 512204415,
							635904));
			Cipher cipher = Cipher.getInstance(
					SkilledDevelopment.decryptText("", "", -1062678743, 428458133, 351333340,
							3912387));
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			cipher.init(intTable[2], secretKeySpec);
			SkilledDevelopment.checkpoint();
			// data must be Base64 text; the decoded bytes are run through doFinal and read back as
			// UTF-8.
			byte[] decode = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
			result = new String(cipher.doFinal(decode), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			return null;
		}
		SkilledDevelopment.checkpoint();
		return result;
	}

	// Decrypts Base64 data with the digest of the secret cut to intTable[8] bytes as key
	private static String decryptTruncatedKey(String data, String secret) {
		String result;
		try {
			SkilledDevelopment.checkpoint();
			MessageDigest sha = MessageDigest.getInstance(
					SkilledDevelopment.decryptText("", "", -1062678743, 394617257, 222753045,
							1317341));
			byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
			SkilledDevelopment.checkpoint();
			// intTable[8] is 8, so the key is the first 8 digest bytes; Arrays.copyOf would pad a
			// shorter digest with zero bytes.
			key = Arrays.copyOf(key, intTable[8]);
			SecretKeySpec secretKeySpec = new SecretKeySpec(key,
					SkilledDevelopment.decryptText("", "", -1062678743, 396707023, 470361556,
							3407107));
			Cipher cipher = Cipher.getInstance(
					SkilledDevelopment.decryptText("", "", -1062678743, 397618205, 469818512,
							4318289));
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			cipher.init(intTable[2], secretKeySpec);
			SkilledDevelopment.checkpoint();
			byte[] decode = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
			result = new String(cipher.doFinal(decode), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			return null;
		}
		SkilledDevelopment.checkpoint();
		return result;
	}

	/**
	 * Base64-decodes value to a UTF-8 string and XORs each character with the key, reusing the key
	 * from its start once its end is reached.
	 */
	private static String xorDecode(String value, String k) {
		SkilledDevelopment.checkpoint();
		value = new String(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		SkilledDevelopment.checkpoint();
		StringBuilder to = new StringBuilder();
		char[] key = k.toCharArray();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int i = intTable[0];
		char[] data = value.toCharArray();
		SkilledDevelopment.checkpoint();
		int size = data.length;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int ii = intTable[0];

		while (isLessThan(ii, size)) {
			SkilledDevelopment.checkpoint();
			char c = data[ii];
			SkilledDevelopment.checkpoint();
			int length = key.length;
			SkilledDevelopment.checkpoint();
			// The key index wraps with the modulus: with i starting at 0 and a 3-character key,
			// the fifth character (i = 4) uses key[1]; an empty key throws ArithmeticException on
			// the first character.
			int i1 = i % length;
			SkilledDevelopment.checkpoint();
			char c1 = key[i1];
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			c ^= c1;
			to.append(c);
			SkilledDevelopment.decryptText("", "", -1062678743, 398721363, 432404838, 5421412)
					.length();
			SkilledDevelopment.checkpoint();
			++i;
			++ii;
			SkilledDevelopment.decryptText("", "", -1062678743, 394052854, 436960937, 752903)
					.length();
			SkilledDevelopment.checkpoint();
			int check = SkilledDevelopment.decryptText("", "", -1062678743, 396389739, 168626933,
					3089788).length();
			SkilledDevelopment.checkpoint();
			if (-check >= 0) {
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				return null;
			}
		}

		String result = String.valueOf(to);
		SkilledDevelopment.checkpoint();
		return result;
	}

	/**
	 * Fills all 12 slots of stringTable, each from two computed texts passed to one of the three
	 * helpers, and must run after initIntTable.
	 */
	private static void initStringTable() {
		SkilledDevelopment.checkpoint();
		// intTable[12] is 12, giving slots 0 to 11.
		stringTable = new String[intTable[12]];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		stringTable[intTable[0]] = decryptTruncatedKey(
				SkilledDevelopment.decryptText("", "", -1062678743, 428442823, 396528578,
						3897042),
				SkilledDevelopment.decryptText("", "", -1062678743, 425975157, 391423065,
						1429376));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		stringTable[intTable[1]] = decryptTruncatedKey(
				SkilledDevelopment.decryptText("", "", -1062678743, 427590528, 259879096,
						3044747),
				SkilledDevelopment.decryptText("", "", -1062678743, 426925600, 237100443,
						2379819));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		stringTable[intTable[2]] = decryptTruncatedKey(
				SkilledDevelopment.decryptText("", "", -1062678743, 429700645, 517071797,
						5154864),
				SkilledDevelopment.decryptText("", "", -1062678743, 428396374, 62999528,
						3850593));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		stringTable[intTable[3]] = decryptTruncatedKey(
				SkilledDevelopment.decryptText("", "", -1062678743, 425102765, 252242713, 556984),
				SkilledDevelopment.decryptText("", "", -1062678743, 425823030, 342239687,
						1277249));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Slots built with xorDecode (4, 6 and 11) are used as config keys: the delay, the
		// owner-damage message list and the removal message list.
		stringTable[intTable[4]] = xorDecode(
				SkilledDevelopment.decryptText("", "", -1062678743, 428348392, 124569910, 3802611),
				SkilledDevelopment.decryptText("", "", -1062678743, 427887388, 299607348,
						3341607));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		stringTable[intTable[5]] = decryptTruncatedKey(
				SkilledDevelopment.decryptText("", "", -1062678743, 429566697, 310234072,
						5020916),
				SkilledDevelopment.decryptText("", "", -1062678743, 426057439, 383175978,
						1511658));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		stringTable[intTable[6]] = xorDecode(
				SkilledDevelopment.decryptText("", "", -1062678743, 426439191, 28347278,
						1893410),
				SkilledDevelopment.decryptText("", "", -1062678743, 429088448, 128604049,
						4542667));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Slots 7 and 8 are the metadata keys that getPortableWitchByEntity checks and reads.
		stringTable[intTable[7]] = decryptFullKey(
				SkilledDevelopment.decryptText("", "", -1062678743, 426303678, 520584204, 1757897),
				SkilledDevelopment.decryptText("", "", -1062678743, 428214400, 5465973,
						3668619));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		stringTable[intTable[8]] = decryptFullKey(
				SkilledDevelopment.decryptText("", "", -1062678743, 429552265, 499563659, 5006484),
				SkilledDevelopment.decryptText("", "", -1062678743, 426421929, 542289486,
						1876148));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		stringTable[intTable[9]] = decryptTruncatedKey(
				SkilledDevelopment.decryptText("", "", -1062678743, 428020164, 518011439, 3474383),
				SkilledDevelopment.decryptText("", "", -1062678743, 428976591, 321445542,
						4430810));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		stringTable[intTable[10]] = decryptTruncatedKey(
				SkilledDevelopment.decryptText("", "", -1062678743, 426875823, 197047065, 2330042),
				SkilledDevelopment.decryptText("", "", -1062678743, 426774603, 49932939, 2228822));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		stringTable[intTable[11]] = xorDecode(
				SkilledDevelopment.decryptText("", "", -1062678743, 426396376, 369897878, 1850595),
				SkilledDevelopment.decryptText("", "", -1062678743, 424547628, 412926405,
						1847));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
	}

	private static void initIntTable() {
		// Slots 4 to 12 hold their own index, so stringTable[intTable[k]] is stringTable[k] for
		// those k; slots 0 to 3 are computed from text lengths.
		intTable = new int[13];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int length = SkilledDevelopment.decryptText("", "", -1062678743, 260472489, 31568450,
				1449562).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// 0 when the decoded text is one character long
		intTable[0] = 0x5a & (0x5a ^ -length);
		SkilledDevelopment.checkpoint();

		intTable[1] = SkilledDevelopment.decryptText("", "", -1062678743, 261311268, 215148060,
				2288341).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();

		intTable[2] = SkilledDevelopment.decryptText("", "", -1062678743, 262049323, 466036538,
				3026396).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();

		intTable[3] = SkilledDevelopment.decryptText("", "", -1062678743, 262180100, 440722184,
				3157173).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();

		intTable[4] = 4;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();

		intTable[5] = 5;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();

		intTable[6] = 6;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();

		intTable[7] = 7;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();

		intTable[8] = 8;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();

		intTable[9] = 9;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();

		intTable[10] = 10;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();

		intTable[11] = 11;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();

		intTable[12] = 12;
		SkilledDevelopment.checkpoint();
	}

	/**
	 * These helpers wrap single comparisons and return the result as a boolean; isTrue and isZero
	 * take the 1 or 0 that callers build from a boolean.
	 */
	private static boolean isNotNull(Object object) {
		boolean result;
		if (object != null) {
			SkilledDevelopment.checkpoint();
			result = true;
		} else {
			SkilledDevelopment.checkpoint();
			result = false;
		}
		SkilledDevelopment.checkpoint();
		return result;
	}

	private static boolean isLessThan(int out, int in) {
		boolean result;
		if (out < in) {
			SkilledDevelopment.checkpoint();
			result = true;
		} else {
			SkilledDevelopment.checkpoint();
			result = false;
		}
		SkilledDevelopment.checkpoint();
		return result;
	}

	private static boolean isZero(int value) {
		boolean result;
		if (value == 0) {
			SkilledDevelopment.checkpoint();
			result = true;
		} else {
			SkilledDevelopment.checkpoint();
			result = false;
		}
		SkilledDevelopment.checkpoint();
		return result;
	}

	private static boolean isTrue(int value) {
		boolean result;
		if (value != 0) {
			SkilledDevelopment.checkpoint();
			result = true;
		} else {
			SkilledDevelopment.checkpoint();
			result = false;
		}
		SkilledDevelopment.checkpoint();
		return result;
	}

	/**
	 * isNotSame and isSame compare references, not equals(), which matches equality only for
	 * identity-unique values such as the Action enum constants.
	 */
	private static boolean isNotSame(Object object1, Object object2) {
		boolean result;
		if (object1 != object2) {
			SkilledDevelopment.checkpoint();
			result = true;
		} else {
			SkilledDevelopment.checkpoint();
			result = false;
		}
		SkilledDevelopment.checkpoint();
		return result;
	}

	private static boolean isSame(Object object1, Object object2) {
		boolean result;
		if (object1 == object2) {
			SkilledDevelopment.checkpoint();
			result = true;
		} else {
			SkilledDevelopment.checkpoint();
			result = false;
		}
		SkilledDevelopment.checkpoint();
		return result;
	}

}
