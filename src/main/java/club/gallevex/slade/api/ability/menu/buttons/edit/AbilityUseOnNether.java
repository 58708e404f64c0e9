package club.gallevex.slade.api.ability.menu.buttons.edit;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.menu.AbilityEditMenu;
import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

// Shows whether the ability may be used in the nether (Ability.canUseOnNether(), read by Ability.checkIfCan)
// and flips it on click.
public class AbilityUseOnNether extends Button {

    private final Ability ability;

    public AbilityUseOnNether(Ability ability) {
        this.ability = ability;
    }

    @Override
    public ItemStack getButtonItem(Player player) {
        // The name and the label are hidden strings, as in the sibling buttons.
        return new ItemBuilder(Material.NETHERRACK)
                .name("")
                .lore("" + ability.canUseOnNether())
                .build();
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType, int hotbarButton) {
        playSuccess(player);
        // The place name is a hidden string, as in the sibling buttons.
        ability.setCanUse(!ability.canUseOnNether(), "");
        // A new AbilityEditMenu is built so this button's lore is read again from canUseOnNether()
        // after the toggle. The toggle is computed from the current value, so each click flips it
        // once.
        new AbilityEditMenu(ability).openMenu(player);
    }
}
