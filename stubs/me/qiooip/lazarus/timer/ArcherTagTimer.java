// Stand-in for the Lazarus archer tag timer: only the members this project calls.
package me.qiooip.lazarus.timer;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ArcherTagTimer {
    // Players that carry an archer tag.
    private final Set<UUID> tagged = new HashSet<>();

    public void activate(UUID uuid) {
        tagged.add(uuid);
    }
}
