// Stand-in for the Bukkit YamlConfiguration: a configuration read and written as YAML (with the served snakeyaml library).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private static final String SERIALIZED_TYPE_KEY = "==";

    private final YamlConfigurationOptions options = new YamlConfigurationOptions(this);
    /**
     * Unlike Bukkit, the getters never fall back to these; they reach the section only when
     * saveToString runs with copyDefaults on.
     */
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    boolean copyDefaults;

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try {
            if (file.exists()) {
                configuration.load(file);
            }
        } catch (IOException | RuntimeException e) {
            // Failures print to standard error here, not to the Bukkit logger.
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
        String body = map.isEmpty() ? "" : new Yaml(dumperOptions).dump(serialize(toMap()));
        String header = options.header();
        return header == null ? body : "# " + header.replace("\n", "\n# ") + "\n" + body;
    }

    @Override
    public void loadFromString(String contents) {
        map.clear();
        Object loaded = new Yaml().load(contents);
        // Bukkit throws InvalidConfigurationException for a top level that is not a map and
        // restores the header from the leading comments; here neither happens.
        if (loaded instanceof Map) {
            ((Map<?, ?>) loaded).forEach((key, value) -> set(String.valueOf(key), deserialize(value)));
        }
    }

    // A value as YAML holds it: a ConfigurationSerializable becomes the map it serializes to, with its class under "==".
    private static Object serialize(Object value) {
        if (value instanceof ConfigurationSerializable) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put(SERIALIZED_TYPE_KEY, value.getClass().getName());
            ((ConfigurationSerializable) value).serialize().forEach((key, inner) -> out.put(key, serialize(inner)));
            return out;
        }
        if (value instanceof Map) {
            Map<Object, Object> out = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((key, inner) -> out.put(key, serialize(inner)));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            ((List<?>) value).forEach(inner -> out.add(serialize(inner)));
            return out;
        }
        return value;
    }

    // The inverse of serialize: a map with a class under "==" becomes that class's object, made by its static deserialize(Map).
    private static Object deserialize(Object value) {
        if (value instanceof Map) {
            Map<String, Object> in = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((key, inner) -> in.put(String.valueOf(key), deserialize(inner)));
            Object type = in.remove(SERIALIZED_TYPE_KEY);
            if (type == null) {
                return in;
            }
            try {
                // Bukkit also accepts registered aliases, a valueOf(Map) method or a Map
                // constructor.
                return Class.forName(type.toString()).getMethod("deserialize", Map.class).invoke(null, in);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot make a " + type + " from " + in, e);
            }
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            ((List<?>) value).forEach(inner -> out.add(deserialize(inner)));
            return out;
        }
        return value;
    }
}
