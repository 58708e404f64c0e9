package club.gallevex.slade.utils.command;

import java.util.Arrays;

import lombok.Getter;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * What a command method gets: who ran it, the label of the (sub-)command with its parts joined
 * by '.' (e.g. "slade.give") and the arguments after the sub-command.
 */
@Getter
public class CommandArgs {

    private final CommandSender sender;
    private final String label;
    private final String[] args;

    /**
     * @param label      the label the command was typed with
     * @param args       every argument typed after the label
     * @param subCommand how many of the arguments name the sub-command
     */
    CommandArgs(CommandSender sender, String label, String[] args, int subCommand) {
        this.sender = sender;
        // The label keeps the typed case, though lookup ignores it: "/Slade Give" gives
        // "Slade.Give".
        StringBuilder buffer = new StringBuilder(label);
        for (int i = 0; i < subCommand; i++) {
            buffer.append('.').append(args[i]);
        }
        this.label = buffer.toString();
        // The sub-command parts are taken out: args {"give","bob","5"} with subCommand 1 leave
        // {"bob","5"}. subCommand must be from 0 to args.length.
        this.args = Arrays.copyOfRange(args, subCommand, args.length);
    }

    public boolean isPlayer() {
        return sender instanceof Player;
    }

    /**
     * @return the sender as a player, or null when the console ran the command
     */
    public Player getPlayer() {
        return isPlayer() ? (Player) sender : null;
    }
}
