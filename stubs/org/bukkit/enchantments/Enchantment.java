// Stand-in for the Bukkit Enchantment: a named enchantment type, only the members this project calls.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL");
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY");

    private final String name;

    protected Enchantment(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    public String getName() {
        return name;
    }

    // The enchantment with the given name, or null.
    public static Enchantment getByName(String name) {
        return name == null ? null : BY_NAME.get(name);
    }
}
