// Stand-in for the 1.8.8 server: its players, worlds, plug-ins, scheduler, command map and console.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.SimplePluginManager;

public class CraftServer implements Server {
    private final Logger logger = Logger.getLogger("Minecraft");
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final SimplePluginManager pluginManager = new SimplePluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final CraftConsoleCommandSender console = new CraftConsoleCommandSender();
    private final MinecraftServer server = new MinecraftServer();

    /** Creates the server with its three worlds and makes it the one Bukkit hands out. */
    public CraftServer() {
        worlds.put("world", new CraftWorld("world", World.Environment.NORMAL));
        worlds.put("world_nether", new CraftWorld("world_nether", World.Environment.NETHER));
        worlds.put("world_the_end", new CraftWorld("world_the_end", World.Environment.THE_END));
        Bukkit.setServer(this);
    }

    /** A player joins: placed at the main world's origin; the plug-ins hear of it. */
    public CraftPlayer addPlayer(String name) {
        CraftWorld world = (CraftWorld) worlds.get("world");
        EntityPlayer handle = new EntityPlayer(world.getHandle(), UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name);
        // the client connects speaking the 1.8 protocol (version 47)
        server.getServerConnection().connect(handle.playerConnection.networkManager, 47);
        CraftPlayer player = (CraftPlayer) handle.getBukkitEntity();
        world.getHandle().addEntity(handle);
        player.teleport(new Location(world, 0.5, 64, 0.5));
        players.put(player.getUniqueId(), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    @Override
    public String getName() {
        return "CraftBukkit";
    }

    @Override
    public String getVersion() {
        return "stand-in (MC: 1.8.8)";
    }

    @Override
    public boolean getOnlineMode() {
        return false;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact, case-insensitive name matches here; CraftBukkit's getPlayer(String) also
        // returns the closest player whose name starts with it.
        for (Player player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Player getPlayer(UUID id) {
        return players.get(id);
    }

    @Override
    public World getWorld(String name) {
        return worlds.get(name);
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public CraftConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        try {
            if (commandMap.dispatch(sender, commandLine)) {
                return true;
            }
        } catch (CommandException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            logger.severe(e.getMessage() + ": " + e.getCause());
            return false;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new CraftInventory(owner, size, title);
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public int broadcastMessage(String message) {
        // Every player gets it here, without the broadcast permission Bukkit checks, and the
        // console is not counted in the result.
        for (Player player : players.values()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
        return players.size();
    }
}
