/*
 * Clears one launch record after a delay. It keeps the Rocket and the player it was built with,
 * and when the scheduler runs it, it removes one copy of that player's UUID from the Rocket's
 * IN_ROCKET list. It does nothing if onDamage has already removed that UUID.
 */
package club.gallevex.slade.abilities.impl.r;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

class RocketEndTask extends BukkitRunnable {

    public static final boolean FLAG_A = true;

    final Rocket rocket;

    public static final boolean FLAG_B = true;

    final Player player;

    public static final boolean FLAG_C = true;

    static {
        SkilledDevelopment.check();
    }

    RocketEndTask(Rocket rocket, Player player) {
        this.rocket = rocket;
        this.player = player;
        SkilledDevelopment.check();
    }

    @Override
    public void run() {
        this.rocket.IN_ROCKET.remove(this.player.getUniqueId());
        SkilledDevelopment.decode("", "", -1391487128, -1390394614, 426307822, 979223).length();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
    }
}
