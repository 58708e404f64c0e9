// Stand-in for the Bukkit console sender: only the members this project calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
