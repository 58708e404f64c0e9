/*
 * Reloads the plugin's settings, then walks the registered abilities and the packages, reloading
 * the file of each one it reaches, and finally loads packages again before replying to the sender
 * with one message. The reply text is prepared once, in the static initializer. initNumbers fills
 * a four-entry int table. initMessages then uses that table to size the message array, choose the
 * slot and decrypt the message into it. decryptString reads the same table for its key length and
 * cipher mode, so the table must be filled before any decryption runs.
 */
package club.gallevex.slade.commands.ability.subcommands;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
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

import org.bukkit.command.CommandSender;

import unnamed.SkilledDevelopment;

public class AbilityReloadCommand extends BaseCommand {

  /**
   * Reply texts, sized by numbers[1] and filled at slot numbers[0] by initMessages; onCommand
   * reads that same slot.
   */
  private static String[] messages;
  /**
   * Shared four-entry table: [0] message slot, [1] message array size, [2] key length in bytes,
   * [3] cipher mode passed to Cipher.init.
   */
  private static int[] numbers;
  /**
   * Plugin instance taken when the command object is built; reload reaches the settings and both
   * managers through it.
   */
  private final SladeAbility plugin = SladeAbility.get();
  public static final boolean ENABLED = true;
  public static final boolean ACTIVE = true;
  public static final boolean VALID = true;
  public static final boolean READY = true;
  public static final boolean LOADED = true;
  public static final boolean VERIFIED = true;
  /**
   * Read by isNonZero on the nonzero branch.
   */
  public static final boolean LOOP_GUARD = true;
  public static final boolean INITIALIZED = true;

  /**
   * Order matters: each ability and package file is reloaded before loadPackage runs, so package
   * loading sees the refreshed files.
   */
  private void reload() {
    this.plugin.getSettings().reload();
    // Raw Iterator, hence the casts on each element below.
    Iterator iterator = this.plugin.getAbilityManager().getAbilities().iterator();

    // hasNext is turned into 1 or 0 and back into a boolean by isNonZero.
    while (isNonZero(iterator.hasNext() ? 1 : 0)) {
      Ability ability = (Ability) iterator.next();
      ability.getAbilityFile().reload();
      SkilledDevelopment.decryptText("", "", 1730735293, 797116186, 148787990, 1022148).length();
      SkilledDevelopment.init();
      SkilledDevelopment.init();
      SkilledDevelopment.init();
      SkilledDevelopment.init();
      SkilledDevelopment.init();
      SkilledDevelopment.init();
      int length = SkilledDevelopment.decryptText("", "", 1730735293, 796198309, 205564630, 104271)
          .length();
      SkilledDevelopment.init();
      // If this check holds, the method returns at once, skipping the remaining abilities, all
      // packages and loadPackage.
      if (((0x28 ^ 0x32) & ~(0xda ^ 0xc0)) <= -length) {
        SkilledDevelopment.init();
        return;
      }
    }

    // The same iterator variable is reused for the package collection.
    iterator = this.plugin.getPackageManager().getPackages().iterator();

    while (isNonZero(iterator.hasNext() ? 1 : 0)) {
      club.gallevex.slade.api.packages.Package pkg = (club.gallevex.slade.api.packages.Package) iterator.next();
      pkg.getPackageFile().reload();
      SkilledDevelopment.decryptText("", "", 1730735293, 800476385, 157356891, 4382347).length();
      SkilledDevelopment.init();
      SkilledDevelopment.init();
      if (null != null) {
        SkilledDevelopment.init();
        return;
      }
    }

    this.plugin.getPackageManager().loadPackage();
    SkilledDevelopment.init();
  }

  // Decrypts a Base64 ciphertext with a key taken from the digest of the secret.
  private static String decryptString(String toDecrypt, String secret) {
    String plain;
    try {
      SkilledDevelopment.init();
      // The digest algorithm name comes from decryptText; the secret is hashed as UTF-8 bytes.
      byte[] digestKey = MessageDigest.getInstance(SkilledDevelopment
          .decryptText("", "", 1730735293, -1312893653, 474304277, 1003580))
          .digest(secret.getBytes(StandardCharsets.UTF_8));
      int[] keyNumbers = numbers;
      SkilledDevelopment.init();
      SkilledDevelopment.init();
      // Arrays.copyOf cuts the digest to numbers[2] bytes, or pads it with zeros if the digest is
      // shorter.
      SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(digestKey, keyNumbers[2]), SkilledDevelopment
          .decryptText("", "", 1730735293, -1311827841, 289339494, 2069392));
      Cipher cipher = Cipher.getInstance(SkilledDevelopment
          .decryptText("", "", 1730735293, -1312835137, 417354911, 1062096));
      int[] modeNumbers = numbers;
      SkilledDevelopment.init();
      SkilledDevelopment.init();
      // The mode comes from the shared table, so initNumbers must have run first.
      cipher.init(modeNumbers[3], key);
      SkilledDevelopment.init();
      // The input is Base64-decoded, decrypted in a single doFinal call, and read back as UTF-8.
      plain = new String(cipher
          .doFinal(Base64.getDecoder().decode(toDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception exception) {
      // Any failure, such as bad Base64, bad padding or an unknown algorithm, is printed, and null
      // is returned in place of text.
      exception.printStackTrace();
      SkilledDevelopment.init();
      SkilledDevelopment.init();
      return null;
    }

    SkilledDevelopment.init();
    return plain;
  }

  /**
   * inGameOnly is false, so the console can run this command as well; the reload finishes before
   * any reply is sent.
   */
  @Override
  @Command(name = "slade.reload", permission = "slade.ability.reload", aliases = {
      "slade.reload", "ability.reload", "sa.reload"}, inGameOnly = false)
  public void onCommand(CommandArgs args) {
    this.reload();
    CommandSender sender = args.getSender();
    String[] messageTable = messages;
    int[] numberTable = numbers;
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    // Same slot that initMessages filled; if decryption failed there, the stored message is null.
    int index = numberTable[0];
    SkilledDevelopment.init();
    ChatUtil.sender(sender, messageTable[index]);
    SkilledDevelopment.init();
  }

  public AbilityReloadCommand() {
    SkilledDevelopment.init();
  }

  /**
   * Needs numbers to be filled first, which the static block guarantees by calling initNumbers
   * before this method.
   */
  private static void initMessages() {
    int[] sizeNumbers = numbers;
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    // numbers[1] must be greater than numbers[0], or the store below throws and class
    // initialization fails.
    messages = new String[sizeNumbers[1]];
    String[] messageTable = messages;
    int[] indexNumbers = numbers;
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    int index = indexNumbers[0];
    // Both the ciphertext and the secret come from decryptText.
    String message = decryptString(SkilledDevelopment
        .decryptText("", "", 1730735293, -1310522384, 59124509, 3340129), SkilledDevelopment
        .decryptText("", "", 1730735293, -1309857034, 562861472, 4005479));
    SkilledDevelopment.init();
    messageTable[index] = message;
    SkilledDevelopment.init();
  }

  /**
   * Any nonzero value gives true and zero gives false; for example, hasNext true becomes 1 and
   * then true.
   */
  private static boolean isNonZero(int value) {
    boolean result;
    if (value != 0) {
      SkilledDevelopment.init();
      result = true;
      if (!LOOP_GUARD) {
        throw null;
      }
    } else {
      SkilledDevelopment.init();
      result = false;
    }
    SkilledDevelopment.init();
    return result;
  }

  /**
   * Fills all four table slots in order; two of them are lengths of decrypted strings.
   */
  private static void initNumbers() {
    SkilledDevelopment.init();
    numbers = new int[4];
    int[] firstNumbers = numbers;
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    int length = SkilledDevelopment.decryptText("", "", 1730735293, -1346895526, 353670829, 4530149).length();
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    // The slot index is a fixed mask combined with the negated length of a decrypted string.
    firstNumbers[0] = (0x7b ^ 0x19 ^ (0x5b ^ 0x6a)) & (105 + 179 - 89 + 53 ^ 168 + 64 - 80 + 19 ^ -length);
    int[] secondNumbers = numbers;
    SkilledDevelopment.init();
    int sizeLength = SkilledDevelopment.decryptText("", "", 1730735293, -1347215178, 67146408, 4210497).length();
    SkilledDevelopment.init();
    // The message array size is simply the length of a decrypted string.
    secondNumbers[1] = sizeLength;
    int[] thirdNumbers = numbers;
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    SkilledDevelopment.init();
    thirdNumbers[2] = 0x9a ^ 0x84 ^ (0x4c ^ 0x5a);
    int[] fourthNumbers = numbers;
    SkilledDevelopment.init();
    int modeLength = SkilledDevelopment.decryptText("", "", 1730735293, -1348925461, 382926263, 2500214).length();
    SkilledDevelopment.init();
    // The cipher mode is a string length and must match one of the Cipher mode constants, or
    // Cipher.init fails.
    fourthNumbers[3] = modeLength;
    SkilledDevelopment.init();
  }

  static {
    // initNumbers must run before initMessages, because initMessages and decryptString both read
    // the table.
    initNumbers();
    initMessages();
    SkilledDevelopment.init();
  }
}
