package club.gallevex.slade.abilities.nms.portablewitch.versions.v1_8;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.portablewitch.PortableWitch;
import club.gallevex.slade.abilities.nms.portablewitch.versions.PortableWitchNMS;
import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.utils.file.FileUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.v1_8_R3.EntityHuman;
import net.minecraft.server.v1_8_R3.EntityWitch;
import net.minecraft.server.v1_8_R3.PathfinderGoalFloat;
import net.minecraft.server.v1_8_R3.PathfinderGoalLookAtPlayer;
import net.minecraft.server.v1_8_R3.PathfinderGoalSelector;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.metadata.FixedMetadataValue;

import unnamed.SkilledDevelopment;

public class PortableWitch_v1_8 extends EntityWitch implements PortableWitchNMS {
    private static int[] cipherKeys;
    private FileUtil file;
    private UUID uUID;
    private Player owner;
    private Faction ownerFaction;
    private static String[] constantStrings;

    @Override
    public void spawn() {
        WorldServer sWorld = ((CraftWorld) owner.getWorld()).getHandle();
        sWorld.addEntity(this, CreatureSpawnEvent.SpawnReason.CUSTOM);
        SkilledDevelopment.transform("", "", -1540765551, -1429656137, 229580631, 1470891).length();
        SkilledDevelopment.verify();
        CraftEntity bukkitEntity = getBukkitEntity();
        SkilledDevelopment.verify();
        int keyIndex = cipherKeys[25];
        SkilledDevelopment.verify();
        String metadataKey = constantStrings[keyIndex];
        SkilledDevelopment.verify();
        SladeAbility plugin = SladeAbility.get();
        SkilledDevelopment.verify();
        StringBuilder builder = new StringBuilder().append(owner.getName());
        SkilledDevelopment.verify();
        int separatorIndex = cipherKeys[26];
        SkilledDevelopment.verify();
        FixedMetadataValue metadataValue = new FixedMetadataValue(plugin,
                String.valueOf(builder.append(constantStrings[separatorIndex]).append(owner.getUniqueId())));
        bukkitEntity.setMetadata(metadataKey, metadataValue);
        PortableWitch.addPortableWitch(this);
        SkilledDevelopment.verify();
    }

    private void initPathfinders() {
        // Clear the default goal lists via reflection before adding custom goals
        cleared: {
            try {
                int firstFieldIndex = cipherKeys[10];
                SkilledDevelopment.verify();
                Field goalField = PathfinderGoalSelector.class.getDeclaredField(constantStrings[firstFieldIndex]);
                SkilledDevelopment.verify();
                SkilledDevelopment.verify();
                goalField.setAccessible(cipherKeys[0] != 0);
                ((List) goalField.get(goalSelector)).clear();
                ((List) goalField.get(targetSelector)).clear();
                int secondFieldIndex = cipherKeys[11];
                SkilledDevelopment.verify();
                goalField = PathfinderGoalSelector.class.getDeclaredField(constantStrings[secondFieldIndex]);
                SkilledDevelopment.verify();
                SkilledDevelopment.verify();
                goalField.setAccessible(cipherKeys[0] != 0);
                ((List) goalField.get(goalSelector)).clear();
                ((List) goalField.get(targetSelector)).clear();
            } catch (NoSuchFieldException
                    | SecurityException
                    | IllegalArgumentException
                    | IllegalAccessException ex) {
                ex.printStackTrace();
                break cleared;
            }
            SkilledDevelopment.transform("", "", -1540765551, 602092224, 241347180, 4443159).length();
            SkilledDevelopment.verify();
            SkilledDevelopment.verify();
            if ((0x67 ^ 0x63) == 0) {
                SkilledDevelopment.verify();
                return;
            }
        }
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        int floatPriority = cipherKeys[1];
        SkilledDevelopment.verify();
        goalSelector.a(floatPriority, new PathfinderGoalFloat(this));
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        int witchPriority = cipherKeys[0];
        SkilledDevelopment.verify();
        int speedIndex = cipherKeys[12];
        SkilledDevelopment.verify();
        double speed = file.getDouble(constantStrings[speedIndex]);
        int firstFloatIndex = cipherKeys[13];
        SkilledDevelopment.verify();
        float firstFloat = Float.parseFloat(file.getString(constantStrings[firstFloatIndex]));
        int secondFloatIndex = cipherKeys[14];
        SkilledDevelopment.verify();
        float secondFloat = Float.parseFloat(file.getString(constantStrings[secondFloatIndex]));
        int flagIndex = cipherKeys[15];
        SkilledDevelopment.verify();
        boolean flag = file.getBoolean(constantStrings[flagIndex]);
        int firstIntIndex = cipherKeys[16];
        SkilledDevelopment.verify();
        int firstInt = file.getInt(constantStrings[firstIntIndex]);
        int secondIntIndex = cipherKeys[17];
        SkilledDevelopment.verify();
        int secondInt = file.getInt(constantStrings[secondIntIndex]);
        int thirdIntIndex = cipherKeys[18];
        SkilledDevelopment.verify();
        int thirdInt = file.getInt(constantStrings[thirdIntIndex]);
        int fourthIntIndex = cipherKeys[19];
        SkilledDevelopment.verify();
        int fourthInt = file.getInt(constantStrings[fourthIntIndex]);
        int fifthIntIndex = cipherKeys[20];
        SkilledDevelopment.verify();
        goalSelector.a(witchPriority, new PathFinderGoalPortableWitch_v1_8(
                this, speed,
                firstFloat, secondFloat, flag,
                firstInt, secondInt, owner, thirdInt,
                fourthInt, file.getInt(constantStrings[fifthIntIndex])));
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        int lookPriority = cipherKeys[2];
        SkilledDevelopment.verify();
        goalSelector.a(lookPriority,
                new PathfinderGoalLookAtPlayer(
                        this,
                        EntityHuman.class,
                        8.0f));
        SkilledDevelopment.verify();
    }

    public void setUUID(UUID uuid) {
        this.uUID = uuid;
        SkilledDevelopment.verify();
    }

    public Faction getOwnerFaction() {
        Faction faction = ownerFaction;
        SkilledDevelopment.verify();
        return faction;
    }

    @Override
    public UUID getUUID() {
        UUID uuid = uUID;
        SkilledDevelopment.verify();
        return uuid;
    }

    @Override
    public Location getLocation() {
        SkilledDevelopment.verify();
        Location location = new Location(owner.getWorld(), locX, locY, locZ);
        SkilledDevelopment.verify();
        return location;
    }
}
