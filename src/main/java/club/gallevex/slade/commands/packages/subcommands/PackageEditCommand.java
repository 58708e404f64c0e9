/*
 * Handles the package edit command by opening a PackageMenu for the sender, passing a value from a
 * static table that the class initializer fills before onCommand can run.
 */
package club.gallevex.slade.commands.packages.subcommands;

import club.gallevex.slade.api.packages.menu.PackageMenu;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;

public class PackageEditCommand extends BaseCommand {

    @Override
    @Command(
            name = "sladepackage.edit",
            permission = "slade.package.edit",
            aliases = {"package.edit", "pack.edit", "pp.edit"}
    )
    public void onCommand(CommandArgs command) {
        // intTable[0] is 1, the length of the one-character string set in initIntTable.
        new PackageMenu(intTable[0]).openMenu(command.getPlayer());
    }
private static int[] intTable;

static {
// Runs once at class load, so the table exists before any read.
PackageEditCommand.initIntTable();
}

private static  void initIntTable() {
intTable=new int[1];
intTable[0]=" ".length();
}
}
