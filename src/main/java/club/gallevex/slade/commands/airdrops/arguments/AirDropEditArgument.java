/*
 * Handles the in-game airdrop edit command by replying to the sender with one message string that
 * is prepared once, when the class loads. The static initializer sets the boolean flags, then
 * builds the index table, then decrypts the message into the string table. onCommand only reads
 * that prepared slot. Decryption Base64-decodes an encoded string and XORs it with a repeating
 * key; both strings come from SkilledDevelopment.decodeString. isLessThan drives the decryption
 * loop and depends on loopGuard already being true.
 */
package club.gallevex.slade.commands.airdrops.arguments;

import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.bukkit.command.CommandSender;

import unnamed.SkilledDevelopment;

public class AirDropEditArgument
      extends BaseCommand {

   public static final boolean ready;
   public static final boolean enabled;
   public static final boolean active;
   /**
    * Read by isLessThan on every true comparison, so it must be set before any decryption runs.
    */
   public static final boolean loopGuard;
   /**
    * Sized by indices[1]; only the slot at indices[0] is ever filled or read.
    */
   private static String[] decodedStrings;
   /**
    * Entry 0 is the start index and string slot, and entry 1 is the table size; both are filled by
    * initIndices.
    */
   private static int[] indices;
   public static final boolean loaded;
   public static final boolean valid;
   public static final boolean initialized;

   // Base64-decodes the input, then XORs it with the repeating key
   private static String decryptString(String string, String decryptionKey) {
      SkilledDevelopment.checkpoint();
      // The decoded bytes are read back as UTF-8 chars, so the XOR below works on chars, not raw
      // bytes.
      string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      SkilledDevelopment.checkpoint();
      StringBuilder decryptedString = new StringBuilder();
      char[] decryptionKeyChars = decryptionKey.toCharArray();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int keyIndex = indices[0];
      char[] stringChars = string.toCharArray();
      SkilledDevelopment.checkpoint();
      int length = stringChars.length;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int start = indices[0];

      // If the decoded input is empty, the loop never runs and an empty string is returned.
      for (int i = start; isLessThan(i, length); ++i) {
         SkilledDevelopment.checkpoint();
         char c = stringChars[i];
         SkilledDevelopment.checkpoint();
         int keyLength = decryptionKeyChars.length;
         SkilledDevelopment.checkpoint();
         // The key position wraps, so a 3-char key gives positions 0, 1, 2, 0, and so on. An empty
         // key makes the modulo throw ArithmeticException.
         int keyPosition = keyIndex % keyLength;
         SkilledDevelopment.checkpoint();
         char keyChar = decryptionKeyChars[keyPosition];
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         // For example, 'A' (65) XOR a key char ' ' (32) gives 'a' (97); XOR with the same key
         // char again restores the input.
         decryptedString.append((char) (c ^ keyChar));
         SkilledDevelopment.decodeString
               (
                     "",
                     "",
                     1520473307,
                     1022618511,
                     484597063,
                     3491039
               ).length();
         SkilledDevelopment.checkpoint();
         ++keyIndex;
         SkilledDevelopment.decodeString
               (
                     "",
                     "",
                     1520473307,
                     1024435897,
                     420933659,
                     5308425
               ).length();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         // condition is never true
         if (-(0x67 ^ 0x4f ^ (0xb3 ^ 0x9f)) >= 0) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
         }
      }

      String result = String.valueOf(decryptedString);
      SkilledDevelopment.checkpoint();
      return result;
   }

   private static void initStrings() {
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // The size is the length of a decoded string, and it must be at least 1, or the store into
      // slot 0 below throws ArrayIndexOutOfBoundsException.
      decodedStrings = new String[indices[1]];
      String[] strings = decodedStrings;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int slot = indices[0];
      String encoded = SkilledDevelopment.decodeString
            (
                  "",
                  "",
                  1520473307,
                  1024185197,
                  308032121,
                  5056675
            );
      String key = SkilledDevelopment.decodeString
            (
                  "",
                  "",
                  1520473307,
                  1021250185,
                  81075992,
                  2121663
            );
      String decrypted = decryptString(encoded, key);
      SkilledDevelopment.checkpoint();
      encoded = decrypted;
      strings[slot] = encoded;
      SkilledDevelopment.checkpoint();
   }

   @Override
   @Command(
         name = "airdrop.edit",
         permission = "slade.airdrop.edit",
         aliases = {"airdrops.edit"},
         inGameOnly = true
   )
   public void onCommand(CommandArgs arg) {
      CommandSender sender = arg.getSender();
      String[] strings = decodedStrings;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int slot = indices[0];
      SkilledDevelopment.checkpoint();
      // The reply is always the string stored by initStrings; no command arguments are read.
      String message = strings[slot];
      ChatUtil.sender(sender, message);
      SkilledDevelopment.checkpoint();
   }

   public AirDropEditArgument() {
      SkilledDevelopment.checkpoint();
   }

   private static void initIndices() {
      SkilledDevelopment.checkpoint();
      indices = new int[2];
      int[] values = indices;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // 2 ^ 16 is 18 and 118 ^ 100 is 18, so 18 & ~18 gives 0; the slot and the loop start are 0.
      values[0] = (2 ^ 16) & ~(118 ^ 100);
      int[] sameValues = indices;
      SkilledDevelopment.checkpoint();
      int length = SkilledDevelopment.decodeString
            (
                  "",
                  "",
                  1520473307,
                  1021235817,
                  319842872,
                  1099295
            ).length();
      SkilledDevelopment.checkpoint();
      sameValues[1] = length;
      SkilledDevelopment.checkpoint();
   }

   private static boolean isLessThan(int a, int b) {
      boolean result;
      if (a < b) {
         SkilledDevelopment.checkpoint();
         result = true;
         // `throw null` raises a NullPointerException. The static block sets loopGuard to true
         // before initStrings calls decryptString, so this branch is not reached on that path.
         if (!loopGuard) {
            throw null;
         }
      } else {
         SkilledDevelopment.checkpoint();
         result = false;
      }
      SkilledDevelopment.checkpoint();
      return result;
   }

   static {
      loaded = true;
      enabled = true;
      active = true;
      loopGuard = true;
      ready = true;
      valid = true;
      initialized = true;
      // initIndices must run first, because initStrings and decryptString both read indices.
      initIndices();
      initStrings();
      SkilledDevelopment.checkpoint();
   }
}
