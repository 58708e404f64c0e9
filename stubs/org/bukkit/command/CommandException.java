// Stand-in for the Bukkit CommandException: thrown when a command's executor fails.
package org.bukkit.command;

public class CommandException extends RuntimeException {
    public CommandException(String message, Throwable cause) {
        super(message, cause);
    }
}
