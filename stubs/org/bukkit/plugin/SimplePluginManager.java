// Stand-in for the server's plug-in manager: keeps the plug-ins and hands events to the @EventHandler methods of registered listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SimplePluginManager implements PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<RegisteredHandler> handlers = new ArrayList<>();

    private record RegisteredHandler(Plugin plugin, Listener listener, Method method, EventHandler annotation) {
    }

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Class<?> type = listener.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                EventHandler annotation = method.getAnnotation(EventHandler.class);
                if (annotation == null || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                    continue;
                }
                method.setAccessible(true);
                handlers.add(new RegisteredHandler(plugin, listener, method, annotation));
            }
        }
        handlers.sort(Comparator.comparingInt(handler -> handler.annotation().priority().ordinal()));
    }

    @Override
    public void callEvent(Event event) {
        for (RegisteredHandler handler : new ArrayList<>(handlers)) {
            // A handler that throws makes callEvent throw, wrapped in a RuntimeException, and the
            // handlers after it do not run; Bukkit instead logs the error and goes on with the
            // rest.
            if (!handler.method().getParameterTypes()[0].isInstance(event) || !handler.plugin().isEnabled()) {
                continue;
            }
            if (handler.annotation().ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.isEnabled();
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        // Unlike Bukkit, enabling here fires no PluginEnableEvent, and an exception from onEnable
        // reaches the caller instead of being logged.
        if (plugin instanceof JavaPlugin && !plugin.isEnabled()) {
            ((JavaPlugin) plugin).setEnabled(true);
        }
    }

    /** As the server does: the plug-in's listeners hear PluginDisableEvent, it is disabled, and its listeners and tasks are dropped. */
    @Override
    public void disablePlugin(Plugin plugin) {
        if (plugin instanceof JavaPlugin && plugin.isEnabled()) {
            callEvent(new PluginDisableEvent(plugin));
            ((JavaPlugin) plugin).setEnabled(false);
            handlers.removeIf(handler -> handler.plugin() == plugin);
            ((JavaPlugin) plugin).getServer().getScheduler().cancelTasks(plugin);
        }
    }
}
