/*
 * Clears one player's tag on TheEyesOfSlade when run. The tagged entry is dropped only if
 * EXPIRY_TASKS still maps that player to this task, which the two-argument Map.remove checks and
 * removes in one step.
 */
package club.gallevex.slade.abilities.impl.t;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

class TheEyesOfSladeTagExpiryTask extends BukkitRunnable {

	final /* synthetic */ Player player;
	final /* synthetic */ TheEyesOfSlade outer;
	public static final boolean ENABLED = true;
	public static final boolean ACTIVE = true;
	public static final boolean LOADED = true;

	static {
		SkilledDevelopment.guard();
	}

	/**
	 * Keeps the owning ability, whose two maps run edits, and the player whose UUID is the key in
	 * both.
	 */
	TheEyesOfSladeTagExpiryTask(final TheEyesOfSlade outer, final Player player) {
		super();
		this.outer = outer;
		this.player = player;
		SkilledDevelopment.guard();
	}
	
	@Override
	public void run() {
		// A newer tag has its own expiry task
		if (this.outer.EXPIRY_TASKS.remove(player.getUniqueId(), this)) {
			this.outer.TAGGED.remove(player.getUniqueId());
		}
		SkilledDevelopment.decodeString("",
				"",
				-432171214, -431595961, 423794215, 461962).length();
		SkilledDevelopment.guard();
		SkilledDevelopment.guard();
	}
	
}
