// Stand-in for the Lazarus HCF core plugin (main class): only the members this project calls.
package me.qiooip.lazarus;

import me.qiooip.lazarus.scoreboard.ScoreboardManager;

public class Lazarus {
    private static final Lazarus INSTANCE = new Lazarus();

    private final ScoreboardManager scoreboardManager = new ScoreboardManager();

    public static Lazarus getInstance() {
        return INSTANCE;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }
}
