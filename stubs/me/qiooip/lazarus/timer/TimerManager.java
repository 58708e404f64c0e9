// Stand-in for the Lazarus timer manager: only the members this project calls.
package me.qiooip.lazarus.timer;

public class TimerManager {
    private static final TimerManager INSTANCE = new TimerManager();

    private final ArcherTagTimer archerTagTimer = new ArcherTagTimer();

    public static TimerManager getInstance() {
        return INSTANCE;
    }

    public ArcherTagTimer getArcherTagTimer() {
        return archerTagTimer;
    }
}
