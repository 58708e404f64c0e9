package club.gallevex.slade.utils.menu;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * One slot of a {@link Menu}: the item it shows a player and what a click on it does.
 */
public abstract class Button {

    /**
     * Built again for each viewer every time the menu opens, so the item can differ from one
     * player to another.
     */
    public abstract ItemStack getButtonItem(Player player);

    /**
     * Runs after the click's cancel state is set. It does nothing unless a subclass overrides it.
     */
    public void clicked(Player player, int slot, ClickType clickType, int hotbarButton) {
    }

    /**
     * @return whether the click stays cancelled, so the item cannot be taken out of the menu
     */
    public boolean shouldCancel(Player player, int slot, ClickType clickType) {
        return true;
    }

    public static void playFail(Player player) {
        player.playSound(player.getLocation(), Sound.DIG_GRASS, 20.0F, 0.1F);
    }

    public static void playSuccess(Player player) {
        player.playSound(player.getLocation(), Sound.NOTE_PIANO, 20.0F, 15.0F);
    }

    public static void playNeutral(Player player) {
        player.playSound(player.getLocation(), Sound.CLICK, 20.0F, 1.0F);
    }
}
