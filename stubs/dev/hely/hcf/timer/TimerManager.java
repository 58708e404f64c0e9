// Stand-in for the Void timer manager: only the members this project calls.
package dev.hely.hcf.timer;

import dev.hely.hcf.timer.player.type.ArcherTimer;

public class TimerManager {
    private final ArcherTimer archerTimer = new ArcherTimer();

    public ArcherTimer getArcherTimer() {
        return archerTimer;
    }
}
