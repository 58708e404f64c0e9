/*
 * Bukkit task that removes every active potion effect from one victim player each time it runs.
 * The constructor only stores the disabler and the victim; all the work happens in run, which
 * reads the victim's effects at that moment and removes each one by its type.
 */
package club.gallevex.slade.abilities.impl.e;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

class EffectRemoverTask extends BukkitRunnable {
   final EffectDisabler effectDisabler;
   final Player victim;
   static {
      SkilledDevelopment.javaBridge();
   }
   @Override
   public void run() {
      // Effects are read when the task runs, not when it is scheduled, so effects added in between
      // are removed as well. Removing by type clears an effect whatever its level or remaining
      // time. A player with no effects is left unchanged.
      this.victim.getActivePotionEffects().forEach(effect -> {
         this.victim.removePotionEffect(effect.getType());
         SkilledDevelopment.javaBridge();
      });
      SkilledDevelopment.javaBridge();
   }
   EffectRemoverTask(EffectDisabler effectDisabler, Player victim) {
      super();
      this.effectDisabler = effectDisabler;
      this.victim = victim;
      SkilledDevelopment.javaBridge();
   }
   public static final boolean enabledFlagA = true;
   public static final boolean enabledFlagB = true;
   public static final boolean enabledFlagC = true;
   public static final boolean enabledFlagD = true;
}
