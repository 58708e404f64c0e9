/*
 * Menu button whose item comes from the shared ability manager for the wrapped ability, passing
 * along an int fixed once at class load.
 */
package club.gallevex.slade.api.ability.menu.buttons.edit;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.utils.menu.Button;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public class AbilityDisplayButton extends Button {

    /**
     * Read from the plugin singleton for each instance, so the plugin must be set up before any
     * button is built.
     */
    private final AbilityManager abilityManager = SladeAbility.get().getAbilityManager();
    private final Ability ability;

    // Value passed to getAbility, computed once when the class loads
    private static int[] lengthTable;

    static {
        initLengthTable();
    }

    private static void initLengthTable() {
        lengthTable = new int[1];
        lengthTable[0] = SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 432535753, 1353791143, 435606194, 2188946).length();
    }

    public AbilityDisplayButton(Ability ability) {
        this.ability = ability;
    }

    @Override
    public ItemStack getButtonItem(Player player) {
        // The player is ignored, so every viewer gets the same item.
        return abilityManager.getAbility(ability, lengthTable[0]);
    }
}
