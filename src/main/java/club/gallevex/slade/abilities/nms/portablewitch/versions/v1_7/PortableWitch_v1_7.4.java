package club.gallevex.slade.abilities.nms.portablewitch.versions.v1_7;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.portablewitch.versions.PortableWitchNMS;
import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.utils.file.FileUtil;
import java.util.UUID;

import net.minecraft.server.v1_7_R4.EntityWitch;
import net.minecraft.server.v1_7_R4.GenericAttributes;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

public class PortableWitch_v1_7 extends EntityWitch implements PortableWitchNMS {

    private Player owner;
    private Player target;

    private Location loc;
    private FileUtil file;
    private Faction ownerFaction;
    private UUID uUID;

    // Lookup tables for config keys and numeric constants
    private static String[] stringTable;
    private static int[] intTable;

    public PortableWitch_v1_7(Player player, Location spawnLocation) {
        // The NMS entity needs the server-side world handle, so the spawn location's world must be
        // a CraftWorld.
        super(((CraftWorld) spawnLocation.getWorld()).getHandle());
        file = SladeAbility.get().getAbilityManager().getPortableBard().getAbilityFile();
        loc = spawnLocation;
        owner = player;
        fireProof = intTable[0] != 0;
        expToDrop = intTable[1];

        // Each witch gets a fresh random id, which is also stored as entity metadata below.
        uUID = UUID.randomUUID();

        // The faction core is optional. ownerFaction stays null when no core is loaded or the
        // player has no faction.
        if (isNotNull(SladeAbility.get().getHcfCore())) {
            Faction faction = SladeAbility.get().getHcfCore().getFaction(player);

            if (isNotNull(faction)) {
                ownerFaction = faction;
            }
        }

		// The owner tag stores the player name and UUID joined by a separator string.
		getBukkitEntity().setMetadata(stringTable[intTable[1]], new FixedMetadataValue(SladeAbility.get(), 
				String.valueOf(player.getName() + stringTable[intTable[0]] + player.getUniqueId())));
		getBukkitEntity().setMetadata(stringTable[intTable[2]], new FixedMetadataValue(SladeAbility.get(), String.valueOf(uUID.toString())));
		getAttributeInstance(GenericAttributes.maxHealth).setValue(file.getDouble(stringTable[intTable[3]]));
		// Health is set after the max-health attribute so that it is capped by the configured
		// maximum, not the default one. Float.parseFloat throws NumberFormatException if the
		// config value is not numeric.
		setHealth((float) Float.parseFloat(file.getString(stringTable[intTable[4]])));
		// The name's health placeholder takes the rounded health after setHealth, so it shows the
		// configured starting value.
		setCustomName(file.getString(stringTable[intTable[5]]).replace(stringTable[intTable[6]], player.getName()).replace(stringTable[intTable[7]], String.valueOf(String.valueOf(
				Math.round(getHealth())).concat(stringTable[intTable[8]]))));
		setCustomNameVisible(intTable[0] != 0);
		setPosition(spawnLocation.getX(), spawnLocation.getY(), spawnLocation.getZ());
		fireProof = intTable[0] != 0;

        initPathfinders();
        getAttributeInstance(GenericAttributes.e).setValue((double) file.getDouble(stringTable[intTable[9]]));
	}

	@Override
	public void setLoc(Location location) {
		this.loc = location;
	}

	@Override
	public Faction getOwnerFaction() {
		return ownerFaction;
	}
	
	@Override
	public void setTarget(Player player) {
		this.target = player;
	}

	@Override
	public void setUUID(UUID uuid) {
		uUID = uuid;
	}
}
