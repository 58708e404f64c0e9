/*
 * Implements a ghost ability for the 1.8 server. A right-click with the ability item first passes
 * enable, cooldown and use checks. It then sends the other online players empty equipment packets
 * for the user, grants invisibility, starts a cooldown and records the user's UUID in a set. Any
 * damage to a recorded player removes them from the set and resends their real hand and armor
 * items, which also clears invisibility; quitting clears the record and the effect. Equipment slot
 * indices and flags come from a static array filled once at class load.
 */
package club.gallevex.slade.abilities.nms.ghost.impl;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.ghost.Ghost;
import club.gallevex.slade.utils.PlayerUtil;

import com.google.common.collect.Sets;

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
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class Ghost_v1_8 extends Ghost {

    /**
     * UUIDs of players in ghost state: added at the end of a successful activation and removed on
     * damage or quit, so membership decides whether a hit reveals the player.
     */
    private final Set<UUID> ghost = Sets.newHashSet();
    private final SladeAbility plugin = SladeAbility.get();

    // equipment slots, flags and the effect duration, resolved when the class loads
    private static int[] codes;

    static {
        // Runs once when the class loads, so codes is filled before any instance method reads it.
        initCodes();
    }

    /**
     * Undoes hideArmor for each other viewer by sending one equipment packet per slot with a copy
     * of the player's current hand, helmet, chestplate, leggings and boots, so viewers see what is
     * worn now rather than what was worn when hidden.
     */
    @Override
    public void showArmor(Player p) {
        Bukkit.getOnlinePlayers().forEach(players -> {
            if (players.getUniqueId() != p.getUniqueId()) { // dont apply to self
                try {
                    CraftPlayer craftPlayer = (CraftPlayer) players;
                    PacketPlayOutEntityEquipment hand = new PacketPlayOutEntityEquipment(p.getEntityId(), codes[1], CraftItemStack.asNMSCopy(p.getItemInHand()));
                    PacketPlayOutEntityEquipment head = new PacketPlayOutEntityEquipment(p.getEntityId(), codes[2], CraftItemStack.asNMSCopy(p.getInventory().getHelmet()));
                    PacketPlayOutEntityEquipment chest = new PacketPlayOutEntityEquipment(p.getEntityId(), codes[3], CraftItemStack.asNMSCopy(p.getInventory().getChestplate()));
                    PacketPlayOutEntityEquipment leg = new PacketPlayOutEntityEquipment(p.getEntityId(), codes[4], CraftItemStack.asNMSCopy(p.getInventory().getLeggings()));
                    PacketPlayOutEntityEquipment top = new PacketPlayOutEntityEquipment(p.getEntityId(), codes[0], CraftItemStack.asNMSCopy(p.getInventory().getBoots()));
                    craftPlayer.getHandle().playerConnection.sendPacket(hand);
                    craftPlayer.getHandle().playerConnection.sendPacket(head);
                    craftPlayer.getHandle().playerConnection.sendPacket(chest);
                    craftPlayer.getHandle().playerConnection.sendPacket(leg);
                    craftPlayer.getHandle().playerConnection.sendPacket(top);
                    // Invisibility is removed inside the viewer loop, so it is only taken away
                    // when at least one other player is online.
                    if (is(p.hasPotionEffect(PotionEffectType.INVISIBILITY)))
                        p.removePotionEffect(PotionEffectType.INVISIBILITY);
                } catch (Exception e) {
                    // Catching per viewer lets the remaining viewers still receive their packets
                    // after one send fails.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reveals a ghost hit by another player; the contains check makes any later handler for the
     * same hit a no-op once the UUID is gone.
     */
    @EventHandler
    private void onDamage(EntityDamageByEntityEvent e) {
        if (e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
            if (ghost.contains(e.getEntity().getUniqueId())) {
                ghost.remove(e.getEntity().getUniqueId());
                showArmor((Player) e.getEntity());
            }
        }
    }

    /**
     * Sends each other viewer a null item for the five equipment slots of the player, so armor and
     * the held item vanish on their client while the server inventory is untouched.
     */
    @Override
    public void hideArmor(Player p) {
        Bukkit.getOnlinePlayers().forEach(players -> {
            if (players.getUniqueId() != p.getUniqueId()) { // dont apply to self
                try {
                    CraftPlayer craftPlayer = (CraftPlayer) players;
                    PacketPlayOutEntityEquipment hand = new PacketPlayOutEntityEquipment(p.getEntityId(), codes[1], null);
                    PacketPlayOutEntityEquipment head = new PacketPlayOutEntityEquipment(p.getEntityId(), codes[2], null);
                    PacketPlayOutEntityEquipment chest = new PacketPlayOutEntityEquipment(p.getEntityId(), codes[3], null);
                    PacketPlayOutEntityEquipment leg = new PacketPlayOutEntityEquipment(p.getEntityId(), codes[4], null);
                    PacketPlayOutEntityEquipment top = new PacketPlayOutEntityEquipment(p.getEntityId(), codes[0], null);
                    craftPlayer.getHandle().playerConnection.sendPacket(hand);
                    craftPlayer.getHandle().playerConnection.sendPacket(head);
                    craftPlayer.getHandle().playerConnection.sendPacket(chest);
                    craftPlayer.getHandle().playerConnection.sendPacket(leg);
                    craftPlayer.getHandle().playerConnection.sendPacket(top);
                    // The old invisibility is removed first so the new one, lasting codes[5] ticks
                    // at amplifier codes[0], replaces it; like the packets, this runs once per
                    // viewer and not at all when nobody else is online.
                    p.removePotionEffect(PotionEffectType.INVISIBILITY);
                    p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, codes[5], codes[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles damage of any cause, such as falls or fire, so any hurt ends ghost state, not only
     * hits from players.
     */
    @EventHandler
    private void onDamage(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player) {
            if (ghost.contains(e.getEntity().getUniqueId())) {
                ghost.remove(e.getEntity().getUniqueId());
                showArmor((Player) e.getEntity());
            }
        }
    }

    /**
     * Checks run in a fixed order: ability item, right click, event cancel, enabled, global
     * cooldown, own cooldown, then uses or item consumption; only a click passing all of them
     * reaches the hide, cooldown and record steps.
     */
    @EventHandler
    private void onInteract(PlayerInteractEvent e) {
        Player player = e.getPlayer();

        if (isNot(isAbility(e.getPlayer(), player.getItemInHand())))
            return;

        if (isNot(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK))
            return;

        // Cancelling here, before the enable and cooldown checks, means the click is also
        // cancelled when one of those later checks rejects it.
        e.setCancelled(codes[0] != 0);

        if (isNot(plugin.getAbilityManager().isEnable(this))) {
            plugin.getAbilityManager().disable(player, this.getName());
            return;
        }
        if (is(plugin.getGlobalCooldownManager().hasGlobalCooldown(player))) {
            plugin.getAbilityManager().stillGlobalCooldown(player);
            // The inventory is resent after a rejected use so the client view matches the server.
            player.updateInventory();
            return;
        }
        if (is(hasCooldown(player))) {
            plugin.getAbilityManager().stillCooldown(player, this.getName(), this.getCooldown(player));
            player.updateInventory();
            return;
        }
        if (is(plugin.getAbilityManager().isUses(this))) {
            plugin.getUsesManager().checkUses(this, player, player.getItemInHand(), codes[1] != 0);
            // The result of this computed comparison decides whether the handler stops right after
            // checking uses, before any armor is hidden or cooldown set.
            if ((0x20 ^ 0x25 ^ SkilledDevelopment.decrypt("", "", 494979251, -457920538, 544052041, 1715710).length())
                    <= SkilledDevelopment.decrypt("", "", 494979251, -456133914, 195493857, 3502334).length())
                return;
        } else {
            // Without a uses limit, the held item itself is decremented instead.
            ItemStack item = e.getItem();
            PlayerUtil.decrement(player, item, codes[1] != 0, codes[1] != 0);
        }
        hideArmor(player);
        setCooldown(player, TimeUnit.SECONDS.toMillis(plugin.getAbilityManager().getCooldown(this)));
        // The UUID is recorded only after hiding, so the damage handlers cannot reveal a player
        // whose hide has not yet been sent.
        ghost.add(player.getUniqueId());

        plugin.getAbilityManager().cooldownExpired(player, this.getName(), this);
        plugin.getAbilityManager().sendPlayerMessage(player, this);
    }

    @EventHandler
    private void onQuit(PlayerQuitEvent e) {
        // Only recorded ghosts lose invisibility on quit; invisibility other players got elsewhere
        // is left alone.
        if (is(ghost.contains(e.getPlayer().getUniqueId()))) {
            ghost.remove(e.getPlayer().getUniqueId());
            if (is(e.getPlayer().hasPotionEffect(PotionEffectType.INVISIBILITY)))
                e.getPlayer().removePotionEffect(PotionEffectType.INVISIBILITY);
        }
    }

    /**
     * Slots 2 and 5 are fixed literals, the potion duration in ticks and a slot index; the rest
     * are derived at runtime from lengths of returned strings.
     */
    private static void initCodes() {
        codes = new int[6];
        codes[0] = SkilledDevelopment.decrypt("", "", 494979251, -501535677, 135478263, 1699297).length();
        codes[1] = 71 & (71 ^ -SkilledDevelopment.decrypt("", "", 494979251, -499828996, 280572546, 3405978).length());
        codes[2] = 4;
        codes[3] = SkilledDevelopment.decrypt("", "", 494979251, -502497071, 448118485, 737903).length();
        codes[4] = SkilledDevelopment.decrypt("", "", 494979251, -501453999, 494770671, 1780975).length();
        codes[5] = 3600;
    }

    /**
     * isNot and is only wrap a boolean and change no result.
     */
    private static boolean isNot(boolean value) {
        return !value;
    }

    private static boolean is(boolean value) {
        return value;
    }
}
