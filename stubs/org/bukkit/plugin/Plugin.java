// Stand-in for the Bukkit Plugin interface: only the members this project calls.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {
    PluginDescriptionFile getDescription();

    Logger getLogger();

    File getDataFolder();

    Server getServer();

    String getName();

    boolean isEnabled();
}
