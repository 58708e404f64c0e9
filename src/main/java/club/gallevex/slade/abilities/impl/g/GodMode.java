/*
 * Runs a timed ability. A right-click with the ability item adds the player's UUID to an in-memory
 * list, and while the UUID is listed, hits from other players are answered with configured lines
 * sent to the attacker. onInteract adds the UUID, schedules a task through the plugin TaskManager
 * that removes it after a configured number of seconds, and then applies the cooldown.
 * onDamagePlayer can also remove the UUID early. Display names and config keys are read from
 * stringTable, which the static initializer fills by calling initInts and then initStrings.
 */
package club.gallevex.slade.abilities.impl.g;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

public class GodMode
  extends Ability
{
  // Small integer constants used as indices, sizes and cipher modes
  private static int[] intTable;
  
  /**
   * The order matters: initStrings sizes and indexes stringTable from intTable, and decryptAes and
   * decodeXor also read intTable. Run before initInts, every one of those accesses would hit a
   * null array.
   */
  static
  {
    initInts();
    initStrings();
    SkilledDevelopment.check();
  }
  
  /**
   * Both super arguments are slots of stringTable, which the static initializer has filled before
   * any instance exists. If either decryption failed, the matching slot is null and that null is
   * what gets passed up. IN_GOD is a per-instance list, so two GodMode objects keep separate sets
   * of players.
   */
  public GodMode()
  {
    super(stringTable[intTable[0]], stringTable
      [intTable[1]]);
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();
    IN_GOD = new ArrayList<>();
    SkilledDevelopment.check();
  }
  
  /**
   * Hashes the UTF-8 password bytes with the digest algorithm named by the first decoded string
   * and uses the whole digest as key material. It then Base64-decodes the input, runs it through a
   * cipher initialised with mode intTable[2], and reads the output as UTF-8. Any failure (unknown
   * algorithm, wrong key size, malformed Base64, bad padding) prints the stack trace and returns
   * null.
   */
  private static String decryptAesWithKey(String encoded, String password)
  {
    String result;
    try
    {
      SkilledDevelopment.check();
      SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString( "", "", 1623223629, -1750326886, 541778363, 2317787)).digest(password.getBytes(StandardCharsets.UTF_8)),SkilledDevelopment.decodeString( "", "", 1623223629, -1750498433, 503739009, 2146240));
      Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString( "", "", 1623223629, -1748373183, 526356795, 4271490));
      int[] ints = intTable;
      
      SkilledDevelopment.check();
      SkilledDevelopment.check();cipher.init(ints
        [2], keySpec);
      SkilledDevelopment.check();
      result = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      SkilledDevelopment.check();
      SkilledDevelopment.check();
      return null;
    }
    SkilledDevelopment.check();
    return result;
  }
  
  /**
   * Follows the same steps as decryptAesWithKey, except that Arrays.copyOf cuts the digest down,
   * or zero-pads it, to exactly intTable[7] bytes before it becomes the key. The key length is
   * therefore fixed whatever the digest size. Any exception again gives null.
   */
  private static String decryptAes(String encoded, String password)
  {
    String result;
    try
    {
      SkilledDevelopment.check();
      byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decodeString( "", "", 1623223629, -1750454116, 459264236, 2190592)).digest(password.getBytes(StandardCharsets.UTF_8));
      int[] ints = intTable;
      
      SkilledDevelopment.check();
      SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, ints
        [7]), SkilledDevelopment.decodeString( "", "", 1623223629, -1752372970, 228991633, 271738));
      Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString( "", "", 1623223629, -1749551148, 179343126, 3093560));
      int[] modeInts = intTable;
      
      SkilledDevelopment.check();
      SkilledDevelopment.check();cipher.init(modeInts
        [2], keySpec);
      SkilledDevelopment.check();
      result = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      SkilledDevelopment.check();
      SkilledDevelopment.check();
      return null;
    }
    SkilledDevelopment.check();
    return result;
  }
  
  /**
   * An ArrayList keeps duplicates. If a UUID is added twice before the first timer fires, that
   * first timer's remove drops only one copy, and the player stays listed until the second timer
   * runs.
   */
  public ArrayList<UUID> IN_GOD;
  // Strings decrypted once when the class loads
  private static String[] stringTable;
  public static final boolean guardFlag1 = true;
  
  /**
   * Exits at once unless isAbility accepts the player together with the item in hand. Only
   * right-clicks pass the next test, and only a true result from generic(player) activates the
   * ability.
   */
  @EventHandler
  public void onInteract(PlayerInteractEvent event)
  {
    if (isZero(
      isAbility(event.getPlayer(), event
      .getItem()) ? 1 : 0)) {
      SkilledDevelopment.check();
      return;
    }
    // The first operand is true for RIGHT_CLICK_AIR (notSame returns false) and the second for
    // RIGHT_CLICK_BLOCK. Left clicks and physical actions skip straight to the end.
    if ((!notSame(event.getAction(), Action.RIGHT_CLICK_AIR)) ||
      (isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK))) {
      int[] ints = intTable;SkilledDevelopment.check();SkilledDevelopment.check();
      // The cancelled flag is set before generic(player) is asked, so it is set even when
      // activation is then refused. Its value is whether intTable[1] is non-zero.
      event.setCancelled(
        ints[1] != 0);
      Player player = event.getPlayer();
      if (isNonZero(
        generic(player) ? 1 : 0)) {
        // The UUID goes in before the expiry task is scheduled, so protection starts now. The
        // length computed after it is discarded.
        IN_GOD.add(player.getUniqueId());SkilledDevelopment.decodeString( "", "", 1623223629, 671456487, 541058800, 2848357).length();
        SkilledDevelopment.check();
        TaskManager taskManager = plugin.getTaskManager();
        // Ends god mode and notifies the player once the duration has passed
        Runnable runnable = () -> {
          IN_GOD.remove(player.getUniqueId());SkilledDevelopment.decodeString( "", "", 1623223629, -220528594, 33874956, 793762).length();
          SkilledDevelopment.check();
          
          // The expiry lines are read from the ability file when the task runs, not when it is
          // scheduled. A config change during the wait therefore affects the message.
          FileUtil expiredFile = getAbilityFile();
          
          int[] expiredInts = intTable;SkilledDevelopment.check();SkilledDevelopment.check();
          int messageIndex = expiredInts[5];
          SkilledDevelopment.check();
          
          expiredFile.getStringList(stringTable[messageIndex]).forEach(line -> {
            ChatUtil.sender(player, line);
            SkilledDevelopment.check();
          });
          SkilledDevelopment.check();
        };
        
        // The duration is read in seconds under key stringTable[intTable[2]] and converted to
        // server ticks at 20 per second. For example, 15 seconds schedules the task 300 ticks
        // later.
        FileUtil abilityFile = getAbilityFile();
        int[] durationInts = intTable;SkilledDevelopment.check();SkilledDevelopment.check();
        int durationIndex = durationInts[2];
        SkilledDevelopment.check();
        int seconds = abilityFile.getInt(stringTable[durationIndex]);
        
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // The 20L literal makes the product a long, so a large configured seconds value cannot
        // overflow int arithmetic.
        taskManager.runLater(runnable, 20L * seconds);
        // The cooldown is applied at activation, not when god mode ends, so it runs at the same
        // time as the active period.
        giveCooldown(player);
      }
    }
    SkilledDevelopment.check();
  }
  
  public static final boolean guardFlag2 = true;
  public static final boolean guardFlag3 = true;
  
  /**
   * Projectile damage to any listed player removes their UUID straight away, whatever fired the
   * projectile. The timer scheduled in onInteract still runs later: its remove then changes
   * nothing, but its expiry lines are still sent.
   */
  @EventHandler
  public void onDamagePlayer(EntityDamageEvent event)
  {
    if (isNonZero(
      event.getEntity() instanceof Player ? 1 : 0)
      && isNonZero(
        event.getCause().equals(EntityDamageEvent.DamageCause.PROJECTILE) ? 1 : 0)) {
      IN_GOD.remove(event.getEntity().getUniqueId());SkilledDevelopment.decodeString( "", "", 1623223629, -1399855549, 164353005, 3893831).length();
      SkilledDevelopment.check();
    }
    SkilledDevelopment.check();
  }
  
  public static final boolean guardFlag4 = true;
  public static final boolean guardFlag5 = true;
  
  /**
   * Only hits where both the victim and the damager are Players count. For arrows and other
   * projectiles Bukkit reports the projectile entity as the damager, so those hits are left to
   * onDamagePlayer.
   */
  @EventHandler
  public void onDamage(EntityDamageByEntityEvent event)
  {
    if (isNonZero(
      event.getEntity() instanceof Player ? 1 : 0)
      && isNonZero(
        event.getDamager() instanceof Player ? 1 : 0)) {
      Player player = (Player)event.getEntity();
      if (isNonZero(
        IN_GOD.contains(player.getUniqueId()) ? 1 : 0)) {
        int[] ints = intTable;SkilledDevelopment.check();SkilledDevelopment.check();
        
        // The cancelled flag again comes from whether intTable[1] is non-zero. It is set only for
        // listed victims.
        event.setCancelled(ints[1] != 0);
        
        FileUtil abilityFile = getAbilityFile();
        int[] messageInts = intTable;SkilledDevelopment.check();SkilledDevelopment.check();
        int messageIndex = messageInts[3];
        SkilledDevelopment.check();
        
        abilityFile.getStringList(stringTable[messageIndex]).forEach(line -> {
          Entity damager = event.getDamager();
          int[] placeholderInts = intTable;SkilledDevelopment.check();SkilledDevelopment.check();
          int placeholderIndex = placeholderInts[4];
          SkilledDevelopment.check();
          
          // String.replace swaps every literal occurrence of the placeholder for the victim's
          // name. A null placeholder slot would make it throw NullPointerException, and the
          // remaining lines would not be sent.
          ChatUtil.sender(damager, line
            .replace(stringTable[placeholderIndex], player
            .getName()));
          SkilledDevelopment.check();
        });
      }
    }
    SkilledDevelopment.check();
  }
  
  public static final boolean guardFlag6 = true;
  public static final boolean guardFlag7 = true;
  public static final boolean guardFlag8 = true;
  public static final boolean guardFlag9 = true;
  public static final boolean guardFlag10 = true;
  
  /**
   * Fills all eight slots. Slots 0 and 4 to 7 come from constant expressions, and slots 1 to 3
   * from the lengths of decoded strings, so those three depend on decodeString's output. Slot 6
   * later sizes stringTable and slot 7 sets the key length in decryptAes.
   */
  private static void initInts()
  {
    intTable = new int[8];
    int[] ints = intTable;
    SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();
    ints[0] = (0x1e ^ 0x3c) & ~(0xb ^ 0x29);
    int[] ints1 = intTable;SkilledDevelopment.check();
    int length1 = SkilledDevelopment.decodeString( "", "", 1623223629, 1843472917, 330064607, 5266038).length();
    SkilledDevelopment.check();
    ints1[1] = length1;
    int[] ints2 = intTable;SkilledDevelopment.check();
    int length2 = SkilledDevelopment.decodeString( "", "", 1623223629, 1840821253, 21185012, 2614374).length();
    SkilledDevelopment.check();
    ints2[2] = length2;
    int[] ints3 = intTable;SkilledDevelopment.check();
    int length3 = SkilledDevelopment.decodeString( "", "", 1623223629, 1843501359, 307446095, 5294480).length();
    SkilledDevelopment.check();
    ints3[3] = length3;
    int[] ints4 = intTable;
    SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();
    // In Java, + and - bind tighter than ^, so this XORs the two sums rather than working left to
    // right.
    ints4[4] = 61 + 26 - -13 + 30 ^ 117 + 19 - 55 + 53;
    int[] ints5 = intTable;SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();
    ints5[5] = 0x55 ^ 0x50;
    int[] ints6 = intTable;SkilledDevelopment.check();SkilledDevelopment.check();
    ints6[6] = 0x27 ^ 0x21;
    int[] ints7 = intTable;SkilledDevelopment.check();SkilledDevelopment.check();
    ints7[7] = 0x6c ^ 0x64;
    SkilledDevelopment.check();
  }
  
  public static final boolean guardFlag11 = true;
  public static final boolean guardFlag12 = true;
  
  // Base64-decodes the input, then XORs it with the repeating key
  private static String decodeXor(String encoded, String key)
  {
    SkilledDevelopment.check();
    encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    SkilledDevelopment.check();
    StringBuilder builder = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int[] ints = intTable;SkilledDevelopment.check();SkilledDevelopment.check();
    int keyIndex = ints[0];
    char[] chars = encoded.toCharArray();
    SkilledDevelopment.check();int length = chars.length;
    int[] startInts = intTable;SkilledDevelopment.check();SkilledDevelopment.check();
    int i = startInts[0];
    while (rangeCheck(i, length))
    {
      SkilledDevelopment.check();
      char c = chars[i];
      SkilledDevelopment.check();
      int keyLength = keyChars.length;
      SkilledDevelopment.check();
      int keyPos = keyIndex % keyLength;
      SkilledDevelopment.check();
      char keyChar = keyChars[keyPos];
      SkilledDevelopment.check();SkilledDevelopment.check();
      builder.append((char)(c ^ keyChar));
      SkilledDevelopment.decodeString( "", "", 1623223629, -1748486052, 29134262, 4157571).length();
      SkilledDevelopment.check();
      keyIndex++;
      i++;
      SkilledDevelopment.decodeString( "", "", 1623223629, -1751102057, 59821943, 1541566).length();
      SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();SkilledDevelopment.check();
      if (((0x8a ^ 0xbe) & ~(0xb7 ^ 0x83)) != 0) {
        SkilledDevelopment.check();SkilledDevelopment.check();
        return null;
      }
    }
    String str = String.valueOf(builder);
    
    SkilledDevelopment.check();
    return str;
  }
  
  /**
   * Returns value < limit, which gives decodeXor's loop the indices 0 to length-1. Because
   * guardFlag6 is a final true, the throw is never reached. The same holds for the flags checked
   * in the other comparison helpers below.
   */
  private static boolean rangeCheck(int value, int limit)
  {
    boolean bool;
    if (value < limit)
    {
      SkilledDevelopment.check();
      bool = true;
      if (!guardFlag6) {
        throw null;
      }
    }
    else
    {
      SkilledDevelopment.check();
      bool = false;
    }
    SkilledDevelopment.check();
    return bool;
  }
  
  private static boolean isNonZero(int value)
  {
    boolean bool;
    if (value != 0)
    {
      SkilledDevelopment.check();
      bool = true;
      if (!guardFlag4) {
        throw null;
      }
    }
    else
    {
      SkilledDevelopment.check();
      bool = false;
    }
    SkilledDevelopment.check();
    return bool;
  }
  
  /**
   * Compares references, which is correct for the Action enum constants it receives, since each
   * enum constant is a single instance.
   */
  private static boolean isSame(Object first, Object second)
  {
    boolean bool;
    if (first == second)
    {
      SkilledDevelopment.check();
      bool = true;
      if (!guardFlag9) {
        throw null;
      }
    }
    else
    {
      SkilledDevelopment.check();
      bool = false;
    }
    SkilledDevelopment.check();
    return bool;
  }
  
  public static final boolean guardFlag13 = true;
  
  /**
   * Used in onInteract to turn isAbility's false into an early return, after the boolean has been
   * mapped to 1 or 0.
   */
  private static boolean isZero(int value)
  {
    boolean bool;
    if (value == 0)
    {
      SkilledDevelopment.check();
      bool = true;
      if (!guardFlag13) {
        throw null;
      }
    }
    else
    {
      SkilledDevelopment.check();
      bool = false;
    }
    SkilledDevelopment.check();
    return bool;
  }
  
  public static final boolean guardFlag14 = true;
  public static final boolean guardFlag15 = true;
  public static final boolean guardFlag16 = true;
  public static final boolean guardFlag17 = true;
  public static final boolean guardFlag18 = true;
  
  private static boolean notSame(Object first, Object second)
  {
    boolean bool;
    if (first != second)
    {
      SkilledDevelopment.check();
      bool = true;
      if (!guardFlag8) {
        throw null;
      }
    }
    else
    {
      SkilledDevelopment.check();
      bool = false;
    }
    SkilledDevelopment.check();
    return bool;
  }
  
  /**
   * Creates an array of intTable[6] slots and fills the slots at intTable[0] to intTable[5], each
   * from one of decryptAes, decryptAesWithKey or decodeXor. A failed decryption leaves null in its
   * slot, and that null reaches the constructor or the config lookups that read it.
   */
  private static void initStrings()
  {
    int[] ints = intTable;SkilledDevelopment.check();
    stringTable = new String[ints[6]];
    
    SkilledDevelopment.check();SkilledDevelopment.check();
    stringTable[intTable[0]] = decryptAes(
      SkilledDevelopment.decodeString( "", "", 1623223629, -1751593629, 155745924, 1049959), 
      SkilledDevelopment.decodeString( "", "", 1623223629, -1748191335, 497897355, 4452253));
    SkilledDevelopment.check();
    
    SkilledDevelopment.check();SkilledDevelopment.check();
    stringTable[intTable[1]] = decryptAesWithKey(
      SkilledDevelopment.decodeString( "", "", 1623223629, -1749397515, 142314631, 3246073), 
      SkilledDevelopment.decodeString( "", "", 1623223629, -1750184854, 322096115, 2458734));
    SkilledDevelopment.check();
    
    SkilledDevelopment.check();SkilledDevelopment.check();
    stringTable[intTable[2]] = decodeXor(
      SkilledDevelopment.decodeString( "", "", 1623223629, -1748306660, 29800308, 4336928), 
      SkilledDevelopment.decodeString( "", "", 1623223629, -1751415458, 452557506, 1228130));
    SkilledDevelopment.check();
    
    SkilledDevelopment.check();SkilledDevelopment.check();
    stringTable[intTable[3]] = decryptAes(
      SkilledDevelopment.decodeString( "", "", 1623223629, -1748620516, 506262739, 4023072), 
      SkilledDevelopment.decodeString( "", "", 1623223629, -1751343018, 320231359, 1300570));
    SkilledDevelopment.check();
    
    SkilledDevelopment.check();SkilledDevelopment.check();
    stringTable[intTable[4]] = decodeXor(
      SkilledDevelopment.decodeString( "", "", 1623223629, -1747966890, 202797735, 4676698), 
      SkilledDevelopment.decodeString( "", "", 1623223629, -1749571474, 347791960, 3072114));
    SkilledDevelopment.check();
    
    SkilledDevelopment.check();SkilledDevelopment.check();
    stringTable[intTable[5]] = decryptAes(
      SkilledDevelopment.decodeString( "", "", 1623223629, -1748275327, 243448509, 4368261), 
      SkilledDevelopment.decodeString( "", "", 1623223629, -1747522844, 395165184, 5120744));
    SkilledDevelopment.check();
    
    SkilledDevelopment.check();
  }
}
