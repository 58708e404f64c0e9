// Stand-in for the Vapor HCF core plugin (main class): only the members this project calls.
package dev.astro.net;

import dev.astro.net.factions.FactionManager;
import dev.astro.net.nametag.NametagHandler;
import dev.astro.net.timer.TimerManager;

public class Vapor {
    private static final Vapor INSTANCE = new Vapor();

    private final FactionManager factionManager = new FactionManager();
    private final TimerManager timerManager = new TimerManager();
    private final NametagHandler nametagHandler = new NametagHandler();

    public static Vapor get() {
        return INSTANCE;
    }

    public FactionManager getFactionManager() {
        return factionManager;
    }

    public TimerManager getTimerManager() {
        return timerManager;
    }

    public NametagHandler getNametagHandler() {
        return nametagHandler;
    }
}
