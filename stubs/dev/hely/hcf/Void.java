// Stand-in for the Void HCF core plugin (main class): only the members this project calls.
package dev.hely.hcf;

import dev.hely.hcf.faction.FactionManager;
import dev.hely.hcf.timer.TimerManager;

public class Void {
    public static final Void INSTANCE = new Void();

    private final FactionManager factionManager = new FactionManager();
    private final TimerManager timerManager = new TimerManager();

    public FactionManager getFactionManager() {
        return factionManager;
    }

    public TimerManager getTimerManager() {
        return timerManager;
    }
}
