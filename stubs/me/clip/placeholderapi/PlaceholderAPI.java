// Stand-in for PlaceholderAPI's entry point: only the members this project calls.
package me.clip.placeholderapi;

import java.util.LinkedHashMap;
import java.util.Map;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {
    // Registered expansions by identifier.
    static final Map<String, PlaceholderExpansion> EXPANSIONS = new LinkedHashMap<>();

    // The registered expansions offer no way to answer a placeholder, so the text comes back as it is.
    public static String setPlaceholders(Player player, String text) {
        return text;
    }

    // Called by PlaceholderExpansion.register(); false when the identifier is taken already.
    public static boolean registerExpansion(PlaceholderExpansion expansion) {
        return EXPANSIONS.putIfAbsent(expansion.getIdentifier(), expansion) == null;
    }
}
