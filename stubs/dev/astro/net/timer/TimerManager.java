// Stand-in for the Vapor timer manager: only the members this project calls.
package dev.astro.net.timer;

public class TimerManager {
    private final ArcherHandler archerHandler = new ArcherHandler();

    public ArcherHandler getArcherHandler() {
        return archerHandler;
    }
}
