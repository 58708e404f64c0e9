/*
 * Builds one page of a 54-slot menu that lists the abilities from AbilityManager, one ItemButton
 * per slot in the top 45 slots, with page buttons in the bottom row. Each page button builds a new
 * ItemsMenu for the neighbouring page number, so the menu keeps no state beyond its page.
 */
package club.gallevex.slade.api.itemsmenu;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.api.itemsmenu.buttons.ItemButton;
import club.gallevex.slade.utils.menu.Button;
import club.gallevex.slade.utils.menu.Menu;
import club.gallevex.slade.utils.menu.buttons.PageButton;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Lists the ability items, one ItemButton each, a page at a time (pages count from 1, as in PaginatedMenu).
 */
public class ItemsMenu extends Menu {

    private static final int SIZE = 54;
    private static final int ITEMS_PER_PAGE = 45;

    private final AbilityManager abilityManager = SladeAbility.get().getAbilityManager();
    private final int page;

    public ItemsMenu(int page) {
        this.page = page;
    }

    @Override
    public String getTitle(Player player) {
        // The sibling menus put the page number between texts of their hidden tables; this one has none
        return String.valueOf(page);
    }

    @Override
    public int getSize() {
        return SIZE;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = Maps.newHashMap();
        List<Ability> abilities = abilityManager.getAbilities();

        // Index of this page's first ability. For example, page 2 gives 45, so slots 0 to 44 show
        // abilities 45 to 89, and with 50 abilities only slots 0 to 4 are filled.
        int first = (page - 1) * ITEMS_PER_PAGE;
        for (int slot = 0; slot < ITEMS_PER_PAGE && first + slot < abilities.size(); slot++) {
            buttons.put(slot, new ItemButton(abilities.get(first + slot)));
        }

        if (page > 1) {
            buttons.put(ITEMS_PER_PAGE, new PageButton(false, new ItemsMenu(page - 1)));
        }
        // The next button goes in the last slot (53) only when abilities are left past this page;
        // with 90 abilities, page 2 has none because 45 + 45 is not below 90.
        if (first + ITEMS_PER_PAGE < abilities.size()) {
            buttons.put(SIZE - 1, new PageButton(true, new ItemsMenu(page + 1)));
        }
        return buttons;
    }
}
