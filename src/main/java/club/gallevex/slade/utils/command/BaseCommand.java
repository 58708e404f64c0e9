package club.gallevex.slade.utils.command;

import club.gallevex.slade.SladeAbility;

/**
 * A command of the plug-in: creating it registers its {@link Command} and {@link Completer}
 * methods with the plug-in's {@link CommandManager}.
 */
public abstract class BaseCommand {

    public BaseCommand() {
        // Registration happens here, so the command manager must exist before any command is
        // created.
        SladeAbility.get().getCommandManager().registerCommands(this);
    }

    public abstract void onCommand(CommandArgs args);
}
