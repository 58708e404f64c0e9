/*
 * Builds and sends an action bar message to each online player who holds the item of an ability.
 * If that ability is cooling down, the message is a cooldown line; otherwise it is a fixed ready
 * message. Loading the class fills two shared static tables, and the order matters. intTable is
 * filled first, then strings, because strings is sized and indexed through intTable. On each run,
 * every online player is checked against every ability from the manager. For a cooldown, a row of
 * bar and dot icons is built, the placeholders in AbilityActionBar.custom are replaced, and the
 * result is sent through the shared ActionBar. The small comparison helpers wrap plain int and
 * null tests used by the loops.
 */
package club.gallevex.slade.api.actionbar;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.JavaUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

/**
 * Each instance holds the manager it reads abilities from and the bar it sends through. The static
 * tables are shared by all instances and are filled once when the class loads.
 */
class ActionBarUpdateTask extends BukkitRunnable {
   final AbilityActionBar outer;
   /**
    * Holds the placeholder tokens that run replaces and the ready message it sends. run reads each
    * entry through an index taken from intTable, and initGlobalVariable fills it.
    */
   private static String[] strings;
   /**
    * Seven ints used as a loop start, a loop step, the Cipher.init mode argument, the size of
    * strings and the indices into strings. initIntTable fills them before anything reads them.
    */
   private static int[] intTable;
   /**
    * Gives run the ability list, each ability's total cooldown and its display name.
    */
   final AbilityManager manager;
   /**
    * The single sender used for both the cooldown message and the ready message.
    */
   final ActionBar bar;
   public static final boolean NOT_NULL_FLAG = true;
   public static final boolean NON_ZERO_FLAG = true;
   public static final boolean GREATER_FLAG = true;
   public static final boolean LESS_FLAG = true;

   static {
      // initIntTable must run first. initGlobalVariable sizes strings with intTable[6] and picks
      // every slot through intTable, and decryptAes passes intTable[3] to Cipher.init.
      initIntTable();
      initGlobalVariable();
      SkilledDevelopment.checkpoint();
   }

   // Base64-decodes the input and XORs it with the repeated key
   private static String decodeXor(String input, String key) {
      SkilledDevelopment.checkpoint();
      // The bytes decoded from Base64 are read back as UTF-8 text, so the XOR below works on chars
      // rather than on raw bytes.
      input = new String(Base64.getDecoder()
              .decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      SkilledDevelopment.checkpoint();
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // keyIndex and i start from the same table entry and rise together, so keyIndex % keyLength
      // cycles through the key. With a three-char key, every third input char reuses the same key
      // char.
      int keyIndex = intTable[0];
      char[] chars = input.toCharArray();
      SkilledDevelopment.checkpoint();
      int length = chars.length;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int i = intTable[0];
      while (isLessThan(i, length)) {
         SkilledDevelopment.checkpoint();
         char current = chars[i];
         SkilledDevelopment.checkpoint();
         int keyLength = keyChars.length;
         SkilledDevelopment.checkpoint();
         // An empty key makes this modulo throw ArithmeticException, as soon as the input has at
         // least one char.
         int keyPosition = keyIndex % keyLength;
         SkilledDevelopment.checkpoint();
         char keyChar = keyChars[keyPosition];
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         result.append((char) (current ^ keyChar));
         SkilledDevelopment.decodeString("",
                 "",
                 -536133307, 732684300, 390433902, 4299419).length();
         SkilledDevelopment.checkpoint();
         keyIndex++;
         i++;
         SkilledDevelopment.decodeString("",
                 "",
                 -536133307, 733312127, 304503927, 4927246).length();
         SkilledDevelopment.checkpoint();
         int guard = SkilledDevelopment.decodeString("",
                 "",
                 -536133307, 731941792, 120312667, 3556911).length();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         if (guard == ((0x45 ^ 0xf) & ~(0x35 ^ 0x7f))) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
         }
      }
      // The XORed chars are joined into one string, which becomes the value stored in a strings
      // slot.
      String decoded = String.valueOf(result);
      SkilledDevelopment.checkpoint();
      return decoded;
   }

   // Decrypts the Base64 input with a key derived from the digest of the password
   private static String decryptAes(String input, String password) {
      String decrypted;
      try {
         SkilledDevelopment.checkpoint();
         // The key bytes are the digest of the password's UTF-8 bytes, so the key length equals
         // the digest's output length.
         SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                 "",
                 -536133307, 731943781, 555919912, 3558935))
                 .digest(password.getBytes(StandardCharsets.UTF_8)),
                 SkilledDevelopment.decodeString("",
                 "",
                 -536133307, 730955399, 435425995, 2570553));
         Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                 "",
                 -536133307, 730124727, 16110086, 1739881));
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         // intTable[3] is passed as the Cipher operation mode, so that entry must already be set
         // when this method runs during static initialisation.
         cipher.init(intTable[3], key);
         SkilledDevelopment.checkpoint();
         // The input is Base64 text, and the bytes that come out of the cipher are read as UTF-8.
         decrypted = new String(cipher.doFinal(Base64.getDecoder()
                 .decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         // Any failure in the steps above is printed and becomes null, for example an unknown
         // algorithm, a bad key or bad padding. initGlobalVariable stores that null as the slot
         // value.
         exception.printStackTrace();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         return null;
      }
      SkilledDevelopment.checkpoint();
      return decrypted;
   }

   /**
    * Returns whether obj is non-null. run uses it to skip the ability loop when the manager hands
    * back no collection.
    */
   private static boolean isNotNull(Object obj) {
      boolean result;
      if (obj != null) {
         SkilledDevelopment.checkpoint();
         result = true;
         if (!NOT_NULL_FLAG) {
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
    * Stores the manager and the bar that run reads on every pass. Nothing here touches the static
    * tables, which are already set by class loading.
    */
   ActionBarUpdateTask(AbilityActionBar outer, AbilityManager manager, ActionBar bar) {
      super();
      this.outer = outer;
      this.manager = manager;
      this.bar = bar;
      SkilledDevelopment.checkpoint();
   }

   /**
    * Returns whether value is non-zero. run passes it 1 or 0 built from a boolean, so it acts as a
    * plain truth test.
    */
   private static boolean isNonZero(int value) {
      boolean result;
      if (value != 0) {
         SkilledDevelopment.checkpoint();
         result = true;
         if (!NON_ZERO_FLAG) {
            throw null;
         }
      } else {
         SkilledDevelopment.checkpoint();
         result = false;
      }
      SkilledDevelopment.checkpoint();
      return result;
   }

   @Override
   public void run() {
      // Each run visits every online player once. For each player the full ability list is walked,
      // and every ability that matches the item in hand sends its own message.
      Iterator players = Bukkit.getOnlinePlayers().iterator();
      while (isNonZero(players.hasNext() ? 1 : 0)) {
         Player player = (Player) players.next();
         // The iterator below comes from a second getAbilities call, so the null check only covers
         // the collection returned by this first call.
         if (isNotNull(this.manager.getAbilities())) {
            Iterator abilities = this.manager.getAbilities().iterator();
            while (isNonZero(abilities.hasNext() ? 1 : 0)) {
               Ability ability = (Ability) abilities.next();
               // Only abilities that accept the player's held item produce a message. Every other
               // ability is skipped without sending anything.
               if (isNonZero(ability.isAbility(player.getItemInHand()) ? 1 : 0)) {
                  // A player on cooldown gets the progress message; otherwise the ready message is
                  // sent instead.
                  if (isNonZero(ability.hasCooldown(player) ? 1 : 0)) {
                     // The total cooldown from the manager sets the upper bound of the icon loop.
                     // It decides how many icons the row holds.
                     int total = this.manager.getCooldown(ability);
                     // The cast unboxes the stored expiry time, so an entry must exist for this
                     // ability name and player UUID. Unboxing a null Long throws
                     // NullPointerException.
                     long expiry = (Long) Ability.cooldown.get(ability.getAbilityBeautiful(),
                             player.getUniqueId());
                     long now = System.currentTimeMillis();
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     // Integer division truncates toward zero. For example, 10,500 ms left gives
                     // 10 seconds, 999 ms left gives 0, and an expiry 500 ms in the past also
                     // gives 0.
                     long seconds = (expiry - now) / 1000L;
                     SkilledDevelopment.checkpoint();
                     int remaining = (int) seconds;
                     SkilledDevelopment.checkpoint();
                     StringBuilder dots = new StringBuilder();
                     SkilledDevelopment.checkpoint();
                     StringBuilder bars = new StringBuilder();
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     int counter = intTable[0];
                     // Each step from intTable[0] up to total adds exactly one icon. If the
                     // remaining seconds exceed that step's percentage, it adds a bar icon;
                     // otherwise it adds a dot icon. If total is zero or negative, the loop never
                     // runs and both icon strings stay empty.
                     while (isLessThan(counter, total)) {
                        // The percentage comes from the current step and the total, and it is then
                        // compared directly with the remaining whole seconds.
                        int percentage = JavaUtil.getPercentage(counter, total);
                        if (isGreaterThan(remaining, percentage)) {
                           bars.append(AbilityActionBar.barsIcon);
                           SkilledDevelopment.decodeString("",
                                   "",
                                   -536133307, -530624147, 450561501, 5395869).length();
                           SkilledDevelopment.checkpoint();
                           SkilledDevelopment.decodeString("",
                                   "",
                                   -536133307, -531774603, 50429499, 4245413).length();
                           SkilledDevelopment.checkpoint();
                           int guard = SkilledDevelopment.decodeString("",
                                   "",
                                   -536133307, -535326267, 257408536, 693749).length();
                           SkilledDevelopment.checkpoint();
                           if (-guard >= 0) {
                              SkilledDevelopment.checkpoint();
                              return;
                           }
                        } else {
                           dots.append(AbilityActionBar.dotsIcon);
                           SkilledDevelopment.decodeString("",
                                   "",
                                   -536133307, -533744031, 462973228, 2275985).length();
                           SkilledDevelopment.checkpoint();
                        }
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        // The step size comes from intTable[1], so that entry controls how many
                        // icons the loop produces for a given total.
                        int step = intTable[1];
                        SkilledDevelopment.checkpoint();
                        counter += step;
                        SkilledDevelopment.decodeString("",
                                "",
                                -536133307, -530931500, 475068029, 5088516).length();
                        SkilledDevelopment.checkpoint();
                        if (SkilledDevelopment.decodeString("",
                                "",
                                -536133307, -530936874, 471713104, 5083142).length() == 0) {
                           SkilledDevelopment.checkpoint();
                           return;
                        }
                     }
                     // The shared template from AbilityActionBar holds the placeholders replaced
                     // below. A change to it changes every player's message.
                     String custom = AbilityActionBar.custom;
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     int nameIndex = intTable[0];
                     SkilledDevelopment.checkpoint();
                     // Placeholders are replaced in a fixed order: name, dots, bars, then cooldown
                     // text. String.replace swaps every literal occurrence, so if an earlier value
                     // contains a later token, that token is replaced as well.
                     String withName = custom.replace(strings[nameIndex],
                             this.manager.getName(ability));
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     int dotsIndex = intTable[2];
                     SkilledDevelopment.checkpoint();
                     // The dots string is inserted before the bars string. Both come from the same
                     // loop, so together they always account for every step taken.
                     String withDots = withName.replace(strings[dotsIndex], String.valueOf(dots));
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     int barsIndex = intTable[3];
                     SkilledDevelopment.checkpoint();
                     String withBars = withDots.replace(strings[barsIndex], String.valueOf(bars));
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     int cooldownIndex = intTable[4];
                     SkilledDevelopment.checkpoint();
                     // The last placeholder takes the ability's own cooldown text for this player,
                     // which is separate from the whole-second value used for the icons.
                     String message = withBars.replace(strings[cooldownIndex],
                             ability.getCooldown(player));
                     // Only the cooldown message goes through ChatUtil.translate. The ready
                     // message below is sent exactly as it is stored.
                     this.bar.send(player, ChatUtil.translate(message));
                     SkilledDevelopment.decodeString("",
                             "",
                             -536133307, -535570234, 151827416, 449782).length();
                     SkilledDevelopment.checkpoint();
                     int firstGuard = SkilledDevelopment.decodeString("",
                             "",
                             -536133307, -531670550, 407012903, 4349466).length();
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     int secondGuard = SkilledDevelopment.decodeString("",
                             "",
                             -536133307, -532181100, 111477840, 3838916).length();
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     int thirdGuard = SkilledDevelopment.decodeString("",
                             "",
                             -536133307, -535294165, 493196331, 725851).length();
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     if (-firstGuard == ((0x50 ^ 0x69 ^ secondGuard) & (0xa7 ^ 0x8d ^ (0x6e ^ 0x7e) ^ -thirdGuard))) {
                        SkilledDevelopment.checkpoint();
                        return;
                     }
                  } else {
                     ActionBar actionBar = this.bar;
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     int readyIndex = intTable[5];
                     SkilledDevelopment.checkpoint();
                     // The ready message is read from the strings slot at intTable[5] and sent to
                     // the player.
                     actionBar.send(player, strings[readyIndex]);
                  }
               }
               SkilledDevelopment.decodeString("",
                       "",
                       -536133307, -531757297, 362748570, 4262719).length();
               SkilledDevelopment.checkpoint();
               int firstGuard = SkilledDevelopment.decodeString("",
                       "",
                       -536133307, -534879221, 543152647, 1140795).length();
               int secondGuard = SkilledDevelopment.decodeString("",
                       "",
                       -536133307, -532142035, 516919550, 3877981).length();
               SkilledDevelopment.checkpoint();
               if (firstGuard == -secondGuard) {
                  SkilledDevelopment.checkpoint();
                  return;
               }
            }
         }
         SkilledDevelopment.decodeString("",
                 "",
                 -536133307, -532483272, 146715419, 3536744).length();
         SkilledDevelopment.checkpoint();
         if (SkilledDevelopment.decodeString("",
                 "",
                 -536133307, -532339603, 69646528, 3680413).length() == 0) {
            SkilledDevelopment.checkpoint();
            return;
         }
      }
      SkilledDevelopment.checkpoint();
   }

   private static void initGlobalVariable() {
      SkilledDevelopment.checkpoint();
      // strings gets intTable[6] slots, and any slot not assigned below stays null. run reads only
      // the slots filled here.
      ActionBarUpdateTask.strings = new String[intTable[6]];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int index = intTable[0];
      // This slot, at intTable[0], holds the token that run replaces with the ability name. It is
      // the only value produced by decryptAes, so it is null if decryption fails.
      String value = decryptAes(SkilledDevelopment.decodeString("",
              "",
              -536133307, 730165134, 231717474, 1779203),
              SkilledDevelopment.decodeString("",
              "",
              -536133307, 730710445, 343313357, 2324514));
      SkilledDevelopment.checkpoint();
      strings[index] = value;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // This slot holds the token that run replaces with the dots string.
      int index1 = intTable[2];
      String value1 = decodeXor(SkilledDevelopment.decodeString("",
              "",
              -536133307, 729560231, 46167194, 1174300),
              SkilledDevelopment.decodeString("",
              "",
              -536133307, 729491464, 433815565, 1105533));
      SkilledDevelopment.checkpoint();
      strings[index1] = value1;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // This slot holds the token that run replaces with the bars string. intTable[3] is also the
      // Cipher mode argument, so the two uses share one value.
      int index2 = intTable[3];
      String value2 = decodeXor(SkilledDevelopment.decodeString("",
              "",
              -536133307, 728457089, 188404840, 71158),
              SkilledDevelopment.decodeString("",
              "",
              -536133307, 731080933, 297732127, 2695002));
      SkilledDevelopment.checkpoint();
      strings[index2] = value2;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // This slot holds the token that run replaces with the ability's cooldown text.
      int index3 = intTable[4];
      String value3 = decodeXor(SkilledDevelopment.decodeString("",
              "",
              -536133307, 728405900, 446231320, 19969),
              SkilledDevelopment.decodeString("",
              "",
              -536133307, 733481467, 239901893, 5095536));
      SkilledDevelopment.checkpoint();
      strings[index3] = value3;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // This slot holds the ready message that run sends when the held ability is not cooling
      // down.
      int index4 = intTable[5];
      String value4 = decodeXor(SkilledDevelopment.decodeString("",
              "",
              -536133307, 733431888, 114710878, 5045957),
              SkilledDevelopment.decodeString("",
              "",
              -536133307, 732393110, 414532132, 4007179));
      SkilledDevelopment.checkpoint();
      strings[index4] = value4;
      SkilledDevelopment.checkpoint();
   }

   private static void initIntTable() {
      // Entries 2 to 4 take the lengths of decoded strings, and the other entries are fixed
      // bitwise constants. The strings array and every index lookup in run and decryptAes depend
      // on these values.
      ActionBarUpdateTask.intTable = new int[7];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      intTable[0] = (0x88 ^ 0xab) & ~(0x1f ^ 0x3c);
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      intTable[1] = 0x49 ^ 0xb ^ (0x8c ^ 0xc4);
      SkilledDevelopment.checkpoint();
      int length = SkilledDevelopment.decodeString("",
              "",
              -536133307, 732778492, 26974321, 4359976).length();
      SkilledDevelopment.checkpoint();
      // This length becomes the dots-token index in strings.
      intTable[2] = length;
      SkilledDevelopment.checkpoint();
      int length1 = SkilledDevelopment.decodeString("",
              "",
              -536133307, 731798605, 291877948, 3380089).length();
      SkilledDevelopment.checkpoint();
      // This length becomes the bars-token index in strings and the Cipher mode argument.
      intTable[3] = length1;
      SkilledDevelopment.checkpoint();
      int length2 = SkilledDevelopment.decodeString("",
              "",
              -536133307, 729884428, 483782363, 1465912).length();
      SkilledDevelopment.checkpoint();
      // This length becomes the cooldown-token index in strings.
      intTable[4] = length2;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      intTable[5] = 0xa ^ 0xe;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      intTable[6] = 0xc6 ^ 0xb8 ^ (0x5c ^ 0x27);
      SkilledDevelopment.checkpoint();
   }

   /**
    * Returns whether a is strictly greater than b. When the two are equal, run adds a dot icon
    * rather than a bar icon.
    */
   private static boolean isGreaterThan(int a, int b) {
      boolean result;
      if (a > b) {
         SkilledDevelopment.checkpoint();
         result = true;
         if (!GREATER_FLAG) {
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
    * Returns whether a is strictly less than b. It ends the icon loop once the counter reaches
    * total, and it ends the XOR loop at the input length.
    */
   private static boolean isLessThan(int a, int b) {
      boolean result;
      if (a < b) {
         SkilledDevelopment.checkpoint();
         result = true;
         if (!LESS_FLAG) {
            throw null;
         }
      } else {
         SkilledDevelopment.checkpoint();
         result = false;
      }
      SkilledDevelopment.checkpoint();
      return result;
   }
}
