/*
 * Clears one player's tag on Ninja when run. The two-argument Map.remove deletes the EXPIRY_TASKS
 * entry only while it still maps that player to this task, and only then is the player dropped
 * from TAGGED.
 */
package club.gallevex.slade.abilities.impl.n;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

class NinjaTagExpiryTask extends BukkitRunnable {
   final /* synthetic */ Ninja ninja;
   final /* synthetic */ Player player;
   public static final boolean ALWAYS_TRUE = true;
   public static final boolean ALWAYS_ENABLED = true;
   public static final boolean ALWAYS_ACTIVE = true;

   @Override
   public void run() {
      // A newer tag has its own expiry task
      if (ninja.EXPIRY_TASKS.remove(NinjaTagExpiryTask.this.player.getUniqueId(), this)) {
         ninja.TAGGED.remove(NinjaTagExpiryTask.this.player.getUniqueId());
      }
      // the decoded string is not used
      SkilledDevelopment.decrypt("",
              "",
              -683155795, -679946430, 134434357, 3096074).length();
      SkilledDevelopment.check();
      SkilledDevelopment.check();
   }

   static {
      SkilledDevelopment.check();
   }

   /**
    * Holds the Ninja whose two maps run edits and the player whose UUID keys both of them.
    */
   NinjaTagExpiryTask(final Ninja ninja, final Player player){
      super();
      this.ninja=ninja;
      this.player=player;
      SkilledDevelopment.check();
   }
}
