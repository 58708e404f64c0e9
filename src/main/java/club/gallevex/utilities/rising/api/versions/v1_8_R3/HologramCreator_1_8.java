package club.gallevex.utilities.rising.api.versions.v1_8_R3;

import club.gallevex.utilities.rising.api.HologramCreatorInterface;
import club.gallevex.utilities.rising.api.NMSHelper;
import club.gallevex.utilities.rising.api.RisingAPI;
import club.gallevex.utilities.rising.api.lines.HologramLine;
import club.gallevex.utilities.rising.api.lines.TextLine;
import club.gallevex.utilities.rising.api.utils.ItemSerialize;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityHorse;
import net.minecraft.server.v1_8_R3.EntityItem;
import net.minecraft.server.v1_8_R3.PacketPlayOutAttachEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityVelocity;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_8_R3.WorldServer;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

import unnamed.SkilledDevelopment;

public final class HologramCreator_1_8 implements HologramCreatorInterface {
	private HashMap<UUID, Integer> lastanimateIndex;
	HashMap<UUID, BukkitTask> inTask;
	HashMap<UUID, Boolean> cancellMap;
	private static String[] stringTable;
	final RisingAPI api;
	private static int[] flags;

	private HashMap<UUID, Integer> animateIndex;
	@Override
	public void addItemLine(HologramLine line, Location location, double yOffset,
			WorldServer world, Player player) {
		SkilledDevelopment.touch();
		ItemStack item = null;
		
		if (isSet(line instanceof TextLine ? 1 : 0)) {
			item = ItemSerialize.deserialize(line.getTextLine());
			SkilledDevelopment.decode("", "", 397653408, 605523486, 555577640, 4869910).length();
			SkilledDevelopment.touch();
			if (SkilledDevelopment.decode("", "", 397653408, 604180108, 350801845, 3526532)
					.length() <= 0) {
				SkilledDevelopment.touch();
				return;
			}
		} else {
			item = line.getItem();
		}
		SkilledDevelopment.touch();
		EntityHorse horse = new EntityHorse(world);
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		horse.setLocation(location.getX(), location.getY() + yOffset - 0.5, location.getZ(), 0.0f, 0.0f);
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		horse.setInvisible(flags[0] != 0);
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		horse.setAge(flags[3]);
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		horse.setCustomName(stringTable[flags[1]]);
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		horse.setCustomNameVisible(flags[1] != 0);
		line.setHorse(horse);
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		horse.setEquipment(flags[1], CraftItemStack.asNMSCopy(line.getItem()));
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		horse.setEquipment(flags[0], CraftItemStack.asNMSCopy(line.getItem()));
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		horse.setEquipment(flags[4], CraftItemStack.asNMSCopy(line.getItem()));
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		horse.setEquipment(flags[5], CraftItemStack.asNMSCopy(line.getItem()));
		SkilledDevelopment.touch();
		EntityItem entityItem = new EntityItem(((CraftWorld) location.getWorld()).getHandle());
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		entityItem.setLocation(location.getX(), location.getY(), location.getZ(), 0.0f, 0.0f);
		entityItem.setItemStack(CraftItemStack.asNMSCopy(line.getItem()));
		line.setEntityItem(entityItem);
		SkilledDevelopment.touch();
		NMSHelper.sendPacket(player,
				new PacketPlayOutSpawnEntityLiving(horse));
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		NMSHelper.sendPacket(player,
				new PacketPlayOutEntityMetadata(horse.getId(), horse.getDataWatcher(), flags[0] != 0));
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		NMSHelper.sendPacket(player, new PacketPlayOutSpawnEntity(entityItem, flags[4], flags[6]));
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		NMSHelper.sendPacket(player, new PacketPlayOutEntityMetadata(entityItem.getId(),
				entityItem.getDataWatcher(), flags[0] != 0));
		SkilledDevelopment.touch();
		NMSHelper.sendPacket(player, new PacketPlayOutEntityVelocity(entityItem));
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		// attaches the item entity to the invisible horse carrying it
		NMSHelper.sendPacket(player, new PacketPlayOutAttachEntity(flags[1], entityItem, horse));
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		NMSHelper.sendPacket(player, new PacketPlayOutEntityMetadata(entityItem.getId(),
				entityItem.getDataWatcher(), flags[0] != 0));
		SkilledDevelopment.touch();
	}
    public static final boolean unusedFlag1 = true;
    public static final boolean unusedFlag2 = true;
    public static final boolean ENABLED = true;
    public static final boolean unusedFlag4 = true;
    public static final boolean unusedFlag5 = true;
    public static final boolean unusedFlag6 = true;
    public static final boolean unusedFlag7 = true;
    public static final boolean unusedFlag8 = true;
    public static final boolean unusedFlag9 = true;
    public static final boolean unusedFlag10 = true;
    public static final boolean unusedFlag11 = true;
    public static final boolean unusedFlag12 = true;
    public static final boolean unusedFlag13 = true;
    public static final boolean ALWAYS_TRUE = true;
    public static final boolean unusedFlag15 = true;
    public static final boolean unusedFlag16 = true;
    public static final boolean unusedFlag17 = true;
    public static final boolean unusedFlag18 = true;
    public static final boolean unusedFlag19 = true;
    public static final boolean unusedFlag20 = true;
    public static final boolean unusedFlag21 = true;
    public static final boolean unusedFlag22 = true;
    public static final boolean unusedFlag23 = true;
    public static final boolean unusedFlag24 = true;
    public static final boolean unusedFlag25 = true;
    public static final boolean unusedFlag26 = true;
    static {
        initDecodeKeys();
        initStringTable();
        SkilledDevelopment.touch();
    }
}
