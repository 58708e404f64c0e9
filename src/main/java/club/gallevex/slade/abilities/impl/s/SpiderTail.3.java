package club.gallevex.slade.abilities.impl.s;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;
import java.util.Set;
import java.util.UUID;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class SpiderTail
  extends Ability
{
  private static int[] cacheValueA;
  private static String[] cacheValueB;
  private final Set<UUID> cache;
  
  private void startPeriod(final Player player) {
    this.cache.add(player.getUniqueId());
    SkilledDevelopment.obtainString("",
          "",
          884782459, -1079834679, 29177825, 1277323).length();
    SkilledDevelopment.checkpoint();
    
    // Removes the player from the cache after 400 ticks and sends the configured messages
    SladeAbility.get().getTaskManager().runLaterAsync(() -> {
          this.cache.remove(player.getUniqueId());
          SkilledDevelopment.obtainString("",
                "",
                884782459, 2071355489, 531844598, 61555).length();
          SkilledDevelopment.checkpoint();
          FileUtil file = getAbilityFile();
          String[] arrayB = cacheValueB;
          int[] arrayA = cacheValueA;
          SkilledDevelopment.checkpoint();
          SkilledDevelopment.checkpoint();
          int index = arrayA[4];
          SkilledDevelopment.checkpoint();
          file.getStringList(arrayB[index]).forEach(c -> {
                  ChatUtil.sender(player, c);
                  SkilledDevelopment.checkpoint();
                });
          SkilledDevelopment.checkpoint();
        }, 400L);
    
    SkilledDevelopment.checkpoint();
  }

  // Fills the string table used by this ability
  private static void initStrings() {
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    cacheValueB = new String[cacheValueA[5]];
    
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int firstIndex = cacheValueA[0];
    String first = decodeXorString(
        SkilledDevelopment.obtainString("",
            "",
            884782459, -1740501146, 61812940, 5198908),
        SkilledDevelopment.obtainString("",
            "",
            884782459, -1744907073, 339543455, 792981));
    SkilledDevelopment.checkpoint();
    cacheValueB[firstIndex] = first;
    
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int secondIndex = cacheValueA[1];
    String second = decryptString(
        SkilledDevelopment.obtainString("",
            "",
            884782459, -1743543531, 301874912, 2156523),
        SkilledDevelopment.obtainString("",
            "",
            884782459, -1744163237, 343909617, 1536817));
    SkilledDevelopment.checkpoint();
    cacheValueB[secondIndex] = second;
    
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int thirdIndex = cacheValueA[4];
    String third = decodeXorString(
        SkilledDevelopment.obtainString("",
            "",
            884782459, -1743030449, 27135661, 2669605),
        SkilledDevelopment.obtainString("",
            "",
            884782459, -1742985225, 488923172, 2714829));
    SkilledDevelopment.checkpoint();
    cacheValueB[thirdIndex] = third;
    
    SkilledDevelopment.checkpoint();
  }

  private static int compareDoubles2(double value1, double value2) {
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    return (value1 < value2) ? -1 : 
      ((value1 == value2) ? 0 : 1);
  }
}
