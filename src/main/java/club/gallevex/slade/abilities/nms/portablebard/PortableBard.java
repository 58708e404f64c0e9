/*
 * Runs the portable bard ability: a right click with the ability item spawns a configured number
 * of PortableBardNMS bards near the player and can schedule their removal, and the static
 * playerBards map tracks each owner's bards by player UUID. Bard entities are matched back to
 * their PortableBardNMS through two metadata values: an owner UUID and a bard key. The damage
 * handlers tag the bard owners and player attackers with metadata holding an effect code. The
 * damage, death and quit handlers refresh bard names, clean up bards and block owners from hitting
 * their own bards. Every key and message path comes from the strings table, which the static
 * initializer fills from the constants table before any other member is used.
 */
package club.gallevex.slade.abilities.nms.portablebard;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.portablebard.versions.PortableBardNMS;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class PortableBard extends Ability {
	
	public PortableBard() {
		super(
			strings[constants[0]],
			strings[constants[1]]
		);
	}
	
	/**
	 * getPortableBard returns a copy, so the new bard is added to that copy and the copy is then
	 * put back under the owner's UUID; without the put the map would not change.
	 */
	public static void addPortableBard(PortableBardNMS bard) {
		ArrayList<PortableBardNMS> bards = getPortableBard(bard.getOwner().getUniqueId());
		bards.add(bard);
		playerBards.put(bard.getOwner().getUniqueId(), bards);
	}
	
	/**
	 * Works on a copy in the same way as addPortableBard and then kills the entity; the key stays
	 * in the map even when the list becomes empty, so containsPortableBard keeps returning true
	 * for that player.
	 */
	public static void removePortableBard(PortableBardNMS bard) {
		ArrayList<PortableBardNMS> bards = getPortableBard(bard.getOwner().getUniqueId());
		bards.remove(bard);
		playerBards.put(bard.getOwner().getUniqueId(), bards);
		bard.kill();
	}
	
	public static boolean containsPortableBard(UUID uuid) {
		return playerBards.containsKey(uuid);
	}
	
	/**
	 * Always returns a new list, empty for an unknown UUID, so callers can change or iterate it
	 * while the map itself changes.
	 */
	public static ArrayList<PortableBardNMS> getPortableBard(UUID uuid) {
		ArrayList<PortableBardNMS> bards = new ArrayList<>();
		if(playerBards.containsKey(uuid)) {
			bards.addAll(playerBards.get(uuid));
		}
		return bards;
	}
	
	/**
	 * Splits the first owner metadata value on strings[16] and takes element 1 as the owner UUID,
	 * then compares the bard key metadata case-insensitively with each of that owner's bards;
	 * returns null if the entity has no marker metadata or nothing matches, and UUID.fromString
	 * throws if element 1 is not a valid UUID.
	 */
	public PortableBardNMS getPortableBardByEntity(Entity entity) {
		if(entity.hasMetadata(strings[constants[14]])) {
			String uuid = entity.getMetadata(strings[constants[15]]).get(constants[0]).value().toString().split(strings[constants[16]])[constants[1]];
			String key = entity.getMetadata(strings[constants[17]]).get(constants[0]).value().toString();
			for(PortableBardNMS bard : getPortableBard(UUID.fromString(uuid)))
				if(bard.getUUID().toString().equalsIgnoreCase(key))
					return bard;
		}
		return null;
	}
	
	public boolean isPortableBard(Entity entity) {
		return getPortableBardByEntity(entity) != null;
	}
	
	// The key of the effect code (1 to 4) that the damage handlers put on the owner, for the bard's goals
	public static String getEffectKey() {
		return strings[constants[9]];
	}
	
    @EventHandler
    private void onInteract(PlayerInteractEvent event){
        Player player = event.getPlayer();
        if(!this.isAbility(event.getPlayer(), player.getItemInHand())) return;
        if((event.getAction() == Action.RIGHT_CLICK_AIR) || (event.getAction() == Action.RIGHT_CLICK_BLOCK)) {
        	event.setCancelled(true);
	        if(this.generic(player)) {
	        	Location spawnLocation;
	        	// Clicking a block centres the spawn on top of it (+0.5, +1, +0.5); a click in the
	        	// air spawns at the player's own location.
	        	if(event.getClickedBlock() != null)
	        		spawnLocation = event.getClickedBlock().getLocation().add(0.5, 1.0, 0.5);
	        	else
	        		spawnLocation = player.getLocation();
	        	ArrayList<PortableBardNMS> bards = new ArrayList<>();
	        	// The bard count is the int under strings[2] in the ability file; 0 or less spawns
	        	// none but the player still gets the cooldown.
	        	for(int i = constants[0]; i < this.getAbilityFile().getInt(strings[constants[2]]); i++) {
	        		PortableBardNMS bard = PortableBardNMS.createPortableBard(player, spawnLocation);
	        		bards.add(bard);
	        		bard.spawn();
	        	}
	        	// Removal is scheduled only when the boolean under strings[3] is true; the delay
	        	// is given in seconds and changed to ticks, so a value of 10 becomes 200 ticks.
	        	// The lambda holds only this click's bards, so bards from other clicks are left
	        	// alone.
	        	if(this.getAbilityFile().getBoolean(strings[constants[3]])) {
	        		SladeAbility.get().getTaskManager().runLater(() -> {
	        			for(PortableBardNMS bard : bards)
	        				removePortableBard(bard);
	        			this.getAbilityFile().getStringList(strings[constants[18]]).forEach(msg -> ChatUtil.sender(player, msg));
	        		}, 20L * this.getAbilityFile().getInt(strings[constants[4]]));
	        	}
	        	this.giveCooldown(player);
	        }
        }
    }
	
    @EventHandler
    public void onPortableBardDeath(EntityDeathEvent event) {
    	// Clearing the drops stops a bard skeleton from leaving items when it dies.
    	if(event.getEntity() instanceof Skeleton && this.isPortableBard(event.getEntity())) {
    		PortableBardNMS bard = this.getPortableBardByEntity(event.getEntity());
    		removePortableBard(bard);
    		event.getDrops().clear();
    	}
    }
	
	@EventHandler
	public void onDamage(EntityDamageEvent event) {
		if(event.getEntity() instanceof Player) {
			Player player = (Player) event.getEntity();
			// Only owners of tracked bards who lack the strings[9] metadata get tagged. Below 2
			// health they get code 3 and the cause switch is skipped; otherwise fire causes give
			// code 4, the listed environmental and ranged causes give 3, contact, melee,
			// starvation and similar causes give 2, and any other cause sets nothing.
			if(PortableBard.containsPortableBard(player.getUniqueId()) && !player.hasMetadata(strings[constants[9]])) {
				if(player.getHealth() < 2) {
			    	player.setMetadata(strings[constants[10]], new FixedMetadataValue(SladeAbility.get(), constants[3]));
			    	return;
				}
				switch (event.getCause()) {
					case LAVA:
					case FIRE:
					case FIRE_TICK:
				    	player.setMetadata(strings[constants[11]], new FixedMetadataValue(SladeAbility.get(), constants[4]));
						break;
					case CUSTOM:
					case FALL:
					case VOID:
					case MAGIC:
					case POISON:
					case THORNS:
					case WITHER:
					case DROWNING:
					case SUFFOCATION:
					case PROJECTILE:
					case FALLING_BLOCK:
					case LIGHTNING:
					case ENTITY_EXPLOSION:
					case BLOCK_EXPLOSION:
				    	player.setMetadata(strings[constants[12]], new FixedMetadataValue(SladeAbility.get(), constants[3]));
						break;
					case CONTACT:
					case MELTING:
					case SUICIDE:
					case STARVATION:
					case ENTITY_ATTACK:
				    	player.setMetadata(strings[constants[13]], new FixedMetadataValue(SladeAbility.get(), constants[2]));
				    	break;
			    	default:
			    		break;
				}
			}
		}
		// Any damage to a bard skeleton refreshes its name through setName.
		if(event.getEntity() instanceof Skeleton && this.isPortableBard(event.getEntity())) {
			PortableBardNMS bard = this.getPortableBardByEntity(event.getEntity());
			bard.setName();
		}
	}
	
	@EventHandler
	public void onDisconnect(PlayerQuitEvent event) {
		if(PortableBard.containsPortableBard(event.getPlayer().getUniqueId())) {
			// Iterates a copy from getPortableBard, so removing bards inside the loop does not
			// change the list being iterated.
			for(PortableBardNMS bard : PortableBard.getPortableBard(event.getPlayer().getUniqueId()))
				PortableBard.removePortableBard(bard);
		}
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event) {
		// A player attacker above 8 health gets code 1, and one at 8 or below gets code 3; for
		// example health 10 compares as 1 and health 8 compares as 0.
		if(event.getEntity() instanceof Player && event.getDamager() instanceof Player) {
			Player player = (Player) event.getDamager();
			if(compareDesc(player.getHealth(), 8) > 0)
				player.setMetadata(strings[constants[5]], new FixedMetadataValue(SladeAbility.get(), constants[1]));
			else
				player.setMetadata(strings[constants[6]], new FixedMetadataValue(SladeAbility.get(), constants[3]));
		} else if(event.getEntity() instanceof Skeleton && this.isPortableBard(event.getEntity())) {
			PortableBardNMS bard = this.getPortableBardByEntity(event.getEntity());
			// The name is refreshed before the owner check, so it also changes when the hit is
			// cancelled below.
			bard.setName();
			if(event.getDamager() instanceof Player) {
				Player player = (Player) event.getDamager();
				if(player.getUniqueId().equals(bard.getOwner().getUniqueId())) {
					// When the boolean under strings[7] is true an owner may hit their own bard
					// with no message; otherwise the strings[8] messages are sent and the hit is
					// cancelled.
					if(this.getAbilityFile().getBoolean(strings[constants[7]]))
						return;
					this.getAbilityFile().getStringList(strings[constants[8]]).forEach(msg -> ChatUtil.sender(player, msg));
					event.setCancelled(true);
				}
			}
		}
	}
	
	/**
	 * Returns 1, 0 or -1 for greater, equal or less, with no tolerance for nearly equal doubles.
	 */
	private static int compareDesc(double o1, double o2) {
		return o1 > o2 ? 1 : o1 == o2 ? 0 : -1;
	}
	
	/**
	 * Hashes secretKey as UTF-8 to form the key, Base64-decodes the data, decrypts it and reads
	 * the result as UTF-8; on any exception it prints the stack trace and returns null, and that
	 * null goes into the strings table.
	 */
	private static String decryptCipher(String base64Data, String secretKey) {
        try{
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)),"");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE,key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64Data.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
	
	// DES key is the first 8 bytes of the digest of secretKey
	private static String decryptDes(String base64Data, String secretKey) {
        try{
            // Base64-decodes and decrypts like decryptCipher, reads the result as UTF-8, and
            // returns null after printing the stack trace on any failure.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)),constants[8]),"DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE,key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64Data.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
	
	// Base64-decodes the data and XORs it with the repeating key
	private static String decodeXorString(String base64Data, String secretKey) {
		base64Data = new String(Base64.getDecoder().decode(base64Data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keyChars = secretKey.toCharArray();
		int keyIndex = constants[0];
        for(char c : base64Data.toCharArray()){
            // The key index wraps with the modulo, so each character is XORed with key characters
            // in turn; for example 'A' (65) XOR 'B' (66) gives char 3.
            stringBuilder.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return String.valueOf(stringBuilder);
	}
    
    /**
     * Maps an owner's UUID to that owner's bards; it is public and static, so every instance and
     * outside callers share one map.
     */
    public static HashMap<UUID, ArrayList<PortableBardNMS>> playerBards = new HashMap<>();
    
    private static int[] constants;
    
    private static String[] strings;
    
    /**
     * Fills indices 0 to 19 with their own index; initStrings reads index 19 as the table length.
     */
    private static void initConstants() {
        (PortableBard.constants = new int[20])[0] = 0;
        PortableBard.constants[1] = 1;
        PortableBard.constants[2] = 2;
        PortableBard.constants[3] = 3;
        PortableBard.constants[4] = 4;
        PortableBard.constants[5] = 5;
        PortableBard.constants[6] = 6;
        PortableBard.constants[7] = 7;
        PortableBard.constants[8] = 8;
        PortableBard.constants[9] = 9;
        PortableBard.constants[10] = 10;
        PortableBard.constants[11] = 11;
        PortableBard.constants[12] = 12;
        PortableBard.constants[13] = 13;
        PortableBard.constants[14] = 14;
        PortableBard.constants[15] = 15;
        PortableBard.constants[16] = 16;
        PortableBard.constants[17] = 17;
        PortableBard.constants[18] = 18;
        PortableBard.constants[19] = 19;
    }
    
    /**
     * Fills indices 0 to 18 of a 19-entry table, so it must run after initConstants.
     */
    private static void initStrings() {
        (PortableBard.strings = new String[PortableBard.constants[19]])[PortableBard.constants[0]] = decodeXorString("", "");
        PortableBard.strings[PortableBard.constants[1]] = decryptDes("", "");
        PortableBard.strings[PortableBard.constants[2]] = decodeXorString("", "");
        PortableBard.strings[PortableBard.constants[3]] = decryptCipher("", "");
        PortableBard.strings[PortableBard.constants[4]] = decryptDes("", "");
        PortableBard.strings[PortableBard.constants[5]] = decryptCipher("", "");
        PortableBard.strings[PortableBard.constants[6]] = decodeXorString("", "");
        PortableBard.strings[PortableBard.constants[7]] = decodeXorString("", "");
        PortableBard.strings[PortableBard.constants[8]] = decodeXorString("", "");
        PortableBard.strings[PortableBard.constants[9]] = decodeXorString("", "");
        PortableBard.strings[PortableBard.constants[10]] = decryptDes("", "");
        PortableBard.strings[PortableBard.constants[11]] = decodeXorString("", "");
        PortableBard.strings[PortableBard.constants[12]] = decodeXorString("", "");
        PortableBard.strings[PortableBard.constants[13]] = decryptDes("", "");
        PortableBard.strings[PortableBard.constants[14]] = decodeXorString("", "");
        PortableBard.strings[PortableBard.constants[15]] = decryptCipher("", "");
        PortableBard.strings[PortableBard.constants[16]] = decryptCipher("", "");
        PortableBard.strings[PortableBard.constants[17]] = decryptDes("", "");
        PortableBard.strings[PortableBard.constants[18]] = decryptCipher("", "");
    }
    
    static {
        // The constructor and every handler index strings through constants, so this order must
        // hold and both must finish before the class is first used.
        initConstants();
        initStrings();
    }
}
