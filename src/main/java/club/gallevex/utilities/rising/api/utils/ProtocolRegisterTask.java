/*
 * A Bukkit task that, when run, registers a TinyProtocol channel handler and the plugin's players
 * with it, then logs one message through the plugin's logger. The static initializer prepares that
 * message: initCipherParams derives three integers from the lengths of decoded strings, and
 * initDecryptedStrings uses them to size a string table and store one decrypted entry. run reads
 * the entry back at the same index. The two initializers must run in that order, because the table
 * setup and decryptString both read cipherParams.
 */
package club.gallevex.utilities.rising.api.utils;

import club.gallevex.slade.utils.protocol.TinyProtocol;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

class ProtocolRegisterTask extends BukkitRunnable {
   final Plugin plugin;
   final TinyProtocol protocol;
   private static String[] decryptedStrings;
   /**
    * Slot 0 is the index of the logged entry in decryptedStrings, slot 1 is the table length, and
    * slot 2 is the opmode passed to Cipher.init.
    */
   private static int[] cipherParams;
   public static final boolean flagOne = true;
   public static final boolean flagTwo = true;
   public static final boolean flagThree = true;
   public static final boolean flagFour = true;
   public static final boolean flagFive = true;
   public static final boolean flagSix = true;

   static {
      // initDecryptedStrings dereferences cipherParams, so calling it first would throw a
      // NullPointerException during class initialization.
      initCipherParams();
      initDecryptedStrings();
      SkilledDevelopment.guard();
   }

   private static void initCipherParams() {
      SkilledDevelopment.guard();
      cipherParams = new int[3];
      int[] params = cipherParams;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int length = SkilledDevelopment.decodeString("", "", 1645949508, -1027091468, 301872010, 1245959).length();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      // The index is a constant masked with an XOR of the decoded string's negated length, so it
      // changes if that length does.
      params[0] = (53 ^ 6 ^ (53 ^ 14)) & (201 ^ 183 ^ (33 ^ 87) ^ -length);
      int[] sizeParams = cipherParams;
      SkilledDevelopment.guard();
      int sizeLength = SkilledDevelopment.decodeString("", "", 1645949508, -1026340278, 249177595, 1997149).length();
      SkilledDevelopment.guard();
      sizeParams[1] = sizeLength;
      int[] modeParams = cipherParams;
      SkilledDevelopment.guard();
      int modeLength = SkilledDevelopment.decodeString("", "", 1645949508, -1027979941, 120045084, 357486).length();
      SkilledDevelopment.guard();
      modeParams[2] = modeLength;
      SkilledDevelopment.guard();
   }

   // Decrypts Base64 text with a key hashed from the second argument; returns null on failure.
   private static String decryptString(String encoded, String key) {
      String result;

      try {
         SkilledDevelopment.guard();
         // The key bytes are the digest of the key string's UTF-8 bytes, so the key size depends
         // on the digest algorithm.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1645949508, -322668165, 21085413, 2628788)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", 1645949508, -323160202, 396725355, 2136751));
         Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1645949508, -323488304, 118131298, 1808649));
         int[] params = cipherParams;
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         // Cipher.init rejects an opmode that is not one of its defined modes; that exception is
         // caught below and the method returns null.
         cipher.init(params[2], keySpec);
         SkilledDevelopment.guard();
         result = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Any failure, whether a bad algorithm name, bad Base64 or bad padding, makes the stored
         // table entry null.
         e.printStackTrace();
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         return null;
      }

      SkilledDevelopment.guard();
      return result;
   }

   @Override
   public void run() {
      // Registration is done first, so the log message is written only after both calls return.
      TinyProtocol.registerChannelHandler(this.protocol);
      TinyProtocol.registerPlayers(this.protocol, this.plugin);
      Logger logger = this.plugin.getLogger();
      String[] strings = decryptedStrings;
      int[] params = cipherParams;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      // This is the same slot 0 that initDecryptedStrings wrote, so the message read here is the
      // one stored there.
      int index = params[0];
      SkilledDevelopment.guard();
      logger.info(strings[index]);
      SkilledDevelopment.guard();
   }

   /**
    * The constructor only stores references; scheduling is left to the caller.
    */
   ProtocolRegisterTask(TinyProtocol protocol, Plugin plugin) {
      super();
      this.protocol = protocol;
      this.plugin = plugin;
      SkilledDevelopment.guard();
   }

   private static void initDecryptedStrings() {
      int[] params = cipherParams;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      // Only one slot of this table is ever filled, and slot 1 must exceed slot 0, or the store
      // below throws ArrayIndexOutOfBoundsException.
      decryptedStrings = new String[params[1]];
      String[] strings = decryptedStrings;
      int[] indexParams = cipherParams;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int index = indexParams[0];
      String decrypted = decryptString(SkilledDevelopment.decodeString("", "", 1645949508, -325049813, 401484888, 247105), SkilledDevelopment.decodeString("", "", 1645949508, -321883014, 16921954, 3413904));
      SkilledDevelopment.guard();
      strings[index] = decrypted;
      SkilledDevelopment.guard();
   }
}
