/*
 * Holds the completer methods of one root command under their full dotted labels and, on each tab
 * press, runs the one whose label matches the most typed words. CommandManager.registerCompleter
 * fills it through addCompleter.
 */
package club.gallevex.slade.utils.command;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * The tab completion of a {@link BukkitCommand}: runs the {@link Completer} method registered under
 * the longest label made of the typed label and the first arguments joined by '.'.
 */
public class BukkitCompleter implements TabCompleter {

    /**
     * Keys are lower-case dotted labels such as "slade.give"; each value pairs the method with the
     * object it is invoked on.
     */
    private final Map<String, Map.Entry<Method, Object>> completers = new HashMap<>();

    public void addCompleter(String label, Method method, Object object) {
        completers.put(label.toLowerCase(Locale.ROOT), new AbstractMap.SimpleEntry<>(method, object));
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<String> onTabComplete(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
        // Tries the longest key first: for "/slade give Bob" it looks up "slade.give.bob", then
        // "slade.give", then "slade" alone (i = 0).
        for (int i = args.length; i >= 0; i--) {
            StringBuilder buffer = new StringBuilder(label.toLowerCase(Locale.ROOT));
            for (int x = 0; x < i; x++) {
                buffer.append('.').append(args[x].toLowerCase(Locale.ROOT));
            }
            Map.Entry<Method, Object> entry = completers.get(buffer.toString());
            if (entry == null) {
                continue;
            }
            try {
                return (List<String>) entry.getKey().invoke(entry.getValue(), new CommandArgs(sender, label, args, i));
            } catch (InvocationTargetException e) {
                // Passes on the method's own exception as the cause, not the reflection wrapper
                // around it.
                throw new CommandException(entry.getKey().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new CommandException(entry.getKey().getName(), e);
            }
        }
        // No key matched any leading part of the typed words.
        return null;
    }
}
