// Stand-in for the Bukkit YamlConfiguration: a configuration read and written as YAML (with the served snakeyaml library).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions(this);
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    boolean copyDefaults;

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try {
            if (file.exists()) {
                configuration.load(file);
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("Cannot load " + file + ": " + e);
        }
        return configuration;
    }

    public YamlConfigurationOptions options() {
        return options;
    }

    /** A default value: with copyDefaults it is written out where the path has none. */
    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    @Override
    public String saveToString() {
        if (copyDefaults) {
            defaults.forEach((path, value) -> {
                if (!isSet(path)) {
                    set(path, value);
                }
            });
        }
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String body = map.isEmpty() ? "" : new Yaml(dumperOptions).dump(toMap());
        String header = options.header();
        return header == null ? body : "# " + header.replace("\n", "\n# ") + "\n" + body;
    }

    @Override
    public void loadFromString(String contents) {
        map.clear();
        Object loaded = new Yaml().load(contents);
        if (loaded instanceof Map) {
            ((Map<?, ?>) loaded).forEach((key, value) -> set(String.valueOf(key), value));
        }
    }
}
