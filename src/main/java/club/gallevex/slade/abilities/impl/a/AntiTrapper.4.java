package club.gallevex.slade.abilities.impl.a;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.CooldownUtil;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

public class AntiTrapper extends Ability {
  private static String[] configKeys;
  private static int[] configIndices;

  // Base64-decodes the data, then XORs it with the key, repeating the key as needed
  private static String decryptString(String data, String key) {
    SkilledDevelopment.checkpoint();
    String decodedString = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    SkilledDevelopment.checkpoint();
    StringBuilder decodedBuilder = new StringBuilder();
    char[] keyChars = key.toCharArray();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int keyIndex = configIndices[0];
    char[] dataChars = decodedString.toCharArray();
    SkilledDevelopment.checkpoint();
    int dataLength = dataChars.length;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int dataIndex = configIndices[0];
    while (isLessThan(dataIndex, dataLength)) {
      SkilledDevelopment.checkpoint();
      char dataChar = dataChars[dataIndex];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int keyCharIndex = keyIndex % keyChars.length;
      SkilledDevelopment.checkpoint();
      char keyChar = keyChars[keyCharIndex];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      decodedBuilder.append((char) (dataChar ^ keyChar));
      int num1 = 549905430;
      int num2 = 57056424;
      int num3 = 411620024;
      int num4 = 3290572;
      SkilledDevelopment.opaqueString(
              "", "",
              num1, num2, num3, num4).length();
      SkilledDevelopment.checkpoint();
      keyIndex++;
      dataIndex++;
      num1 = 549905430;
      num2 = 56953686;
      num3 = 250127270;
      num4 = 3187834;
      SkilledDevelopment.opaqueString(
              "", "",
              num1, num2, num3, num4).length();
      SkilledDevelopment.checkpoint();
      int firstLength = SkilledDevelopment.opaqueString(
              "", "",
              549905430, 57941587, 192404915, 4175735).length();
      int secondLength = SkilledDevelopment.opaqueString(
              "", "",
              549905430, 54563935, 198279921, 798083).length();
      SkilledDevelopment.checkpoint();
      if (firstLength == -secondLength) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return null;
      }
    }
    String result = String.valueOf(decodedBuilder);
    SkilledDevelopment.checkpoint();
    return result;
  }

  @EventHandler
  private void onInteract(PlayerInteractEvent event) {
    if (isZero(isAbility(event.getItem()) ? 1 : 0)) {
      SkilledDevelopment.checkpoint();
      return;
    }
    if (!isZero(event.getAction().equals(Action.LEFT_CLICK_AIR) ? 1 : 0)
        || isNonZero(event.getAction().equals(Action.LEFT_CLICK_BLOCK) ? 1 : 0)) {
      Player player = event.getPlayer();
      if (isZero(generic(player) ? 1 : 0)) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        event.setCancelled(
                (configIndices[1] != 0));
        SkilledDevelopment.checkpoint();
        return;
      }
    }
    SkilledDevelopment.checkpoint();
  }

  @EventHandler
  private void onBlockPlace(BlockPlaceEvent event) {
    Player player = event.getPlayer();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    if (isNonZero(
            CooldownUtil.hasCooldown(
                    configKeys[configIndices[13]], player.getUniqueId()) ? 1 : 0)) {
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      event.setCancelled(
              (configIndices[1] != 0));
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      String timeLeft = CooldownUtil.getCooldown(
              configKeys[configIndices[14]], player.getUniqueId());
      FileUtil file = getAbilityFile();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      file.getStringList(configKeys[configIndices[15]])
              .forEach(message -> {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                ChatUtil.message(player,
                        message.replace(configKeys[configIndices[24]], timeLeft));
                SkilledDevelopment.checkpoint();
              });
    }
    SkilledDevelopment.checkpoint();
  }
}
