/*
 * Builds a menu of five PocketBardButton entries, each pairing a Material icon with a text label,
 * and gives the menu a title and a size. Class loading runs initConstants and then initStrings.
 * That order is required, because initStrings and its three decoding helpers read slot numbers,
 * array sizes, string indices, a key length and a cipher mode from the constants table. Labels and
 * the title are decoded once into the static strings array: two helpers use a Cipher keyed from a
 * MessageDigest of key text, and one XORs Base64-decoded text. getButtons, getTitle and getSize
 * then only read from these two shared static arrays.
 */
package club.gallevex.slade.api.menu;

import club.gallevex.slade.api.menu.button.PocketBardButton;
import club.gallevex.slade.utils.menu.Button;
import club.gallevex.slade.utils.menu.Menu;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Material;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class PocketBardMenu extends Menu {
  /**
   * Table of 14 ints shared by every method. Its entries serve as button slots, indices into
   * strings, the length of strings, the digest truncation length and the cipher mode. It must be
   * filled before anything else reads it.
   */
  private static int[] constants;
  /**
   * Decoded labels and title, indexed by values from constants. Any entry that is never written,
   * or whose decoding failed, holds null.
   */
  private static String[] strings;
  /**
   * Always true, so the throw branch in isLess can never run.
   */
  public static final boolean CONTROL_FLAG = true;
  
  static {
    // If initStrings ran first, it would read a null constants table. The resulting exception
    // would surface as an ExceptionInInitializerError and the class would fail to load.
    initConstants();
    initStrings();
    SkilledDevelopment.checkpoint();
  }
  
  public PocketBardMenu() {
    int[] array = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Updating after a click is turned on only when constants[0] is nonzero. That same entry also
    // selects the title in strings and is the starting index in xorDecode.
    setUpdateAfterClick((array[0] != 0));
    SkilledDevelopment.checkpoint();
  }
  
  @Override
  public Map getButtons(Player player) {
    // Builds a new map on each call. Each of the five entries takes its slot from an even index of
    // constants (2, 4, 6, 8, 10) and its label from strings at the value in the next odd index (3,
    // 5, 7, 9, 11).
    Map<Integer, Button> result = Maps.newHashMap();
    int[] array = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    Integer slot = array[2];
    SkilledDevelopment.checkpoint();
    String[] names = strings;
    int[] array1 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int index = array1[3];
    SkilledDevelopment.checkpoint();
    // If two slot constants were equal, the later put would replace the earlier button, leaving
    // fewer than five entries.
    result.put(slot, new PocketBardButton(names[index], Material.BLAZE_POWDER));
    // The decoded length is computed and then discarded; nothing in the map depends on it.
    SkilledDevelopment.decodeString("", "", -1134094173, 144642668, 181986064, 523902).length();
    SkilledDevelopment.checkpoint();
    int[] array2 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    Integer slot1 = array2[4];
    SkilledDevelopment.checkpoint();
    String[] names1 = strings;
    int[] array3 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int index1 = array3[5];
    SkilledDevelopment.checkpoint();
    result.put(slot1, new PocketBardButton(names1[index1], Material.IRON_INGOT));
    SkilledDevelopment.decodeString("", "", -1134094173, 145792602, 331150135, 1673836).length();
    SkilledDevelopment.checkpoint();
    int[] array4 = constants;
    SkilledDevelopment.checkpoint();
    Integer slot2 = array4[6];
    SkilledDevelopment.checkpoint();
    String[] names2 = strings;
    int[] array5 = constants;
    SkilledDevelopment.checkpoint();
    int index2 = array5[7];
    SkilledDevelopment.checkpoint();
    result.put(slot2, new PocketBardButton(names2[index2], Material.SUGAR));
    SkilledDevelopment.decodeString("", "", -1134094173, 146816521, 309220023, 2697755).length();
    SkilledDevelopment.checkpoint();
    int[] array6 = constants;
    SkilledDevelopment.checkpoint();
    Integer slot3 = array6[8];
    SkilledDevelopment.checkpoint();
    String[] names3 = strings;
    int[] array7 = constants;
    SkilledDevelopment.checkpoint();
    int index3 = array7[9];
    SkilledDevelopment.checkpoint();
    result.put(slot3, new PocketBardButton(names3[index3], Material.GHAST_TEAR));
    SkilledDevelopment.decodeString("", "", -1134094173, 146167059, 191209238, 2048293).length();
    SkilledDevelopment.checkpoint();
    int[] array8 = constants;
    SkilledDevelopment.checkpoint();
    Integer slot4 = array8[10];
    SkilledDevelopment.checkpoint();
    String[] names4 = strings;
    int[] array9 = constants;
    SkilledDevelopment.checkpoint();
    int index4 = array9[11];
    SkilledDevelopment.checkpoint();
    result.put(slot4, new PocketBardButton(names4[index4], Material.FEATHER));
    SkilledDevelopment.decodeString("", "", -1134094173, 148088682, 406168372, 3969916).length();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Returned as a raw Map whose keys are Integer slots and whose values are Button instances.
    return result;
  }
  
  private static void initStrings() {
    int[] sizes = constants;
    SkilledDevelopment.checkpoint();
    // Every index written below, and every label index read in getButtons, must be smaller than
    // constants[12]. Otherwise an ArrayIndexOutOfBoundsException is thrown during class
    // initialization.
    strings = new String[sizes[12]];
    String[] array = strings;
    int[] array8 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // The title goes into the slot at constants[0], the same index getTitle reads. The later
    // writes use constants[3], [5], [7], [9] and [11], which are exactly the label indices
    // getButtons reads.
    int index = array8[0];
    // Returns null on any decryption failure, so the title slot can end up null rather than
    // stopping class loading.
    String value = decryptWithShortKey(SkilledDevelopment.decodeString("", "", -1134094173, 501671450, 91143278, 3605160), 
        SkilledDevelopment.decodeString("", "", -1134094173, 500096310, 547106014, 2030020));
    SkilledDevelopment.checkpoint();
    array[index] = value;
    String[] array7 = strings;
    int[] array6 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int index1 = array6[3];
    String value1 = decryptWithShortKey(SkilledDevelopment.decodeString("", "", -1134094173, 500291090, 65943119, 2224800), 
        SkilledDevelopment.decodeString("", "", -1134094173, 503422272, 441593822, 5355982));
    SkilledDevelopment.checkpoint();
    array7[index1] = value1;
    String[] array5 = strings;
    int[] array4 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int index2 = array4[5];
    // The XOR path needs no Cipher. It fails only on bad Base64 or an empty key, and an early-exit
    // check in the loop can also make it return null.
    String value2 = xorDecode(SkilledDevelopment.decodeString("", "", -1134094173, 500695127, 103826079, 2628837), 
        SkilledDevelopment.decodeString("", "", -1134094173, 501101977, 502715158, 3035687));
    SkilledDevelopment.checkpoint();
    array5[index2] = value2;
    String[] array3 = strings;
    int[] array2 = constants;
    SkilledDevelopment.checkpoint();
    int index3 = array2[7];
    String value3 = xorDecode(SkilledDevelopment.decodeString("", "", -1134094173, 501861039, 561392879, 3794749), 
        SkilledDevelopment.decodeString("", "", -1134094173, 498402845, 543914442, 336555));
    SkilledDevelopment.checkpoint();
    array3[index3] = value3;
    String[] array1 = strings;
    int[] array10 = constants;
    SkilledDevelopment.checkpoint();
    int index4 = array10[9];
    // Unlike the two other Cipher-based entries, this label uses the full, untruncated digest as
    // its key.
    String value4 = decryptWithDigestKey(SkilledDevelopment.decodeString("", "", -1134094173, 500417561, 54521229, 2351271), 
        SkilledDevelopment.decodeString("", "", -1134094173, 502172843, 272024194, 4106553));
    SkilledDevelopment.checkpoint();
    array1[index4] = value4;
    String[] array9 = strings;
    int[] array11 = constants;
    SkilledDevelopment.checkpoint();
    int index5 = array11[11];
    String value5 = xorDecode(SkilledDevelopment.decodeString("", "", -1134094173, 503341447, 541596339, 5275157), 
        SkilledDevelopment.decodeString("", "", -1134094173, 500949424, 440332168, 2883134));
    SkilledDevelopment.checkpoint();
    array9[index5] = value5;
    SkilledDevelopment.checkpoint();
  }
  
  @Override
  public String getTitle(Player player) {
    String[] array = strings;
    int[] array5 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int index = array5[0];
    SkilledDevelopment.checkpoint();
    // May be null if decrypting the title failed during class loading.
    String title = array[index];
    SkilledDevelopment.checkpoint();
    return title;
  }
  
  /**
   * Plain less-than comparison that xorDecode uses as its loop test. For example, isLess(2, 5)
   * returns true and isLess(5, 5) returns false.
   */
  private static boolean isLess(int first, int second) {
    boolean bl;
    if (first < second) {
      SkilledDevelopment.checkpoint();
      bl = true;
      if (!CONTROL_FLAG) {
        throw null;
      }
    } else {
      SkilledDevelopment.checkpoint();
      bl = false;
    } 
    SkilledDevelopment.checkpoint();
    return bl;
  }
  
  // Decrypts Base64 input with a key derived from a truncated digest of the key text.
  private static String decryptWithShortKey(String encoded, String keyText) {
    Cipher cipher;
    String result;
    try {
      SkilledDevelopment.checkpoint();
      MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -1134094173, 500991389, 556203553, 2957684));
      // The key text is hashed as UTF-8 bytes, so the same text always yields the same digest and
      // therefore the same key.
      byte[] digest = sha.digest(keyText.getBytes(StandardCharsets.UTF_8));
      int[] array1 = constants;
      SkilledDevelopment.checkpoint();
      // Keeps the first constants[13] bytes of the digest. Arrays.copyOf would pad with zero bytes
      // if that count exceeded the digest length. If the resulting length does not suit the
      // cipher, init throws, and the catch below handles it.
      digest = Arrays.copyOf(digest, array1[13]);
      SecretKeySpec key = new SecretKeySpec(digest, SkilledDevelopment.decodeString("", "", -1134094173, 499185724, 538413005, 1152019));
      cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1134094173, 498604702, 419502358, 570997));
      // constants[5] serves two roles: it is the Cipher opmode here and the string index of a
      // button label. Changing it for one purpose changes the other.
      int mode = constants[5];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      cipher.init(mode, key);
      SkilledDevelopment.checkpoint();
      // Malformed Base64 makes the decoder throw IllegalArgumentException, which the catch below
      // turns into a null result.
      byte[] bytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
      byte[] decryptedBytes = cipher.doFinal(bytes);
      result = new String(decryptedBytes, StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      return null;
    } 
    SkilledDevelopment.checkpoint();
    return result;
  }
  
  // Decrypts Base64 input with a key made from the full digest of the key text.
  private static String decryptWithDigestKey(String encoded, String keyText) {
    Cipher cipher;
    String result;
    try {
      SkilledDevelopment.checkpoint();
      MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -1134094173, 501788678, 253153414, 3722423));
      byte[] digest = sha.digest(keyText.getBytes(StandardCharsets.UTF_8));
      // The key length equals the digest's full output length, so the cipher must accept a key of
      // that size.
      SecretKeySpec key = new SecretKeySpec(digest, SkilledDevelopment.decodeString("", "", -1134094173, 499483694, 398001895, 1417439));
      cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1134094173, 503129121, 292067143, 5062866));
      int mode = constants[5];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      cipher.init(mode, key);
      SkilledDevelopment.checkpoint();
      byte[] bytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
      byte[] decryptedBytes = cipher.doFinal(bytes);
      result = new String(decryptedBytes, StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      return null;
    } 
    SkilledDevelopment.checkpoint();
    return result;
  }
  
  // Base64-decodes the input and XORs each character with the repeating key.
  private static String xorDecode(String encoded, String key) {
    SkilledDevelopment.checkpoint();
    // The bytes are first turned into a UTF-8 string, so the XOR below works on chars rather than
    // raw bytes. Any invalid UTF-8 sequences become replacement characters before they are XORed.
    encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    SkilledDevelopment.checkpoint();
    StringBuilder builder = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int[] array = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // keyIndex and i both start at constants[0] and advance together. The key therefore cycles in
    // step with the text position.
    int keyIndex = array[0];
    char[] chars = encoded.toCharArray();
    SkilledDevelopment.checkpoint();
    int length = chars.length;
    int[] array1 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int i = array1[0];
    while (isLess(i, length)) {
      SkilledDevelopment.checkpoint();
      char c = chars[i];
      SkilledDevelopment.checkpoint();
      int keyLength = keyChars.length;
      SkilledDevelopment.checkpoint();
      // The key repeats by modulo. With a 3-char key, positions 0 through 4 use key chars 0, 1, 2,
      // 0, 1. An empty key makes this throw ArithmeticException.
      int keyPosition = keyIndex % keyLength;
      SkilledDevelopment.checkpoint();
      char keyChar = keyChars[keyPosition];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // The XOR of two chars is cast back to char, so each result stays within 16 bits.
      builder.append((char) (c ^ keyChar));
      SkilledDevelopment.decodeString("", "", -1134094173, 501378815, 125230775, 3345075).length();
      SkilledDevelopment.checkpoint();
      keyIndex++;
      i++;
      SkilledDevelopment.decodeString("", "", -1134094173, 500541089, 549992177, 2507349).length();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // This length feeds the guard below and depends on nothing computed inside the loop. The
      // guard's outcome is therefore the same on every pass.
      int checkLength = SkilledDevelopment.decodeString("", "", -1134094173, 498104991, 131422024, 71251).length();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // When the expression is nonzero, the method returns null after the first character,
      // discarding the partial text. Otherwise the loop continues until every character is
      // processed.
      if (((104 + 76 - 98 + 149 ^ 87 + 88 - 64 + 50) & (0x55 ^ 0x6c ^ 116 + 84 - 74 + 1 ^ -checkLength)) != 0) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return null;
      }
    } 
    // Produces one output char per decoded input char, so the result has the same length as the
    // Base64-decoded string.
    String result = String.valueOf(builder);
    SkilledDevelopment.checkpoint();
    return result;
  }
  
  // Fills the table of slots, sizes and string indices used by this menu.
  private static void initConstants() {
    // Fourteen entries, indices 0 to 13, matching the highest index read elsewhere (constants[13]
    // in decryptWithShortKey).
    constants = new int[14];
    int[] array = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int length = SkilledDevelopment.decodeString("", "", -1134094173, -1602185265, 168999853, 964093).length();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Entry 0 mixes fixed arithmetic with the decoded length above. Its value drives the
    // click-update flag, the title index and the XOR start position together.
    array[0] = (101 + 16 - 96 + 142 ^ 145 + 42 - 81 + 71) & (0x72 ^ 0x3b ^ (0x9e ^ 0xc5) ^ -length);
    int[] array1 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Entry 1 is the value getSize returns.
    array1[1] = 0xb2 ^ 0xa9;
    int[] array2 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Entries 2, 4, 6, 8 and 10 are the button slots used in getButtons. Entries 3, 5, 7, 9 and 11
    // are the matching label indices.
    array2[2] = 0xd1 ^ 0x8c ^ (0x19 ^ 0x4f);
    int[] array3 = constants;
    SkilledDevelopment.checkpoint();
    int length1 = SkilledDevelopment.decodeString("", "", -1134094173, -1599397483, 85639806, 3751875).length();
    SkilledDevelopment.checkpoint();
    // Entries 3, 5 and 7 come from decoded string lengths rather than fixed arithmetic. Those
    // lengths must still fall below constants[12], because they index strings.
    array3[3] = length1;
    int[] array4 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    array4[4] = 86 + 12 - 91 + 126 ^ 72 + 25 - 49 + 89;
    int[] array5 = constants;
    SkilledDevelopment.checkpoint();
    int length2 = SkilledDevelopment.decodeString("", "", -1134094173, -1599991058, 255995512, 3158300).length();
    SkilledDevelopment.checkpoint();
    array5[5] = length2;
    int[] array6 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    array6[6] = 0x7f ^ 0x6a ^ (0x39 ^ 0x21);
    int[] array7 = constants;
    int length3 = SkilledDevelopment.decodeString("", "", -1134094173, -1599909525, 404444510, 3239833).length();
    SkilledDevelopment.checkpoint();
    array7[7] = length3;
    int[] array8 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    array8[8] = 0xd0 ^ 0xa8 ^ (0x23 ^ 0x55);
    int[] array9 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Entry 9 selects the label decrypted with the full-digest key in initStrings.
    array9[9] = 0xa4 ^ 0xa8 ^ (0x66 ^ 0x6e);
    int[] array10 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    array10[10] = 0x34 ^ 0x58 ^ (0xf8 ^ 0x9b);
    int[] array11 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    array11[11] = 0x7a ^ 0x5e ^ (0x84 ^ 0xa5);
    int[] array12 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Entry 12 sets the length of strings and so bounds every label and title index.
    array12[12] = 0x95 ^ 0x93;
    int[] array13 = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Entry 13 is the number of digest bytes kept as the key in decryptWithShortKey.
    array13[13] = 88 + 16 - 68 + 96 ^ 119 + 2 - 110 + 129;
    SkilledDevelopment.checkpoint();
  }
  
  @Override
  public int getSize() {
    int[] array = constants;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Reads the value fixed at class load, so every player gets the same size.
    int size = array[1];
    SkilledDevelopment.checkpoint();
    return size;
  }
}
