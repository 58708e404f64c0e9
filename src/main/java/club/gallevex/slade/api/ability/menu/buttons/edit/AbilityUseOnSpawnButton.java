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

// Shows whether the ability may be used in spawn (AbilityManager.isSpawn) and flips it on click.
public class AbilityUseOnSpawnButton extends Button {

    /**
     * The manager is fetched once when the button is constructed, so the button keeps using
     * whichever manager SladeAbility returned at that time.
     */
    private final AbilityManager abilityManager = SladeAbility.get().getAbilityManager();
    private final Ability ability;

    public AbilityUseOnSpawnButton(Ability ability) {
        this.ability = ability;
    }

    @Override
    public ItemStack getButtonItem(Player player) {
        // The name and the label are hidden strings, as in the sibling buttons.
        return new ItemBuilder(Material.BED)
                .name("")
                .lore("" + abilityManager.isSpawn(ability))
                .build();
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType, int hotbarButton) {
        playSuccess(player);
        abilityManager.setSpawn(ability, !abilityManager.isSpawn(ability));
        // A new AbilityEditMenu is built so the lore shows the flipped isSpawn value.
        new AbilityEditMenu(ability).openMenu(player);
    }
}
