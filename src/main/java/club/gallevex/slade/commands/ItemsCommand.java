/*
 * Opens the items menu for whoever runs the items command, using a menu id worked out once when
 * the class loads. The static block fills a one-slot array with the length of the string that
 * SkilledDevelopment.decrypt returns for fixed arguments, and each onCommand call reads that slot
 * and passes it to ItemsMenu.
 */
package club.gallevex.slade.commands;

import club.gallevex.slade.api.itemsmenu.ItemsMenu;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;

import unnamed.SkilledDevelopment;

public class ItemsCommand extends BaseCommand {

    static { initItemsMenuId(); SkilledDevelopment.checkpoint(); }

    /**
     * Holds the menu id in its only slot. The static block above fills it, and this declaration
     * has no initializer, because one would run after that block and overwrite the value.
     */
    private static int[] itemsMenuId;

    public static final boolean ENABLED = true;
    public static final boolean LOADED = true;
    public static final boolean ACTIVE = true;
    public static final boolean READY = true;

    @Command(name = "items", permission = "slade.items", aliases = {"items", "saitems", "abilityitems"}, inGameOnly = false)
    @Override
    public void onCommand(CommandArgs commandArgs) {
        SkilledDevelopment.checkpoint();
        int[] itemsMenuId = ItemsCommand.itemsMenuId;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new ItemsMenu(itemsMenuId[0]).openMenu(commandArgs.getPlayer());
        SkilledDevelopment.checkpoint();
    }

    public ItemsCommand() {
        SkilledDevelopment.checkpoint();
    }

    private static void initItemsMenuId() {
        SkilledDevelopment.checkpoint();
        itemsMenuId = new int[1];

        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.decrypt(
                    "", "", -134819308, -793325913, 477960736, 3378410
                ).length();
        SkilledDevelopment.checkpoint();
        itemsMenuId[0] = length;
        SkilledDevelopment.checkpoint();
    }
}
