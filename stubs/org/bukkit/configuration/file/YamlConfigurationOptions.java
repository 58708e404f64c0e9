// Stand-in for the Bukkit YamlConfigurationOptions: whether defaults are copied in, and the file's header.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    private final YamlConfiguration configuration;
    private String header;

    YamlConfigurationOptions(YamlConfiguration configuration) {
        this.configuration = configuration;
    }

    public YamlConfigurationOptions copyDefaults(boolean value) {
        configuration.copyDefaults = value;
        return this;
    }

    public YamlConfigurationOptions header(String value) {
        this.header = value;
        return this;
    }

    public String header() {
        return header;
    }
}
