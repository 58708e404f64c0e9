/*
 * A countdown for one return that advances tick by ints[3] on each run. When tick lands exactly on
 * time minus ints[1], ints[2] or ints[3], it sends the damager configured message lists. When tick
 * equals time, it schedules a step one tick later that teleports the damager to the location
 * OpExoticBone saved, clears the victim's hit entry and the damager's saved location and speed
 * effect, and cancels this task. The ints and strings tables are static and shared by every
 * instance, and both are filled at class load before any constructor runs.
 */
package club.gallevex.slade.abilities.impl.o;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

class OpExoticBoneReturnTask extends BukkitRunnable
{
  /**
   * The fifteen flags are true compile-time constants, so every guard that tests their negation,
   * such as the one in isLess, can never throw.
   */
  public static final boolean flag1 = true;
  
  public static final boolean flag2 = true;
  
  public static final boolean flag3 = true;
  
  public static final boolean flag4 = true;
  
  public static final boolean flag5 = true;
  
  public static final boolean flag6 = true;
  
  public static final boolean flag7 = true;
  
  public static final boolean flag8 = true;
  
  public static final boolean flag9 = true;
  
  public static final boolean flag10 = true;
  
  public static final boolean flag11 = true;
  
  public static final boolean flag12 = true;
  
  public static final boolean flag13 = true;
  
  public static final boolean flag14 = true;
  
  public static final boolean flag15 = true;
  
  
  /**
   * Starts at ints[0] and grows by ints[3] per run; each trigger in run compares it with ==, so a
   * value that is stepped over never fires.
   */
  int tick;
  
  /**
   * ints holds indices, offsets and sizes; strings holds the config keys and the placeholder
   * pairs, reached through indices taken from ints.
   */
  private static String[] strings;private static int[] ints;
  
  /**
   * Returns paramInt1 < paramInt2; the throw branch is dead because flag8 is always true.
   */
  private static boolean isLess(int paramInt1, int paramInt2) {
    boolean bool;
    if (paramInt1 < paramInt2) {
      SkilledDevelopment.checkpoint();
      bool = true;
      if (!flag8) {
        throw null;
      }
    } else {
      SkilledDevelopment.checkpoint();
      bool = false;
    } 
    SkilledDevelopment.checkpoint();
    return bool;
  }
  /**
   * Returns paramInt1 == paramInt2; like isLess, its guard can never throw.
   */
  private static boolean isEqual(int paramInt1, int paramInt2) {
    boolean bool;
    if (paramInt1 == paramInt2) {
      SkilledDevelopment.checkpoint();
      bool = true;
      if (!flag9) {
        throw null;
      }
    } else {
      SkilledDevelopment.checkpoint();
      bool = false;
    } 
    SkilledDevelopment.checkpoint();
    return bool;
  } private static boolean isTrue(int paramInt) {
    boolean bool;
    // Any non-zero value counts as true; run passes 1 or 0 from containsKey.
    if (paramInt != 0) {
      SkilledDevelopment.checkpoint();
      bool = true;
      if (!flag3) {
        throw null;
      }
    } else {
      SkilledDevelopment.checkpoint();
      bool = false;
    } 
    SkilledDevelopment.checkpoint();
    return bool;
  }

  
  static {
    // Java runs static initializers in textual order, so initInts must come before initStrings,
    // which sizes and indexes strings through ints and would hit a null array otherwise.
    initInts();
  }
  static {
    initStrings();
    SkilledDevelopment.checkpoint();
  }

  
  /**
   * Receives the countdown messages and, at the end, is teleported back and given back any saved
   * speed effect.
   */
  final Player damager;

  
  /**
   * Used only to remove its UUID from OpExoticBone's hit map when the return happens.
   */
  final Player victim;

  
  /**
   * The tick value at which the return fires; every message stage is counted back from it.
   */
  final int time;

  
  /**
   * With a start of 0, a step of 1 and a time of 5, runs see tick 0 to 5 and the sixth run
   * schedules the return; time must be reachable from ints[0] in whole steps of ints[3].
   */
  OpExoticBoneReturnTask(OpExoticBone outer, int paramInt, Player paramPlayer1, Player paramPlayer2) {
    this.outer = outer;
    this.time = paramInt;
    this.damager = paramPlayer1; this.victim = paramPlayer2;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    this.tick = ints[0];
    SkilledDevelopment.checkpoint();
  }
  final OpExoticBone outer;
  @Override
  public void run() {
    // The teleport and cleanup are not done inline but handed to the plugin's TaskManager with a
    // delay of 1L.
    if (isEqual(this.tick, this.time)) {
      TaskManager taskManager = SladeAbility.get().getTaskManager();
      // Inside this lambda, this and cancel() refer to the enclosing task, so the final cancel
      // stops the repeating countdown itself.
      Runnable runnable = () -> {
            // The damager's saved location is read here and removed from the map two steps later,
            // after the teleport has used it.
            Location location = (Location)OpExoticBone.getLocations().get(this.damager.getUniqueId());
            this.damager.teleport(location);
            SkilledDevelopment.decodeString("", "", 1405144206, -1507284416, 40492147, 3734648).length();
            SkilledDevelopment.checkpoint();
            OpExoticBone.getHits().remove(this.victim.getUniqueId());
            SkilledDevelopment.decodeString("", "", 1405144206, -1509462917, 209794091, 1556147).length();
            SkilledDevelopment.checkpoint();
            OpExoticBone.getLocations().remove(this.damager.getUniqueId());
            SkilledDevelopment.decodeString("", "", 1405144206, -1505996450, 226840529, 5022614).length();
            SkilledDevelopment.checkpoint();
            // When a speed effect was saved, the current speed is removed and the saved
            // PotionEffect added back. The saved entry is then dropped, so a later return cannot
            // apply it again.
            if (isTrue(OpExoticBone.getLastSpeedTime().containsKey(this.damager.getUniqueId()) ? 1 : 0)) {
              
              this.damager.removePotionEffect(PotionEffectType.SPEED);
              this.damager.addPotionEffect((PotionEffect)OpExoticBone.getLastSpeedTime().get(this.damager.getUniqueId()));
              SkilledDevelopment.decodeString("", "", 1405144206, -1505621830, 112533970, 5397234).length();
              SkilledDevelopment.checkpoint();
              OpExoticBone.getLastSpeedTime().remove(this.damager.getUniqueId());
              SkilledDevelopment.decodeString("", "", 1405144206, -1508758125, 150955114, 2260939).length();
              SkilledDevelopment.checkpoint();
            } 

            
            cancel();
            SkilledDevelopment.checkpoint();
          };
      SkilledDevelopment.checkpoint();
      taskManager.runLater(runnable, 1L);
    } 
    
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Fires when tick is ints[1] below time. Each line of the list under strings[ints[0]] goes to
    // the damager with strings[ints[7]] replaced by strings[ints[8]].
    if (isEqual(this.tick, this.time - ints[1])) {
      FileUtil abilityFile = this.outer.getAbilityFile();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      abilityFile.getStringList(strings[ints[0]]).forEach(paramString -> {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // String.replace throws NullPointerException when either argument is null, which is
            // what a slot holds after its decode in initStrings failed.
            ChatUtil.sender(this.damager, paramString.replace(strings[ints[7]], strings[ints[8]]));
            SkilledDevelopment.checkpoint();
          });
    } 
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Fires when tick is ints[2] below time, using key strings[ints[3]] and replacing
    // strings[ints[5]] with strings[ints[6]].
    if (isEqual(this.tick, this.time - ints[2])) {
      FileUtil abilityFile = this.outer.getAbilityFile();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      abilityFile.getStringList(strings[ints[3]]).forEach(paramString -> {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ChatUtil.sender(this.damager, paramString.replace(strings[ints[5]], strings[ints[6]]));
            SkilledDevelopment.checkpoint();
          });
    } 
    
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Because tick grows by ints[3], this stage runs exactly one run before the return. It uses
    // key strings[ints[2]] and replaces strings[ints[1]] with strings[ints[4]].
    if (isEqual(this.tick, this.time - ints[3])) {
      FileUtil abilityFile = this.outer.getAbilityFile();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      abilityFile.getStringList(strings[ints[2]]).forEach(paramString -> {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ChatUtil.sender(this.damager, paramString.replace(strings[ints[1]], strings[ints[4]]));
            SkilledDevelopment.checkpoint();
          });
    }
    
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Advancing after the checks means the first run tests the starting value ints[0] itself.
    this.tick += ints[3];
    SkilledDevelopment.checkpoint();
  }

  
  /**
   * Entries 1 to 3 also serve as the message offsets, the tick step and the cipher mode, so
   * changing their sources shifts the countdown and the decoding.
   */
  private static void initInts() {
    ints = new int[10];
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
    int length = SkilledDevelopment.decodeString("", "", 1405144206, -1938118303, 89276909, 282593).length();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // 4 & (4 ^ -length) keeps only bit 2 with its value flipped, so ints[0] is 0 or 4; with a
    // length of 3, for example, -3 has bit 2 set and the result is 0.
    ints[0] = 4 & (4 ^ -length);
    
    // entries 1 to 3 are the lengths of decoded strings
    SkilledDevelopment.checkpoint();
    int length1 = SkilledDevelopment.decodeString("", "", 1405144206, -1933939974, 69774081, 4460922).length();
    SkilledDevelopment.checkpoint();
    ints[1] = length1;
    
    SkilledDevelopment.checkpoint();
    int length2 = SkilledDevelopment.decodeString("", "", 1405144206, -1935303293, 439482998, 3097603).length();
    SkilledDevelopment.checkpoint();
    ints[2] = length2;
    
    SkilledDevelopment.checkpoint();
    int length3 = SkilledDevelopment.decodeString("", "", 1405144206, -1936658203, 28262631, 1742693).length();
    SkilledDevelopment.checkpoint();
    ints[3] = length3;

    
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Entries 4 to 8 equal their own index and select string slots; ints[8] also fixes the key
    // length in decryptAesKeyTruncated at 8 bytes.
    ints[4] = 4;

    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    ints[5] = 5;

    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    ints[6] = 6;

    
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    ints[7] = 7;

    
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    ints[8] = 8;

    
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // ints[9] sizes the strings table, giving nine slots.
    ints[9] = 9;
    SkilledDevelopment.checkpoint();
  }
  /**
   * Hashes the key text as UTF-8 with a digest named by a decoded string and uses the first 8
   * bytes as the secret key. It then Base64-decodes the input, runs it through the cipher in mode
   * ints[2] and returns the UTF-8 text. Any exception, such as bad Base64 or an unknown algorithm
   * name, is printed and turned into null.
   */
  private static String decryptAesKeyTruncated(String paramString1, String paramString2) {
    String result;
    try {
      SkilledDevelopment.checkpoint();
      byte[] arrayOfByte1 = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1405144206, -1934311606, 28845072, 4122890)).digest(paramString2.getBytes(StandardCharsets.UTF_8));
      SkilledDevelopment.checkpoint();
      // Arrays.copyOf pads with zero bytes if the digest were shorter, so the key is always
      // exactly 8 bytes.
      byte[] arrayOfByte2 = Arrays.copyOf(arrayOfByte1, ints[8]);
      SecretKeySpec secretKeySpec = new SecretKeySpec(arrayOfByte2, SkilledDevelopment.decodeString("", "", 1405144206, -1934335054, 512605280, 4099442));
      Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1405144206, -1934598096, 491998264, 3836400));
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      cipher.init(ints[2], secretKeySpec);
      SkilledDevelopment.checkpoint();
      result = new String(cipher.doFinal(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception exception) {
      exception.printStackTrace();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      return null;
    } 
    SkilledDevelopment.checkpoint();
    return result;
  }
  /**
   * Works like decryptAesKeyTruncated, but the whole digest is the key, so the key length equals
   * the digest's output size. Its algorithm names come from other decoded strings.
   */
  private static String decryptAesHashKey(String paramString1, String paramString2) {
    String result;
    try {
      SkilledDevelopment.checkpoint();
      MessageDigest messageDigest = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1405144206, -1933851457, 439783015, 4583074));
      byte[] arrayOfByte = messageDigest.digest(paramString2.getBytes(StandardCharsets.UTF_8));
      SecretKeySpec secretKeySpec = new SecretKeySpec(arrayOfByte, SkilledDevelopment.decodeString("", "", 1405144206, -1935628137, 112936770, 2806394));
      Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1405144206, -1933077224, 338790836, 5357307));
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      cipher.init(ints[2], secretKeySpec);
      SkilledDevelopment.checkpoint();
      result = new String(cipher.doFinal(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception exception) {
      exception.printStackTrace();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      return null;
    } 
    SkilledDevelopment.checkpoint();
    return result;
  }

  
  // Base64-decodes the input and XORs it with the repeating key
  private static String decodeXor(String paramString1, String paramString2) {
    SkilledDevelopment.checkpoint();
    paramString1 = new String(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    SkilledDevelopment.checkpoint();
    StringBuilder stringBuilder = new StringBuilder();
    char[] arrayOfChar1 = paramString2.toCharArray();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Both counters start at ints[0]: at 4, output begins at the fifth decoded character, paired
    // with the fifth key character, and at 0 the whole input is used.
    int keyIndex = ints[0];
    char[] arrayOfChar2 = paramString1.toCharArray();
    SkilledDevelopment.checkpoint();
    int length = arrayOfChar2.length;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int i = ints[0];
    while (isLess(i, length)) {
      SkilledDevelopment.checkpoint();
      char c = arrayOfChar2[i];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // An empty key makes this modulo divide by zero, and since nothing catches the
      // ArithmeticException, class loading fails.
      char keyChar = arrayOfChar1[keyIndex % arrayOfChar1.length];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      stringBuilder.append((char)(c ^ keyChar));
      SkilledDevelopment.decodeString("", "", 1405144206, -1933935727, 225349063, 4497719).length();
      SkilledDevelopment.checkpoint();
      keyIndex++;
      i++;
      SkilledDevelopment.decodeString("", "", 1405144206, -1933307013, 423007849, 5126433).length();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // Both 0x6a ^ 0x38 and 0x4c ^ 0x1e equal 0x52, so the test is 0x52 & ~0x52 = 0 and this null
      // return never happens.
      if (((0x6a ^ 0x38) & ~(0x4c ^ 0x1e)) != 0) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return null;
      }
    }
    String result = String.valueOf(stringBuilder);
    SkilledDevelopment.checkpoint();
    return result;
  }

  
  /**
   * Slots ints[0], ints[3] and ints[2] get the three config keys that run reads, and slots ints[1]
   * and ints[4] to ints[8] get the placeholder texts and their replacements. Each slot is decoded
   * from two strings by one of the three helpers, and ints[1] to ints[3] must each be below 9 to
   * stay inside the table.
   */
  private static void initStrings() {
    SkilledDevelopment.checkpoint();
    strings = new String[ints[9]];
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    strings[ints[0]] = decryptAesHashKey(SkilledDevelopment.decodeString("", "", 1405144206, -1937083521, 217098876, 1349890), SkilledDevelopment.decodeString("", "", 1405144206, -1933343717, 29964893, 5089694));
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    strings[ints[3]] = decryptAesKeyTruncated(SkilledDevelopment.decodeString("", "", 1405144206, -1934535583, 368354548, 3897828), SkilledDevelopment.decodeString("", "", 1405144206, -1935049090, 241915939, 3384321));
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    strings[ints[2]] = decryptAesHashKey(SkilledDevelopment.decodeString("", "", 1405144206, -1935521839, 100167063, 2911572), SkilledDevelopment.decodeString("", "", 1405144206, -1936958417, 463340320, 1474994));
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    strings[ints[1]] = decryptAesHashKey(SkilledDevelopment.decodeString("", "", 1405144206, -1933820335, 413037413, 4613076), SkilledDevelopment.decodeString("", "", 1405144206, -1937782454, 92536146, 650957));
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    strings[ints[4]] = decryptAesHashKey(SkilledDevelopment.decodeString("", "", 1405144206, -1937566605, 518871674, 866806), SkilledDevelopment.decodeString("", "", 1405144206, -1935020697, 188615945, 3412714));
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    strings[ints[5]] = decodeXor(SkilledDevelopment.decodeString("", "", 1405144206, -1936612366, 80955768, 1821045), SkilledDevelopment.decodeString("", "", 1405144206, -1934197628, 526324854, 4235783));
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    strings[ints[6]] = decryptAesKeyTruncated(SkilledDevelopment.decodeString("", "", 1405144206, -1933222547, 14775476, 5210864), SkilledDevelopment.decodeString("", "", 1405144206, -1937578685, 454639972, 854726));
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    strings[ints[7]] = decryptAesKeyTruncated(SkilledDevelopment.decodeString("", "", 1405144206, -1937443269, 501100771, 990142), SkilledDevelopment.decodeString("", "", 1405144206, -1935509748, 266715730, 2923663));
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    strings[ints[8]] = decodeXor(SkilledDevelopment.decodeString("", "", 1405144206, -1935617115, 83672112, 2816296), SkilledDevelopment.decodeString("", "", 1405144206, -1933753815, 532034680, 4679596));
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
  }
}
