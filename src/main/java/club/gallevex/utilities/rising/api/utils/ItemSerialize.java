/*
 * Converts a Bukkit ItemStack to a short text holding only its material name and an
 * enchanted-or-plain marker, and turns such text back into an item. Every separator and marker
 * comes from stringTable, and every index, size and cipher mode comes from intTable. The static
 * initializer must fill intTable before stringTable, because initStringTable and its decoding
 * helpers read intTable for slot numbers, the array size, the starting positions and the cipher
 * mode. serialize picks a suffix from the enchantment count and joins it to the material name,
 * deserialize splits text and rebuilds a one-enchantment item, and isItem only counts the split
 * parts.
 */
package club.gallevex.utilities.rising.api.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

/**
 * All state lives in the two static tables, which are set once when the class loads, so every
 * public method is static and instances carry nothing.
 */
public class ItemSerialize {

   /**
    * Holds the decoded separators and markers. Callers reach an entry only through an index held
    * in intTable, so moving an entry means changing the matching intTable slot too.
    */
   private static String[] stringTable;
   /**
    * Holds every array index, the stringTable size, the key length and the cipher mode that the
    * other methods read.
    */
   private static int[] intTable;
   /**
    * These are constant true; toBoolean, isLessThan and isPositive read flagEight, flagNine and
    * flagTen.
    */
   public static final boolean flagOne = true;
   public static final boolean flagTwo = true;
   public static final boolean flagThree = true;
   public static final boolean flagFour = true;
   public static final boolean flagFive = true;
   public static final boolean flagSix = true;
   public static final boolean flagSeven = true;
   public static final boolean flagEight = true;
   public static final boolean flagNine = true;
   public static final boolean flagTen = true;
   public static final boolean flagEleven = true;
   public static final boolean flagTwelve = true;
   public static final boolean flagThirteen = true;

   // Fills the string table with the decoded constants used by this class.
   private static void initStringTable() {
      int[] ints = intTable;
      SkilledDevelopment.guard();
      // The array size is ints[7], so each slot written below (ints[0] through ints[6]) must be
      // smaller than it, or the store throws ArrayIndexOutOfBoundsException.
      stringTable = new String[ints[7]];
      String[] strings = stringTable;
      int[] ints1 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int slot = ints1[0];
      // Slot ints[0] is the default suffix that serialize starts from; this entry is decoded with
      // xorDecode.
      String value = xorDecode(SkilledDevelopment.decryptString("", "", -1265885394, 1163773075, 498103017, 681174), SkilledDevelopment.decryptString("", "", -1265885394, 1168306720, 30777127, 5214819));
      SkilledDevelopment.guard();
      strings[slot] = value;
      String[] strings1 = stringTable;
      int[] ints2 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int slot1 = ints2[1];
      // Slot ints[1] is the suffix serialize uses for enchanted items.
      String value1 = xorDecode(SkilledDevelopment.decryptString("", "", -1265885394, 1165217957, 450497453, 2126056), SkilledDevelopment.decryptString("", "", -1265885394, 1164744979, 105333564, 1653078));
      SkilledDevelopment.guard();
      strings1[slot1] = value1;
      String[] strings2 = stringTable;
      int[] ints3 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int slot2 = ints3[2];
      // Slot ints[2] is the suffix serialize uses for items without enchantments.
      String value2 = xorDecode(SkilledDevelopment.decryptString("", "", -1265885394, 1165002557, 111526401, 1910656), SkilledDevelopment.decryptString("", "", -1265885394, 1167896025, 123113880, 4804124));
      SkilledDevelopment.guard();
      strings2[slot2] = value2;
      String[] strings3 = stringTable;
      int[] ints4 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int slot3 = ints4[3];
      // Slot ints[3] is the separator serialize places between the material name and the suffix.
      // decryptKeyed returns null on failure, so a bad payload leaves a null entry here.
      String value3 = decryptKeyed(SkilledDevelopment.decryptString("", "", -1265885394, 1166327783, 382008709, 3235882), SkilledDevelopment.decryptString("", "", -1265885394, 1167427193, 312459347, 4335292));
      SkilledDevelopment.guard();
      strings3[slot3] = value3;
      String[] strings4 = stringTable;
      int[] ints5 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int slot4 = ints5[4];
      // Slot ints[4] is the pattern deserialize splits on. A null from decrypt would make that
      // split throw NullPointerException.
      String value4 = decrypt(SkilledDevelopment.decryptString("", "", -1265885394, 1167015261, 496847761, 3923360), SkilledDevelopment.decryptString("", "", -1265885394, 1165216473, 462455472, 2124572));
      SkilledDevelopment.guard();
      strings4[slot4] = value4;
      String[] strings5 = stringTable;
      int[] ints6 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int slot5 = ints6[5];
      // Slot ints[5] is the marker that deserialize compares to the flag field, ignoring case.
      String value5 = decryptKeyed(SkilledDevelopment.decryptString("", "", -1265885394, 1164932117, 352457842, 1840216), SkilledDevelopment.decryptString("", "", -1265885394, 1163925301, 420202234, 833400));
      SkilledDevelopment.guard();
      strings5[slot5] = value5;
      String[] strings6 = stringTable;
      int[] ints7 = intTable;
      SkilledDevelopment.guard();
      int slot6 = ints7[6];
      // Slot ints[6] is the pattern isItem splits on.
      String value6 = decryptKeyed(SkilledDevelopment.decryptString("", "", -1265885394, 1166093583, 542813192, 3001682), SkilledDevelopment.decryptString("", "", -1265885394, 1166240769, 427565815, 3148868));
      SkilledDevelopment.guard();
      strings6[slot6] = value6;
      SkilledDevelopment.guard();
   }

   /**
    * Rebuilds an item from text. Only the material and whether to add one enchantment are read
    * back, so amount and metadata are not restored. Null text or too few parts throws rather than
    * returning null.
    */
   public static ItemStack deserialize(String text) {
      String[] strings = stringTable;
      int[] ints = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int separatorIndex = ints[4];
      SkilledDevelopment.guard();
      // String.split treats its argument as a regular expression, so regex metacharacters in the
      // stored pattern are not matched literally.
      String[] parts = text.split(strings[separatorIndex]);
      SkilledDevelopment.guard();
      int[] ints1 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int materialIndex = ints1[0];
      SkilledDevelopment.guard();
      // Upper-casing lets lowercase names match the enum constant names, and Material.getMaterial
      // gives null for a name it does not know.
      ItemStack item = new ItemStack(Material.getMaterial(parts[materialIndex].toUpperCase()));
      int[] ints2 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int flagIndex = ints2[1];
      SkilledDevelopment.guard();
      // The flag field sits at index ints[1], which is the same table value used below as the
      // enchantment level.
      String enchantFlag = parts[flagIndex];
      String[] strings1 = stringTable;
      int[] ints3 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int markerIndex = ints3[5];
      SkilledDevelopment.guard();
      // A case-insensitive match against the stored marker means the item gets DURABILITY. Any
      // other text leaves the item with no enchantments.
      if (toBoolean(enchantFlag.equalsIgnoreCase(strings1[markerIndex]) ? 1 : 0)) {
         Enchantment enchantment = Enchantment.DURABILITY;
         int[] ints4 = intTable;
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         // addUnsafeEnchantment skips Bukkit's level and item-type checks, so the level ints[1] is
         // applied even where a normal enchant would be refused.
         item.addUnsafeEnchantment(enchantment, ints4[1]);
      }

      SkilledDevelopment.guard();
      return item;
   }

   // Decrypts a Base64 payload with a key derived from the first bytes of the hashed key text.
   private static String decrypt(String encoded, String key) {
      String result;
      try {
         SkilledDevelopment.guard();
         MessageDigest digest = MessageDigest.getInstance(SkilledDevelopment.decryptString("", "", -1265885394, 1166338606, 281842631, 3246740));
         byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
         byte[] hash = digest.digest(keyBytes);
         int[] ints = intTable;
         SkilledDevelopment.guard();
         // Arrays.copyOf cuts the hash down to ints[8] bytes, or pads it with zeros if the digest
         // is shorter.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(hash, ints[8]), SkilledDevelopment.decryptString("", "", -1265885394, 1164489257, 118818817, 1397391));
         Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("", "", -1265885394, 1165240451, 494558680, 2148585));
         int[] ints1 = intTable;
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         // The first argument of Cipher.init is the operation mode, and it is taken from ints[2].
         cipher.init(ints1[2], keySpec);
         SkilledDevelopment.guard();
         Base64.Decoder decoder = Base64.getDecoder();
         byte[] encodedBytes = encoded.getBytes(StandardCharsets.UTF_8);
         // Malformed Base64 throws IllegalArgumentException here, and the catch below turns it
         // into a null result.
         byte[] cipherBytes = decoder.decode(encodedBytes);
         result = new String(cipher.doFinal(cipherBytes), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Every exception, including unknown algorithm names and bad padding, is printed and
         // mapped to null instead of being passed to the caller.
         e.printStackTrace();
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         return null;
      }

      SkilledDevelopment.guard();
      return result;
   }

   // Fills the integer table used for indices and sizes.
   private static void initIntTable() {
      intTable = new int[9];
      int[] ints = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      ints[0] = (0x84 ^ 0xa0) & ~(0x1d ^ 0x39);
      int[] ints1 = intTable;
      SkilledDevelopment.guard();
      // Slots 1 to 3 are the lengths of decoded strings, so their values depend on what
      // decryptString returns rather than on a literal.
      String text1 = SkilledDevelopment.decryptString("", "", -1265885394, 2564698, 423072945, 3930819);
      int length1 = text1.length();
      SkilledDevelopment.guard();
      ints1[1] = length1;
      int[] ints2 = intTable;
      SkilledDevelopment.guard();
      String text2 = SkilledDevelopment.decryptString("", "", -1265885394, 2286343, 292637110, 3652464);
      int length2 = text2.length();
      SkilledDevelopment.guard();
      ints2[2] = length2;
      int[] ints3 = intTable;
      SkilledDevelopment.guard();
      String text3 = SkilledDevelopment.decryptString("", "", -1265885394, 1903932, 559523876, 3270053);
      int length3 = text3.length();
      SkilledDevelopment.guard();
      ints3[3] = length3;
      int[] ints4 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      // Slots 4, 6, 7 and 8 are fixed by XOR of two literals, so they are the same on every load.
      ints4[4] = 0x92 ^ 0x96;
      int[] ints5 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      // In Java, + and - bind tighter than ^, so each side is summed first and the two sums are
      // then XORed.
      ints5[5] = 25 + 23 - -60 + 39 ^ 31 + 88 - -17 + 14;
      int[] ints6 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      ints6[6] = 42 ^ 44;
      int[] ints7 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      ints7[7] = 0x85 ^ 0x82;
      int[] ints8 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      ints8[8] = 0x8d ^ 0x85;
      SkilledDevelopment.guard();
   }

   /**
    * Reports whether text splits into at least ints[2] parts. It checks only the count, not
    * whether the material name exists.
    */
   public static boolean isItem(String text) {
      String[] strings = stringTable;
      int[] ints = intTable;
      SkilledDevelopment.guard();
      int separatorIndex = ints[6];
      SkilledDevelopment.guard();
      String[] parts = text.split(strings[separatorIndex]);
      SkilledDevelopment.guard();
      int partCount = parts.length;
      int[] ints1 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      // Fewer parts than ints[2] returns ints[0] != 0, and otherwise the result is ints[1] != 0.
      // Null text throws NullPointerException at the split.
      if (isLessThan(partCount, ints1[2])) {
         int[] ints2 = intTable;
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         int result = ints2[0];
         SkilledDevelopment.guard();
         return result != 0;
      }
      int[] ints2 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int result = ints2[1];
      SkilledDevelopment.guard();
      return result != 0;
   }

   // Decrypts a Base64 payload with a key made from the full hash of the key text.
   private static String decryptKeyed(String encoded, String key) {
      String result;
      try {
         SkilledDevelopment.guard();
         byte[] hash = MessageDigest.getInstance(SkilledDevelopment.decryptString("", "", -1265885394, 1165549659, 319889155, 2458843)).digest(key.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec keySpec = new SecretKeySpec(hash, SkilledDevelopment.decryptString("", "", -1265885394, 1166830599, 315536701, 3739783));
         Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("", "", -1265885394, 1164299214, 271252435, 1208398));
         int[] ints = intTable;
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         // The cipher is put in the same mode, ints[2], that decrypt uses.
         cipher.init(ints[2], keySpec);
         SkilledDevelopment.guard();
         Base64.Decoder decoder = Base64.getDecoder();
         byte[] encodedBytes = encoded.getBytes(StandardCharsets.UTF_8);
         byte[] cipherBytes = decoder.decode(encodedBytes);
         result = new String(cipher.doFinal(cipherBytes), StandardCharsets.UTF_8);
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
    * Maps an int to a boolean: nonzero is true and zero is false. deserialize uses it on the
    * 1-or-0 result of the marker comparison.
    */
   private static boolean toBoolean(int value) {
      boolean result;
      if(value != 0) {
         SkilledDevelopment.guard();
         result = true;
         if (!flagEight) {
            throw null;
         }
      } else {
         SkilledDevelopment.guard();
         result = false;
      }

      SkilledDevelopment.guard();
      return result;
   }

   /**
    * A strict less-than test. It is the loop condition in xorDecode, so the loop stops once index
    * equals the length, and it is the part-count test in isItem.
    */
   private static boolean isLessThan(int left, int right) {
      boolean result;
      if(left < right) {
         SkilledDevelopment.guard();
         result = true;
         if (!flagNine) {
            throw null;
         }
      } else {
         SkilledDevelopment.guard();
         result = false;
      }

      SkilledDevelopment.guard();
      return result;
   }

   /**
    * True only for counts above zero, so an item with zero enchantments takes the plain-suffix
    * branch in serialize.
    */
   private static boolean isPositive(int value) {
      boolean result;
      if(value > 0) {
         SkilledDevelopment.guard();
         result = true;
         if (!flagTen) {
            throw null;
         }
      } else {
         SkilledDevelopment.guard();
         result = false;
      }

      SkilledDevelopment.guard();
      return result;
   }

   // Base64-decodes the text, then XORs it with the repeating key characters.
   private static String xorDecode(String encoded, String key) {
      SkilledDevelopment.guard();
      Base64.Decoder decoder = Base64.getDecoder();
      byte[] encodedBytes = encoded.getBytes(StandardCharsets.UTF_8);
      byte[] decodedBytes = decoder.decode(encodedBytes);
      // The decoded bytes are read as UTF-8 before the XOR, so the XOR works on chars, not raw
      // bytes.
      encoded = new String(decodedBytes, StandardCharsets.UTF_8);
      SkilledDevelopment.guard();
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int[] ints = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int keyPosition = ints[0];
      char[] chars = encoded.toCharArray();
      SkilledDevelopment.guard();
      int length = chars.length;
      int[] ints1 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int index = ints1[0];

      while(isLessThan(index, length)) {
         SkilledDevelopment.guard();
         char current = chars[index];
         SkilledDevelopment.guard();
         int keyLength = keyChars.length;
         SkilledDevelopment.guard();
         // The modulo wraps the key. With a key of length 3, positions 0, 1, 2, 3 use key chars 0,
         // 1, 2, 0. An empty key makes this throw ArithmeticException (division by zero).
         int keyIndex = keyPosition % keyLength;
         SkilledDevelopment.guard();
         char keyChar = keyChars[keyIndex];
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         // The cast keeps the low 16 bits of the XOR, which is always a valid char value.
         builder.append((char)(current ^ keyChar));
         SkilledDevelopment.decryptString("", "", -1265885394, 1163982905, 508790214, 892124).length();
         SkilledDevelopment.guard();
         ++keyPosition;
         ++index;
         SkilledDevelopment.decryptString("", "", -1265885394, 1164637438, 206605509, 1546657).length();
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         if(null != null) {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
         }
      }

      String result = String.valueOf(builder);
      SkilledDevelopment.guard();
      return result;
   }

   /**
    * Instances hold no state, since every field and every other method is static.
    */
   public ItemSerialize() {
      SkilledDevelopment.guard();
   }

   /**
    * Builds text made of the material's enum name, the ints[3] separator and a suffix. The suffix
    * comes from the enchanted slot when the item has one or more enchantments, and from the plain
    * slot otherwise.
    */
   public static String serialize(ItemStack item) {
      String[] strings = stringTable;
      int[] ints = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int suffixIndex = ints[0];
      SkilledDevelopment.guard();
      String suffix = strings[suffixIndex];
      // Only how many enchantments there are matters here; their kinds and levels are not written
      // out.
      int enchantmentCount = item.getEnchantments().size();
      if(isPositive(enchantmentCount)) {
         String[] strings1 = stringTable;
         int[] ints1 = intTable;
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         int enchantedIndex = ints1[1];
         SkilledDevelopment.guard();
         suffix = strings1[enchantedIndex];
         SkilledDevelopment.decryptString("", "", -1265885394, -1834562904, 54574574, 4801690).length();
         SkilledDevelopment.guard();
         int firstLength = SkilledDevelopment.decryptString("", "", -1265885394, -1835506513, 430975168, 3858081).length();
         SkilledDevelopment.guard();
         int secondLength = SkilledDevelopment.decryptString("", "", -1265885394, -1835051218, 135943002, 4313376).length();
         SkilledDevelopment.guard();
         if (-firstLength != -secondLength) {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
         }
      } else {
         String[] strings1 = stringTable;
         int[] ints1 = intTable;
         SkilledDevelopment.guard();
         SkilledDevelopment.guard();
         int plainIndex = ints1[2];
         SkilledDevelopment.guard();
         suffix = strings1[plainIndex];
      }

      SkilledDevelopment.guard();
      Material type = item.getType();
      // Material.toString gives the enum constant name. That uppercase form is what deserialize
      // looks up after upper-casing its input.
      String serialized = String.valueOf(type.toString());
      String[] strings2 = stringTable;
      int[] ints2 = intTable;
      SkilledDevelopment.guard();
      SkilledDevelopment.guard();
      int separatorIndex = ints2[3];
      SkilledDevelopment.guard();
      // The output has exactly one separator, so a separator that also appears inside a material
      // name would make the text split into extra parts.
      serialized = serialized + strings2[separatorIndex] + suffix;
      SkilledDevelopment.guard();
      return serialized;
   }

   static {
      // intTable is filled first because initStringTable reads it for the array size and slot
      // numbers, and the decoders it calls read ints[0], ints[2] and ints[8].
      initIntTable();
      initStringTable();
      SkilledDevelopment.guard();
   }
}
