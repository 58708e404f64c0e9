/*
 * A menu button that shows an empty slot and decides click cancellation from a single flag set
 * when the class loads. The static initializer fills cancelFlag before any instance exists, and
 * shouldCancel only reads it, so every instance gives the same answer.
 */
package club.gallevex.slade.utils.menu.buttons;

import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public class AirButton extends Button {
   // Decoded once at class load; a non-zero value makes clicks on this button cancelled.
   private static int[] cancelFlag;
   public static final boolean ALWAYS_TRUE = true;
   public static final boolean ALWAYS_ENABLED = true;
   public static final boolean ALWAYS_ACTIVE = true;
   public static final boolean ALWAYS_SET = true;
   public static final boolean ALWAYS_ON = true;

   static {
      // Runs at class load so that cancelFlag is allocated before any shouldCancel call indexes
      // it.
      initCancelFlag();
      SkilledDevelopment.checkpoint();
   }

   private static void initCancelFlag() {
      SkilledDevelopment.checkpoint();
      cancelFlag = new int[1];
      SkilledDevelopment.checkpoint();
      // Only the length of the decoded text is kept; its characters are discarded.
      int length = SkilledDevelopment.decodeString("", "", -131290694, 1196438087, 430936376, 4950826).length();
      SkilledDevelopment.checkpoint();
      cancelFlag[0] = length;
      SkilledDevelopment.checkpoint();
   }

   public AirButton() {
      SkilledDevelopment.checkpoint();
   }

   @Override
   public ItemStack getButtonItem(Player player) {
      SkilledDevelopment.checkpoint();
      // Built from Material.AIR, so the slot appears empty in the menu.
      ItemStack stack = (new ItemBuilder(Material.AIR)).build();
      SkilledDevelopment.checkpoint();
      return stack;
   }

   @Override
   public boolean shouldCancel(Player player, int slot, ClickType clickType) {
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // A stored length of 0 returns false and lets the click through; any other length cancels
      // it.
      int flag = cancelFlag[0];
      SkilledDevelopment.checkpoint();
      return flag != 0;
   }
}
