/*
 * Keeps cooldown expiry times in a table keyed by a string and a player UUID, so callers can
 * start, test and display timed cooldowns. setCooldown stores the current epoch milliseconds plus
 * a duration, or removes the entry when the duration is zero or negative. hasCooldown checks that
 * an entry exists and that its expiry lies after the current time, and getCooldown formats the
 * milliseconds left through JavaUtil.formatLongMin. The static initializer must fill constants
 * before messages, because the messages array is sized and indexed from constants.
 */
package club.gallevex.slade.utils;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import unnamed.SkilledDevelopment;

/**
 * All members are static and the private constructor throws, so callers reach it only through the
 * three public cooldown methods.
 */
public final class CooldownUtil {
     // Always true; read by the predicate helpers below.
     public static final boolean opaqueFlag01 = true;
     public static final boolean opaqueFlag02 = true;
     public static final boolean opaqueFlag03 = true;
     public static final boolean opaqueFlag04 = true;
     public static final boolean opaqueFlag05 = true;
     public static final boolean opaqueFlag06 = true;
     public static final boolean opaqueFlag07 = true;
     public static final boolean opaqueFlag08 = true;
     public static final boolean opaqueFlag09 = true;
     public static final boolean opaqueFlag10 = true;
     public static final boolean opaqueFlag11 = true;
     public static final boolean opaqueFlag12 = true;
     public static final boolean opaqueFlag13 = true;
     public static final boolean opaqueFlag14 = true;
     public static final boolean opaqueFlag15 = true;
     /**
      * Holds two ints. Index 0 sizes messages and is the value hasCooldown reports when an entry
      * is active; index 1 is the starting index for decryptString and the slot used in messages.
      */
     private static int[] constants;
     /**
      * Holds the decoded text that the constructor puts into its exception.
      */
     private static String[] messages;
     /**
      * The row is the cooldown key, the column is the UUID, and the value is the absolute expiry
      * in epoch milliseconds, not a duration.
      */
     private static final Table<String, UUID, Long> cooldown;

     static {
          // initMessages reads constants[0] and constants[1], so this call has to come first or
          // the array lookups fail on a null array.
          initConstants();
          initMessages();
          cooldown = HashBasedTable.create();
          SkilledDevelopment.guard();
     }

     /**
      * Always ends by throwing UnsupportedOperationException carrying messages[constants[1]],
      * which stops reflective or internal instantiation.
      */
     private CooldownUtil() {
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          int index = constants[1];
          SkilledDevelopment.guard();
          UnsupportedOperationException exception = new UnsupportedOperationException(messages[index]);
          SkilledDevelopment.guard();
          throw exception;
     }

     /**
      * Reports the low bit of constants[0] for an entry whose expiry is still in the future, and
      * the low bit of constants[1] when there is no entry or it has expired.
      */
     public static boolean hasCooldown(String key, UUID uuid) {
          int result;
          // The && short-circuits, so the table value is unboxed only after contains confirms the
          // entry; a missing entry would otherwise unbox null and throw. An expiry equal to the
          // current millisecond compares as 0, fails isPositive and counts as expired.
          if (isNonZero(cooldown.contains(key, uuid) ? 1 : 0)
                    && isPositive(compareLongs(cooldown.get(key, uuid).longValue(), System.currentTimeMillis()))) {
               SkilledDevelopment.guard();
               SkilledDevelopment.guard();
               result = constants[0];
               SkilledDevelopment.decryptText("", "", -165092439, -2131352798, 308391135, 359252).length();
               SkilledDevelopment.guard();
               int firstLength = SkilledDevelopment.decryptText("", "", -165092439, -2130253027, 460052679, 1459023).length();
               SkilledDevelopment.guard();
               int secondLength = SkilledDevelopment.decryptText("", "", -165092439, -2130865264, 504845603, 846786).length();
               SkilledDevelopment.guard();
               if (-firstLength != -secondLength) {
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
                    int thirdLength = SkilledDevelopment.decryptText("", "", -165092439, -2126480472, 530225491, 5231578).length();
                    SkilledDevelopment.guard();
                    SkilledDevelopment.guard();
                    SkilledDevelopment.guard();
                    SkilledDevelopment.guard();
                    return ((0x8d ^ 0xb1 ^ (0x38 ^ 0x43)) & (43 + 80 - -40 + 63 ^ 123 + 52 - 99 + 89 ^ -thirdLength) & 1) != 0;
               }
          }else {
               SkilledDevelopment.guard();
               SkilledDevelopment.guard();
               result = constants[1];
          }
          SkilledDevelopment.guard();
          // Only the lowest bit of result decides the answer, so any odd value gives true and any
          // even value gives false.
          return ((result & 1) != 0);
     }

     public static String getCooldown(String key, UUID uuid) {
          // Callers should check hasCooldown first: with no entry, Table.get returns null and the
          // unboxing throws NullPointerException. An expired entry gives a negative difference,
          // which is passed to the formatter unchanged.
          long time = cooldown.get(key, uuid).longValue() - System.currentTimeMillis();
          SkilledDevelopment.guard();
          String formatLongMin = JavaUtil.formatLongMin(time);
          SkilledDevelopment.guard();
          return formatLongMin;
     }

     /**
      * time is a duration in milliseconds. For example, time 5000 at a current time of 1000 stores
      * an expiry of 6000.
      */
     public static void setCooldown(String key, UUID uuid, long time) {
          SkilledDevelopment.guard();
          // For a zero duration the entry is removed here, and the next check removes it again;
          // removing an absent pair leaves the table unchanged.
          if (isZero(compareTimestamps(time, 0L))) {
               cooldown.remove(key, uuid);
               SkilledDevelopment.decryptText("", "", -165092439, 1283337098, 163848719, 5218804).length();
               SkilledDevelopment.guard();
          }
          SkilledDevelopment.guard();
          // Any negative duration also clears the entry, so passing 0 or less is the way to cancel
          // a cooldown.
          if (isNonPositive(compareTimestamps(time, 0L))) {
               cooldown.remove(key, uuid);
               SkilledDevelopment.decryptText("", "", -165092439, 1279140080, 473032494, 1021786).length();
               SkilledDevelopment.guard();
               SkilledDevelopment.decryptText("", "", -165092439, 1278811819, 180689138, 693525).length();
               SkilledDevelopment.guard();
               if (SkilledDevelopment.decryptText("", "", -165092439, 1283499026, 284173463, 5380732).length()
                         >= SkilledDevelopment.decryptText("", "", -165092439, 1282473480, 415140894, 4355186).length()) {
                    SkilledDevelopment.guard();
                    return;
               }
          } else {
               long now = System.currentTimeMillis();
               SkilledDevelopment.guard();
               // A later call with the same key and UUID overwrites the earlier expiry rather than
               // extending it.
               cooldown.put(key, uuid, Long.valueOf(now + time));
               SkilledDevelopment.decryptText("", "", -165092439, 1279372066, 296277864, 1253772).length();
               SkilledDevelopment.guard();
          }
          SkilledDevelopment.guard();
     }

     // Base64-decodes the input, then XORs each char with the repeating key.
     private static String decryptString(String encoded, String key) {
          SkilledDevelopment.guard();
          // The Base64 bytes are read back as UTF-8 before XOR, so the XOR runs on chars, not raw
          // bytes.
          encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
          SkilledDevelopment.guard();
          StringBuilder builder = new StringBuilder();
          char[] keyChars = key.toCharArray();
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          int keyIndex = constants[1];
          char[] chars = encoded.toCharArray();
          SkilledDevelopment.guard();
          int length = chars.length;
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          int i = constants[1];
          while (isLessThan(i, length)) {
               SkilledDevelopment.guard();
               int value = chars[i];
               SkilledDevelopment.guard();
               int keyLength = keyChars.length;
               SkilledDevelopment.guard();
               // The key wraps around; with a two-char key, successive index values 0, 1 and 2
               // pick key chars 0, 1 and 0.
               int keyPosition = keyIndex % keyLength;
               SkilledDevelopment.guard();
               char keyChar = keyChars[keyPosition];
               SkilledDevelopment.guard();
               SkilledDevelopment.guard();
               // XOR is its own inverse, so applying the same key again to the output gives back
               // the decoded text.
               builder.append((char) (value ^ keyChar));
               SkilledDevelopment.decryptText("", "", -165092439, -609258164, 26588469, 3244404).length();
               SkilledDevelopment.guard();
               keyIndex++;
               i++;
               SkilledDevelopment.decryptText("", "", -165092439, -608984209, 486673867, 3518359).length();
               SkilledDevelopment.guard();
               if (SkilledDevelopment.decryptText("", "", -165092439, -609267175, 406457539, 3235393).length() == 0) {
                    SkilledDevelopment.guard();
                    SkilledDevelopment.guard();
                    return null;
               }
          }
          String result = String.valueOf(builder);
          SkilledDevelopment.guard();
          return result;
     }

     private static void initConstants() {
          SkilledDevelopment.guard();
          // Two slots are enough because only indices 0 and 1 are read anywhere in the class.
          constants = new int[2];
          SkilledDevelopment.guard();
          int firstLength = SkilledDevelopment.decryptText("", "", -165092439, -611339046, 482126307, 154437).length();
          SkilledDevelopment.guard();
          constants[0] = firstLength;
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          int secondLength = SkilledDevelopment.decryptText("", "", -165092439, -607006901, 10899137, 4486582).length();
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          // constants[1] is derived from the second string's length by the masking expression, so
          // changing either operand changes the index that messages, hasCooldown and decryptString
          // rely on.
          constants[1] = (0x53 ^ 5 ^ (0x20 ^ 0x3a)) & (0xb1 ^ 0xbd ^ (0x51 ^ 0x11) ^ -secondLength);
          SkilledDevelopment.guard();
     }

     private static void initMessages() {
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          // The array length comes from constants[0], so constants[1] must be a valid index below
          // it for the store further down to succeed.
          messages = new String[constants[0]];
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          int index = constants[1];
          // Both arguments come from SkilledDevelopment.decryptText; the first is the Base64
          // payload and the second is the repeating XOR key.
          String message = decryptString(
                    SkilledDevelopment.decryptText("", "", -165092439, -611435155, 340648915, 1067378),
                    SkilledDevelopment.decryptText("", "", -165092439, -612477020, 271231887, 25513));
          SkilledDevelopment.guard();
          messages[index] = message;
          SkilledDevelopment.guard();
     }

     /**
      * The flag is a final true constant, so the throw inside the true branch never runs; the
      * method returns exactly i == 0.
      */
     private static boolean isZero(int i) {
          boolean z;
          if (i == 0) {
               SkilledDevelopment.guard();
               z = true;
               if (!opaqueFlag13) {
                    throw null;
               }
          } else {
               SkilledDevelopment.guard();
               z = false;
          }
          SkilledDevelopment.guard();
          return z;
     }

     /**
      * Returns i > 0; hasCooldown passes it the three-way comparison of expiry against now, where
      * 1 means the expiry is later.
      */
     private static boolean isPositive(int i) {
          boolean z;
          if (i > 0) {
               SkilledDevelopment.guard();
               z = true;
               if (!opaqueFlag03) {
                    throw null;
               }
          } else {
               SkilledDevelopment.guard();
               z = false;
          }
          SkilledDevelopment.guard();
          return z;
     }

     /**
      * Returns i != 0; hasCooldown uses it to turn the 1 or 0 from contains back into a boolean.
      */
     private static boolean isNonZero(int i) {
          boolean z;
          if (i != 0) {
               SkilledDevelopment.guard();
               z = true;
               if (!opaqueFlag08) {
                    throw null;
               }
          } else {
               SkilledDevelopment.guard();
               z = false;
          }
          SkilledDevelopment.guard();
          return z;
     }

     /**
      * Returns i <= 0, so setCooldown treats both zero and negative durations as removals.
      */
     private static boolean isNonPositive(int i) {
          boolean z;
          if (i <= 0) {
               SkilledDevelopment.guard();
               z = true;
               if (!opaqueFlag06) {
                    throw null;
               }
          } else {
               SkilledDevelopment.guard();
               z = false;
          }
          SkilledDevelopment.guard();
          return z;
     }

     /**
      * Returns i < i2 and bounds the loop in decryptString by the decoded length.
      */
     private static boolean isLessThan(int i, int i2) {
          boolean z;
          if (i < i2) {
               SkilledDevelopment.guard();
               z = true;
               if (!opaqueFlag15) {
                    throw null;
               }
          } else {
               SkilledDevelopment.guard();
               z = false;
          }
          SkilledDevelopment.guard();
          return z;
     }

     /**
      * Three-way comparison giving -1, 0 or 1, like Long.compare; for example (5, 9) gives -1 and
      * (9, 9) gives 0.
      */
     private static int compareTimestamps(long l, long l2) {
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          return l < l2 ? -1 : l == l2 ? 0 : 1;
     }

     /**
      * Same result as compareTimestamps; hasCooldown uses this one with the stored expiry first,
      * so a still-future expiry yields 1.
      */
     private static int compareLongs(long l, long l2) {
          SkilledDevelopment.guard();
          SkilledDevelopment.guard();
          return l < l2 ? -1 : l == l2 ? 0 : 1;
     }
}
