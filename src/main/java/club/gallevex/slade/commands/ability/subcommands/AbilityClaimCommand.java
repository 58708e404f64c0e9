/*
 * Handles a player command that records an uppercased name for the sender in Claim.claimmap and
 * gives them the item from Claim.getWand(). Before that, it turns away non-player senders, short
 * argument lists, names for which Claim.exist is true, and full inventories. Every reply text and
 * every numeric slot comes from the static arrays messages and indices, which the static
 * initializer fills once at class load: initIndices runs first, then initMessages, which reads
 * indices to size and fill messages. The message texts are produced by decodeXor, decryptHashedKey
 * or decryptTruncatedKey, each of which turns Base64 input back into a string using a second key
 * string.
 */
package club.gallevex.slade.commands.ability.subcommands;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.claim.Claim;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.PlayerUtil;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import unnamed.SkilledDevelopment;

/**
 * A simple class that represents the command /ability claim which is meant to give
 * a player a claim wand
 **/
public class AbilityClaimCommand extends BaseCommand {
  /**
   * Holds reply texts, or configuration paths for two of them, indexed by values from indices. The
   * array length is indices[5] and only the slots indices[0] through indices[4] are filled by
   * initMessages, so any other slot stays null.
   */
  private static String[]  messages;
  /**
   * Holds seven shared integers used as message slots, the minimum argument count, the argument
   * position of the name, the item array size, the cipher operation mode and the digest key
   * length. initIndices must fill it before anything else in the class reads it.
   */
  private static int[]     indices;
  public static final boolean    truthFlag1 = true;
  public static final boolean    truthFlag2 = true;
  public static final boolean    truthFlag3 = true;
  public static final boolean    truthFlag4 = true;
  public static final boolean    truthFlag5 = true;
  public static final boolean    truthFlag6 = true;
  public static final boolean    truthFlag7 = true;
  public static final boolean    truthFlag8 = true;
  public static final boolean    truthFlag9 = true;
  public static final boolean    truthFlag10 = true;
  public static final boolean    truthFlag11 = true;

  public AbilityClaimCommand() {
    SkilledDevelopment.checkpoint();
  }

   /**
     * Handles the claim command for players and rejects other executors.
     *
     * @param commandArgs Arguments of the command
     */

  @Override
  @Command(name = "slade.claim", permission = "slade.ability.claim", aliases = {"slade.claim", "ability.claim", "sa.claim"})
  public void onCommand(CommandArgs commandArgs) {

    // A console or other non-player sender gets the message in slot indices[0], colour-translated,
    // and the method stops before any player access.
    if (isNotPlayer(commandArgs.isPlayer() ? 1 : 0)) {
      var sender = commandArgs.getSender();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int messageIndex = indices[0];
      SkilledDevelopment.checkpoint();
      sender.sendMessage(ChatUtil.translate(messages[messageIndex]));
      SkilledDevelopment.checkpoint();
      return;
    }

    var player = commandArgs.getPlayer();
    var args = commandArgs.getArgs();
    SkilledDevelopment.checkpoint();
    int argCount = args.length;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();

    // With fewer than indices[1] arguments, the player gets the message in slot indices[1] through
    // ChatUtil.sender instead of a direct sendMessage.
    if (isLessThan(argCount, indices[1])) {
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int messageIndex = indices[1];
      SkilledDevelopment.checkpoint();
      ChatUtil.sender(player, messages[messageIndex]);
      SkilledDevelopment.checkpoint();
      return;
    }

    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int nameIndex = indices[0];
    SkilledDevelopment.checkpoint();
    // The name is uppercased before both the existence check and storage, so names that differ
    // only in case reach Claim.exist and the map as the same string.
    var name = args[nameIndex].toUpperCase();
    if (isNonZero(Claim.exist(name) ? 1 : 0)) {
      var config = SladeAbility.get().getSettings();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int messageIndex = indices[2];
      SkilledDevelopment.checkpoint();
        // Here the decoded message is not shown itself: it is used as a path into the plugin
        // settings, and the value found there is sent without colour translation.
        player.sendMessage(config.getString(messages[messageIndex]));
      SkilledDevelopment.checkpoint();
      return;
    }
    
    // The full-inventory check runs before the map is written, so a player rejected here leaves no
    // entry behind.
    if (isNonZero(PlayerUtil.isInventoryFull(player) ? 1 : 0)) {
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int messageIndex = indices[3];
      SkilledDevelopment.checkpoint();
      player.sendMessage(ChatUtil.translate(messages[messageIndex]));
      SkilledDevelopment.checkpoint();
      return;
    }

    // The UUID-to-name entry is stored before the wand is added to the inventory, so the two steps
    // must stay in this order for the entry to exist whenever the wand is handed out.
    Claim.claimmap.put(player.getUniqueId(), name);
    SkilledDevelopment.decodeString("", "", -533022524, 1758158568, 304668253, 4507064).length();
    SkilledDevelopment.checkpoint();
    PlayerInventory inventory = player.getInventory();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // The array passed to addItem has indices[1] slots, the same value as the minimum argument
    // count, and only slot indices[0] receives the wand; every other slot stays null.
    ItemStack[] stacks = new ItemStack[indices[1]];
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int wandIndex = indices[0];
    ItemStack wand = Claim.getWand();
    SkilledDevelopment.checkpoint();
    stacks[wandIndex] = wand;
    inventory.addItem(stacks);
    SkilledDevelopment.decodeString("", "", -533022524, 1754225543, 525084575, 574039).length();
    SkilledDevelopment.checkpoint();

    var config = SladeAbility.get().getSettings();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int messageIndex = indices[4];
    SkilledDevelopment.checkpoint();

    // Like the existing-claim reply, the success reply is looked up as a settings path and sent
    // without colour translation.
    player.sendMessage(config.getString(messages[messageIndex]));
    SkilledDevelopment.checkpoint();
  }
  
   static {
    // Order matters: initMessages reads indices to size its array and pick slots, and decodeXor
    // and both decrypt helpers read indices too, so indices must be filled first.
    initIndices();
    initMessages();
    SkilledDevelopment.checkpoint();
   }
   
   /**
    * Slots 0 and 4 to 6 come from constant bit expressions, while slots 1 to 3 take the lengths of
    * strings returned by decodeString, so those three values depend entirely on that call.
    */
   private static void initIndices() {
      indices = new int[7];
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     indices[0] = (4 ^ 0x35) & ~(0x7f ^ 0x4e);
    SkilledDevelopment.checkpoint();
     int firstLength = SkilledDevelopment.decodeString("", "", -533022524, 1570484872, 422454829, 1638075).length();
    SkilledDevelopment.checkpoint();
     indices[1] = firstLength;
    SkilledDevelopment.checkpoint();
     int secondLength = SkilledDevelopment.decodeString("", "", -533022524, 1574285776, 130333587, 5438979).length();
    SkilledDevelopment.checkpoint();
     indices[2] = secondLength;
    SkilledDevelopment.checkpoint();
     int thirdLength = SkilledDevelopment.decodeString("", "", -533022524, 1571948584, 36357525, 3101787).length();
    SkilledDevelopment.checkpoint();
     indices[3] = thirdLength;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
     indices[4] = 0x92 ^ 0x96;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
     indices[5] = 0x5a ^ 0x5f;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
     indices[6] = 0x8b ^ 0x83;
    SkilledDevelopment.checkpoint();
   }
   
   /**
    * Turns the int-encoded boolean back into true for any value other than zero; callers pass 1 or
    * 0 from a ternary.
    */
   private static boolean isNonZero(int value) {
     boolean result;
     if (value != 0) {
       SkilledDevelopment.checkpoint();
       result = true;
       if (!truthFlag10) {
         throw null;
       }
     } else {
       SkilledDevelopment.checkpoint();
       result = false;
     }
   SkilledDevelopment.checkpoint();
      return result;
   }
   
   /**
    * Inverse test that is true only for zero, which onCommand passes when the sender is not a
    * player.
    */
   private static boolean isNotPlayer(int value) {
     boolean result;
     if (value == 0) {
       SkilledDevelopment.checkpoint();
       result = true;
       if (!truthFlag5) {
         throw null;
       }
     } else {
       SkilledDevelopment.checkpoint();
       result = false;
     }
   SkilledDevelopment.checkpoint();
      return result;
   }
   
   /**
    * Plain strict less-than, used both for the argument-count check and as the loop condition in
    * decodeXor.
    */
   private static boolean isLessThan(int left, int right) {
     boolean result;
     if (left < right) {
       SkilledDevelopment.checkpoint();
       result = true;
       if (!truthFlag8) {
         throw null;
       }
     } else {
       SkilledDevelopment.checkpoint();
       result = false;
     }
   SkilledDevelopment.checkpoint();
      return result;
   }
   
   /**
    * Five messages are produced, each from a pair of decodeString results: the first is the Base64
    * payload and the second the key or password. A failing decrypt returns null, so that slot ends
    * up null rather than class loading being aborted.
    */
   private static void initMessages() {
     SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
      messages = new String[indices[5]];
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
     int firstIndex = indices[0];
     String first = decryptHashedKey(SkilledDevelopment.decodeString("", "", -533022524, 1570261202, 532951293, 1448040),
         SkilledDevelopment.decodeString("", "", -533022524, 1574080667, 284835645, 5267505));
    SkilledDevelopment.checkpoint();
     messages[firstIndex] = first;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
     int secondIndex = indices[1];
     String second = decodeXor(SkilledDevelopment.decodeString("", "", -533022524, 1572363364, 561403004, 3550202),
         SkilledDevelopment.decodeString("", "", -533022524, 1569159753, 464217520, 346591));
    SkilledDevelopment.checkpoint();
     messages[secondIndex] = second;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
     int thirdIndex = indices[2];
     String third = decryptTruncatedKey(SkilledDevelopment.decodeString("", "", -533022524, 1573436376, 445767406, 4623214),
         SkilledDevelopment.decodeString("", "", -533022524, 1572999200, 31696502, 4186038));
    SkilledDevelopment.checkpoint();
     messages[thirdIndex] = third;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
     int fourthIndex = indices[3];
     String fourth = decryptTruncatedKey(SkilledDevelopment.decodeString("", "", -533022524, 1573270968, 330899939, 4457806),
         SkilledDevelopment.decodeString("", "", -533022524, 1572220317, 436487350, 3407155));
    SkilledDevelopment.checkpoint();
     messages[fourthIndex] = fourth;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
     int fifthIndex = indices[4];
     String fifth = decodeXor(SkilledDevelopment.decodeString("", "", -533022524, 1573170056, 31628830, 4356894),
         SkilledDevelopment.decodeString("", "", -533022524, 1569327576, 244377766, 514414));
    SkilledDevelopment.checkpoint();
     messages[fifthIndex] = fifth;
    SkilledDevelopment.checkpoint();
   }
   
   /**
    * Base64-decodes the input, reads the bytes as UTF-8, then XORs each character with a key
    * character, cycling through the key.
    */
   private static String decodeXor(String encoded, String key) {
   SkilledDevelopment.checkpoint();
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
   SkilledDevelopment.checkpoint();
      var builder = new StringBuilder();
      var keyChars = key.toCharArray();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
      var keyIndex = indices[0];
      var chars = encoded.toCharArray();
    SkilledDevelopment.checkpoint();
      var length = chars.length;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
      var position = indices[0];

    // Runs from position indices[0] to the end of the decoded text, appending exactly one output
    // character per step.
    while (isLessThan(position, length)) {
    SkilledDevelopment.checkpoint();
       char current = chars[position];
    SkilledDevelopment.checkpoint();
         int keyLength = keyChars.length;
    SkilledDevelopment.checkpoint();
         // keyIndex and position start equal and advance together, so the key wraps every
         // keyLength characters. For example, with a 3-character key, the fourth character reuses
         // the key slot of the first. An empty key makes this remainder divide by zero and throw
         // ArithmeticException.
         int keyPosition = keyIndex % keyLength;
    SkilledDevelopment.checkpoint();
         char keyChar = keyChars[keyPosition];
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
         builder.append((char)(current ^ keyChar));
         SkilledDevelopment.decodeString("", "", -533022524, 1572643909, 431728079, 4838712).length();
    SkilledDevelopment.checkpoint();
         keyIndex++;
         position++;
         SkilledDevelopment.decodeString("", "", -533022524, 1568487138, 1135814, 681941).length();
    SkilledDevelopment.checkpoint();
        if (SkilledDevelopment.decodeString("", "", -533022524, 1568626074, 2306552, 820877).length() < 0) {
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
         return null;
      }
   }

    String result = String.valueOf(builder);
   SkilledDevelopment.checkpoint();
      return result;
   }
   
   /**
    * Hashes the password with the algorithm named by decodeString and keeps the first indices[6]
    * bytes as the key; Arrays.copyOf pads with zero bytes if the digest is shorter. It then
    * initialises the cipher with operation mode indices[2], runs doFinal on the Base64-decoded
    * input, and reads the output as UTF-8.
    */
   private static String decryptTruncatedKey(String encrypted, String password) {
      String result;
      try {
     SkilledDevelopment.checkpoint();
         var digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -533022524, 1572228335, 423144015, 3415208))
             .digest(password.getBytes(StandardCharsets.UTF_8));
    SkilledDevelopment.checkpoint();
         var keySpec = new SecretKeySpec(Arrays.copyOf(digest, indices[6]),
             SkilledDevelopment.decodeString("", "", -533022524, 1570068978, 293503390, 1255851));
         var cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -533022524, 1572293696, 195039629, 3480569));
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
         cipher.init(indices[2], keySpec);
    SkilledDevelopment.checkpoint();
         result = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         // Any failure, such as an unknown algorithm, bad padding or invalid Base64, is printed
         // and turned into a null return, which initMessages stores as that message.
         exception.printStackTrace();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
         return null;
      }
    SkilledDevelopment.checkpoint();
      return result;
   }
   
   /**
    * Same steps as decryptTruncatedKey, except that the whole digest becomes the key, so the key
    * length equals the digest length of the chosen algorithm.
    */
   private static String decryptHashedKey(String encrypted, String password) {
      String result;
      try {
    SkilledDevelopment.checkpoint();
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -533022524, 1571921132, 246585339, 4117055))
             .digest(password.getBytes(StandardCharsets.UTF_8)),
             SkilledDevelopment.decodeString("", "", -533022524, 1570982992, 170605378, 3178915));
         Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -533022524, 1569336336, 422399721, 1532259));
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
         cipher.init(indices[2], keySpec);
    SkilledDevelopment.checkpoint();
         result = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         // Failures are printed and yield null, as in decryptTruncatedKey.
         exception.printStackTrace();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
         return null;
      }
    SkilledDevelopment.checkpoint();
      return result;
   }
}
