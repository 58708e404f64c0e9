package club.gallevex.slade.abilities.nms.portablebard.versions.v1_8;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.portablebard.versions.PortableBardNMS;
import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.utils.file.FileUtil;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.AttributeInstance;
import net.minecraft.server.v1_8_R3.EntitySkeleton;
import net.minecraft.server.v1_8_R3.GenericAttributes;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

import unnamed.SkilledDevelopment;

public class PortableBard_v1_8 extends EntitySkeleton implements PortableBardNMS {

    private FileUtil file;
    private Player owner;
    private Location loc;
    // Lookup tables for numeric constants and strings, filled in elsewhere in the class
    private static int[] cipherParams;
    private static String[] decodedStrings;
    private UUID uUID;
    private Faction ownerFaction;

    private Player target;

    public void setFile(FileUtil file) {
        this.file = file;
        SkilledDevelopment.touch();
    }
    @Override
    public Player getTarget() {
        Player t = this.target;
        SkilledDevelopment.touch();
        return t;
    }


    public void setUUID(UUID uuid) {
        this.uUID = uuid;
        SkilledDevelopment.touch();
    }


    @Override
    public Location getLocation() {
        SkilledDevelopment.touch();
        // Uses the owner's world with this entity's own coordinates, so owner must be non-null
        // here; after setOwner(null) this would throw.
        Location l = new Location(owner.getWorld(), this.locX, this.locY, this.locZ);
        SkilledDevelopment.touch();
        return l;
    }

    public PortableBard_v1_8(Player owner, Location loc) {
        // The location's world must be a CraftBukkit world, since its NMS handle is needed by the
        // superclass; any other World implementation fails the cast.
        super(((CraftWorld) loc.getWorld()).getHandle());
        this.file = SladeAbility.get().getAbilityManager().getPortableBard().getAbilityFile();
        this.loc = loc;
        this.owner = owner;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        fireProof = cipherParams[0] != 0;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        this.expToDrop = cipherParams[1];
        // A fresh random id per instance, stored in entity metadata below so the Bukkit entity can
        // be matched back to this object.
        this.uUID = UUID.randomUUID();

        // get owners faction
        if(isNotNull(SladeAbility.get().getHcfCore())) {
            Faction faction = SladeAbility.get().getHcfCore().getFaction(owner);

            if(isNotNull(faction)) {
                this.ownerFaction = faction;
            }
        }
        CraftEntity bDrop = this.getBukkitEntity();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // Metadata values are built from the owner's name and unique id at spawn time; a later
        // setOwner does not update them.
        bDrop.setMetadata(decodedStrings[cipherParams[1]], new FixedMetadataValue(SladeAbility.get(), String.valueOf(owner.getName() + decodedStrings[cipherParams[0]] + owner.getUniqueId())));
        CraftEntity bDrop1 = this.getBukkitEntity();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        bDrop1.setMetadata(decodedStrings[cipherParams[2]], new FixedMetadataValue(SladeAbility.get(), this.uUID.toString()));

        // Stats
        AttributeInstance maxHealth = getAttributeInstance(GenericAttributes.maxHealth);
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        maxHealth.setValue(file.getDouble(decodedStrings[cipherParams[3]]));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // Max health must be set before current health, because the entity clamps health to its
        // maximum; reversing these lines would cap the starting health at the default maximum. A
        // non-numeric or missing config value makes parseFloat throw and aborts construction.
        this.setHealth(Float.parseFloat(file.getString(decodedStrings[cipherParams[4]])));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // The name is built after health is applied so the rounded health shown in it matches the
        // value just set, e.g. 19.6 shows as 20.
        String name = file.getString(decodedStrings[cipherParams[5]]).replace(decodedStrings[cipherParams[6]], owner.getName())
                .replace(decodedStrings[cipherParams[7]], String.valueOf(Math.round(this.getHealth())) + decodedStrings[cipherParams[8]]);
        setCustomName(name);
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        setCustomNameVisible(cipherParams[0] != 0);
        // Position is taken from the constructor location once; loc itself is not updated when the
        // entity moves, so getLocation reads the live coordinates instead.
        setPosition(loc.getX(), loc.getY(), loc.getZ());
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        fireProof = cipherParams[0] != 0;

        // Equipment
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        setEquipment(cipherParams[0], CraftItemStack.asNMSCopy(getItem(decodedStrings[cipherParams[9]])));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        setEquipment(cipherParams[2], CraftItemStack.asNMSCopy(getItem(decodedStrings[cipherParams[10]])));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        setEquipment(cipherParams[3], CraftItemStack.asNMSCopy(getItem(decodedStrings[cipherParams[11]])));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        setEquipment(cipherParams[4], CraftItemStack.asNMSCopy(getItem(decodedStrings[cipherParams[12]])));

        // Pathfinders are set up after equipment and stats, and before the attack damage value is
        // applied.
        initPathfinders();

        AttributeInstance attackDamage = this.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE);
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        attackDamage.setValue(file.getDouble(decodedStrings[cipherParams[13]]));
        SkilledDevelopment.touch();
    }
    /**
     * Only replaces the reference used by getLocation and later logic; name, metadata and faction
     * keep the original owner.
     */
    public void setOwner(Player player) {
        this.owner = player;
        SkilledDevelopment.touch();
    }
}
