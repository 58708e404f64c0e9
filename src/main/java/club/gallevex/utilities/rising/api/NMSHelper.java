/*
 * Reaches server internals through reflection so that a packet object can be sent to a player's
 * connection. At class load it fills an integer table, then a string table whose entries come from
 * one of three decoders, and creates caches for classes, fields and methods. sendPacket asks
 * getConnection for the connection object, which comes from calling a method on the player and
 * reading a field of the result. It then finds the send method on a class resolved by getNMSClass
 * and invokes it with the packet. Indices and cache keys are read from intTable and stringTable,
 * so both must be filled before any other member runs.
 */
package club.gallevex.utilities.rising.api;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class NMSHelper {
 /**
  * Holds the decoded strings used as a class-name prefix and separator, a split pattern, method
  * and field names and cache keys. It is sized by intTable[17] and filled only at the slots
  * initStringTable writes, so a slot never written, or one whose decoder failed, holds null.
  */
 private static String[] stringTable;
 /**
  * Index, length and mode table read throughout the class. Its values come from constant
  * expressions and from lengths of strings returned by decryptString, and they do not change after
  * the static block.
  */
 private static int[] intTable;
 /**
  * Checked by getNMSClass before it builds a full class name; when the name is present, the stored
  * Class is returned as is.
  */
 private static HashMap<String, Class<?>> cacheClass;
 /**
  * Caches the Field that getConnection reads from the player handle, keyed by a stringTable entry.
  */
 private static HashMap<String, Field> cacheField;
 /**
  * Shared by getMethod, sendPacket and getConnection. getMethod keys it by plain method name while
  * the other two use stringTable entries, so all three write into one key space.
  */
 private static HashMap<String, Method> cacheMethod;
 /**
  * These are compile-time true constants, so each !assertFlagN test in the helpers below is false
  * and the throw null next to it never runs.
  */
 public static final boolean assertFlag1 = true;
 public static final boolean assertFlag2 = true;
 public static final boolean assertFlag3 = true;
 public static final boolean assertFlag4 = true;
 public static final boolean assertFlag5 = true;
 public static final boolean assertFlag6 = true;
 public static final boolean assertFlag7 = true;
 public static final boolean assertFlag8 = true;
 public static final boolean assertFlag9 = true;
 public static final boolean assertFlag10 = true;
 public static final boolean assertFlag11 = true;
 public static final boolean assertFlag12 = true;
 public static final boolean assertFlag13 = true;
 public static final boolean assertFlag14 = true;

 static {
  // Order matters here. initStringTable sizes its array from intTable[17], and the decoders it
  // calls read intTable[0], intTable[3] and intTable[8], so the integer table has to exist first.
  // The caches are created afterwards, and nothing earlier in this block reads them.
  initIntTable();
  initStringTable();
  SkilledDevelopment.checkpoint();
  cacheClass = new HashMap<>();
  SkilledDevelopment.checkpoint();
  cacheField = new HashMap<>();
  SkilledDevelopment.checkpoint();
  cacheMethod = new HashMap<>();
  SkilledDevelopment.checkpoint();
 }

 /**
  * All state is static, so an instance carries no data of its own.
  */
 public NMSHelper() {
  SkilledDevelopment.checkpoint();
 }

 // Decrypts a Base64 payload with a key derived from the digest of the key material, cut to intTable[8] bytes.
 private static String decryptCipherTrimmedKey(String encryptedPayload,
                                               String keyMaterial) {
  // The digest and cipher names come from decryptString, and intTable[8] sets the key length. Any
  // exception, whether from bad Base64, an unknown algorithm or a failed decryption, is printed
  // and turns into a null result that the caller stores as is.
  String decrypted;
  try {
   SkilledDevelopment.checkpoint();
   MessageDigest digest = MessageDigest.getInstance(
     SkilledDevelopment.decryptString("", "", -178872031, -1562889901, 71900278,
       3023820));
   byte[] keyBytes = digest.digest(
     keyMaterial.getBytes(StandardCharsets.UTF_8));
   SkilledDevelopment.checkpoint();
   // Arrays.copyOf always returns exactly intTable[8] bytes, keeping the front of a longer digest
   // or padding a shorter one with zero bytes.
   SecretKeySpec key = new SecretKeySpec(
     Arrays.copyOf(keyBytes, intTable[8]),
     SkilledDevelopment.decryptString("", "", -178872031, -1560960996,
       162914051, 4952725));
   Cipher cipher = Cipher.getInstance(
     SkilledDevelopment.decryptString("", "", -178872031, -1561617978,
       248159689, 4295743));
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   // The first argument is taken as the Cipher operating mode, so the value in intTable[3] decides
   // how this cipher runs.
   cipher.init(intTable[3], key);
   SkilledDevelopment.checkpoint();
   // The payload is Base64 text. Its decoded bytes go to doFinal, and the output bytes are read
   // back as UTF-8.
   byte[] decoded = Base64.getDecoder().decode(
     encryptedPayload.getBytes(StandardCharsets.UTF_8));
   decrypted = new String(cipher.doFinal(decoded),
     StandardCharsets.UTF_8);
  } catch (Exception e) {
   e.printStackTrace();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   return null;
  }
  SkilledDevelopment.checkpoint();
  return decrypted;
 }

 /**
  * Sends packet to target by invoking a method found on a server class, with the connection object
  * from getConnection as receiver. Lookup errors such as a missing class or method are printed and
  * end the call. Errors raised while getting the connection or invoking the method are printed and
  * leave the labeled block. In both cases the caller is not told whether the packet went out.
  */
 public static void sendPacket(Player target, Object packet) {
  // The label lets the inner catch leave the whole try with break, so control continues at the
  // trailing statements after the block instead of returning at once.
  sending: {
   try {
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    Method method;
    // The boolean is turned into 1 or 0 for isNonZero. On a hit the Method is read back from the
    // cache; on a miss it is resolved and then stored.
    if (isNonZero(cacheMethod.containsKey(
      stringTable[intTable[11]])
      ? 1
      : 0)) {
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     // A hit returns whatever is stored under stringTable[intTable[12]]. That is the Method stored
     // below only when this slot and stringTable[intTable[16]] hold the same key.
     method = cacheMethod.get(
       stringTable[intTable[12]]);
     SkilledDevelopment.decryptString("", "", -178872031,
       206070064, 364770402, 3833311).length();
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
     int guardLength = SkilledDevelopment.decryptString("", "", -178872031,
       204144660, 365445820, 1907907).length();
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     if (((0x73 ^ 0x7b ^ (0x95 ^ 0xa5)) & (19 + 73 - 8 + 86 ^ 67 + 48 - 86 + 117 ^ -guardLength))
       != 0) {
      SkilledDevelopment.checkpoint();
      return;
     }
    } else {
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     // getNMSClass builds the full name of the class that declares the send method from the server
     // package. A missing class throws ClassNotFoundException, which the outer catch handles.
     Class connectionClass = getNMSClass(stringTable[intTable[13]]);
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     String methodName = stringTable[intTable[14]];
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     // The parameter-type array has intTable[1] slots, and the slot at intTable[0] is set to the
     // packet class. getMethod then has to find a public method whose parameter list matches that
     // array exactly.
     Class[] parameterTypes = new Class[intTable[1]];
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     int parameterIndex = intTable[0];
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     Class packetClass = getNMSClass(stringTable[intTable[15]]);
     SkilledDevelopment.checkpoint();
     parameterTypes[parameterIndex] = packetClass;
     // Class.getMethod searches public methods, inherited ones included. A wrong name or signature
     // throws NoSuchMethodException, which ends the call after printing.
     method = connectionClass.getMethod(methodName, parameterTypes);
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     cacheMethod.put(
       stringTable[intTable[16]],
       method);
     SkilledDevelopment.decryptString(
       "", "",
       -178872031,
       206216767,
       22784703,
       3980014).length();
     SkilledDevelopment.checkpoint();
    }

    try {
     // getConnection declares ReflectiveOperationException, so a NoSuchMethodException or
     // NoSuchFieldException raised inside it is caught by this nearer handler, not the outer one.
     // An InvocationTargetException from the send itself also lands here.
     Object connection = getConnection(target);
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     // The argument array mirrors the parameter array: intTable[1] slots, with the packet placed
     // at intTable[0].
     Object[] arguments = new Object[intTable[1]];
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     SkilledDevelopment.checkpoint();
     int argumentIndex = intTable[0];
     SkilledDevelopment.checkpoint();
     arguments[argumentIndex] = packet;
     // invoke calls the method on the connection object. If connection is null and the method is
     // not static, a NullPointerException is thrown, and neither catch handles it.
     method.invoke(connection, arguments);
     SkilledDevelopment.decryptString(
       "", "",
       -178872031,
       205116245,
       457858748,
       2879492).length();
     SkilledDevelopment.checkpoint();
    } catch (ReflectiveOperationException e) {
     e.printStackTrace();
     // Leaving the block skips the remaining statements in the try and the guard below, and goes
     // straight to the trailing statements after the label.
     break sending;
    }

    SkilledDevelopment.decryptString("", "", -178872031, 207263886, 392374248,
      5027133).length();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int firstLength = SkilledDevelopment.decryptString("", "", -178872031, 206187986, 145788219,
      3951233).length();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int secondLength = SkilledDevelopment.decryptString(
      "", "",
      -178872031,
      205096449,
      389660628,
      2859696).length();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    if (((0x76 ^ 0x7d ^ (0xa1 ^ 0xac)) & (firstLength ^ (0x35 ^ 0x32) ^ -secondLength))
      != 0) {
     SkilledDevelopment.checkpoint();
     return;
    }
   } catch (NoSuchMethodException | ClassNotFoundException e) {
    e.printStackTrace();
    SkilledDevelopment.checkpoint();
    return;
   }
  }
  SkilledDevelopment.decryptString("", "",
    -178872031, 205349833, 55358368,
    3113080)
   .length();
  SkilledDevelopment.checkpoint();
  int n3 = SkilledDevelopment.decryptString("", "",
    -178872031, 202683828, 202348886,
    447075)
   .length();
  SkilledDevelopment.checkpoint();
  if (-n3
   == SkilledDevelopment.decryptString("", "",
   -178872031, 202810901, 109674858,
   574148)
   .length()) {
   SkilledDevelopment.checkpoint();
   return;
  }
  SkilledDevelopment.checkpoint();
 }

 /**
  * Returns left < right as a boolean; the while loop in xorDecode uses it as its bound test.
  */
 private static boolean isLessThan(int left, int right) {
  boolean result;
  if (left < right) {
   SkilledDevelopment.checkpoint();
   result = true;
   if (!assertFlag4) {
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
  * Callers pass 1 or 0 built from a boolean, so a true containsKey result comes back here as true.
  */
 private static boolean isNonZero(int value) {
  boolean result;
  if (value != 0) {
   SkilledDevelopment.checkpoint();
   result = true;
   if (!assertFlag5) {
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
  * getNMSClass uses this inverse test. It is true when the cache lacks the name, which sends the
  * call down the resolving branch.
  */
 private static boolean isZero(int value) {
  boolean result;
  if (value == 0) {
   SkilledDevelopment.checkpoint();
   result = true;
   if (!assertFlag7) {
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
  * Fills the 18 slots that other members read as array indices, array lengths, the cipher mode and
  * the key length. Slots 1 to 3 take the length of a string from decryptString, so their values
  * rest on that call. The other slots come from constant integer expressions evaluated once here.
  */
 private static void initIntTable() {
  intTable = new int[18];
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  intTable[0] = (0x68 ^ 0x56) & ~(0x7b ^ 0x45);
  SkilledDevelopment.checkpoint();
  int length = SkilledDevelopment.decryptString("", "", -178872031,
    -1530966091, 243074679,
    3668165)
   .length();
  SkilledDevelopment.checkpoint();
  // intTable[1] becomes the arity of the send method's parameter and argument arrays and, in
  // getNMSClass, the index of the split pattern in stringTable.
  intTable[1] = length;
  SkilledDevelopment.checkpoint();
  length = SkilledDevelopment.decryptString("", "", -178872031,
    -1533100772, 240907302,
    1533484)
   .length();
  SkilledDevelopment.checkpoint();
  intTable[2] = length;
  SkilledDevelopment.checkpoint();
  length = SkilledDevelopment.decryptString("", "", -178872031,
    -1532433454, 51306832,
    2200802)
   .length();
  SkilledDevelopment.checkpoint();
  intTable[3] = length;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  intTable[4] = 74 + 60 - 65 + 67 ^ 82 + 125 - 191 + 124;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  intTable[5] = 0xb4 ^ 0xb1;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  intTable[6] = 0xbf ^ 0xb9;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  intTable[7] = 42 + 34 - -5 + 93 ^ 76 + 22 - -48 + 23;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  intTable[8] = 0x74 ^ 0x3c ^ (0x52 ^ 0x12);
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  intTable[9] = 0xa0 ^ 0xa9;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  intTable[10] = 144 + 131 - 227 + 141 ^ 160 + 93 - 201 + 131;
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
  intTable[11] = 64 + 5 - -74 + 0 ^ 113 + 48 - 114 + 85;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  intTable[12] = 0x31 ^ 0x3d;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  intTable[13] = 0xb8 ^ 0xb1 ^ (0x9c ^ 0x98);
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  intTable[14] = 0x78 ^ 0x76;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  intTable[15] = 0xca ^ 0xc5;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  intTable[16] = 0x26 ^ 0x36;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  intTable[17] = 56 + 172 - 151 + 97 ^ 175 + 110 - 252 + 158;
  SkilledDevelopment.checkpoint();
 }

 /**
  * Returns the public method named name on clazz, looked up with a parameter array of length
  * intTable[0]. The result is cached by name alone, so a later call with the same name but a
  * different class gets the first Method stored.
  */
 public static Method getMethod(Class clazz, String name) {
  // containsKey is used rather than a null check because failed lookups are stored too. Once a
  // name has failed, this branch returns null on every later call without trying clazz again.
  if (isNonZero(cacheMethod.containsKey(name)
   ? 1
   : 0)) {
   Method cached = cacheMethod.get(name);
   SkilledDevelopment.checkpoint();
   return cached;
  }

  SkilledDevelopment.checkpoint();
  Method method = null;

  lookup: {
   try {
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // On NoSuchMethodException the trace is printed and control leaves the block with method still
    // null.
    method = clazz.getMethod(name, new Class[
     intTable[0]]);
   } catch (NoSuchMethodException e) {
    e.printStackTrace();
    break lookup;
   }

   SkilledDevelopment.decryptString("", "", -178872031,
     442449104, 316908808,
     2861016)
    .length();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   if (null != null) {
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    return null;
   }
  }
  // A failed lookup is cached as null as well.
  cacheMethod.put(name, method);
  SkilledDevelopment.decryptString("", "",
    -178872031, 443861140, 117289865,
    4273052)
   .length();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  return method;
 }

 /**
  * Fills stringTable with three decoders: decryptCipher, which uses the full digest as key,
  * decryptCipherTrimmedKey, which cuts the key to intTable[8] bytes, and xorDecode. Each payload
  * and its key come from decryptString. The target slots are picked through intTable, so two equal
  * indices would make the later write overwrite the earlier one.
  */
 private static void initStringTable() {
  SkilledDevelopment.checkpoint();
  // The length comes from intTable[17], and every index written below must be smaller, or the
  // assignment throws during class loading and the static initializer fails.
  stringTable = new String[intTable[17]];
  String value;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  int index = intTable[0];
  // The two cipher decoders return null on failure, so a slot can hold null. A null split pattern
  // would make getNMSClass throw NullPointerException.
  value = decryptCipher(SkilledDevelopment.decryptString("", "",
    -178872031, -1532651591,
    425454369, 2015250),
   SkilledDevelopment.decryptString("", "",
    -178872031, -1534297470,
    102038777, 369371));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  index = intTable[1];
  value = decryptCipher(SkilledDevelopment.decryptString("", "",
    -178872031, -1530580184,
    561469518, 4086657),
   SkilledDevelopment.decryptString("", "",
    -178872031, -1533790979,
    63818194, 875862));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  // Slot order follows the intTable values, not the order of the calls: this entry goes to
  // intTable[3] before intTable[2] is written.
  index = intTable[3];
  value = decryptCipherTrimmedKey(SkilledDevelopment.decryptString("",
   "", -178872031,
   -1529546626,
   128549550,
   5120215),
   SkilledDevelopment.decryptString("", "", -178872031,
    -1530265712,
    264014798,
    4401129));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  index = intTable[2];
  value = xorDecode(SkilledDevelopment.decryptString("", "", -178872031,
    -1532299457, 348053410,
    2367384),
   SkilledDevelopment.decryptString("", "",
    -178872031, -1531893778,
    405472595, 2773063));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  index = intTable[4];
  value = xorDecode(SkilledDevelopment.decryptString("", "", -178872031,
    -1532438755, 284475029,
    2228086),
   SkilledDevelopment.decryptString("", "",
    -178872031, -1531736820,
    488421277, 2930021));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  index = intTable[5];
  value = decryptCipherTrimmedKey(SkilledDevelopment.decryptString("",
   "", -178872031,
   -1530181275,
   411399380,
   4485566),
   SkilledDevelopment.decryptString("", "", -178872031,
    -1530783358,
    561184765,
    3883483));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  index = intTable[6];
  value = xorDecode(SkilledDevelopment.decryptString("", "", -178872031,
    -1534297643, 520393606,
    369198),
   SkilledDevelopment.decryptString("", "",
    -178872031, -1532402652,
    267877251, 2264189));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  index = intTable[7];
  value = xorDecode(SkilledDevelopment.decryptString("", "", -178872031,
    -1531644905, 500901912,
    3021936),
   SkilledDevelopment.decryptString("", "",
    -178872031, -1529554023,
    536041758, 5112818));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  // intTable[8] serves both as a slot index here and as the key length in decryptCipherTrimmedKey.
  index = intTable[8];
  value = decryptCipher(SkilledDevelopment.decryptString("", "", -178872031,
    -1530693188, 265215468,
    3973653),
   SkilledDevelopment.decryptString("", "",
    -178872031, -1534573040,
    94190304, 93801));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  index = intTable[9];
  value = decryptCipher(SkilledDevelopment.decryptString("", "", -178872031,
    -1531113066, 313290724,
    3553775),
   SkilledDevelopment.decryptString("", "",
    -178872031, -1531275898,
    73845940, 3390943));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  index = intTable[10];
  value = decryptCipher(SkilledDevelopment.decryptString("", "", -178872031,
    -1532756620, 178357026,
    1910221),
   SkilledDevelopment.decryptString("", "",
    -178872031, -1530396098,
    289616129, 4270743));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  index = intTable[11];
  value = decryptCipherTrimmedKey(SkilledDevelopment.decryptString("",
   "", -178872031,
   -1533489485,
   369654645,
   1177356),
   SkilledDevelopment.decryptString("", "", -178872031,
    -1532553646,
    40363463,
    2113195));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  index = intTable[12];
  value = decryptCipherTrimmedKey(SkilledDevelopment.decryptString("",
   "", -178872031,
   -1532892234,
   32721598,
   1774607),
   SkilledDevelopment.decryptString("", "", -178872031,
    -1532853462,
    232013285,
    1813379));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  index = intTable[13];
  value = xorDecode(SkilledDevelopment.decryptString("", "", -178872031,
    -1530469864, 409047618,
    4196977),
   SkilledDevelopment.decryptString("", "",
    -178872031, -1531604580,
    63483163, 3062261));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  index = intTable[14];
  value = decryptCipherTrimmedKey(SkilledDevelopment.decryptString("",
   "", -178872031,
   -1529765232,
   529744455,
   4901609),
   SkilledDevelopment.decryptString("", "", -178872031,
    -1529867157,
    120575669,
    4799684));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  index = intTable[15];
  value = xorDecode(SkilledDevelopment.decryptString("", "", -178872031,
    -1529775027, 204621592,
    4891814),
   SkilledDevelopment.decryptString("", "",
    -178872031, -1534160718,
    357039451, 506123));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
  index = intTable[16];
  value = decryptCipher(SkilledDevelopment.decryptString("", "", -178872031,
    -1533258290, 457224115,
    1408551),
   SkilledDevelopment.decryptString("", "",
    -178872031, -1529911120,
    247566443, 4755721));
  SkilledDevelopment.checkpoint();
  stringTable[index] = value;
  SkilledDevelopment.checkpoint();
 }

 // Decrypts a Base64 payload with a key taken from the full digest of the key material.
 private static String decryptCipher(String encryptedPayload,
                                     String keyMaterial) {
  // Differs from decryptCipherTrimmedKey only in key length: the whole digest becomes the key. The
  // cipher named by decryptString therefore has to accept a key of that size, or init throws and
  // null is returned.
  String decrypted;
  try {
   SkilledDevelopment.checkpoint();
   SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(
     SkilledDevelopment.decryptString(
       "", "",
       -178872031,
       -1564114605,
       139485464,
       1800201))
    .digest(
     keyMaterial
      .getBytes(
       StandardCharsets
        .UTF_8)),
    SkilledDevelopment.decryptString(
      "", "",
      -178872031,
      -1562102607,
      490854646,
      3812199));
   Cipher cipher = Cipher.getInstance(
     SkilledDevelopment.decryptString("", "", -178872031,
       -1565161637,
       515556104,
       753169));
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   // The mode comes from the same slot as in decryptCipherTrimmedKey, so both cipher decoders run
   // in the same mode.
   cipher.init(intTable[3], key);
   SkilledDevelopment.checkpoint();
   byte[] decoded = Base64.getDecoder().decode(
     encryptedPayload.getBytes(StandardCharsets.UTF_8));
   decrypted = new String(cipher.doFinal(decoded),
     StandardCharsets.UTF_8);
  } catch (Exception e) {
   e.printStackTrace();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   return null;
  }
  SkilledDevelopment.checkpoint();
  return decrypted;
 }

 // Base64-decodes the payload and XORs it with the repeating key.
 private static String xorDecode(String encryptedPayload,
                                 String keyMaterial) {
  // Unlike the cipher decoders this method has no catch. Invalid Base64 throws
  // IllegalArgumentException, and an empty key throws ArithmeticException at the modulo; during
  // class loading either one fails the static initializer.
  SkilledDevelopment.checkpoint();
  // The decoded bytes are read as UTF-8 text before the XOR, so the XOR works on chars, not bytes.
  // Byte runs that are not valid UTF-8 turn into replacement chars first.
  encryptedPayload = new String(Base64
   .getDecoder()
   .decode(encryptedPayload
    .getBytes(
     StandardCharsets.UTF_8)),
   StandardCharsets.UTF_8);
  SkilledDevelopment.checkpoint();
  StringBuilder result = new StringBuilder();
  char[] keyChars = keyMaterial.toCharArray();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  // index picks the key char and i picks the payload char. Both start at intTable[0] and rise
  // together, so the key repeats every keyChars.length chars.
  int index = intTable[0];
  char[] payloadChars = encryptedPayload.toCharArray();
  SkilledDevelopment.checkpoint();
  int payloadLength = payloadChars.length;
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  int i = intTable[0];
  while (isLessThan(i, payloadLength)) {
   SkilledDevelopment.checkpoint();
   int payloadChar = payloadChars[i];
   SkilledDevelopment.checkpoint();
   int keyLength = keyChars.length;
   SkilledDevelopment.checkpoint();
   // Example: with key "ab" and index 3, keyPos is 1, so payload char 'A' (65) is XORed with 'b'
   // (98), giving 35, the char '#'.
   int keyPos = index % keyLength;
   SkilledDevelopment.checkpoint();
   char keyChar = keyChars[keyPos];
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   result.append((char) (payloadChar ^ keyChar));
   SkilledDevelopment.decryptString("", "",
     -178872031, -1532405881, 186245979, 2262045).length();
   SkilledDevelopment.checkpoint();
   index++;
   i++;
   SkilledDevelopment.decryptString("", "",
     -178872031, -1534361338, 268555565, 306588).length();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   if ((0x4a ^ 0x4e)
    <= 0) {
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    return null;
   }
  }

  String value = String.valueOf(result);
  SkilledDevelopment.checkpoint();
  return value;
 }

 // Resolves a server class by name, built from a prefix, a segment of the running server's package name and a separator.
 public static Class getNMSClass(String name)
  throws ClassNotFoundException {
  if (isZero(cacheClass.containsKey(name)
   ? 1
   : 0)) {
   SkilledDevelopment.checkpoint();
   StringBuilder builder = new StringBuilder();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   builder.append(stringTable[intTable[0]]);
   // The segment is taken from the package of the running server's implementation class, so
   // resolved names follow the server build in use.
   String packageName = Bukkit.getServer()
    .getClass()
    .getPackage()
    .getName();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   // String.split treats its argument as a regular expression, so this stringTable entry works as
   // a pattern. If the package has fewer than intTable[2] + 1 parts, the index below throws
   // ArrayIndexOutOfBoundsException.
   String[] packageParts = packageName.split(stringTable[intTable[1]]);
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   builder.append(packageParts[intTable[2]]);
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   // Class.forName loads through the calling class's loader and initializes the class. A name with
   // no match throws ClassNotFoundException to the caller.
   Class<?> clazz = Class.forName(String.valueOf(builder
    .append(stringTable[intTable[3]])
    .append(name)));
   SkilledDevelopment.checkpoint();
   return clazz;
  }

  // On a hit the stored Class is returned without reading the server package.
  Class<?> value = cacheClass.get(name);
  SkilledDevelopment.checkpoint();
  return value;
 }

 /**
  * Gets the player's connection object in two reflective steps: call a public method on the player
  * to get its handle, then read a public field of that handle. The Method and the Field are cached
  * under stringTable keys, and reflective failures are thrown to the caller.
  */
 public static Object getConnection(Player player)
  throws ReflectiveOperationException {
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  Method method;
  // As in sendPacket, the presence check uses slot intTable[2], the read uses intTable[4] and the
  // store uses intTable[6].
  if (isNonZero(cacheMethod.containsKey(
    stringTable[intTable[2]])
   ? 1
   : 0)) {
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   method = cacheMethod.get(
     stringTable[intTable[4]]);
   SkilledDevelopment.decryptString("", "",
     -178872031, -1248487509, 77545406, 3784630).length();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   if (-(0xd ^ 0x65 ^ (0xc9 ^ 0xa5)) >= 0) {
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    return null;
   }
  } else {
   // The method is looked up on the player's runtime class, so it has to be public there or
   // inherited. The parameter array has length intTable[0].
   Class playerClass = player.getClass();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   String methodName = stringTable[intTable[5]];
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   method = playerClass.getMethod(methodName,
     new Class[
     intTable[
      0]]);
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   cacheMethod.put(
     stringTable[
      intTable[
       6]],
     method);
   SkilledDevelopment.decryptString(
     "", "",
     -178872031,
     -1252016308,
     179007636,
     255831).length();
   SkilledDevelopment.checkpoint();
  }

  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  // invoke runs on the player with an argument array of length intTable[0]. If it returns null
  // while the Field is not yet cached, handle.getClass() below throws NullPointerException.
  Object handle = method.invoke(player,
   new Object[
    intTable[
     0]]);
  SkilledDevelopment.checkpoint();
  SkilledDevelopment.checkpoint();
  Field field;
  // Field caching follows the same pattern: the check uses stringTable[intTable[7]], the read uses
  // intTable[8] and the store uses intTable[10].
  if (isNonZero(cacheField.containsKey(
    stringTable[intTable[7]]) ? 1
    : 0)) {
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   field = cacheField.get(
     stringTable[intTable[8]]);
   SkilledDevelopment.decryptString("", "", -178872031, -1251191210, 422280437,
     1080929).length();
   SkilledDevelopment.checkpoint();
   int firstLength = SkilledDevelopment.decryptString(
     "", "",
     -178872031,
     -1247863587,
     105044507,
     4408552).length();
   SkilledDevelopment.checkpoint();
   int secondLength = SkilledDevelopment.decryptString("", "", -178872031, -1247141259, 560578341,
     5130880).length();
   SkilledDevelopment.checkpoint();
   if (-firstLength < -secondLength) {
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    return null;
   }
  } else {
   Class handleClass = handle.getClass();
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   // getField finds public fields only, inherited ones included. A missing name throws
   // NoSuchFieldException, which reaches the caller as a ReflectiveOperationException.
   field = handleClass
    .getField(stringTable[intTable[9]]);
   SkilledDevelopment.checkpoint();
   SkilledDevelopment.checkpoint();
   cacheField.put(
     stringTable[
      intTable[
       10]],
     field);
   SkilledDevelopment.decryptString(
     "", "",
     -178872031,
     -1247587193,
     39868314,
     4684946).length();
   SkilledDevelopment.checkpoint();
  }

  // Field.get reads the value from this handle. A cached Field whose declaring class the handle is
  // not an instance of makes it throw IllegalArgumentException.
  Object value = field.get(handle);
  SkilledDevelopment.checkpoint();
  return value;
 }

}
