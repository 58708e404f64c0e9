/*
 * Right-clicking the fake logger item on a 1.8 server first checks, in order, that the ability is
 * enabled, that there is no global cooldown and that there is no own cooldown. If all pass, it
 * uses up one use or one item, hides the player and records them in the hidden set. Hiding means
 * sending every other online player empty equipment for that player and giving the player
 * invisibility. The hidden set links the three handlers. The first damage after hiding takes the
 * player out of the set and shows their real gear again, while quitting takes them out and only
 * clears the invisibility.
 */
package club.gallevex.slade.abilities.nms.fakelogger.impl;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.fakelogger.FakeLogger;
import club.gallevex.slade.utils.PlayerUtil;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.v1_8_R3.PacketPlayOutEntityEquipment;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The fake logger for 1.8 servers: using its item makes the player look gone to everyone else (invisible,
 * with no armour or item in hand shown) until the player takes damage or leaves.
 */
public class FakeLogger_v1_8 extends FakeLogger {

    // Equipment slots of the equipment packet
    private static final int HAND = 0;
    private static final int BOOTS = 1;
    private static final int LEGGINGS = 2;
    private static final int CHESTPLATE = 3;
    private static final int HELMET = 4;

    // The invisibility lasts until it is taken away, or this many ticks at most
    private static final int INVISIBILITY_TICKS = 3600;

    private final SladeAbility plugin = SladeAbility.get();
    /**
     * UUIDs of players who are hidden and not yet shown again. remove() returns true just once per
     * entry, so each hide is undone at most once.
     */
    private final Set<UUID> hidden = new HashSet<>();

    /**
     * The event is cancelled before the checks, so the item's own use never happens, even when the
     * ability is refused. Each refusal returns before anything is consumed.
     */
    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if (!isAbility(player, player.getItemInHand())) {
            return;
        }
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        event.setCancelled(true);

        if (!plugin.getAbilityManager().isEnable(this)) {
            plugin.getAbilityManager().disable(player, getName());
            return;
        }
        if (plugin.getGlobalCooldownManager().hasGlobalCooldown(player)) {
            plugin.getAbilityManager().stillGlobalCooldown(player);
            player.updateInventory();
            return;
        }
        if (hasCooldown(player)) {
            plugin.getAbilityManager().stillCooldown(player, getName(), getCooldown(player));
            player.updateInventory();
            return;
        }
        // Abilities counted by uses go through the uses manager with the item in hand; others lose
        // one of the event's item.
        if (plugin.getAbilityManager().isUses(this)) {
            plugin.getUsesManager().checkUses(this, player, player.getItemInHand(), false);
        } else {
            ItemStack item = event.getItem();
            PlayerUtil.decrement(player, item, false, false);
        }

        hideArmor(player);
        hidden.add(player.getUniqueId());
        // The configured cooldown is in seconds and is stored in milliseconds; for example, 30
        // becomes 30000.
        setCooldown(player, TimeUnit.SECONDS.toMillis(plugin.getAbilityManager().getCooldown(this)));
        plugin.getAbilityManager().cooldownExpired(player, getName(), this);
        plugin.getAbilityManager().sendPlayerMessage(player, this);
    }

    @EventHandler
    private void onDamage(EntityDamageEvent event) {
        // Any damage cause counts. The player is shown again only if remove() finds them in the
        // set, so later hits do nothing.
        if (event.getEntity() instanceof Player && hidden.remove(event.getEntity().getUniqueId())) {
            showArmor((Player) event.getEntity());
        }
    }

    @EventHandler
    private void onQuit(PlayerQuitEvent event) {
        // No packets are sent to a player who is leaving; only the potion effect is taken off.
        if (hidden.remove(event.getPlayer().getUniqueId())) {
            event.getPlayer().removePotionEffect(PotionEffectType.INVISIBILITY);
        }
    }

    @Override
    public void hideArmor(Player player) {
        // All five slots are sent as null, so others see no gear, and the invisibility below hides
        // the body.
        sendEquipment(player, null, null, null, null, null);
        // Removing first lets the new effect apply whatever invisibility the player already had;
        // amplifier 1 is level II.
        player.removePotionEffect(PotionEffectType.INVISIBILITY);
        player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, INVISIBILITY_TICKS, 1));
    }

    @Override
    public void showArmor(Player player) {
        // The gear is read at this moment, so changes made while the player was hidden are shown
        // as they are now.
        sendEquipment(player, player.getItemInHand(), player.getInventory().getBoots(), player.getInventory().getLeggings(),
                player.getInventory().getChestplate(), player.getInventory().getHelmet());
        player.removePotionEffect(PotionEffectType.INVISIBILITY);
    }

    // Shows the player to every other online player with this equipment (null: nothing in that slot)
    private void sendEquipment(Player player, ItemStack hand, ItemStack boots, ItemStack leggings, ItemStack chestplate,
            ItemStack helmet) {
        // Only players online now get the packets; anyone who joins later is never sent the empty
        // equipment.
        for (Player other : Bukkit.getOnlinePlayers()) {
            // The hidden player keeps seeing their own gear.
            if (other.getUniqueId().equals(player.getUniqueId())) {
                continue;
            }
            // The cast ties this class to the CraftBukkit v1_8_R3 player.
            CraftPlayer viewer = (CraftPlayer) other;
            viewer.getHandle().playerConnection.sendPacket(equipment(player, HAND, hand));
            viewer.getHandle().playerConnection.sendPacket(equipment(player, BOOTS, boots));
            viewer.getHandle().playerConnection.sendPacket(equipment(player, LEGGINGS, leggings));
            viewer.getHandle().playerConnection.sendPacket(equipment(player, CHESTPLATE, chestplate));
            viewer.getHandle().playerConnection.sendPacket(equipment(player, HELMET, helmet));
        }
    }

    private static PacketPlayOutEntityEquipment equipment(Player player, int slot, ItemStack item) {
        // Bukkit items are converted to the server's item type; a null stays null, which leaves
        // the slot empty in the packet.
        return new PacketPlayOutEntityEquipment(player.getEntityId(), slot, item == null ? null : CraftItemStack.asNMSCopy(item));
    }
}
