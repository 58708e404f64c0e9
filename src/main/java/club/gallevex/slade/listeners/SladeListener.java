package club.gallevex.slade.listeners;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.logsystem.PlayerLogs;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Keeps the per-player log cache (PlayerLogs.cache) in step with the players online: an entry is
 * made when a player joins, unless PlayerLogs.getLogs made it first, and dropped when the player leaves.
 */
public class SladeListener implements Listener {

    public SladeListener() {
        Bukkit.getPluginManager().registerEvents(this, SladeAbility.get());
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();
        if (!PlayerLogs.cache.containsKey(uuid)) {
            PlayerLogs.cache.put(uuid, new PlayerLogs(uuid));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        PlayerLogs.cache.remove(event.getPlayer().getUniqueId());
    }
}
