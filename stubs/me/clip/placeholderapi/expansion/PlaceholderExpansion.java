// Stand-in for PlaceholderAPI's expansion base class: only the members this project calls.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public boolean register() {
        return PlaceholderAPI.registerExpansion(this);
    }
}
