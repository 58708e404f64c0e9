/*
 * Opens the ability editing menu for the sender of the slade.edit command or its aliases, passing
 * AbilityMenu an id fixed at class load. initAbilityMenuId, run from the static block, stores in a
 * one-slot array the length of the string that SkilledDevelopment.decrypt returns for constant
 * arguments. onCommand only reads that slot, so every call uses the same id.
 */
package club.gallevex.slade.commands.ability.subcommands;

import club.gallevex.slade.api.ability.menu.AbilityMenu;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;

import unnamed.SkilledDevelopment;

public class AbilityEditCommand extends BaseCommand {

    static { initAbilityMenuId(); SkilledDevelopment.checkpoint(); }

    /**
     * This has no initializer because the static block runs before this declaration in textual
     * order, and an initializer here would replace the value that block set.
     */
    private static int[] abilityMenuId;

    public static final boolean ENABLED = true;
    public static final boolean LOADED = true;
    public static final boolean ACTIVE = true;
    public static final boolean READY = true;

    private static void initAbilityMenuId() {
        SkilledDevelopment.checkpoint();
        abilityMenuId = new int[1];

        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.decrypt(
                    "", "", -924965396, -1984098312, 218548999, 1844570
                ).length();
        SkilledDevelopment.checkpoint();
        abilityMenuId[0] = length;
        SkilledDevelopment.checkpoint();
    }

    public AbilityEditCommand() {
        SkilledDevelopment.checkpoint();
    }

    @Override
    @Command(name = "slade.edit", permission = "slade.ability.edit", aliases = {"slade.edit", "ability.edit", "sa.edit"})
    public void onCommand(CommandArgs commandArgs) {
        SkilledDevelopment.checkpoint();
        int[] abilityMenuId = AbilityEditCommand.abilityMenuId;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new AbilityMenu(abilityMenuId[0]).openMenu(commandArgs.getPlayer());
        SkilledDevelopment.checkpoint();
    }
}
