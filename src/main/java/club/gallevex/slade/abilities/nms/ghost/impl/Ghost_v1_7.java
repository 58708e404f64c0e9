/*
 * Implements a ghost ability for a 1.7 server: right-clicking with the ability item hides the
 * user's held item and armour from every other online player and makes the user invisible, until
 * they take damage or log out. onInteract runs the enable, global cooldown, personal cooldown and
 * uses checks in that order, then calls hideArmor, starts the cooldown and records the player in
 * the ghost set. The damage handlers remove the player from that set and call showArmor, which
 * sends the real equipment back. Packet slot numbers and effect values come from the static
 * constants array, which is filled once when the class loads.
 */
package club.gallevex.slade.abilities.nms.ghost.impl;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.ghost.Ghost;
import club.gallevex.slade.api.ability.UsesManager;
import club.gallevex.slade.utils.PlayerUtil;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.v1_7_R4.PacketPlayOutEntityEquipment;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftItemStack;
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

public class Ghost_v1_7 extends Ghost {

   /**
    * Unique ids of players currently in the ghost state. Ids are added only by onInteract and
    * removed by onQuit and both damage handlers, so a player appears at most once.
    */
   private final Set<UUID> ghost;
   /**
    * Read when the object is constructed, so the plugin instance must already be available by
    * then.
    */
   private final SladeAbility plugin = SladeAbility.get();
   // equipment slot ids, effect values and flags shared by the methods below
   private static int[] constants;
   public static final boolean guardFlagOne = true;
   public static final boolean guardFlagTwo = true;
   public static final boolean guardFlagThree = true;
   public static final boolean guardFlagFour = true;
   public static final boolean guardFlagFive = true;
   public static final boolean guardFlagSix = true;
   public static final boolean guardFlagSeven = true;
   public static final boolean guardFlagEight = true;
   public static final boolean guardFlagNine = true;
   public static final boolean guardFlagTen = true;
   public static final boolean guardFlagEleven = true;
   public static final boolean guardFlagTwelve = true;
   public static final boolean guardFlagThirteen = true;
   public static final boolean guardFlagFourteen = true;
   public static final boolean guardFlagFifteen = true;

   /**
    * Only RIGHT_CLICK_AIR and RIGHT_CLICK_BLOCK do anything. Any failed check returns before the
    * ghost state starts, so no cooldown is set and the player is not added to the ghost set.
    */
   @EventHandler
   private void onInteract(PlayerInteractEvent event) {
      Player player = event.getPlayer();
      // Returns at once unless the item in hand is this ability's item. Nothing is cancelled for
      // other items.
      if (isZero(isAbility(event.getPlayer(), player.getItemInHand()) ? 1 : 0)) {
         SkilledDevelopment.checkpoint();
         return;
      }

      // Action values are enum constants, so the reference comparisons here are exact. The
      // condition is true for right-click on air or on a block.
      if (!isNotSame(event.getAction(), Action.RIGHT_CLICK_AIR)
            || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         // The event is cancelled when constants[0] is non-zero, before any of the checks below.
         // Even a click rejected for a cooldown is still cancelled.
         event.setCancelled(constants[0] != 0);
         // If the ability is switched off in the manager, the player is told through disable and
         // nothing else happens.
         if (isZero(plugin.getAbilityManager().isEnable(this) ? 1 : 0)) {
            plugin.getAbilityManager().disable(player, this.getName());
            SkilledDevelopment.checkpoint();
            return;
         }

         // The global cooldown is checked before the ability's own cooldown, so a player under
         // both only gets the global message.
         if (isNonZero(plugin.getGlobalCooldownManager().hasGlobalCooldown(player) ? 1 : 0)) {
            plugin.getAbilityManager().stillGlobalCooldown(player);
            // updateInventory resends the inventory so the client's view matches the server after
            // the cancelled use.
            player.updateInventory();
            SkilledDevelopment.checkpoint();
            return;
         }

         if (isNonZero(hasCooldown(player) ? 1 : 0)) {
            plugin.getAbilityManager().stillCooldown(player, this.getName(), this.getCooldown(player));
            player.updateInventory();
            SkilledDevelopment.checkpoint();
            return;
         }

         // When the ability counts uses, UsesManager handles the item. Otherwise
         // PlayerUtil.decrement takes it from the hand, with constants[1] passed as its flags.
         if (isNonZero(plugin.getAbilityManager().isUses(this) ? 1 : 0)) {
            UsesManager usesManager = plugin.getUsesManager();
            ItemStack abilityItem = player.getItemInHand();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            usesManager.checkUses(this, player, abilityItem, constants[1] != 0);
            SkilledDevelopment.decode("",
                  "",
                  494979250, -456994287, 84873153, 2641962).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (((0xbe ^ 0xb0) & ~(0x8e ^ 0x80)) > SkilledDevelopment.decode("",
                  "",
                  494979250, -458211645, 290259186, 1424604).length()) {
               SkilledDevelopment.checkpoint();
               return;
            }
         } else {
            // event.getItem() is the clicked item, which is the same hand item tested by isAbility
            // above.
            ItemStack item = event.getItem();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            PlayerUtil.decrement(player, item, constants[1] != 0, constants[1] != 0);
         }

         // Equipment is hidden before the player's id is added to ghost. A damage event fired
         // during hideArmor would therefore not find the id.
         this.hideArmor(player);
         int cooldown = plugin.getAbilityManager().getCooldown(this);
         SkilledDevelopment.checkpoint();
         // The manager returns whole seconds, which are turned into milliseconds here. For
         // example, 30 becomes 30000.
         this.setCooldown(player, TimeUnit.SECONDS.toMillis(cooldown));
         this.ghost.add(player.getUniqueId());
         SkilledDevelopment.decode("",
               "",
               494979250, -458316571, 59021976, 1319678).length();
         SkilledDevelopment.checkpoint();
         // cooldownExpired and sendPlayerMessage run after the cooldown is stored, so they see the
         // new cooldown value.
         plugin.getAbilityManager().cooldownExpired(player, this.getName(), this);
         plugin.getAbilityManager().sendPlayerMessage(player, this);
      }
      SkilledDevelopment.checkpoint();
   }

   /**
    * Only clears state for ghost players. No equipment packets are sent, because the player is
    * leaving.
    */
   @EventHandler
   private void onQuit(PlayerQuitEvent event) {
      if (isNonZero(this.ghost.contains(event.getPlayer().getUniqueId()) ? 1 : 0)) {
         // Removing the id stops a later damage event from calling showArmor for a player who is
         // no longer online.
         this.ghost.remove(event.getPlayer().getUniqueId());
         SkilledDevelopment.decode("",
               "",
               494979250, -517916850, 361221384, 119246).length();
         SkilledDevelopment.checkpoint();
         // The invisibility given by hideArmor is taken off, so the player does not keep it on
         // their next join.
         if (isNonZero(event.getPlayer().hasPotionEffect(PotionEffectType.INVISIBILITY) ? 1 : 0)) {
            event.getPlayer().removePotionEffect(PotionEffectType.INVISIBILITY);
         }
      }
      SkilledDevelopment.checkpoint();
   }

   /**
    * Any kind of damage to a ghost player, from any cause, ends the ghost state.
    */
   @EventHandler
   private void onDamage(EntityDamageEvent event) {
      if (isNonZero(event.getEntity() instanceof Player ? 1 : 0) &&
            isNonZero(this.ghost.contains(event.getEntity().getUniqueId()) ? 1 : 0)) {
         // The id is removed before showArmor is called. Another damage handler that sees the same
         // hit therefore finds no id and does not resend the equipment.
         this.ghost.remove(event.getEntity().getUniqueId());
         SkilledDevelopment.decode("",
               "",
               494979250, 1556262044, 344089175, 1999292).length();
         SkilledDevelopment.checkpoint();
         this.showArmor((Player) event.getEntity());
      }
      SkilledDevelopment.checkpoint();
   }

   /**
    * Covers the case where one player hits another player who is a ghost. Hits from non-players
    * are left to the general damage handler.
    */
   @EventHandler
   private void onDamage(EntityDamageByEntityEvent event) {
      if (isNonZero(event.getEntity() instanceof Player ? 1 : 0) &&
            isNonZero(event.getDamager() instanceof Player ? 1 : 0) &&
            isNonZero(this.ghost.contains(event.getEntity().getUniqueId()) ? 1 : 0)) {
         // Checking and removing in this order means showArmor runs at most once per ghost period,
         // whichever handler sees the hit first.
         this.ghost.remove(event.getEntity().getUniqueId());
         SkilledDevelopment.decode("",
               "",
               494979250, 1557018029, 183077249, 2755277).length();
         SkilledDevelopment.checkpoint();
         this.showArmor((Player) event.getEntity());
      }
      SkilledDevelopment.checkpoint();
   }

   /**
    * Sends each other online player packets that put nothing in the user's hand and armour slots.
    * The server inventory is not changed, so only what viewers see is affected. The invisibility
    * effect is renewed inside the loop, once for each viewer. With no other players online, no
    * packets are sent and no effect is added.
    */
   @Override
   public void hideArmor(Player player) {
      Bukkit.getOnlinePlayers().forEach((online) -> {
         // Skips the user, so their own client still shows their real equipment.
         if (isNotSame(online.getUniqueId(), player.getUniqueId())) {
            try {
               // The cast needs CraftBukkit's player type. If it fails, the catch below skips this
               // viewer.
               CraftPlayer craftPlayer = (CraftPlayer) online;
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               // A null item in an equipment packet shows the slot as empty on the viewer's
               // client. Slot ids come from constants: [1] is the hand, [2] the helmet, [3] the
               // chestplate, [4] the leggings and [0] the boots.
               PacketPlayOutEntityEquipment hands = new PacketPlayOutEntityEquipment(player.getEntityId(),
                     constants[1], null);
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               PacketPlayOutEntityEquipment helmet = new PacketPlayOutEntityEquipment(player.getEntityId(),
                     constants[2], null);
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               PacketPlayOutEntityEquipment chestplate = new PacketPlayOutEntityEquipment(player.getEntityId(),
                     constants[3], null);
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               PacketPlayOutEntityEquipment leggings = new PacketPlayOutEntityEquipment(player.getEntityId(),
                     constants[4], null);
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               PacketPlayOutEntityEquipment boots = new PacketPlayOutEntityEquipment(player.getEntityId(),
                     constants[0], null);
               // The five packets are built first and then sent together to this viewer's
               // connection.
               craftPlayer.getHandle().playerConnection.sendPacket(hands);
               craftPlayer.getHandle().playerConnection.sendPacket(helmet);
               craftPlayer.getHandle().playerConnection.sendPacket(chestplate);
               craftPlayer.getHandle().playerConnection.sendPacket(leggings);
               craftPlayer.getHandle().playerConnection.sendPacket(boots);
               // The effect is removed before it is added again, so each pass sets the duration
               // and amplifier from constants[5] and constants[0] again.
               player.removePotionEffect(PotionEffectType.INVISIBILITY);
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               player.addPotionEffect(
                     new PotionEffect(PotionEffectType.INVISIBILITY, constants[5], constants[0]));
               SkilledDevelopment.decode("",
                     "",
                     494979250, -2003642845, 118186152, 11365).length();
               SkilledDevelopment.checkpoint();
            } catch (Exception exception) {
               exception.printStackTrace();
               SkilledDevelopment.checkpoint();
               return;
            }
            SkilledDevelopment.decode("",
                  "",
                  494979250, -1998416371, 115160193, 5237839).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int mask = 0xb0 ^ 0x80 ^ (0x93 ^ 0x89);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int length = SkilledDevelopment.decode("",
                  "",
                  494979250, -2003497028, 58283576, 157182).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if ((mask & (74 + 28 - -39 + 26 ^ 40 + 3 - -52 + 46 ^ -length)) < 0) {
               SkilledDevelopment.checkpoint();
               return;
            }
         }
         SkilledDevelopment.checkpoint();
      });
      SkilledDevelopment.checkpoint();
   }

   /**
    * The reverse of hideArmor. Each other online player is sent the user's current hand item and
    * armour, copied into server item stacks, so any gear changed while hidden is shown as it is
    * now.
    */
   @Override
   public void showArmor(Player player) {
      Bukkit.getOnlinePlayers().forEach((online) -> {
         if (isNotSame(online.getUniqueId(), player.getUniqueId())) {
            try {
               CraftPlayer craftPlayer = (CraftPlayer) online;
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               // Slot ids here match those in hideArmor one for one. A change to either method
               // must keep the two in step.
               PacketPlayOutEntityEquipment hands = new PacketPlayOutEntityEquipment(player.getEntityId(),
                     constants[1], CraftItemStack.asNMSCopy(player.getItemInHand()));
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               PacketPlayOutEntityEquipment helmet = new PacketPlayOutEntityEquipment(player.getEntityId(),
                     constants[2], CraftItemStack.asNMSCopy(player.getInventory().getHelmet()));
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               PacketPlayOutEntityEquipment chestplate = new PacketPlayOutEntityEquipment(player.getEntityId(),
                     constants[3], CraftItemStack.asNMSCopy(player.getInventory().getChestplate()));
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               PacketPlayOutEntityEquipment leggings = new PacketPlayOutEntityEquipment(player.getEntityId(),
                     constants[4], CraftItemStack.asNMSCopy(player.getInventory().getLeggings()));
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               SkilledDevelopment.checkpoint();
               PacketPlayOutEntityEquipment boots = new PacketPlayOutEntityEquipment(player.getEntityId(),
                     constants[0], CraftItemStack.asNMSCopy(player.getInventory().getBoots()));
               craftPlayer.getHandle().playerConnection.sendPacket(hands);
               craftPlayer.getHandle().playerConnection.sendPacket(helmet);
               craftPlayer.getHandle().playerConnection.sendPacket(chestplate);
               craftPlayer.getHandle().playerConnection.sendPacket(leggings);
               craftPlayer.getHandle().playerConnection.sendPacket(boots);
               // Invisibility is removed only if present. After the first viewer's pass removes
               // it, later passes skip this step.
               if (isNonZero(player.hasPotionEffect(PotionEffectType.INVISIBILITY) ? 1 : 0)) {
                  player.removePotionEffect(PotionEffectType.INVISIBILITY);
               }
            } catch (Exception exception) {
               exception.printStackTrace();
               SkilledDevelopment.checkpoint();
               // As in hideArmor, this return only ends the current viewer's pass.
               return;
            }
            SkilledDevelopment.decode("",
                  "",
                  494979250, -1494181559, 74681568, 902565).length();
            SkilledDevelopment.checkpoint();
            int firstLength = SkilledDevelopment.decode("",
                  "",
                  494979250, -1494560992, 132573555, 523132).length();
            int secondLength = SkilledDevelopment.decode("",
                  "",
                  494979250, -1490600677, 519436226, 4483447).length();
            SkilledDevelopment.checkpoint();
            if (firstLength < -secondLength) {
               SkilledDevelopment.checkpoint();
               return;
            }
         }
         SkilledDevelopment.checkpoint();
      });
      SkilledDevelopment.checkpoint();
   }

   /**
    * Compares references with !=, not equals. It returns true when the two arguments are different
    * objects.
    */
   private static boolean isNotSame(Object o, Object p) {
      boolean result;
      if (o != p) {
         SkilledDevelopment.checkpoint();
         result = true;
         if (!guardFlagThree) {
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
    * Used with booleans turned into 1 or 0. It returns true only for 0, which stands for false.
    */
   private static boolean isZero(int value) {
      boolean result;
      if (value == 0) {
         SkilledDevelopment.checkpoint();
         result = true;
         if (!guardFlagFour) {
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
    * Reference equality. For enum values such as Action, this is the same as comparing the
    * constants.
    */
   private static boolean isSame(Object o, Object p) {
      boolean result;
      if (o == p) {
         SkilledDevelopment.checkpoint();
         result = true;
         if (!guardFlagFourteen) {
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
    * Returns true for any value other than 0. The callers pass 1 for true and 0 for false.
    */
   private static boolean isNonZero(int value) {
      boolean result;
      if (value != 0) {
         SkilledDevelopment.checkpoint();
         result = true;
         if (!guardFlagSix) {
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
    * Fills the six shared entries. It runs from the static initialiser, so every instance and
    * handler reads the array already filled.
    */
   private static void initConstants() {
      constants = new int[6];
      SkilledDevelopment.checkpoint();
      int firstLength = SkilledDevelopment.decode("",
            "",
            494979250, -871427794, 169745102, 2748237).length();
      SkilledDevelopment.checkpoint();
      constants[0] = firstLength;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int secondLength = SkilledDevelopment.decode("",
            "",
            494979250, -872928341, 48279581, 1247690).length();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      constants[1] = (0x79 ^ 0x5a ^ (0x1e ^ 0x11)) & (0xbf ^ 0x9c ^ (0xb ^ 4) ^ -secondLength);
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      constants[2] = 0xd5 ^ 0x96 ^ (9 ^ 0x4e);
      SkilledDevelopment.checkpoint();
      int thirdLength = SkilledDevelopment.decode("",
            "",
            494979250, -869084589, 363874002, 5091442).length();
      SkilledDevelopment.checkpoint();
      constants[3] = thirdLength;
      SkilledDevelopment.checkpoint();
      int fourthLength = SkilledDevelopment.decode("",
            "",
            494979250, -869398220, 445788984, 4777811).length();
      SkilledDevelopment.checkpoint();
      constants[4] = fourthLength;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      constants[5] = ~0x4085 & 0x4e95;
      SkilledDevelopment.checkpoint();
   }

   /**
    * Each instance starts with an empty ghost set of its own. State is not shared between
    * instances.
    */
   public Ghost_v1_7() {
      ghost = Sets.newHashSet();
      SkilledDevelopment.checkpoint();
   }

   static {
      // Runs once when the class loads, before the first constructor call, so constants is never
      // null when it is used.
      initConstants();
      SkilledDevelopment.checkpoint();
   }
}
