/*
 * Maps the lower-case dotted names and aliases of annotated methods to each method and its object,
 * and makes sure the server has one command per first label part, a BukkitCommand built with this
 * manager. A typed command is resolved by joining the label with as many leading arguments as
 * still match a key, longest first. It is then checked for permission and sender type before the
 * method is invoked. Completer methods go to the BukkitCompleter of the same root command.
 */
package club.gallevex.slade.utils.command;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Registers the {@link Command} and {@link Completer} methods of the plug-in's commands in the
 * server's command map and runs them: "/slade give ..." runs the method named "slade.give".
 */
public class CommandManager implements CommandExecutor {

    /**
     * Each label is stored twice: once plain, and once after the lower-case plugin name and ':'.
     * The prefixed form that the server also accepts therefore resolves too.
     */
    private final Map<String, Map.Entry<Method, Object>> commands = new HashMap<>();
    private final Plugin plugin;
    private final CommandMap commandMap;

    public CommandManager(Plugin plugin) {
        this.plugin = plugin;
        // Looked up once here; findCommandMap throws IllegalStateException when the server class
        // offers no public getCommandMap.
        this.commandMap = findCommandMap(plugin.getServer());
    }

    // The command map is not part of the Bukkit API: CraftServer (of every version) offers it.
    private static CommandMap findCommandMap(Server server) {
        try {
            return (CommandMap) server.getClass().getMethod("getCommandMap").invoke(server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Registers every {@link Command} and {@link Completer} method of the object.
     */
    public void registerCommands(Object object) {
        // getMethods yields only public methods, inherited ones included, so a non-public
        // annotated method is never registered.
        for (Method method : object.getClass().getMethods()) {
            Command command = method.getAnnotation(Command.class);
            if (command != null) {
                // A method whose single parameter is not CommandArgs is skipped without notice.
                if (!takesCommandArgs(method)) {
                    continue;
                }
                registerCommand(command.name(), method, object);
                for (String alias : command.aliases()) {
                    registerCommand(alias, method, object);
                }
            }
            Completer completer = method.getAnnotation(Completer.class);
            if (completer != null) {
                // The return type must be List itself; a method declared to return ArrayList is
                // skipped.
                if (!takesCommandArgs(method) || method.getReturnType() != List.class) {
                    continue;
                }
                registerCompleter(completer.name(), method, object);
                for (String alias : completer.aliases()) {
                    registerCompleter(alias, method, object);
                }
            }
        }
    }

    private static boolean takesCommandArgs(Method method) {
        return method.getParameterCount() == 1 && method.getParameterTypes()[0] == CommandArgs.class;
    }

    private void registerCommand(String label, Method method, Object object) {
        String key = label.toLowerCase(Locale.ROOT);
        Map.Entry<Method, Object> entry = new AbstractMap.SimpleEntry<>(method, object);
        commands.put(key, entry);
        // E.g. plugin "Slade" and label "slade.give" give the keys "slade.give" and
        // "slade:slade.give".
        commands.put(plugin.getName().toLowerCase(Locale.ROOT) + ':' + key, entry);
        // Only the root label reaches the server; every sub-command shares its command.
        getOrRegister(rootLabel(label));
    }

    private void registerCompleter(String label, Method method, Object object) {
        // Creates the root command too, so a completer may be registered before its command.
        org.bukkit.command.Command command = getOrRegister(rootLabel(label));
        // When another command already holds the root label, the completer is not attached
        // anywhere.
        if (command instanceof BukkitCommand) {
            BukkitCommand bukkitCommand = (BukkitCommand) command;
            if (bukkitCommand.completer == null) {
                bukkitCommand.completer = new BukkitCompleter();
            }
            bukkitCommand.completer.addCompleter(label, method, object);
        }
    }

    private static String rootLabel(String label) {
        return label.split("\\.")[0].toLowerCase(Locale.ROOT);
    }

    // The server command for the first part of a label, registered once and run by this manager.
    private org.bukkit.command.Command getOrRegister(String rootLabel) {
        org.bukkit.command.Command command = commandMap.getCommand(rootLabel);
        if (command == null) {
            command = new BukkitCommand(rootLabel, this, plugin);
            // The plugin name is the fallback prefix, which gives the prefixed labels also stored
            // in commands.
            commandMap.register(plugin.getName(), command);
        }
        return command;
    }

    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
        return handleCommand(sender, label, args);
    }

    /**
     * Runs the method registered under the longest label made of the typed label and the first
     * arguments joined by '.', if the sender may run it.
     */
    public boolean handleCommand(CommandSender sender, String label, String[] args) {
        for (int i = args.length; i >= 0; i--) {
            StringBuilder buffer = new StringBuilder(label.toLowerCase(Locale.ROOT));
            for (int x = 0; x < i; x++) {
                buffer.append('.').append(args[x].toLowerCase(Locale.ROOT));
            }
            Map.Entry<Method, Object> entry = commands.get(buffer.toString());
            if (entry == null) {
                continue;
            }
            Method method = entry.getKey();
            Command command = method.getAnnotation(Command.class);
            // A denied or console sender gets no message, and returning true keeps Bukkit from
            // printing the usage text.
            if (!command.permission().isEmpty() && !sender.hasPermission(command.permission())) {
                return true;
            }
            if (command.inGameOnly() && !(sender instanceof Player)) {
                return true;
            }
            try {
                // CommandArgs keeps the typed casing: "/slade Give Bob" matches "slade.give", and
                // the method gets the label "slade.Give" and args ["Bob"].
                method.invoke(entry.getValue(), new CommandArgs(sender, label, args, i));
            } catch (InvocationTargetException e) {
                throw new CommandException(method.getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new CommandException(method.getName(), e);
            }
            return true;
        }
        // True even when nothing matched, so an unknown command passes without output.
        return true;
    }
}
