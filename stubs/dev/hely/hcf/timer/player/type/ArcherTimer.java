// Stand-in for the Void archer tag timer: only the members this project calls.
package dev.hely.hcf.timer.player.type;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class ArcherTimer {
    // When each tagged player's archer tag ends (epoch millis).
    private final Map<UUID, Long> endTimes = new HashMap<>();

    public void setCooldown(Player player, UUID uuid, long duration, boolean value) {
        endTimes.put(uuid, System.currentTimeMillis() + duration);
    }
}
