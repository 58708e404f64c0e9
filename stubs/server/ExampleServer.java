// Stand-in for the server's start: loads a plug-in jar the way the server does, then takes typed commands on its console.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.jar.JarFile;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The example server: {@code ExampleServer <plugin.jar>}. It reads the jar's plugin.yml, creates its main class,
 * calls onLoad and enables it; one stand-in player, "Steve", is online. A typed line that starts with "/" is a
 * command Steve types, any other line a console command; "stop" ends. After each line the server ticks once and
 * prints what the player was sent.
 */
public final class ExampleServer {
    private ExampleServer() {
    }

    /** Loads the plug-in from its jar: classes in the jar come from the jar, the server's from the server. */
    public static JavaPlugin loadPlugin(CraftServer server, File jar) throws Exception {
        PluginDescriptionFile description;
        try (JarFile jarFile = new JarFile(jar); InputStream in = jarFile.getInputStream(jarFile.getEntry("plugin.yml"))) {
            description = new PluginDescriptionFile(in);
        }
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, ExampleServer.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> type = findLoadedClass(name);
                    // The jar's own classes are loaded first, unlike Bukkit's plug-in loader,
                    // which asks the server first.
                    if (type == null && findResource(name.replace('.', '/') + ".class") != null) {
                        type = findClass(name);
                    }
                    return type != null ? type : super.loadClass(name, resolve);
                }
            }
        };
        JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File("plugins", description.getName()));
        server.getPluginManager().addPlugin(plugin);
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        CraftPlayer player = server.addPlayer("Steve");
        JavaPlugin plugin;
        try {
            plugin = loadPlugin(server, new File(args[0]));
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            System.out.println("The plug-in's class is missing: " + e.getMessage());
            return;
        }
        System.out.println("Loading " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        plugin.onLoad();
        System.out.println("Enabling " + plugin.getName());
        try {
            server.getPluginManager().enablePlugin(plugin);
        } catch (RuntimeException | LinkageError e) {
            System.out.println("Error occurred while enabling " + plugin.getName() + ":");
            e.printStackTrace(System.out);
        }
        System.out.println("Done. Steve is online. Type /<command> as Steve, <command> as the console, or stop.");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            List<String> messages = player.getMessages();
            int seen = messages.size();
            if (line.startsWith("/")) {
                server.dispatchCommand(player, line.substring(1));
            } else {
                server.dispatchCommand(server.getConsoleSender(), line);
            }
            // Bukkit ticks twenty times a second, but here the scheduler ticks once per typed
            // line, so delayed tasks wait for input.
            server.getScheduler().tick();
            for (String message : messages.subList(seen, messages.size())) {
                System.out.println("[to Steve] " + message);
            }
        }
        server.getPluginManager().disablePlugin(plugin);
        System.out.println("Stopped.");
    }
}
