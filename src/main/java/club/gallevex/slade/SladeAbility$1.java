package club.gallevex.slade;

import club.gallevex.slade.utils.protocol.TinyProtocol;

import org.bukkit.plugin.Plugin;

import unnamed.SkilledDevelopment;

class SladeAbility$1 extends TinyProtocol {
   final SladeAbility sladeAbility;
   static {
      SkilledDevelopment.javaBridge();
   }
   SladeAbility$1(SladeAbility sladeAbility, Plugin plugin) {
      super(plugin);
      this.sladeAbility = sladeAbility;
      SkilledDevelopment.javaBridge();
   }
   public static final boolean enabledFlagA = true;
   public static final boolean enabledFlagG = true;
}
