// Stand-in for the Bukkit CommandMap interface: only the members this project calls.
package org.bukkit.command;

public interface CommandMap {
    boolean register(String fallbackPrefix, Command command);

    boolean dispatch(CommandSender sender, String commandLine);

    Command getCommand(String name);
}
