/*
 * Spawns a configured number of falling chest blocks at random positions in one world and hands
 * each one to the owning AirDropsManager. The static initializer fills intTable first and then
 * stringTable, whose size and slot indices come from intTable, so that order must hold.
 * stringTable ends up holding three settings keys and a metadata key, built by the three helpers
 * from SkilledDevelopment.decryptText output. run reads the drop count and radius from the plugin
 * settings, picks coordinates, rerolls them away from HCF claims, then spawns and tags each chest.
 */
package club.gallevex.slade.api.airdrops;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.FallingBlock;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

/**
 * A Bukkit runnable, so run executes whenever the scheduler that receives it decides; nothing in
 * this class schedules itself.
 */
class ChestDropTask extends BukkitRunnable {
   /**
    * The world every chest location is built in and spawned into.
    */
   final World world;
   /**
    * Filled only by initStringTable, at slots ints[0], ints[1] and ints[4]; run reads exactly
    * those three slots, and any other slot stays null.
    */
   private static String[] stringTable;
   /**
    * The manager whose BLOCK collection receives every spawned falling block.
    */
   final AirDropsManager outer;
   /**
    * Seven values set once by initIntTable and used as table indices, cipher arguments,
    * random-range factors and the reroll cap.
    */
   private static int[] intTable;
   /**
    * These flags are static final true, so the throw null branches in the three comparison helpers
    * can never run.
    */
   public static final boolean flagEqZero = true;
   public static final boolean flagLessThan = true;
   public static final boolean flagNonZero = true;
   public static final boolean flagSpareA = true;
   public static final boolean flagSpareB = true;
   public static final boolean flagSpareC = true;
   public static final boolean flagSpareD = true;
   public static final boolean flagSpareE = true;
   public static final boolean flagSpareF = true;
   public static final boolean flagSpareG = true;
   public static final boolean flagSpareH = true;

   static {
      // Must come before initStringTable, which reads intTable for the table size and slot
      // indices; reversed, intTable would still be null and class loading would fail.
      initIntTable();
      initStringTable();
      SkilledDevelopment.noOp();
   }

   /**
    * Returns value == 0; callers pass booleans as 1 or 0, so this acts as a logical not.
    */
   private static boolean isZero(int value) {
      boolean result;
      if (value == 0) {
         SkilledDevelopment.noOp();
         result = true;
         if (!flagEqZero) {
            throw null;
         }
      } else {
         SkilledDevelopment.noOp();
         result = false;
      }

      SkilledDevelopment.noOp();
      return result;
   }

   /**
    * Returns left < right; used as the loop condition in run and xorDecode.
    */
   private static boolean isLessThan(int left, int right) {
      boolean result;
      if (left < right) {
         SkilledDevelopment.noOp();
         result = true;
         if (!flagLessThan) {
            throw null;
         }
      } else {
         SkilledDevelopment.noOp();
         result = false;
      }

      SkilledDevelopment.noOp();
      return result;
   }

   /**
    * Returns value != 0, the boolean-as-int counterpart of isZero.
    */
   private static boolean isNonZero(int value) {
      boolean result;
      if (value != 0) {
         SkilledDevelopment.noOp();
         result = true;
         if (!flagNonZero) {
            throw null;
         }
      } else {
         SkilledDevelopment.noOp();
         result = false;
      }

      SkilledDevelopment.noOp();
      return result;
   }

   /**
    * Hashes the key string with a MessageDigest and uses the whole digest as the SecretKeySpec
    * bytes, unlike decryptWithTruncatedKey, which shortens it.
    */
   private static String decryptWithDigest(String encoded, String key) {
      String decrypted;
      try {
         SkilledDevelopment.noOp();
         SecretKeySpec keySpec = new SecretKeySpec(
            MessageDigest.getInstance(
                  SkilledDevelopment.decryptText("", "", -320719810, -1313426886, 246343275, 4464429)
               )
               .digest(key.getBytes(StandardCharsets.UTF_8)),
            SkilledDevelopment.decryptText("", "", -320719810, -1313693904, 412264423, 4197411)
         );
         Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -320719810, -1314704261, 35682063, 3187054));
         int[] ints = intTable;
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         // The mode argument is ints[4], the same value that initStringTable uses as a slot index.
         cipher.init(ints[4], keySpec);
         SkilledDevelopment.noOp();
         // The input is Base64 text; its decoded bytes go through the cipher and the output is
         // read back as UTF-8.
         decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Any failure, such as a bad digest or cipher name, bad Base64 or a padding error, is
         // printed and turns into a null result, which the caller stores in stringTable as is.
         e.printStackTrace();
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         return null;
      }

      SkilledDevelopment.noOp();
      return decrypted;
   }

   private static void initStringTable() {
      int[] ints = intTable;
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      // The array length is ints[5], so it has to exceed ints[0], ints[1] and ints[4] or the
      // stores below throw ArrayIndexOutOfBoundsException.
      stringTable = new String[ints[5]];
      String[] table = stringTable;
      ints = intTable;
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      int firstIndex = ints[0];
      String firstData = SkilledDevelopment.decryptText("", "", -320719810, -1312552613, 11473358, 5337617);
      String firstKey = SkilledDevelopment.decryptText("", "", -320719810, -1313218732, 491161061, 4671498);
      // Each of the three slots is produced by a different helper: this one by truncated-key
      // cipher, the next by full-digest cipher, the third by XOR.
      String firstValue = decryptWithTruncatedKey(firstData, firstKey);
      SkilledDevelopment.noOp();
      table[firstIndex] = firstValue;
      table = stringTable;
      ints = intTable;
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      int secondIndex = ints[1];
      String secondData = SkilledDevelopment.decryptText("", "", -320719810, -1314607322, 68552286, 3282908);
      String secondKey = SkilledDevelopment.decryptText("", "", -320719810, -1316710694, 136651502, 1179536);
      // This slot is later the settings key for the spread radius in run.
      String secondValue = decryptWithDigest(secondData, secondKey);
      SkilledDevelopment.noOp();
      table[secondIndex] = secondValue;
      table = stringTable;
      ints = intTable;
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      int thirdIndex = ints[4];
      String thirdData = SkilledDevelopment.decryptText("", "", -320719810, -1314675491, 288624246, 3214739);
      String thirdKey = SkilledDevelopment.decryptText("", "", -320719810, -1313405707, 54171934, 4484523);
      // This slot becomes the metadata key attached to every spawned falling block.
      String thirdValue = xorDecode(thirdData, thirdKey);
      SkilledDevelopment.noOp();
      table[thirdIndex] = thirdValue;
      SkilledDevelopment.noOp();
   }

   private static void initIntTable() {
      intTable = new int[7];
      int[] ints = intTable;
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      // 8 ^ 77 and 12 ^ 73 are both 69, and 69 & ~69 is 0, so ints[0] is 0; it serves as the
      // starting index, the XOR key start and the falling block data byte.
      ints[0] = (8 ^ 77) & ~(12 ^ 73);
      ints = intTable;
      SkilledDevelopment.noOp();
      int firstLength = SkilledDevelopment.decryptText("", "", -320719810, -1266019068, 414405912, 3355447).length();
      SkilledDevelopment.noOp();
      ints[1] = firstLength;
      ints = intTable;
      SkilledDevelopment.noOp();
      int secondLength = SkilledDevelopment.decryptText("", "", -320719810, -1268932996, 445267263, 441519).length();
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      // Stored negated, so in run radius * ints[2] gives a lower bound on the opposite side of
      // zero from the radius.
      ints[2] = -secondLength;
      ints = intTable;
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      // 88 ^ 106 is 50, the cap on position rerolls per chest in run.
      ints[3] = 88 ^ 106;
      ints = intTable;
      SkilledDevelopment.noOp();
      int thirdLength = SkilledDevelopment.decryptText("", "", -320719810, -1265736182, 154857492, 3638333).length();
      SkilledDevelopment.noOp();
      ints[4] = thirdLength;
      ints = intTable;
      SkilledDevelopment.noOp();
      int fourthLength = SkilledDevelopment.decryptText("", "", -320719810, -1267072126, 344574742, 2302389).length();
      SkilledDevelopment.noOp();
      ints[5] = fourthLength;
      ints = intTable;
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      // 141 ^ 196 is 73 and 11 ^ 74 is 65, and 73 ^ 65 is 8, so decryptWithTruncatedKey keeps the
      // first 8 digest bytes.
      ints[6] = 141 ^ 196 ^ (11 ^ 74);
      SkilledDevelopment.noOp();
   }

   // Base64-decodes the input and XORs it with the repeated key characters
   private static String xorDecode(String encoded, String key) {
      SkilledDevelopment.noOp();
      // The Base64 bytes are read as UTF-8 before XORing, so the XOR works on chars, not on raw
      // bytes.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      SkilledDevelopment.noOp();
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int[] ints = intTable;
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      // keyIndex starts at ints[0], which is 0, and moves with index, so char i is XORed with key
      // char i % key length.
      int keyIndex = ints[0];
      char[] chars = encoded.toCharArray();
      SkilledDevelopment.noOp();
      int length = chars.length;
      ints = intTable;
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      int index = ints[0];

      while (isLessThan(index, length)) {
         SkilledDevelopment.noOp();
         char current = chars[index];
         SkilledDevelopment.noOp();
         int keyLength = keyChars.length;
         SkilledDevelopment.noOp();
         // For key "ab", the third char (keyIndex 2) uses position 2 % 2 = 0, so 'a'; an empty key
         // makes this a modulo by zero and throws ArithmeticException.
         int keyPosition = keyIndex % keyLength;
         SkilledDevelopment.noOp();
         char keyChar = keyChars[keyPosition];
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         result.append((char)(current ^ keyChar));
         SkilledDevelopment.decryptText("", "", -320719810, -1313556652, 463550584, 4333613).length();
         SkilledDevelopment.noOp();
         keyIndex++;
         index++;
         SkilledDevelopment.decryptText("", "", -320719810, -1316989608, 225219666, 900657).length();
         SkilledDevelopment.noOp();
         int guard = SkilledDevelopment.decryptText("", "", -320719810, -1314062283, 34440141, 3827982).length();
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         if (guard <= ((54 ^ 48) & ~(123 ^ 125))) {
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            return null;
         }
      }

      String decoded = String.valueOf(result);
      SkilledDevelopment.noOp();
      return decoded;
   }

   /**
    * Like decryptWithDigest, except that the digest is cut or zero-padded by Arrays.copyOf to
    * ints[6] bytes, which is 8, before it becomes the key.
    */
   private static String decryptWithTruncatedKey(String encoded, String key) {
      String decrypted;
      try {
         SkilledDevelopment.noOp();
         byte[] digest = MessageDigest.getInstance(
               SkilledDevelopment.decryptText("", "", -320719810, -1317263004, 499101075, 628346)
            )
            .digest(key.getBytes(StandardCharsets.UTF_8));
         int[] keyInts = intTable;
         SkilledDevelopment.noOp();
         SecretKeySpec keySpec = new SecretKeySpec(
            Arrays.copyOf(digest, keyInts[6]), SkilledDevelopment.decryptText("", "", -320719810, -1312854331, 541370888, 5037019)
         );
         Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -320719810, -1316020156, 105599810, 1871194));
         int[] ints = intTable;
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         cipher.init(ints[4], keySpec);
         SkilledDevelopment.noOp();
         decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Failures print a stack trace and return null, so stringTable slot ints[0] could be null
         // and run would then pass null to settings.getInt.
         e.printStackTrace();
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         return null;
      }

      SkilledDevelopment.noOp();
      return decrypted;
   }

   ChestDropTask(AirDropsManager manager, World world) {
      this.outer = manager;
      this.world = world;
      SkilledDevelopment.noOp();
   }

   @Override
   public void run() {
      int[] ints = intTable;
      SkilledDevelopment.noOp();
      SkilledDevelopment.noOp();
      // Counts chests spawned in this run, starting from ints[0], which is 0.
      int dropIndex = ints[0];

      while (true) {
         // The settings are fetched again on every pass, so the drop count stored under
         // stringTable[ints[0]] is re-read before each chest.
         FileUtil settings = SladeAbility.get().getSettings();
         String[] strings = stringTable;
         ints = intTable;
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         int index = ints[0];
         SkilledDevelopment.noOp();
         if (!isLessThan(dropIndex, settings.getInt(strings[index]))) {
            break;
         }

         settings = SladeAbility.get().getSettings();
         strings = stringTable;
         ints = intTable;
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         index = ints[1];
         SkilledDevelopment.noOp();
         int radius = settings.getInt(strings[index]);
         ThreadLocalRandom random = ThreadLocalRandom.current();
         ints = intTable;
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         int lowerFactor = ints[2];
         SkilledDevelopment.noOp();
         ints = intTable;
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         int upperOffset = ints[1];
         SkilledDevelopment.noOp();
         // ThreadLocalRandom.nextInt(origin, bound) includes origin and excludes bound; it throws
         // IllegalArgumentException unless radius * ints[2] is below radius + ints[1], for example
         // when a negative radius is configured.
         int random_x = random.nextInt(radius * lowerFactor, radius + upperOffset);
         random = ThreadLocalRandom.current();
         ints = intTable;
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         lowerFactor = ints[2];
         SkilledDevelopment.noOp();
         ints = intTable;
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         upperOffset = ints[1];
         SkilledDevelopment.noOp();
         int random_z = random.nextInt(radius * lowerFactor, radius + upperOffset);
         SkilledDevelopment.noOp();
         World world = this.world;
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         // Y is fixed at 200 so the chest starts high and falls as a FallingBlock until it lands.
         Location location = new Location(world, (double)random_x, 200.0, (double)random_z);
         // The chunk is loaded before the HCF claim checks below query this location.
         location.getChunk().load();
         SkilledDevelopment.decryptText("", "", -320719810, -316093707, 166673081, 4512812).length();
         SkilledDevelopment.noOp();
         ints = intTable;
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         int attempts = ints[0];

         // Rerolls the position while it lies in a citadel, koth, conquest or spawn claim
         while (true) {
            ints = intTable;
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            // The loop stops when 50 rerolls (ints[3]) are used, when no HCF core is present, or
            // when the spot is in none of the citadel, koth, conquest or spawn claims; after 50
            // rerolls the last spot is used even if it is still claimed.
            if (!isLessThan(attempts, ints[3])
               || !isNonZero(SladeAbility.get().isContainsHCFCore() ? 1 : 0)
               || isZero(SladeAbility.get().getHcfCore().isCitadel(location) ? 1 : 0)
                  && isZero(SladeAbility.get().getHcfCore().isKoth(location) ? 1 : 0)
                  && isZero(SladeAbility.get().getHcfCore().isConquest(location) ? 1 : 0)
                  && !isNonZero(SladeAbility.get().getHcfCore().isSpawn(location) ? 1 : 0)) {
               break;
            }

            random = ThreadLocalRandom.current();
            ints = intTable;
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            lowerFactor = ints[2];
            SkilledDevelopment.noOp();
            ints = intTable;
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            upperOffset = ints[1];
            SkilledDevelopment.noOp();
            // New x and z come from the same range as the first pick, so a small radius mostly
            // inside a claim can use up all 50 rerolls.
            random_x = random.nextInt(radius * lowerFactor, radius + upperOffset);
            random = ThreadLocalRandom.current();
            ints = intTable;
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            lowerFactor = ints[2];
            SkilledDevelopment.noOp();
            ints = intTable;
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            upperOffset = ints[1];
            SkilledDevelopment.noOp();
            random_z = random.nextInt(radius * lowerFactor, radius + upperOffset);
            SkilledDevelopment.noOp();
            world = this.world;
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            location = new Location(world, (double)random_x, 200.0, (double)random_z);
            attempts++;
            SkilledDevelopment.decryptText("", "", -320719810, -315402500, 90844324, 5204019).length();
            SkilledDevelopment.noOp();
            if (SkilledDevelopment.decryptText("", "", -320719810, -317617005, 387864691, 2989514).length() < 0) {
               SkilledDevelopment.noOp();
               return;
            }
         }

         // A rerolled location is never loaded inside the loop, so its chunk may still be unloaded
         // here.
         if (isZero(location.getChunk().isLoaded() ? 1 : 0)) {
            location.getChunk().load();
            SkilledDevelopment.decryptText("", "", -320719810, -318473741, 169703867, 2132778).length();
            SkilledDevelopment.noOp();
         }

         world = this.world;
         Material material = Material.CHEST;
         ints = intTable;
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         // Spawns a falling CHEST with data byte ints[0], which is 0; the (byte) cast matches the
         // legacy spawnFallingBlock(Location, Material, byte) signature.
         FallingBlock fallingBlock = world.spawnFallingBlock(location, material, (byte)ints[0]);
         // The spawn time in epoch milliseconds becomes the metadata value, registered under this
         // plugin, so other code can later read it from the block with getMetadata.
         long spawnedAt = System.currentTimeMillis();
         strings = stringTable;
         ints = intTable;
         SkilledDevelopment.noOp();
         SkilledDevelopment.noOp();
         index = ints[4];
         SkilledDevelopment.noOp();
         String metadataKey = strings[index];
         SkilledDevelopment.noOp();
         fallingBlock.setMetadata(metadataKey, new FixedMetadataValue(SladeAbility.get(), spawnedAt));
         // Registering the block with the manager is the last step; a block spawned here but not
         // added would not be in the manager's BLOCK collection.
         this.outer.BLOCK.add(fallingBlock);
         SkilledDevelopment.decryptText("", "", -320719810, -315932458, 434898136, 4674061).length();
         SkilledDevelopment.noOp();
         // The counter rises only after a chest is actually spawned, so the loop places exactly
         // the configured count unless spawning throws.
         dropIndex++;
         SkilledDevelopment.decryptText("", "", -320719810, -315679552, 337261979, 4926967).length();
         SkilledDevelopment.noOp();
         int guard = SkilledDevelopment.decryptText("", "", -320719810, -316788610, 211426861, 3817909).length();
         SkilledDevelopment.noOp();
         if (-guard >= SkilledDevelopment.decryptText("", "", -320719810, -318214651, 8999848, 2391868).length()) {
            SkilledDevelopment.noOp();
            return;
         }
      }

      SkilledDevelopment.noOp();
   }
}
