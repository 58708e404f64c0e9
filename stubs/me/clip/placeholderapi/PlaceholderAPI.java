// Stand-in for PlaceholderAPI's entry point: only the members this project calls.
package me.clip.placeholderapi;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {
    // Registered expansions by identifier.
    static final Map<String, PlaceholderExpansion> EXPANSIONS = new LinkedHashMap<>();

    // %identifier_params%: the identifier runs to the first underscore.
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");

    // Replaces each placeholder whose expansion is registered and answers it; the others stay as they are.
    public static String setPlaceholders(Player player, String text) {
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            PlaceholderExpansion expansion = EXPANSIONS.get(matcher.group(1));
            String answer = expansion == null ? null : expansion.onPlaceholderRequest(player, matcher.group(2));
            matcher.appendReplacement(result, Matcher.quoteReplacement(answer == null ? matcher.group() : answer));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    // Called by PlaceholderExpansion.register(); false when the identifier is taken already.
    public static boolean registerExpansion(PlaceholderExpansion expansion) {
        return EXPANSIONS.putIfAbsent(expansion.getIdentifier(), expansion) == null;
    }
}
