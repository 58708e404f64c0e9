package club.gallevex.slade.api.ability.menu.buttons.edit;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.api.ability.menu.AbilityEditMenu;
import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

// Shows whether the ability is enabled (AbilityManager.isEnable, read by Ability.generic)
// and flips it on click.
public class AbilityStatusButton extends Button {

    /**
     * The manager is fetched once when the button is constructed, so the button keeps using
     * whichever manager SladeAbility returned at that time.
     */
    private final AbilityManager abilityManager = SladeAbility.get().getAbilityManager();
    private final Ability ability;
    private final AbilityEditMenu menu;

    public AbilityStatusButton(Ability ability, AbilityEditMenu menu) {
        this.ability = ability;
        this.menu = menu;
    }

    @Override
    public ItemStack getButtonItem(Player player) {
        // The name and the label are hidden strings, as in the sibling buttons.
        return new ItemBuilder(Material.LEVER)
                .name("")
                .lore("" + abilityManager.isEnable(ability))
                .build();
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType, int hotbarButton) {
        playSuccess(player);
        abilityManager.setEnable(ability, !abilityManager.isEnable(ability));
        // Unlike the sibling buttons, this reopens the menu instance it was given instead of
        // building a new one. The lore is rebuilt from isEnable when the menu opens.
        menu.openMenu(player);
    }
}
