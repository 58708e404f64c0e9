// Stand-in for the server's command map: commands by name and alias, dispatch of a typed line.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {
    protected final Map<String, Command> knownCommands = new HashMap<>();

    @Override
    public boolean register(String fallbackPrefix, Command command) {
        String prefix = fallbackPrefix.toLowerCase(Locale.ROOT).trim();
        String name = command.getName().toLowerCase(Locale.ROOT).trim();
        knownCommands.put(prefix + ":" + name, command);
        boolean registered = knownCommands.putIfAbsent(name, command) == null;
        for (String alias : command.getAliases()) {
            String key = alias.toLowerCase(Locale.ROOT).trim();
            knownCommands.put(prefix + ":" + key, command);
            knownCommands.putIfAbsent(key, command);
        }
        // Only fills the map: Bukkit also drops the aliases it could not register from the command
        // and binds the command to this map.
        return registered;
    }

    @Override
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().split(" ");
        if (parts.length == 0 || parts[0].isEmpty()) {
            return false;
        }
        String label = parts[0].toLowerCase(Locale.ROOT);
        Command command = getCommand(label);
        if (command == null) {
            return false;
        }
        try {
            command.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
        } catch (CommandException e) {
            throw e;
        } catch (Throwable e) {
            throw new CommandException("Unhandled exception executing '" + commandLine + "'", e);
        }
        return true;
    }

    @Override
    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase(Locale.ROOT));
    }
}
