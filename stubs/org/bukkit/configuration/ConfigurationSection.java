// Stand-in for the Bukkit ConfigurationSection interface: values found by dotted paths.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/**
 * Bukkit's interface has many more members, such as getParent, getRoot and getDefaults.
 */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    boolean contains(String path);

    boolean isSet(String path);

    Object get(String path);

    Object get(String path, Object def);

    void set(String path, Object value);

    String getString(String path);

    String getString(String path, String def);

    int getInt(String path);

    int getInt(String path, int def);

    long getLong(String path);

    double getDouble(String path);

    boolean getBoolean(String path);

    boolean getBoolean(String path, boolean def);

    List<?> getList(String path);

    List<String> getStringList(String path);

    ConfigurationSection getConfigurationSection(String path);
}
