package club.gallevex.slade.abilities.impl.a;

import club.gallevex.slade.api.ability.Ability;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * While it is active for a player, the fall damage that player takes is cancelled.
 * Has a cooldown.
 */
public class AntiFall extends Ability {

    // Slots of the string table: the name, the display name and the key of the active time (seconds)
    private static final int NAME = 0;
    private static final int DISPLAY_NAME = 1;
    private static final int DURATION = 2;

    // Like the siblings' tables, its texts are not in the code: only the table is created
    private static final String[] strings = new String[3];

    /**
     * Players whose fall damage is cancelled right now. Because this is a set, a repeat use while
     * active adds nothing, but it still schedules its own removal.
     */
    private final Set<UUID> active = Sets.newHashSet();

    public AntiFall() {
        super(strings[NAME], strings[DISPLAY_NAME]);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (!isAbility(event.getPlayer(), event.getItem())) {
            return;
        }
        // Only right-clicks, in the air or on a block, trigger the ability.
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        // This is cancelled before generic() is checked, so the item's normal use is blocked even
        // when the ability does not fire.
        event.setCancelled(true);
        Player player = event.getPlayer();
        if (!generic(player)) {
            return;
        }
        UUID uuid = player.getUniqueId();
        active.add(uuid);
        // The config value is in seconds and the scheduler counts ticks, 20 per second, so a
        // duration of 5 gives 100 ticks.
        plugin.getTaskManager().runLater(() -> active.remove(uuid), 20L * getAbilityFile().getInt(strings[DURATION]));
        giveCooldown(player);
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        // Every entity is checked, but only fall damage to a UUID in the set is cancelled. Other
        // causes pass through.
        if (event.getCause() == EntityDamageEvent.DamageCause.FALL && active.contains(event.getEntity().getUniqueId())) {
            event.setCancelled(true);
        }
    }
}
