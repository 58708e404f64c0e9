/*
 * Shows a hologram to single players on the 1.8 protocol by sending packets for client-only
 * entities, so no entity joins the server world. spawn walks the RisingAPI lines bottom to top,
 * 0.25 apart. It expands each text line with per-player replacements and PlaceholderAPI, then
 * routes it to an armor stand (1.8 clients), a horse riding a wither skull (1.7 clients), or an
 * invisible horse carrying an item entity (item lines). The entity objects are stored on each
 * HologramLine and reused, so hide, teleport, mount and removal address the same entity ids. The
 * static block must fill flags before the string table, because every other static use reads
 * flags.
 */
package club.gallevex.utilities.rising.api.versions.v1_8_R3;

import club.gallevex.utilities.rising.Rising;
import club.gallevex.utilities.rising.api.HologramCreatorInterface;
import club.gallevex.utilities.rising.api.NMSHelper;
import club.gallevex.utilities.rising.api.RisingAPI;
import club.gallevex.utilities.rising.api.lines.HologramLine;
import club.gallevex.utilities.rising.api.lines.TextLine;
import club.gallevex.utilities.rising.api.user.PlayerData;
import club.gallevex.utilities.rising.api.utils.ItemSerialize;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;
import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.EntityArmorStand;
import net.minecraft.server.v1_8_R3.EntityHorse;
import net.minecraft.server.v1_8_R3.EntityItem;
import net.minecraft.server.v1_8_R3.EntityWitherSkull;
import net.minecraft.server.v1_8_R3.MathHelper;
import net.minecraft.server.v1_8_R3.PacketPlayOutAttachEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityVelocity;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_8_R3.WorldServer;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

import unnamed.SkilledDevelopment;

public final class HologramCreator_1_8 implements HologramCreatorInterface {
	/**
	 * Per-player map keyed by UUID, created empty in the constructor alongside animateIndex.
	 */
	private HashMap<UUID, Integer> lastanimateIndex;
	/**
	 * One repeating animation task per player UUID. startAnimation adds an entry only when none
	 * exists, so a second start for the same player schedules nothing new.
	 */
	HashMap<UUID, BukkitTask> inTask;
	/**
	 * Per-player flag written on every startAnimation call, keyed by UUID.
	 */
	HashMap<UUID, Boolean> cancellMap;
	/**
	 * Sized and filled by initStringTable. addItemLine reads the entry at flags[1] as the horse's
	 * custom name.
	 */
	private static String[] stringTable;
	/**
	 * Source of everything the hologram shows: base location, lines, replacement text, animated
	 * frames, delay and mount state.
	 */
	final RisingAPI api;
	// Constant table filled by initDecodeKeys
	private static int[] flags;

	/**
	 * Per-player map keyed by UUID, created empty in the constructor.
	 */
	private HashMap<UUID, Integer> animateIndex;
	public void addItemLine(HologramLine line, Location location, double yOffset,
			WorldServer world, Player player) {
		// Builds or reuses the horse and item entity for an item line, then sends them to one
		// player. The item comes from deserializing the text when the line is a TextLine, and from
		// getItem otherwise.
		SkilledDevelopment.touch();
		ItemStack item = null;
		
		if (isTrue(line instanceof TextLine ? 1 : 0)) {
			// An item held by a TextLine is stored in serialized form, so it must be deserialized
			// before it can be copied into NMS stacks.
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
		// Reusing the stored horse keeps its entity id stable across respawns and across players,
		// which hideLine and teleport rely on.
		EntityHorse horse = isNotNull(line.getHorse()) ? (EntityHorse) line.getHorse() : new EntityHorse(world);
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		// The horse sits 0.5 below the line's height. teleport applies the same -0.5, so the two
		// must change together.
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
		// Stored on the line before any packet is sent, so hide, teleport and mount can find the
		// horse later.
		line.setHorse(horse);
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		// The same item is copied into four equipment slots given by flags entries. Each call
		// makes its own NMS copy.
		horse.setEquipment(flags[1], CraftItemStack.asNMSCopy(item));
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		horse.setEquipment(flags[0], CraftItemStack.asNMSCopy(item));
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		horse.setEquipment(flags[4], CraftItemStack.asNMSCopy(item));
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		horse.setEquipment(flags[5], CraftItemStack.asNMSCopy(item));
		SkilledDevelopment.touch();
		// The item entity is reused the same way as the horse. A new one is created in the handle
		// of the location's world, not the world argument.
		EntityItem entityItem = isNotNull(line.getEntityItem()) ? (EntityItem) line.getEntityItem() : new EntityItem(((CraftWorld) location.getWorld()).getHandle());
		SkilledDevelopment.touch();
		SkilledDevelopment.touch();
		// The item's own position ignores yOffset. Its visible height comes from riding the horse,
		// which is attached further down.
		entityItem.setLocation(location.getX(), location.getY(), location.getZ(), 0.0f, 0.0f);
		entityItem.setItemStack(CraftItemStack.asNMSCopy(item));
		line.setEntityItem(entityItem);
		SkilledDevelopment.touch();
		// Packet order matters: both entities must be spawned on the client before the attach
		// packet refers to their ids. Metadata is sent again after attaching.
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
		// Spawns the item as a non-living object, with flags[4] and flags[6] as the type and data
		// arguments.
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

    /**
     * Returns whether n is non-zero. Callers turn a boolean into 1 or 0 before passing it.
     */
    private static boolean isTrue(final int n) {
        boolean result;
        if (n != 0) {
            SkilledDevelopment.check();
            result = true;
            if (!ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.check();
            result = false;
        }
        SkilledDevelopment.check();
        return result;
    }

    /**
     * Rebuilds the player's view of the hologram. hide runs first, so the client drops the old
     * entities before the same reused ids are spawned again.
     */
    @Override
    public void updateLines(final Player player) {
        this.hide(player);
        this.spawn(player);
        SkilledDevelopment.check();
    }

    // 1.7 clients: the name is shown by a baby horse riding a wither skull placed high above the line
    public void addTextLineFor1_7(final HologramLine line, final Location location, final double dist, final WorldServer worldServer, final Player player, final String s, final boolean b) {
        // Builds the skull and horse even when b is false. The objects and their positions are
        // then stored on the line, but no packets are sent.
        SkilledDevelopment.check();
        final EntityWitherSkull entityWitherSkull = isNotNull(line.getSkull()) ? (EntityWitherSkull) line.getSkull() : new EntityWitherSkull(worldServer);
        double x = location.getX();
        double y = location.getY();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        double z = location.getZ();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // The skull sits 55 blocks above the line height and the horse 55.25 above it. teleport
        // repeats both offsets, so they must stay in sync.
        entityWitherSkull.setLocation(x, y + dist + 55.0, z, 0.0f, 0.0f);
        if (isTrue(b ? 1 : 0)) {
            SkilledDevelopment.check();
            int[] flags = HologramCreator_1_8.flags;
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            NMSHelper.sendPacket(player, new PacketPlayOutSpawnEntity(entityWitherSkull, flags[2]));
        }
        line.setSkull(entityWitherSkull);
        SkilledDevelopment.check();
        // Reused like the skull, so the horse keeps its entity id across calls.
        final EntityHorse entityHorse = isNotNull(line.getHorse()) ? (EntityHorse) line.getHorse() : new EntityHorse(worldServer);
        double x1 = location.getX();
        double y1 = location.getY();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        double z1 = location.getZ();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        entityHorse.setLocation(x1, y1 + dist + 55.25, z1, 0.0f, 0.0f);
        int[] flags = HologramCreator_1_8.flags;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        entityHorse.setAge(flags[3]);
        // The expanded text passed in becomes the visible name. It is set on every call, so a
        // re-run updates the stored horse's name.
        entityHorse.setCustomName(s);
        int[] flags1 = HologramCreator_1_8.flags;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        entityHorse.setCustomNameVisible(flags1[0] != 0);
        if (isTrue(b ? 1 : 0)) {
            SkilledDevelopment.check();
            NMSHelper.sendPacket(player, new PacketPlayOutSpawnEntityLiving(entityHorse));
            SkilledDevelopment.check();
            int[] flags2 = HologramCreator_1_8.flags;
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            // Attach is sent after both spawns, seating the horse on the skull so both ids exist
            // on the client first.
            NMSHelper.sendPacket(player, new PacketPlayOutAttachEntity(flags2[1], entityHorse, entityWitherSkull));
        }
        line.setHorse(entityHorse);
        SkilledDevelopment.check();
    }

    /**
     * Spawns every line for one player, then records the lines in PlayerData and reattaches to any
     * mounted entity. Worked height: the third line gets height 0.5, so its 1.8 armor stand is
     * placed at base y - 0.8 + 0.5, which is base y - 0.3.
     */
    @Override
    public void spawn(Player player) {
        Location loc = api.getLocation();
        // One NMS world handle is used for every entity created during this call.
        WorldServer worldServer = ((CraftWorld) loc.getWorld()).getHandle();
        SkilledDevelopment.checkpoint();
        double height = 0.0;

        ArrayList<HologramLine> lines = api.getLines();
        SkilledDevelopment.checkpoint();

        // Collect the per-player replacements.
        HashMap<String, String> playerReplaceText = new HashMap<>();
        // The boolean returned by test is ignored. Only the entries it puts into the map are used.
        api.getReplaceLines().test(playerReplaceText);
        SkilledDevelopment.buildString("",
                "",
                397653408, 511529073, 509761400, 4237142).length();
        SkilledDevelopment.checkpoint();

        Iterator<HologramLine> lineIterator = lines.iterator();
        while (isTrue(lineIterator.hasNext() ? 1 : 0)) {
            HologramLine line = lineIterator.next();
            if (isTrue(line instanceof TextLine ? 1 : 0)) {
                // Text lines that hold a serialized item go to addItemLine instead, in the else
                // branch further down.
                if (isZero(ItemSerialize.isItem(line.getTextLine()) ? 1 : 0)) {
                    String output = line.getTextLine();

                    // Replace current lines with String
                    Iterator<String> keyIterator = playerReplaceText.keySet().iterator();
                    while (isTrue(keyIterator.hasNext() ? 1 : 0)) {
                        String replaceKey = keyIterator.next();
                        String toReplace = playerReplaceText.get(replaceKey);
                        // String.replace matches the key literally, not as a regex. HashMap
                        // iteration order is unspecified, so keys that overlap can apply in any
                        // order.
                        output = output.replace(replaceKey, toReplace);
                        SkilledDevelopment.buildString("",
                                "",
                                397653408, 511969093, 279895961, 4677162).length();
                        SkilledDevelopment.checkpoint();
                        if (SkilledDevelopment.buildString("",
                                "",
                                397653408, 510391437, 447471570, 3099506).length() == 0) {
                            SkilledDevelopment.checkpoint();
                            return;
                        }
                    }

                    // Use PlaceholderAPI to replace output text.
                    if (isTrue(Rising.containsPlaceholderAPI ? 1 : 0)) {
                        // Runs after the map replacements, so placeholders inside replacement
                        // values are expanded too.
                        output = PlaceholderAPI.setPlaceholders(player, output);
                    }

                    // If the string is not empty.
                    if (isZero(output.trim().isEmpty() ? 1 : 0)) {
                        // Checking server version...
                        if (isTrue(Rising.isIn1_7(player) ? 1 : 0)) {
                            int[] currentFlags = flags;
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            // Passes flags[0] != 0 as the send flag, deciding whether spawn
                            // packets go out or the entities are only prepared.
                            addTextLineFor1_7(line, loc, height, worldServer,
                                    player, output, currentFlags[0] != 0);
                            SkilledDevelopment.buildString("",
                                    "",
                                    397653408, 509223311, 103464948, 1931380).length();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            if (null != null) {
                                SkilledDevelopment.checkpoint();
                                return;
                            }
                        } else {
                            int[] currentFlags = flags;
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            addTextLineFor1_8(line, loc, height, worldServer,
                                    player, output, currentFlags[0] != 0);
                        }
                    }
                    SkilledDevelopment.buildString("",
                            "",
                            397653408, 512555418, 311045165, 5263487).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    if ((25 + 35 - -36 + 41 ^ 28 + 2 - 29 + 140) == 0) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                } else {
                    // A text line holding a serialized item is spawned exactly like an item line.
                    addItemLine(line, loc, height, worldServer, player);
                    SkilledDevelopment.buildString("",
                            "",
                            397653408, 512454358, 27587759, 5162427).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    if (-(0x83 ^ 0x87) > 0) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                }
            } else {
                addItemLine(line, loc, height, worldServer, player); // Item Line
            }
            // Height grows even for a blank line that spawned nothing, so the lines after it keep
            // their slots.
            SkilledDevelopment.checkpoint();
            // How much height increased each time spawned per line.
            height += 0.25;
            SkilledDevelopment.buildString("",
                    "",
                    397653408, 507620923, 546342445, 328992).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (null != null) {
                SkilledDevelopment.checkpoint();
                return;
            }
        }

        // Save the last lines of the hologram.
        PlayerData data = PlayerData.getOrCreate(player.getUniqueId());
        data.setLastLines(api.getHoloName(), api.getLines());

        // Runs after every spawn, so respawned lines are seated on the mounted entity again. mount
        // returns at once when nothing is mounted.
        mount();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Plain a < b test, used as the loop condition in decodeStringXor.
     */
    private static boolean lessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Allocates flags[0] slots and fills only the one at flags[1], with a string decoded by
     * decodeStringXor. It reads flags, so it must run after initDecodeKeys.
     */
    private static void initStringTable() {
        int[] values = HologramCreator_1_8.flags;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        HologramCreator_1_8.stringTable = new String[values[0]];
        String[] table = HologramCreator_1_8.stringTable;
        int[] indexValues = HologramCreator_1_8.flags;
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
        // Configures the line's armor stand from flags entries, names it with the expanded text,
        // and places it. A spawn packet is sent only when self is true.
        SkilledDevelopment.checkpoint();
        // A line's entities are shared by every player it is shown to: made on the first spawn, reused after
        EntityArmorStand nmsArmorStand = isNotNull(line.getArmorStand()) ? (EntityArmorStand) line.getArmorStand() : new EntityArmorStand(s);
        // Set on every call, even for a reused stand, so a respawn shows the current expansion.
        nmsArmorStand.setCustomName(name); // Set the ArmorStand name as the hologram line name.
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        nmsArmorStand.setArms(flags[1] != 0);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        nmsArmorStand.setSmall(flags[0] != 0);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        nmsArmorStand.setCustomNameVisible(flags[0] != 0);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        nmsArmorStand.setInvisible(flags[0] != 0);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        nmsArmorStand.setGravity(flags[1] != 0);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The stand is placed 0.8 below base y plus the line offset. teleport repeats the same
        // -0.8.
        nmsArmorStand.setLocation(loc.getX(), loc.getY() - .8 + index, loc.getZ(), 0,0); // Set the location.
        // Stored on the line before sending, so hide, mount and teleport can reach it even when no
        // packet was sent.
        line.setArmorStand(nmsArmorStand);
        if (isTrue(self ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            PacketPlayOutSpawnEntityLiving spawn = new PacketPlayOutSpawnEntityLiving(nmsArmorStand); // Make a spawn packet
            NMSHelper.sendPacket(player, spawn); // Send it
        }
        SkilledDevelopment.checkpoint();
    }

    @Override
    public void startAnimation(Player player) {
        // Respawns the hologram for the player on every call, even when the animation task already
        // exists. Only the task creation is guarded.
        UUID uniqueId = player.getUniqueId();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Resets this player's flag on each start, before the spawn and before any task is
        // created.
        this.cancellMap.put(uniqueId, flags[1] != 0);
        SkilledDevelopment.decodeString("",
                "",
                397653408, 1162554791, 444532330, 733893).length();
        SkilledDevelopment.checkpoint();
        spawn(player); // Make sure the player has the Hologram spawned
        WorldServer s = ((CraftWorld) this.api.getLocation().getWorld()).getHandle(); // Get the world server for the world our hologram is in
        // The task receives the whole map of animated lines and the world handle. getIndexOf picks
        // frames from such a map by position.
        HashMap<String, ArrayList<String>> lines = api.getAnimatedLines(); // Get all our animated lines
        if (isZero( inTask.containsKey(player.getUniqueId()) ? 1 : 0)) { // Check to make sure the task is not already running
            SkilledDevelopment.checkpoint();
            BukkitRunnable run = new HologramAnimationTask_1_8(this, player, lines, s); // Make our runnable.
            JavaPlugin plugin = Rising.getPlugin();
            SkilledDevelopment.checkpoint();
            int animationDelay = this.api.getAnimationDelay();
            SkilledDevelopment.checkpoint();
            // Starts at once, then repeats every animationDelay server ticks on the main thread,
            // at 20 ticks per second. A delay of 20 gives one frame per second.
            BukkitTask task = run.runTaskTimer(plugin, 0L, animationDelay); // Run the task & repeat.
            // The task is created and started before this second check, and a running task is
            // recorded only when the player has no entry yet.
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

    // Decode obfuscated strings: Base64, then XOR with the repeating key
    private static String decodeStringXor(String encoded, String keyText) {
        // Base64.getDecoder throws IllegalArgumentException on malformed input. The decoded bytes
        // are read as UTF-8 and then XORed per char.
        SkilledDevelopment.tick();
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.tick();
        StringBuilder result = new StringBuilder();
        final char[] keyChars = keyText.toCharArray();
        int[] table = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // The key index and the input index both start at flags[1]. With start k, input char i is
        // XORed with key[(k + i) % key length], cycling through the key.
        int keyIndex = table[1];
        final char[] ivChars = encoded.toCharArray();
        SkilledDevelopment.tick();
        int ivLength = ivChars.length;
        int[] table1 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        int enIndex = table1[1];
        while (lessThan(enIndex, ivLength)) {
            SkilledDevelopment.tick();
            char encodedChar = ivChars[enIndex];
            SkilledDevelopment.tick();
            int keyLength = keyChars.length;
            SkilledDevelopment.tick();
            // An empty key makes this modulo divide by zero, an ArithmeticException, as soon as
            // the input has one char.
            int keyPos = keyIndex % keyLength;
            SkilledDevelopment.tick();
            char keyChar = keyChars[keyPos];
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            result.append((char) (encodedChar ^ keyChar));
            SkilledDevelopment.resolveString("",
                    "",
                    397653408, -1942190208, 361999739, 2756436).length();
            SkilledDevelopment.tick();
            keyIndex++;
            enIndex++;
            SkilledDevelopment.resolveString("",
                    "",
                    397653408, -1941946044, 207752612, 3000600).length();
            SkilledDevelopment.tick();
            int checkLength = SkilledDevelopment.resolveString("",
                    "",
                    397653408, -1941102992, 327815179, 3843652).length();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // (0x8d ^ 0xba) & ~(0x8f ^ 0xb8) is 0
            if (checkLength == ((0x8d ^ 0xba) & ~(0x8f ^ 0xb8))) {
                SkilledDevelopment.tick();
                SkilledDevelopment.tick();
                return null;
            }
        }
        String decoded = String.valueOf(result);
        SkilledDevelopment.tick();
        return decoded;
    }

    /**
     * Plain equality test.
     */
    private static boolean intsEqual(int a, int b) {
        boolean equal;
        if (a == b) {
            SkilledDevelopment.tick();
            equal = true;
            if (!ALWAYS_TRUE) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            equal = false;
        }
        SkilledDevelopment.tick();
        return equal;
    }

    /**
     * Only creates the four per-player maps and stores the API. No packets are sent until spawn or
     * startAnimation is called.
     */
    public HologramCreator_1_8(RisingAPI api) {
        SkilledDevelopment.tick();
        this.inTask = new HashMap<>();
        SkilledDevelopment.tick();
        this.cancellMap = new HashMap<>();
        SkilledDevelopment.tick();
        this.animateIndex = new HashMap<>();
        SkilledDevelopment.tick();
        this.lastanimateIndex = new HashMap<>();
        this.api = api;
        SkilledDevelopment.tick();
    }

    /**
     * Fills all seven flags entries, indices 0 through 6, which the rest of the class reads. Some
     * come from resolved string lengths and others from constant expressions.
     */
    private static void initDecodeKeys() {
        // Replaces the array on each call. The static block calls it once, before initStringTable.
        flags = new int[7];
        int[] table0 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        int length0 = SkilledDevelopment.resolveString("",
                "",
                397653408, -1944679357, 432095120, 234737).length();
        SkilledDevelopment.tick();
        table0[0] = length0;
        int[] table1 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table1[1] = (0x16 ^ 6) & ~(0x1d ^ 0xd);
        int[] table2 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table2[2] = 0x74 ^ 0x36;
        int[] table3 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table3[3] = -(~0x247 & 0x19f2e7);
        int[] table4 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        int length4 = SkilledDevelopment.resolveString("",
                "",
                397653408, -1942823210, 45728603, 2090884).length();
        SkilledDevelopment.tick();
        table4[4] = length4;
        int[] table5 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        int length5 = SkilledDevelopment.resolveString("",
                "",
                397653408, -1944206186, 311172704, 707908).length();
        SkilledDevelopment.tick();
        table5[5] = length5;
        int[] table6 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table6[6] = 3 ^ 0x67;
        SkilledDevelopment.tick();
    }

    /*
     * Teleporting hologram lines
     */

    @Override
    public void teleport() {
        // Moves every stored entity to the hologram's current location for each online player who
        // can see it. Only teleport packets are sent, so nothing is respawned.
        Location location = api.getLocation();
        Iterator<? extends Player> iterator = Bukkit.getServer().getOnlinePlayers().iterator();

        while (isTrue(iterator.hasNext() ? 1 : 0)) {
            Player player = iterator.next();
            // Advances 0.25 per line exactly as spawn does, so each line keeps its slot.
            double i = 0.0;
            PlayerData lines = PlayerData.getOrCreate(player.getUniqueId());
            // Players who cannot see the hologram get no packets.
            if (isTrue(lines.canSee(api) ? 1 : 0)) {
                Iterator<HologramLine> itrt = api.getLines().iterator();
                while (isTrue(itrt.hasNext() ? 1 : 0)) {
                    HologramLine line = itrt.next();
                    if (isTrue(Rising.isIn1_7(player) ? 1 : 0)) {
                        if (isTrue(line instanceof TextLine ? 1 : 0) && isNotNull(line.getHorse())) {
                            EntityHorse packet1 = (EntityHorse) line.getHorse();
                            // Coordinates are sent as fixed-point ints of 1/32 block. For example,
                            // y 64 with offset 0.25 gives floor((64 + 0.25 + 55.25) * 32), which
                            // is 3824. The two byte angles use flags[1], and the boolean is
                            // flags[0] != 0.
                            PacketPlayOutEntityTeleport packet = new PacketPlayOutEntityTeleport(packet1.getId(), MathHelper.floor(location.getX() * 32.0D), MathHelper.floor((location.getY() + i + 55.25) * 32.0D), MathHelper.floor(location.getZ() * 32.0D), (byte) flags[1], (byte) flags[1], flags[0] != 0);
                            NMSHelper.sendPacket(player, packet);
                        }

                        // An item line or a blank text line has no skull
                        if (isNotNull(line.getSkull())) {
                            EntityWitherSkull packet11 = (EntityWitherSkull) line.getSkull();
                            PacketPlayOutEntityTeleport packet2 = new PacketPlayOutEntityTeleport(packet11.getId(), MathHelper.floor(location.getX() * 32.0D), MathHelper.floor((location.getY() + i + 55.0) * 32.0D), MathHelper.floor(location.getZ() * 32.0D), (byte) flags[1], (byte) flags[1], flags[0] != 0);
                            NMSHelper.sendPacket(player, packet2);
                        }
                    } else if (isTrue(line instanceof TextLine ? 1 : 0)) {
                        if (isZero(ItemSerialize.isItem(line.getTextLine()) ? 1 : 0)) {
                            if (isNotNull(line.getArmorStand())) {
                                EntityArmorStand packet3 = (EntityArmorStand) line.getArmorStand();
                                // The same -0.8 as addTextLineFor1_8. For example, base y 64 with
                                // offset 0.25 gives floor(63.45 * 32), which is 2030.
                                PacketPlayOutEntityTeleport packet7 = new PacketPlayOutEntityTeleport(packet3.getId(), MathHelper.floor(location.getX() * 32.0D), MathHelper.floor((location.getY() - .8 + i) * 32.0D), MathHelper.floor(location.getZ() * 32.0D), (byte) flags[1], (byte) flags[1], flags[0] != 0);
                                NMSHelper.sendPacket(player, packet7);
                            }
                        } else {
                            if (isNotNull(line.getEntityItem())) {
                                EntityItem horse3 = (EntityItem) line.getEntityItem();
                                // The item goes to the base location with no line offset, matching
                                // addItemLine. Its visible height comes from the horse it rides.
                                PacketPlayOutEntityTeleport packet6 = new PacketPlayOutEntityTeleport(horse3.getId(), MathHelper.floor(location.getX() * 32.0D), MathHelper.floor(location.getY() * 32.0D), MathHelper.floor(location.getZ() * 32.0D), (byte) flags[1], (byte) flags[1], flags[0] != 0);
                                NMSHelper.sendPacket(player, packet6);
                            }

                            if (isNotNull(line.getHorse())) {
                                EntityHorse horse2 = (EntityHorse) line.getHorse();
                                // The horse repeats the -0.5 offset from addItemLine.
                                PacketPlayOutEntityTeleport packet5 = new PacketPlayOutEntityTeleport(horse2.getId(), MathHelper.floor(location.getX() * 32.0D), MathHelper.floor((location.getY() + i - 0.5) * 32.0D), MathHelper.floor(location.getZ() * 32.0D), (byte) flags[1], (byte) flags[1], flags[0] != 0);
                                NMSHelper.sendPacket(player, packet5);
                            }
                        }
                    } else {
                        // Lines that are not TextLine are always item lines, so only the item and
                        // horse offsets apply.
                        if (isNotNull(line.getEntityItem())) {
                            EntityItem packet4 = (EntityItem) line.getEntityItem();
                            PacketPlayOutEntityTeleport horse = new PacketPlayOutEntityTeleport(packet4.getId(), MathHelper.floor(location.getX() * 32.0D), MathHelper.floor(location.getY() * 32.0D), MathHelper.floor(location.getZ() * 32.0D), (byte) flags[1], (byte) flags[1], flags[0] != 0);
                            NMSHelper.sendPacket(player, horse);
                        }

                        if (isNotNull(line.getHorse())) {
                            EntityHorse horse2 = (EntityHorse) line.getHorse();
                            PacketPlayOutEntityTeleport packet6 = new PacketPlayOutEntityTeleport(horse2.getId(), MathHelper.floor(location.getX() * 32.0D), MathHelper.floor((location.getY() + i - 0.5) * 32.0D), MathHelper.floor(location.getZ() * 32.0D), (byte) flags[1], (byte) flags[1], flags[0] != 0);
                            NMSHelper.sendPacket(player, packet6);
                        }
                    }
                    i += 0.25;
                }
            }
        }
    }

    /**
     * Null test for stored entity objects, which are typed as Object on the line.
     */
    private static boolean isNotNull(Object horse2) {
        return horse2 != null;
    }

    /**
     * Detaches by destroying and respawning the lines for each viewer. spawn ends in mount, which
     * reattaches only while api.isMounted() is true.
     */
    @Override
    public void unMount() {
        // Only the players who may see the hologram get its lines again
        Bukkit.getServer().getOnlinePlayers().stream().filter(player -> PlayerData.getOrCreate(player.getUniqueId()).canSee(api)).forEach(player -> updateLines(player));
    }

    // Seats each line's carrying entity on the mounted entity: the armor stand of a 1.8 text line, the horse otherwise.
    @Override
    public void mount() {
        // With nothing mounted, no attach packets go out.
        if (!api.isMounted()) {
            return;
        }
        // The mounted object is cast to an NMS Entity, so anything else throws ClassCastException
        // here.
        Entity vehicle = (Entity) api.getEntityMounted();
        ArrayList<HologramLine> lines = api.getLines();
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            // 1.7 clients always get the horse as passenger, since their text lines have no armor
            // stand.
            boolean in1_7 = Rising.isIn1_7(player);
            for (HologramLine line : lines) {
                Object passenger = !in1_7 && line.getArmorStand() != null ? line.getArmorStand() : line.getHorse();
                if (passenger != null) {
                    // Sent to every online player, including ones who cannot see the hologram.
                    // Lines with no armor stand and no horse are skipped.
                    NMSHelper.sendPacket(player, new PacketPlayOutAttachEntity(flags[1], (Entity) passenger, vehicle));
                }
            }
        }
    }

    /**
     * Destroys every line's entities for one player only. The objects stay on the lines, so a
     * later spawn reuses the same ids.
     */
    @Override
    public void hide(Player player) {
        ArrayList<HologramLine> lines = api.getLines();
        for (HologramLine line : lines) {
            hideLine(line, player);
        }
    }

    // Destroys, for this player, every entity that shows the line.
    private void hideLine(HologramLine line, Player player) {
        // A line can hold any mix of these four. Null slots are skipped, and each remaining entity
        // gets its own destroy packet.
        Object[] entities = {line.getArmorStand(), line.getHorse(), line.getSkull(), line.getEntityItem()};
        for (Object entity : entities) {
            if (entity != null) {
                NMSHelper.sendPacket(player, new PacketPlayOutEntityDestroy(((Entity) entity).getId()));
            }
        }
    }

    // The frame at this position of the animated lines, or null when there is none.
    public ArrayList<String> getIndexOf(HashMap<String, ArrayList<String>> animatedLines, int index) {
        // Position follows HashMap value iteration order, which is unrelated to insertion order. A
        // negative index or one at or past the map size returns null.
        int position = 0;
        for (ArrayList<String> frame : animatedLines.values()) {
            if (position == index) {
                return frame;
            }
            position++;
        }
        return null;
    }

    // Removes one line and its entities for the player. The index is counted on the reversed line list, as in RisingAPI.removeLine.
    public ArrayList<HologramLine> removeForListInReverse(ArrayList<HologramLine> lines, int index, Player player) {
        // Works on a copy, so the caller's list is unchanged and the result must be stored by the
        // caller. For example, lines [A, B, C] with index 0 reverse to [C, B, A], drop C, and
        // return [A, B].
        ArrayList<HologramLine> result = new ArrayList<>(lines);
        Collections.reverse(result);
        // An out-of-range index throws IndexOutOfBoundsException here, before any destroy packet
        // is sent.
        HologramLine removed = result.remove(index);
        Collections.reverse(result);
        // The removed line's entities are destroyed only for this player.
        hideLine(removed, player);
        return result;
    }

    /**
     * True only for zero. Callers pass a boolean as 1 or 0 and use this as a negation.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }
}
