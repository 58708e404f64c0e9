/*
 * Links a packet-hooking TinyProtocol to one SladeAbility. The constructor gives the plugin to the
 * superclass and keeps the ability in a package-visible field.
 */
package club.gallevex.slade;

import club.gallevex.slade.utils.protocol.TinyProtocol;

import org.bukkit.plugin.Plugin;

import unnamed.SkilledDevelopment;

class SladeAbilityProtocol extends TinyProtocol {
   final SladeAbility sladeAbility;
   static {
      SkilledDevelopment.javaBridge();
   }
   /**
    * Java runs the superclass constructor first, so the ability field is set only after
    * TinyProtocol has been built with the plugin.
    */
   SladeAbilityProtocol(SladeAbility sladeAbility, Plugin plugin) {
      super(plugin);
      this.sladeAbility = sladeAbility;
      SkilledDevelopment.javaBridge();
   }
   public static final boolean enabledFlagA = true;
   public static final boolean enabledFlagG = true;
}
