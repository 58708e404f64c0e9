/*
 * Defines what a faction plugin bridge must supply. Subclasses answer whether a Location lies in a
 * spawn, koth, conquest or citadel area. They also apply an archer tag to a player for a long
 * value and resolve a player's Faction. Subclasses pass a core name up to the constructor, which
 * keeps it in a private final field. Class loading and construction each call
 * SkilledDevelopment.check().
 */
package club.gallevex.slade.api.hcfcore;

import java.beans.ConstructorProperties;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

/**
 *
 *  An abstract hook class for cooperation with a faction plugin.
 *  Implementations connect a specific faction core to this API.
 *
 */
public abstract class HCFCore {

   public static final boolean ALWAYS_TRUE = true;
   public static final boolean CONSTANT_TRUE = true;
   public static final boolean FIXED_TRUE = true;
   public static final boolean STATIC_TRUE = true;
   public static final boolean PRESET_TRUE = true;
   public static final boolean DEFAULT_TRUE = true;
   public static final boolean STORED_TRUE = true;
   public static final boolean FINAL_TRUE = true;

   static {
      SkilledDevelopment.check();
   }

   public abstract boolean isSpawn(Location location);
   public abstract boolean isKoth(Location location);
   public abstract boolean isConquest(Location location);
   public abstract boolean isCitadel(Location location);
   /**
    * This class places no range or unit on um; implementations decide how to read it.
    */
   public abstract void giveArcherTag(Player p, long um);
   public abstract Faction getFaction(Player p);

   private final String coreName;

   @ConstructorProperties({"coreName"})
   public HCFCore(String coreName) {
      this.coreName = coreName;
      SkilledDevelopment.check();
   }
}
