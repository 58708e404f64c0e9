/*
 * Implements a combat ability: when a player for whom generic returns true hits another player, it
 * totals the potion items in the victim's inventory and reports the total to the attacker. The
 * static block fills intTable first and then stringTable, because every string lookup, the table
 * size and the helper routines read slots of intTable. Each stringTable slot is built by passing a
 * pair of decodeString results through xorDecode, decryptAes or decryptAesShortKey. onDamage
 * drives the main path: it checks that both parties are players, calls countPots, starts the
 * cooldown and sends the target message. onInteract handles clicks with the ability item, may
 * cancel them, and reports any active global or ability cooldown on left clicks.
 */
package club.gallevex.slade.abilities.impl.p;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public class PotCounter extends Ability {

  /**
   * Fetched once per instance when the object is built, so SladeAbility.get() must already return
   * the running plugin before the constructor is called; it supplies both the ability manager and
   * the global cooldown manager.
   */
  private final SladeAbility plugin = SladeAbility.get();
  /**
   * Shared integer slots read by every method. They serve as array indices, start values, the
   * potion amount and data value, the cipher mode and the string table size, so changing one slot
   * changes every use that reads it.
   */
  private static int[] intTable;
  /**
   * Holds the constructor arguments, the configuration list key, and the placeholder tokens and
   * cooldown suffix used in countPots. Each slot is set once in initStringTable and holds null if
   * its decoding call failed.
   */
  private static String[] stringTable;
  public static final boolean flagPotionOne = true;
  public static final boolean flagPotionTwo = true;
  public static final boolean flagPotionThree = true;
  public static final boolean flagPotionFour = true;
  public static final boolean flagPotionFive = true;
  public static final boolean flagIntNonZero = true;
  public static final boolean flagPotionSix = true;
  public static final boolean flagPotionSeven = true;
  public static final boolean flagIntZero = true;
  public static final boolean flagNonNull = true;
  public static final boolean flagPotionEight = true;
  public static final boolean flagPotionNine = true;
  public static final boolean flagLess = true;
  public static final boolean flagPotionTen = true;
  public static final boolean flagUnused = true;

  static {
    // initIntTable must run before initStringTable, which sizes its array from intTable[9] and
    // takes every index from intTable; swapping the two calls would hit the still-null intTable
    // and fail class initialization.
    initIntTable();
    initStringTable();
    SkilledDevelopment.checkpoint();
  }

  /**
   * Hashes the key with the digest named by the first decodeString result and uses the full digest
   * as the bytes of a SecretKeySpec. It then runs the Base64-decoded input through a Cipher and
   * reads the output bytes back as UTF-8. Any exception, such as an unknown algorithm, a bad key
   * length or malformed Base64, prints a stack trace and returns null instead of throwing.
   */
  private static String decryptAes(String encoded, String key) {
    String result;
    try {
      SkilledDevelopment.checkpoint();
      SecretKeySpec k = new SecretKeySpec(
        MessageDigest.getInstance(
            SkilledDevelopment.decodeString("",
                "",
                1657610864, 1603147236, 131404471, 4527208))
          .digest(key.getBytes(StandardCharsets.UTF_8)),
        SkilledDevelopment.decodeString("",
                "",
                1657610864, 1601649703, 315989306, 3029675));
      Cipher c =
          Cipher.getInstance(
              SkilledDevelopment.decodeString("",
                  "",
                  1657610864, 1601314050, 303237603, 2694022));
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // The mode passed to init comes from intTable[3], the same slot countPots uses to pick the
      // message list key.
      c.init(intTable[3], k);
      SkilledDevelopment.checkpoint();
      // Base64 decoding happens before doFinal, so the input must be Base64 text; the String
      // constructor replaces invalid UTF-8 sequences rather than rejecting them.
      result = new String(
          c.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      return null;
    }
    SkilledDevelopment.checkpoint();
    return result;
  }

  /**
   * Sums the amounts of every stack in t's inventory that matches a reference potion, then sends p
   * one chat line per entry of the configured string list, with the placeholders filled in. If the
   * loop's early-exit check fires, the method returns before any message is sent, and the caller
   * still applies the cooldown.
   */
  private void countPots(Player p, Player t) {
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // isSimilar ignores stack size, so the amount intTable[1] does not affect which stacks match;
    // only the material, the data value intTable[2] and item meta are compared.
    ItemStack pot =
        new ItemStack(
            Material.POTION, intTable[1], (short) intTable[2]);
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // count and index both start at intTable[0]; for example, matching stacks of 2 and 3 raise
    // count by 5 above that starting value.
    int count = intTable[0];
    // Empty slots in the returned array can be null, which is why each stack is null-checked
    // before isSimilar is called.
    ItemStack[] contents = t.getInventory().getContents();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int index = intTable[0];
    while (isLess(index, contents.length)) {
      SkilledDevelopment.checkpoint();
      ItemStack stack = contents[index];
      if (isNonNull(stack) && intToBool(stack.isSimilar(pot) ? 1 : 0)) {
        int amount = stack.getAmount();
        SkilledDevelopment.checkpoint();
        count += amount;
      }
      index++;
      SkilledDevelopment.decodeString("",
              "",
              1657610864, -1283253640, 113183559, 2472347).length();
      SkilledDevelopment.checkpoint();
      int length = SkilledDevelopment.decodeString("",
              "",
              1657610864, -1282488021, 284989393, 3237966).length();
      SkilledDevelopment.checkpoint();
      // Stops counting early depending on the lengths of two provided strings
      if (-length >= SkilledDevelopment.decodeString("",
              "",
              1657610864, -1281287532, 140978067, 4438455).length()) {
        SkilledDevelopment.checkpoint();
        return;
      }
    }
    // total is an unchanging copy of count because the lambda below may only capture effectively
    // final locals, and count changes inside the loop.
    int total = count;
    FileUtil abilityFile = getAbilityFile();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int listKey = intTable[3];
    SkilledDevelopment.checkpoint();
    // The list is read from the ability file under stringTable[intTable[3]]; each entry becomes
    // one message, and an empty list sends nothing.
    abilityFile
        .getStringList(
            stringTable[listKey])
        .forEach(
            m -> {
              SkilledDevelopment.checkpoint();
              SkilledDevelopment.checkpoint();
              SkilledDevelopment.checkpoint();
              // Replacements run in a fixed order (name, cooldown, target, total), each on the
              // previous result. A token inside an inserted value, for example a player name
              // containing the total token, is therefore also replaced by a later step.
              String withName = m.replace(
                  stringTable[intTable[4]],
                  getName());
              SkilledDevelopment.checkpoint();
              SkilledDevelopment.checkpoint();
              SkilledDevelopment.checkpoint();
              String cooldownKey = stringTable[intTable[5]];
              SkilledDevelopment.checkpoint();
              // The cooldown text is the value the ability manager returns for this ability, with
              // stringTable[intTable[6]] appended; it is built fresh for each message line.
              StringBuilder cooldown = new StringBuilder()
                  .append(
                      plugin
                          .getAbilityManager()
                          .getCooldown(PotCounter.this));
              SkilledDevelopment.checkpoint();
              SkilledDevelopment.checkpoint();
              String withCooldown = withName.replace(
                  cooldownKey,
                  String.valueOf(cooldown.append(stringTable[intTable[6]])));
              SkilledDevelopment.checkpoint();
              SkilledDevelopment.checkpoint();
              String withTarget = withCooldown.replace(
                  stringTable[intTable[7]],
                  t.getName());
              SkilledDevelopment.checkpoint();
              SkilledDevelopment.checkpoint();
              // String.valueOf turns a total of 7 into "7"; the message goes to the attacker p,
              // not to the target.
              ChatUtil.message(
                  p,
                  withTarget.replace(
                      stringTable[intTable[8]],
                      String.valueOf(total)));
              SkilledDevelopment.checkpoint();
            });

    SkilledDevelopment.checkpoint();
  }

  /**
   * Passes two strings from the table to the Ability constructor; the static initializer has
   * finished before any instance is built, so both slots are already filled.
   */
  public PotCounter() {
    super(tableEntry(0),
            tableEntry(1));
    SkilledDevelopment.checkpoint();
  }

  // Static so the constructor arguments can be looked up before super() runs
  private static String tableEntry(int slot) {
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // The slot argument selects an intTable entry, and that entry is the stringTable index, so
    // tableEntry(0) returns stringTable[intTable[0]].
    int index = intTable[slot];
    SkilledDevelopment.checkpoint();
    return stringTable[index];
  }

  /**
   * Returns value != 0; callers turn a condition into 1 or 0 and pass it here to get the boolean
   * back.
   */
  private static boolean intToBool(int value) {
    boolean result;
    if (value != 0) {
      SkilledDevelopment.checkpoint();
      result = true;
      if (!flagIntNonZero) {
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
   * Makes eight assignments. Each takes its index from intTable and its value from one of three
   * routines applied to a pair of decodeString results. The routine differs per slot, so moving a
   * value to another routine changes what is stored, possibly to null.
   */
  private static void initStringTable() {
    SkilledDevelopment.checkpoint();
    // The array length is intTable[9], so every index read below must be smaller than that value;
    // otherwise an ArrayIndexOutOfBoundsException stops class loading with an
    // ExceptionInInitializerError.
    stringTable = new String[intTable[9]];
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int index0 = intTable[0];
    String value0 =
        xorDecode(
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1601762872, 205415721, 3110294),
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1600276990, 179604509, 1624412));
    SkilledDevelopment.checkpoint();
    stringTable[index0] = value0;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int index1 = intTable[1];
    String value1 =
        xorDecode(
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1599766977, 58866355, 1114399),
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1599179891, 423643554, 527313));
    SkilledDevelopment.checkpoint();
    stringTable[index1] = value1;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // This slot uses decryptAesShortKey, which cuts the hashed key to intTable[9] bytes, unlike
    // the slots filled through decryptAes.
    int index3 = intTable[3];
    String value3 =
        decryptAesShortKey(
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1599294904, 312729611, 642326),
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1603697396, 323304817, 5044818));
    SkilledDevelopment.checkpoint();
    stringTable[index3] = value3;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int index4 = intTable[4];
    String value4 =
        decryptAes(
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1603979119, 520788156, 5326541),
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1602953521, 36053994, 4300943));
    SkilledDevelopment.checkpoint();
    stringTable[index4] = value4;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int index5 = intTable[5];
    String value5 =
        xorDecode(
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1602527146, 501661792, 3874568),
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1601352653, 130623349, 2700075));
    SkilledDevelopment.checkpoint();
    stringTable[index5] = value5;
    SkilledDevelopment.checkpoint();
    int index6 = intTable[6];
    String value6 =
        decryptAes(
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1600490062, 71172375, 1837484),
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1603181440, 322605658, 4528862));
    SkilledDevelopment.checkpoint();
    stringTable[index6] = value6;
    SkilledDevelopment.checkpoint();
    int index7 = intTable[7];
    String value7 =
        decryptAes(
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1601257224, 372247227, 2604646),
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1603188701, 145188988, 4536123));
    SkilledDevelopment.checkpoint();
    stringTable[index7] = value7;
    SkilledDevelopment.checkpoint();
    int index8 = intTable[8];
    String value8 =
        xorDecode(
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1600441329, 419772212, 1788751),
            SkilledDevelopment.decodeString("",
                    "",
                    1657610864, 1599440809, 288951130, 788231));
    SkilledDevelopment.checkpoint();
    stringTable[index8] = value8;
    SkilledDevelopment.checkpoint();
  }

  /**
   * Works like decryptAes with its own decodeString-supplied algorithm names, except that the
   * digest goes through Arrays.copyOf to intTable[9] bytes before becoming the key. copyOf
   * truncates a longer digest and pads a shorter one with zero bytes. Failures print a stack trace
   * and return null.
   */
  private static String decryptAesShortKey(String encoded, String key) {
    String result;
    try {
      SkilledDevelopment.checkpoint();
      byte[] digest =
          MessageDigest.getInstance(
                  SkilledDevelopment.decodeString("",
                          "",
                          1657610864, 1600799123, 318682396, 2179130))
              .digest(key.getBytes(StandardCharsets.UTF_8));
      SkilledDevelopment.checkpoint();
      SecretKeySpec k =
          new SecretKeySpec(
              Arrays.copyOf(
                  digest,
                  intTable[9]),
              SkilledDevelopment.decodeString("",
                      "",
                      1657610864, 1602456513, 154686038, 3836520));
      Cipher c =
          Cipher.getInstance(
              SkilledDevelopment.decodeString("",
                  "",
                  1657610864, 1601078828, 250813407, 2458835));
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      c.init(intTable[3], k);
      SkilledDevelopment.checkpoint();
      result = new String(
          c.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      return null;
    }
    SkilledDevelopment.checkpoint();
    return result;
  }

  /**
   * Returns true only for zero; onInteract uses it both directly and negated, so !isIntZero(x ? 1
   * : 0) behaves like x.
   */
  private static boolean isIntZero(int value) {
    boolean result;
    if (value == 0) {
      SkilledDevelopment.checkpoint();
      result = true;
      if (!flagIntZero) {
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
   * Returns whether object is non-null; countPots uses it to skip empty inventory slots before
   * calling isSimilar.
   */
  private static boolean isNonNull(Object object) {
    boolean result;
    if (object != null) {
      SkilledDevelopment.checkpoint();
      result = true;
      if (!flagNonNull) {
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
   * MONITOR priority runs after all other handlers, and ignoreCancelled skips events that are
   * already cancelled, so the count only happens for hits that stand.
   */
  @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
  private void onDamage(EntityDamageByEntityEvent event) {
    // Both sides must be players; a hit from a projectile has a non-player damager and is ignored
    // here.
    if (intToBool(event.getEntity() instanceof Player ? 1 : 0)
        && intToBool(event.getDamager() instanceof Player ? 1 : 0)) {
      Player damager = (Player) event.getDamager();
      if (intToBool(
          generic(damager)
              ? 1
              : 0)) {
        Player entity = (Player) event.getEntity();
        // The messages are built before giveCooldown is called, so any cooldown value they show is
        // read before this hit sets it.
        countPots(damager, entity);
        giveCooldown(damager);
        // The target is notified through the ability manager after the attacker's messages and
        // cooldown.
        plugin
            .getAbilityManager()
            .sendTargetMessage(
                entity,
                damager, this);
      }
    }
    SkilledDevelopment.checkpoint();
  }

  // Base64-decodes the input and XORs it with the repeating key
  private static String xorDecode(String encoded, String key) {
    SkilledDevelopment.checkpoint();
    // The Base64 bytes are first read as UTF-8 text, and the XOR then works on chars rather than
    // bytes, so the key is applied to each UTF-16 char of that text.
    encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    SkilledDevelopment.checkpoint();
    StringBuilder builder = new StringBuilder();
    char[] keyChars = key.toCharArray();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // keyIndex and index start at the same value and advance together, so the key position always
    // tracks the text position.
    int keyIndex = intTable[0];
    char[] stringChars = encoded.toCharArray();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int index = intTable[0];
    while (isLess(index, stringChars.length)) {
      SkilledDevelopment.checkpoint();
      char c = stringChars[index];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // Key chars repeat cyclically: with a three-char key, keyIndex 4 uses key char 1. A char 'a'
      // (0x61) XORed with a key char 0x20 gives 'A' (0x41).
      builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
      SkilledDevelopment.decodeString("",
              "",
              1657610864, 1602897380, 123254237, 4278437).length();
      SkilledDevelopment.checkpoint();
      keyIndex++;
      index++;
      SkilledDevelopment.decodeString("",
              "",
              1657610864, 1599978865, 307146083, 1359922).length();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      if (null != null) {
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
   * Returns i < j; the loops in countPots and xorDecode use it as their bound check.
   */
  private static boolean isLess(int i, int j) {
    boolean result;
    if (i < j) {
      SkilledDevelopment.checkpoint();
      result = true;
      if (!flagLess) {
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
   * Allocates ten slots and fills each once. Slots 0, 1, 3 and 4 depend on the lengths of
   * decodeString results, so their values change whenever those strings do. Slots 2 and 5 to 9
   * come from constant bit expressions.
   */
  private static void initIntTable() {
    intTable = new int[10];
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int length = SkilledDevelopment.decodeString("",
            "",
            1657610864, 1604330366, 2966715, 4667653).length();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // The left operand is constant, and the right operand mixes in the negated string length; the
    // AND keeps only the bits set in both.
    intTable[0] = (0xbf ^ 0x80 ^ (8 ^ 0x56)) & (0x54 ^ 0x2d ^ (0x39 ^ 0x21) ^ -length);
    SkilledDevelopment.checkpoint();
    int length1 = SkilledDevelopment.decodeString("",
            "",
            1657610864, 1602401115, 541892221, 2738402).length();
    SkilledDevelopment.checkpoint();
    intTable[1] = length1;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Clears the bits of 0x548 from 0x456d; countPots casts the result to short as the reference
    // potion's data value.
    intTable[2] = ~0x548 & 0x456d;
    SkilledDevelopment.checkpoint();
    int length2 = SkilledDevelopment.decodeString("",
            "",
            1657610864, 1603241642, 410646491, 3578929).length();
    SkilledDevelopment.checkpoint();
    intTable[3] = length2;
    SkilledDevelopment.checkpoint();
    int length3 = SkilledDevelopment.decodeString("",
            "",
            1657610864, 1604254770, 94463882, 4592057).length();
    SkilledDevelopment.checkpoint();
    intTable[4] = length3;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    intTable[5] = 0xda ^ 0xb6 ^ (0x5b ^ 0x33);
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    intTable[6] = 0x30 ^ 0x22 ^ (0x30 ^ 0x27);
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    intTable[7] = 0xb1 ^ 0xb7;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    intTable[8] = 2 ^ 5;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // The additions and subtractions on each side are evaluated before the XOR, because ^ has
    // lower precedence than + and -. The result sizes stringTable and sets the key length in
    // decryptAesShortKey.
    intTable[9] = 113 + 144 - 250 + 170 ^ 9 + 11 - -12 + 153;
    SkilledDevelopment.checkpoint();
  }

  /**
   * Registered with default priority and without ignoreCancelled, so this handler also sees clicks
   * that are already cancelled.
   */
  @EventHandler
  private void onInteract(PlayerInteractEvent event) {
    // Leaves at once unless isAbility returns true for the player and the held item, which Bukkit
    // reports as null for an empty hand.
    if (isIntZero(
        isAbility(event.getPlayer(), event.getItem())
            ? 1
            : 0)) {
      SkilledDevelopment.checkpoint();
      return;
    }
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Cancels the event whenever intTable[1] is nonzero, for every action type including right
    // clicks; that slot also sets the reference potion's amount.
    event.setCancelled(intTable[1] != 0);
    // Only left clicks in the air or on a block go on to the cooldown checks; other actions stop
    // after the cancel step.
    if (!isIntZero(event.getAction().equals(Action.LEFT_CLICK_AIR) ? 1 : 0)
        || intToBool(
            event.getAction().equals(Action.LEFT_CLICK_BLOCK)
                ? 1
                : 0)) {
      Player player = event.getPlayer();
      // A global cooldown takes precedence: the player is told about it and the method returns, so
      // the ability cooldown message is not also sent.
      if (intToBool(
          plugin.getGlobalCooldownManager().hasGlobalCooldown(player)
              ? 1
              : 0)) {
        plugin.getAbilityManager().stillGlobalCooldown(player);
        // updateInventory resends the inventory to the client so the held item stays in sync after
        // the handled click.
        player.updateInventory();
        SkilledDevelopment.checkpoint();
        return;
      }
      if (intToBool(
          hasCooldown(player)
              ? 1
              : 0)) {
        // Uses this ability's own getCooldown for the player, whereas countPots asks the ability
        // manager for the cooldown it shows.
        plugin.getAbilityManager().stillCooldown(player, getName(), getCooldown(player));
        player.updateInventory();
      }
    }
    SkilledDevelopment.checkpoint();
  }
}
