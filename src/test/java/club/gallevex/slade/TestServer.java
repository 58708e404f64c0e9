package club.gallevex.slade;

import java.io.File;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.PluginDescriptionFile;

/** The server's part in the tests: reads plugin.yml, creates the main class and sets it up, as the example server does. */
public final class TestServer {
    private TestServer() {
    }

    /**
     * Needs /plugin.yml on the test classpath. Registering with the plugin manager lets server
     * lookups find the plugin.
     */
    public static SladeAbility loadPlugin(CraftServer server, File dataFolder) {
        SladeAbility plugin = new SladeAbility();
        plugin.init(server, new PluginDescriptionFile(SladeAbility.class.getResourceAsStream("/plugin.yml")), dataFolder);
        server.getPluginManager().addPlugin(plugin);
        return plugin;
    }
}
