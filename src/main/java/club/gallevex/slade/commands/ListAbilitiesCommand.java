/*
 * Implements the listabilities command, which builds one console line from a stored prefix
 * followed by every registered ability's display name, each preceded by a stored separator. The
 * static initializer must run initIntConstants before initStrings, because the second reads the
 * small int table for array size, slot indices and cipher mode. initStrings fills both string
 * slots by Base64-decoding ciphertext and running it through a Cipher keyed from a MessageDigest
 * hash of a key string. SkilledDevelopment.guard calls are interleaved throughout and return
 * nothing used here.
 */
package club.gallevex.slade.commands;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.Console;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

public class ListAbilitiesCommand extends BaseCommand {

   public ListAbilitiesCommand() {
      SkilledDevelopment.guard();
   }

   /**
    * The args parameter is never read, so any arguments given with the command are ignored.
    */
   @Override
   @Command(
      name = "listabilities",
      aliases = {
         "listabilities",
         "listabilities",
         "listabilities"
      },
      permission = "slade.listabilities",
      inGameOnly = false
   )
   public void onCommand(CommandArgs args) {
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      // Starts from slot 0, because intConstants[0] is 0: 0x69^0x25 is 0x4C, 0x55^0x19 is 0x4C,
      // and 0x4C & ~0x4C is 0.
      String message = decryptedStrings[intConstants[0]];
      // The iterator is raw, so each element is cast to Ability inside the loop.
      Iterator iterator = SladeAbility.get().getAbilityManager().getAbilities().iterator();

      // intToBoolean turns the 1 or 0 back into true or false, so the loop runs while abilities
      // remain.
      while (intToBoolean(iterator.hasNext() ? 1 : 0)) {
         Ability ability = (Ability)iterator.next();
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         // With abilities A and B the result is prefix+sep+A+sep+B; with none, message stays the
         // bare prefix.
         message = message + decryptedStrings[intConstants[1]] + ability.getAbilityBeautiful();
         SkilledDevelopment.decryptString("",
               "",
               -872641206, 1416246196, 517575572, 2213374).length();
         SkilledDevelopment.guard();
         // Opaque check inserted around the loop body; normally never taken
         if (SkilledDevelopment.decryptString("",
               "",
               -872641206, 1417956840, 458578759, 3924018).length() <= 0) {
            // When the returned string is empty the command returns here without logging anything.
            SkilledDevelopment.guard();
            return;
         }
      }

      // Logs once after the loop, so all names go out in a single Console.log call.
      Console.log(message);
      SkilledDevelopment.guard();
   }

   /**
    * All eight are constant true; only flagSix is read in this class.
    */
   public static final boolean flagOne = true;
   public static final boolean flagTwo = true;
   public static final boolean flagThree = true;
   public static final boolean flagFour = true;
   public static final boolean flagFive = true;
   public static final boolean flagSix = true;
   public static final boolean flagSeven = true;
   public static final boolean flagEight = true;
   /**
    * Sized intConstants[2] by initStrings; only slots intConstants[0] and intConstants[1] are
    * filled.
    */
   private static String[] decryptedStrings;
   private static int[] intConstants;

   static {
      // Swapping these calls would make initStrings dereference a null intConstants and fail class
      // initialization.
      initIntConstants();
      initStrings();
      SkilledDevelopment.guard();
   }

   /**
    * Works like decryptAes except that the digest is cut down before it becomes the key; prints
    * the stack trace and returns null on any exception.
    */
   private static String decryptAesTruncatedKey(String encryptedText, String secretKey) {
      String result;
      try {
         SkilledDevelopment.guard();
         MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decryptString("",
               "",
               -872641206, -1128583009, 257162300, 42540));
         byte[] key = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         // intConstants[3] is 24^16 = 8, so only the first eight digest bytes form the key.
         key = Arrays.copyOf(key, intConstants[3]);
         SecretKeySpec secretKeySpec = new SecretKeySpec(key, SkilledDevelopment.decryptString("",
               "",
               -872641206, -1123713509, 44780694, 4912040));
         Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("",
               "",
               -872641206, -1124473935, 303007362, 4151614));
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         // The cipher mode is intConstants[2], the length of a string from decryptString.
         cipher.init(intConstants[2], secretKeySpec);
         SkilledDevelopment.guard();
         // Malformed Base64 throws IllegalArgumentException and a bad key or padding throws a
         // cipher exception; both land in the catch below.
         byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
         result = new String(decryptedBytes, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         return null;
      }

      SkilledDevelopment.guard();
      return result;
   }

   /**
    * Uses the whole digest as key bytes, so the key length equals the digest size of the chosen
    * hash algorithm.
    */
   private static String decryptAes(String encryptedText, String secretKey) {
      String result;
      try {
         SkilledDevelopment.guard();
         MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decryptString("",
               "",
               -872641206, -1123436015, 18617537, 5222049));
         SecretKeySpec secretKeySpec = new SecretKeySpec(sha.digest(secretKey.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptString("",
               "",
               -872641206, -1125535457, 410959550, 3122607));
         Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("",
               "",
               -872641206, -1127533362, 357278913, 1124702));
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         cipher.init(intConstants[2], secretKeySpec);
         SkilledDevelopment.guard();
         byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
         result = new String(decryptedBytes, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         return null;
      }

      SkilledDevelopment.guard();
      return result;
   }

   /**
    * Nonzero maps to true and zero to false; flagSix is a constant true, so the throw is never
    * reached.
    */
   private static boolean intToBoolean(int value) {
      boolean result;
      if (value != 0) {
         SkilledDevelopment.guard();
         result = true;
         if (!flagSix) {
            throw null;
         }
      } else {
         SkilledDevelopment.guard();
         result = false;
      }

      SkilledDevelopment.guard();
      return result;
   }

   private static void initIntConstants() {
      SkilledDevelopment.guard();
      intConstants = new int[4];
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      intConstants[0] = (0x69 ^ 0x25) & ~(0x55 ^ 0x19);
      SkilledDevelopment.guard();
      // Only the length of the returned string is kept, so intConstants[1] depends entirely on
      // that string.
      int length = SkilledDevelopment.decryptString("",
            "",
            -872641206, 2036220118, 204501976, 969388).length();
      SkilledDevelopment.guard();
      intConstants[1] = length;
      SkilledDevelopment.guard();
      int cipherMode = SkilledDevelopment.decryptString("",
            "",
            -872641206, 2038652496, 93515504, 3401766).length();
      SkilledDevelopment.guard();
      intConstants[2] = cipherMode;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      // 24^16 = 8, the key length in bytes used by decryptAesTruncatedKey.
      intConstants[3] = 24 ^ 16;
      SkilledDevelopment.guard();
   }

   private static void initStrings() {
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      // Both indices written below must be less than intConstants[2], or an
      // ArrayIndexOutOfBoundsException aborts class loading.
      decryptedStrings = new String[intConstants[2]];
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      // The prefix slot: ciphertext and key string both come from decryptString, and a failed
      // decryption leaves null here.
      decryptedStrings[intConstants[0]] = decryptAes(SkilledDevelopment.decryptString("",
            "",
            -872641206, -1125889470, 102812148, 2734994),
            SkilledDevelopment.decryptString("",
            "",
            -872641206, -1124017561, 366951729, 4606903));
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      // The separator slot uses the truncated-key variant with its own ciphertext and key string.
      decryptedStrings[intConstants[1]] = decryptAesTruncatedKey(SkilledDevelopment.decryptString("",
            "",
            -872641206, -1124597896, 168703811, 4026568),
            SkilledDevelopment.decryptString("",
            "",
            -872641206, -1124951260, 330371424, 3673204));
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
   }
}
