/*
 * Bukkit task that ends a guardian for one player. When it runs, it takes the player's UUID out of
 * the GuardianAngel's guardians collection and then sends the player each line of a string list
 * from the ability file. The config key for that list is built once, during class initialisation.
 * initConstants fills a two-slot int array, initKeys sizes the keys array from it, and
 * decodeString produces the key by Base64-decoding a string and XOR-ing it with a repeating key.
 */
package club.gallevex.slade.abilities.impl.g;

import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

class GuardianEndTask extends BukkitRunnable {
   final GuardianAngel guardianAngel;
   /**
    * Decoded config keys, filled once by initKeys. Only the slot at constants[0] is ever written.
    */
   private static String[] keys;
   /**
    * Two shared integers: slot 0 is both the key index and the start position used when decoding,
    * and slot 1 is the size of the keys array.
    */
   private static int[] constants;
   final Player player;
   private static void initConstants() {
      SkilledDevelopment.javaBridge();
      GuardianEndTask.constants = new int[2];
      final int[] values = GuardianEndTask.constants;
      SkilledDevelopment.javaBridge();
      SkilledDevelopment.javaBridge();
      SkilledDevelopment.javaBridge();
      SkilledDevelopment.javaBridge();
      SkilledDevelopment.javaBridge();
      SkilledDevelopment.javaBridge();
      SkilledDevelopment.javaBridge();
      final int length = SkilledDevelopment.javaBridge("", "", -633370485, 1694219738, 294634592, 2825618).length();
      SkilledDevelopment.javaBridge();
      SkilledDevelopment.javaBridge();
      SkilledDevelopment.javaBridge();
      SkilledDevelopment.javaBridge();
      // Slot 0 combines fixed XOR terms with the negated length of a returned string. run,
      // initKeys and decodeString all read this value.
      values[0] = (0x6b ^ 0x2e ^ (0xe8 ^ 0x8d)) & (0x88 ^ 0x96 ^ (0x1e ^ 0x20) ^ -length);
      final int[] values1 = GuardianEndTask.constants;
      SkilledDevelopment.javaBridge();
      final int length1 = SkilledDevelopment.javaBridge("", "", -633370485, 1693413960, 273172231, 2019840).length();
      SkilledDevelopment.javaBridge();
      // Slot 1 is the length of another returned string and sets how many slots initKeys
      // allocates.
      values1[1] = length1;
      SkilledDevelopment.javaBridge();
   }
   static {
      // initConstants must run before initKeys, because initKeys reads constants to size and index
      // the array; in the reverse order constants would still be null.
      initConstants();
      initKeys();
      SkilledDevelopment.javaBridge();
   }
   GuardianEndTask(GuardianAngel guardianAngel, Player player) {
      super();
      this.guardianAngel = guardianAngel;
      this.player = player;
      SkilledDevelopment.javaBridge();
   }
   private static void initKeys() {
      final int[] values = GuardianEndTask.constants;
      SkilledDevelopment.javaBridge();
      SkilledDevelopment.javaBridge();
      // The store below needs constants[0] to be under constants[1], or it throws
      // ArrayIndexOutOfBoundsException.
      GuardianEndTask.keys = new String[values[1]];
      final String[] array = GuardianEndTask.keys;
      final int[] values1 = GuardianEndTask.constants;
      SkilledDevelopment.javaBridge();
      SkilledDevelopment.javaBridge();
      final int index = values1[0];
      final String key = decodeString(SkilledDevelopment.javaBridge("", "", -633370485, 1693502587, 542199988, 2109552), SkilledDevelopment.javaBridge("", "", -633370485, 1694820666, 141852108, 3427631));
      SkilledDevelopment.javaBridge();
      array[index] = key;
      SkilledDevelopment.javaBridge();
   }
   // Base64-decodes the input and XORs it with the repeating key.
   private static String decodeString(String encoded, String key) {
      SkilledDevelopment.javaBridge();
      // The input's bytes are Base64-decoded and read back as UTF-8 text. Malformed Base64 throws
      // IllegalArgumentException.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      SkilledDevelopment.javaBridge();
      StringBuilder sb = new StringBuilder();
      char[] chars = key.toCharArray();
      final int[] values = GuardianEndTask.constants;
      SkilledDevelopment.javaBridge();
      SkilledDevelopment.javaBridge();
      // n is the key position and b the input position. Both start at constants[0] and advance
      // together.
      int n = values[0];
      final char[] array = encoded.toCharArray();
      SkilledDevelopment.javaBridge();
      final int length = array.length;
      final int[] values1 = GuardianEndTask.constants;
      SkilledDevelopment.javaBridge();
      SkilledDevelopment.javaBridge();
      int b = values1[0];
      while (isLessThan(b, length)) {
         SkilledDevelopment.javaBridge();
         final char c = array[b];
         SkilledDevelopment.javaBridge();
         final int keyLength = chars.length;
         SkilledDevelopment.javaBridge();
         // The modulo makes the key repeat. With a 3-character key and n running 0 to 4, the key
         // indices are 0, 1, 2, 0, 1. An empty key throws ArithmeticException once the loop body
         // runs.
         final int keyIndex = n % keyLength;
         SkilledDevelopment.javaBridge();
         final char k = chars[keyIndex];
         SkilledDevelopment.javaBridge();
         SkilledDevelopment.javaBridge();
         // XOR with the same key character is its own inverse, so encoding with this key gives
         // back the original text.
         sb.append((char)(c ^ k));
         SkilledDevelopment.javaBridge("", "", -633370485, 1690602776, 386589622, 217671).length();
         SkilledDevelopment.javaBridge();
         ++n;
         ++b;
         SkilledDevelopment.javaBridge("", "", -633370485, 1694293863, 188278411, 3908758).length();
         SkilledDevelopment.javaBridge();
         SkilledDevelopment.javaBridge();
         SkilledDevelopment.javaBridge();
         SkilledDevelopment.javaBridge();
         SkilledDevelopment.javaBridge();
         if (-(0xe8 ^ 0x86 ^ (0xd2 ^ 0xb8)) > 0) {
            SkilledDevelopment.javaBridge();
            SkilledDevelopment.javaBridge();
            return null;
         }
      }
      // An empty decoded input skips the loop and returns an empty string.
      final String value = String.valueOf(sb);
      SkilledDevelopment.javaBridge();
      return value;
   }
   @Override
   public void run() {
      // The guardian entry is removed before any messages are sent, so a failure while messaging
      // still leaves the player out of guardians.
      this.guardianAngel.guardians.remove(this.player.getUniqueId());
      SkilledDevelopment.javaBridge("", "", -633370485, -629330198, 14142469, 3926996).length();
      SkilledDevelopment.javaBridge();
      final FileUtil abilityFile = this.guardianAngel.getAbilityFile();
      final String[] array = GuardianEndTask.keys;
      final int[] values = GuardianEndTask.constants;
      SkilledDevelopment.javaBridge();
      SkilledDevelopment.javaBridge();
      final int index = values[0];
      SkilledDevelopment.javaBridge();
      // Lines are sent in list order, one chat message each.
      abilityFile.getStringList(array[index]).forEach(line -> {
         ChatUtil.message(this.player, line);
         SkilledDevelopment.javaBridge();
      });
      SkilledDevelopment.javaBridge();
   }
   public static final boolean enabledFlagA = true;
   public static final boolean enabledFlagB = true;
   public static final boolean enabledFlagC = true;
   public static final boolean enabledFlagD = true;
   public static final boolean enabledFlagE = true;
   public static final boolean enabledFlagF = true;
   public static final boolean enabledFlagG = true;
   public static final boolean enabledFlagH = true;
   /**
    * Plain a < b test used as the loop condition in decodeString.
    */
   private static boolean isLessThan(int a, int b) {
      boolean result;
      if (a < b) {
         SkilledDevelopment.javaBridge();
         result = true;
         if (!GuardianEndTask.enabledFlagH) {
            throw null;
         }
      }
      else {
         SkilledDevelopment.javaBridge();
         result = false;
      }
      SkilledDevelopment.javaBridge();
      return result;
   }
}
