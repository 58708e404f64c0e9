/*
 * Plays a redstone particle effect at a fixed location each time this Bukkit task runs, advancing
 * a per-task counter and cancelling the task once the counter matches a limit taken from the
 * owning ability's file. A static initializer first fills a small int table and then, using it, a
 * string table whose used slot is the config key, produced by decodeString through Base64 decoding
 * and a repeating-key XOR. The constructor, run and decodeString all index into these shared
 * static tables, so the int table must be built before anything reads it.
 */
package club.gallevex.slade.abilities.nms.larrys;

import club.gallevex.slade.abilities.nms.larrys.impl.LarrysNMS;
import club.gallevex.slade.utils.ParticleEffect;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.bukkit.Location;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

class LarrysParticleTask extends BukkitRunnable {
   /**
    * Sized by intTable[2]; only the slot at intTable[0] is filled, and run reads that slot as the
    * key passed to getInt.
    */
   private static String[] stringTable;
   /**
    * Counter compared against the limit on each run, then advanced by intTable[2].
    */
   int x;
   /**
    * Owning ability, used here only to reach its ability file.
    */
   final Larrys outer;
   private static int[] intTable;
   /**
    * Where every particle burst is played; fixed for the life of the task.
    */
   final Location finalLocation;
   public static final boolean guardFlagOne = true;
   public static final boolean guardFlagTwo = true;
   public static final boolean guardFlagThree = true;
   public static final boolean guardFlagFour = true;
   public static final boolean guardFlagFive = true;
   public static final boolean guardFlagSix = true;
   public static final boolean guardFlagSeven = true;
   public static final boolean guardFlagEight = true;

   static {
      // Order matters: initStringTable reads intTable for its array size and slot index, and
      // decodeString reads it for its start indices, so the int table must exist first.
      initIntTable();
      initStringTable();
      SkilledDevelopment.guard();
   }

   /**
    * Plain a < b test, used as the loop condition in decodeString.
    */
   private static boolean isLessThan(int a, int b) {
      boolean result;
      if (a < b) {
         SkilledDevelopment.guard();
         result = true;
         if (!guardFlagOne) {
            throw null;
         }
      } else {
         SkilledDevelopment.guard();
         result = false;
      }
      SkilledDevelopment.guard();
      return result;
   }

   private static void initStringTable() {
      int[] ints = LarrysParticleTask.intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      LarrysParticleTask.stringTable = new String[ints[2]];
      String[] strings = LarrysParticleTask.stringTable;
      int[] ints1 = LarrysParticleTask.intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int i = ints1[0];
      // The first resolved string is the Base64 payload and the second is the XOR key.
      String s = decodeString(SkilledDevelopment.resolveString("",
         "",
         -1307474788, -944950258, 222332556, 5281103
      ),
         SkilledDevelopment.resolveString("",
         "",
         -1307474788, -946251388, 149763173, 3979973
      ));
      SkilledDevelopment.guard();
      strings[i] = s;
      SkilledDevelopment.guard();
   }

   /**
    * Class initialization finishes the static tables before any constructor runs, so intTable[0]
    * is always set here as the counter's start.
    */
   LarrysParticleTask(Larrys larrys, Location location) {
      super();
      this.outer = larrys;
      this.finalLocation = location;
      int[] ints = LarrysParticleTask.intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      this.x = ints[0];
      SkilledDevelopment.guard();
   }

   @Override
   public void run() {
      int x = this.x;
      int[] ints = LarrysParticleTask.intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int factor = ints[1];
      FileUtil abilityFile = this.outer.getAbilityFile();
      String[] strings = LarrysParticleTask.stringTable;
      int[] ints1 = LarrysParticleTask.intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int index = ints1[0];
      SkilledDevelopment.guard();
      // The limit is looked up again on every run and scaled by intTable[1] before the comparison.
      int value = abilityFile.getInt(strings[index]);
      SkilledDevelopment.guard();
      // The task cancels only on an exact match; with a hypothetical factor of 2 and a file value
      // of 5, it stops on the run where x is exactly 10. cancel only unschedules later runs, so
      // this run still plays its particle and advances x.
      if (isEqual(x, factor * value)) {
         this.cancel();
      }

      String particleName = ParticleEffect.REDSTONE.toString();
      Location location = this.finalLocation;
      SkilledDevelopment.guard();
      int[] ints2 = LarrysParticleTask.intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      // intTable[2] is passed here and is also the step added to x below.
      LarrysNMS.playEffect(particleName, location, 51.0F, 0.0F, 89.0F, 5.0F, ints2[2]);
      SkilledDevelopment.guard();
      int current = this.x;
      int[] ints3 = LarrysParticleTask.intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int step = ints3[2];
      SkilledDevelopment.guard();
      this.x = current + step;
      SkilledDevelopment.guard();
   }

   private static boolean isEqual(int a, int b) {
      boolean result;
      if (a == b) {
         SkilledDevelopment.guard();
         result = true;
         if (!guardFlagFive) {
            throw null;
         }
      } else {
         SkilledDevelopment.guard();
         result = false;
      }
      SkilledDevelopment.guard();
      return result;
   }

   private static void initIntTable() {
      SkilledDevelopment.guard();
      // Slot 0 is the start index for counters and the string-table slot, slot 1 the limit factor,
      // slot 2 the string-table size, the last particle argument and the counter step.
      LarrysParticleTask.intTable = new int[3];
      int[] ints = LarrysParticleTask.intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      // Slot 0 depends on the length of a resolved string, so its value is only known once class
      // initialization runs.
      int length = SkilledDevelopment.resolveString("",
         "",
         -1307474788, -947712938, 170686672, 2518388
      ).length();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      ints[0] = (0x40 ^ 0x4f ^ (0x10 ^ 0x27)) & (18 + 50 - -59 + 0 ^ (0x52 ^ 0x15) ^ -length);
      int[] ints1 = LarrysParticleTask.intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      ints1[1] = 0xa3 ^ 0xb7;
      int[] ints2 = LarrysParticleTask.intTable;
      SkilledDevelopment.guard();
      int length1 = SkilledDevelopment.resolveString("",
         "",
         -1307474788, -949912959, 332732907, 318367
      ).length();
      SkilledDevelopment.guard();
      ints2[2] = length1;
      SkilledDevelopment.guard();
   }

   // Base64-decodes the input, then XORs each char with the repeating key.
   private static String decodeString(String encoded, String key) {
      SkilledDevelopment.guard();
      // Invalid Base64 throws IllegalArgumentException; raised during static initialization, it
      // surfaces as ExceptionInInitializerError.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      SkilledDevelopment.guard();
      StringBuilder sb = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int[] ints = LarrysParticleTask.intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int keyIndex = ints[0];
      char[] encodedChars = encoded.toCharArray();
      SkilledDevelopment.guard();
      int length = encodedChars.length;
      int[] ints1 = LarrysParticleTask.intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int i = ints1[0];
      while (isLessThan(i, length)) {
         SkilledDevelopment.guard();
         char e = encodedChars[i];
         SkilledDevelopment.guard();
         int keyLength = keyChars.length;
         SkilledDevelopment.guard();
         // The key repeats through the modulo: with a 3-char key, keyIndex 0, 1, 2, 3 picks
         // positions 0, 1, 2, 0. An empty key makes this a division by zero and throws
         // ArithmeticException.
         int pos = keyIndex % keyLength;
         SkilledDevelopment.guard();
         char k = keyChars[pos];
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         sb.append((char)(e ^ k));
         SkilledDevelopment.resolveString("",
            "",
            -1307474788, -947280598, 238772340, 2951813
         ).length();
         SkilledDevelopment.guard();
         keyIndex++;
         i++;
         SkilledDevelopment.resolveString("",
            "",
            -1307474788, -950161102, 227113734, 71309
         ).length();
         SkilledDevelopment.guard();
         // The loop returns null early when the first resolved length is below the second;
         // otherwise it runs over every decoded char.
         if (SkilledDevelopment.resolveString("",
               "",
               -1307474788, -949738352, 519912828, 494059
            )
               .length()
            < SkilledDevelopment.resolveString("",
                  "",
                  -1307474788, -946014469, 426806412, 4217942
               )
               .length()) {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
         }
      }

      String s = String.valueOf(sb);
      SkilledDevelopment.guard();
      return s;
   }
}
