package club.gallevex.utilities.rising.api.versions.v1_8_R3;

import club.gallevex.utilities.rising.Rising;
import club.gallevex.utilities.rising.api.HologramCreatorInterface;
import club.gallevex.utilities.rising.api.NMSHelper;
import club.gallevex.utilities.rising.api.RisingAPI;
import club.gallevex.utilities.rising.api.lines.HologramLine;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.stream.Collectors;
import net.minecraft.server.v1_8_R3.DataWatcher;
import net.minecraft.server.v1_8_R3.EntityArmorStand;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_8_R3.WorldServer;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

import unnamed.SkilledDevelopment;

public final class HologramCreator_1_8 implements HologramCreatorInterface {

    HashMap<UUID, BukkitTask> inTask;
    HashMap<UUID, Boolean> cancellMap;
    private static String[] stringTable;
    final RisingAPI api;
    private static int[] constants;

    private static void initStringTable() {
        int[] values = HologramCreator_1_8.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        HologramCreator_1_8.stringTable = new String[values[0]];
        String[] table = HologramCreator_1_8.stringTable;
        int[] indexValues = HologramCreator_1_8.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = indexValues[1];
        String decoded = decodeStringXor(SkilledDevelopment.decodeString("",
                "",
                397653408, -1940439417, 287279161, 4507192),
                SkilledDevelopment.decodeString("",
                "",
                397653408, -1940954682, 499022603, 3991927));
        SkilledDevelopment.checkpoint();
        table[index] = decoded;
        SkilledDevelopment.checkpoint();
    }

    /**
     * This is the method to add a line to our ArmorStand Hologram for the version 1.8.R3
     *
     * @param line  The Line Object
     * @param loc   The Location
     * @param index The vertical offset at which the line is added
     */
    public void addTextLineFor1_8(HologramLine line, Location loc, double index, WorldServer s, Player player, String name, boolean self) {
        SkilledDevelopment.checkpoint();
        EntityArmorStand nmsArmorStand = new EntityArmorStand(s); // Make a new NMS ArmorStand.
        nmsArmorStand.setCustomName(name); // Set the ArmorStand name as the hologram line name.
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        nmsArmorStand.setArms(constants[1] != 0);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        nmsArmorStand.setSmall(constants[0] != 0);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        nmsArmorStand.setCustomNameVisible(constants[0] != 0);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        nmsArmorStand.setInvisible(constants[0] != 0);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        nmsArmorStand.setGravity(constants[1] != 0);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        nmsArmorStand.setLocation(loc.getX(), loc.getY() - .8 + index, loc.getZ(), 0,0); // Set the location.
        line.setArmorStand(nmsArmorStand);
        if (intToBoolean(self ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            PacketPlayOutSpawnEntityLiving spawn = new PacketPlayOutSpawnEntityLiving(nmsArmorStand); // Make a spawn packet
            NMSHelper.sendPacket(player, spawn); // Send it
        }
        SkilledDevelopment.checkpoint();
    }

    @Override
    public void startAnimation(Player player) {
        UUID uniqueId = player.getUniqueId();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        this.cancellMap.put(uniqueId, constants[1] != 0);
        SkilledDevelopment.decodeString("",
                "",
                397653408, 1162554791, 444532330, 733893).length();
        SkilledDevelopment.checkpoint();
        spawn(player); // Make sure the player has the Hologram spawned
        WorldServer s = ((CraftWorld) this.api.getLocation().getWorld()).getHandle(); // Get the world server for the world our hologram is in
        HashMap<String, ArrayList<String>> lines = api.getAnimatedLines(); // Get all our animated lines
        if (isZero( inTask.containsKey(player.getUniqueId()) ? 1 : 0)) { // Check to make sure the task is not already running
            SkilledDevelopment.checkpoint();
            BukkitRunnable run = new BukkitRunnable() { // Make our runnable.
                @Override
                public void run() {
                    for (HologramLine lineList : lines.keySet().stream().map(line -> api.getLineByKey(line)).collect(Collectors.toList())) { // Get all lines
                        ArrayList<String> l = lines.get(lineList.getKey()); // get the animated lines of said line.
                        if (intToBoolean(cancellMap.get(player.getUniqueId()) ? 1 : 0)) {
                            return;
                        }
                        if(lineList.isAnimated()) {
                            String name = l.get(lineList.getAnimatedStage());
                            EntityArmorStand s = lineList.getArmorStand();
                            s.setCustomName(name);
                            PacketPlayOutEntityMetadata metadata = new PacketPlayOutEntityMetadata(); // Make the metadata packet
                            try {
                                Field f = metadata.getClass().getDeclaredField("a"); // get the field of the id of the entity
                                f.setAccessible(true); // Make accessible
                                f.set(metadata, s.getId()); // Set the entity id of the field
                                DataWatcher watcher = new DataWatcher(null); // Make a new data watcher
                                watcher.a(2, name); // apply the change so that we can set the custom name with packets
                                watcher.a(10, lineList.isLocked() ? (byte)0 : 0); // This is to secure the armor stand from being moved
                                Field b = metadata.getClass().getDeclaredField("b"); // Get the 'b' field which should be packets
                                b.setAccessible(true); // Make accessible
                                b.set(metadata, watcher.c()); // Add changes with all the applied datawatcher changes we made
                                NMSHelper.sendPacket(player, metadata); // Send the packet to the player
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            JavaPlugin plugin = Rising.getPlugin();
            SkilledDevelopment.checkpoint();
            int animationDelay = this.api.getAnimationDelay();
            SkilledDevelopment.checkpoint();
            BukkitTask task = run.runTaskTimer(plugin, 0L, animationDelay); // Run the task & repeat.
            if (isZero(inTask.containsKey(player.getUniqueId()) ? 1 : 0)) {
                inTask.put(player.getUniqueId(), task);
                SkilledDevelopment.decodeString("",
                        "",
                        397653408, 1167192509, 499641905, 5371611).length();
                SkilledDevelopment.checkpoint();
            }
        }
        SkilledDevelopment.checkpoint();
    }

}
