/*
 * Grants a player damage resistance and regeneration when they right-click with this ability's
 * item, acting as a Bukkit event handler. A static initializer first fills intConstants, then
 * builds stringTable from it by passing one encoded value through decryptAes and another through
 * decodeXor. The constructor hands the first two table entries to the Ability superclass.
 * onInteract reads intConstants for the cancel flag, effect duration and amplifier, so both tables
 * must be filled before any instance is made.
 */
package club.gallevex.slade.abilities.impl.h;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class HyperTank extends Ability {
   private final SladeAbility plugin;
   /**
    * Four ints filled by initIntConstants: index 0 is the loop start and first table slot; index 1
    * is the second table slot, the cancel flag and the amplifier; index 2 is the effect duration;
    * index 3 is both the stringTable size and the Cipher mode.
    */
   private static int[] intConstants;
   /**
    * Holds the two strings passed to the superclass constructor; an entry is null when decryptAes
    * fails.
    */
   private static String[] stringTable;
   public static final boolean lessThanFlag = true;
   public static final boolean unusedFlag1 = true;
   public static final boolean nonZeroFlag = true;
   public static final boolean zeroFlag = true;
   public static final boolean notSameFlag = true;
   public static final boolean unusedFlag2 = true;
   public static final boolean unusedFlag3 = true;
   public static final boolean unusedFlag4 = true;
   public static final boolean unusedFlag5 = true;
   public static final boolean unusedFlag6 = true;
   public static final boolean unusedFlag7 = true;
   public static final boolean sameFlag = true;

   static {
      // intConstants must be built first, because initStringTable sizes and indexes its array from
      // it; swapping these calls would throw NullPointerException.
      initIntConstants();
      initStringTable();
      SkilledDevelopment.noop();
   }

   /**
    * Returns whether a is strictly below b; decodeXor's loop uses it as its bound check, so i
    * stops at length.
    */
   private static boolean isLessThan(int a, int b) {
      boolean z;
      if (a < b) {
         SkilledDevelopment.noop();
         z = true;
         if (!lessThanFlag) throw null;
      } else {
         SkilledDevelopment.noop();
         z = false;
      }
      SkilledDevelopment.noop();
      return z;
   }

   /**
    * Returns true only for 0; onInteract feeds it 1 or 0 from isAbility, so true means the item is
    * not this ability.
    */
   private static boolean isZero(int a) {
      boolean z;
      if (a == 0) {
         SkilledDevelopment.noop();
         z = true;
         if (!zeroFlag) throw null;
      } else {
         SkilledDevelopment.noop();
         z = false;
      }
      SkilledDevelopment.noop();
      return z;
   }

   /**
    * Compares by reference, which works for the Action enum constants checked in onInteract.
    */
   private static boolean isSame(Object a, Object b) {
      boolean z;
      if (a == b) {
         SkilledDevelopment.noop();
         z = true;
         if (!sameFlag) throw null;
      } else {
         SkilledDevelopment.noop();
         z = false;
      }
      SkilledDevelopment.noop();
      return z;
   }

   private static boolean isNonZero(int a) {
      boolean z;
      if (a != 0) {
         SkilledDevelopment.noop();
         z = true;
         if (!nonZeroFlag) throw null;
      } else {
         SkilledDevelopment.noop();
         z = false;
      }
      SkilledDevelopment.noop();
      return z;
   }

   private static boolean isNotSame(Object a, Object b) {
      boolean z;
      if (a != b) {
         SkilledDevelopment.noop();
         z = true;
         if (!notSameFlag) throw null;
      } else {
         SkilledDevelopment.noop();
         z = false;
      }
      SkilledDevelopment.noop();
      return z;
   }

   public HyperTank() {
      // Entries 0 and 1 of stringTable go to Ability; they were set in the static initializer, so
      // a failed decryption there passes null here.
      super(stringTable[intConstants[0]],
              stringTable[intConstants[1]]);
      this.plugin = SladeAbility.get();
      SkilledDevelopment.noop();
   }

   // Base64-decodes the input, then XORs it with the repeating key.
   private static String decodeXor(String encoded, String key) {
      SkilledDevelopment.noop();
      // The Base64 bytes are turned into text as UTF-8 before XORing, so the XOR works on chars,
      // not raw bytes; invalid Base64 throws IllegalArgumentException.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
              StandardCharsets.UTF_8);
      SkilledDevelopment.noop();
      StringBuilder sb = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int[] intConstants = HyperTank.intConstants;
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      // intConstants[0] is 0 (see initIntConstants), so the key position and i start together and
      // the key is used from its first char.
      int keyPos = intConstants[0];
      char[] cs = encoded.toCharArray();
      SkilledDevelopment.noop();
      int length = cs.length;
      int[] intConstants1 = HyperTank.intConstants;
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      int i = intConstants1[0];

      while(isLessThan(i, length)) {
         SkilledDevelopment.noop();
         int encodedChar = cs[i];
         SkilledDevelopment.noop();
         int keyLength = keyChars.length;
         SkilledDevelopment.noop();
         // Wraps the key: with a two-char key "ab", chars 0, 1 and 2 are XORed with a, b and a. An
         // empty key makes this a modulo by zero, which throws ArithmeticException.
         int keyIndex = keyPos % keyLength;
         SkilledDevelopment.noop();
         char c = keyChars[keyIndex];
         SkilledDevelopment.noop();
         SkilledDevelopment.noop();
         // The XOR of two chars stays within 16 bits, so the cast keeps every bit, and XORing the
         // result with the same key again gives back the input text.
         sb.append((char)(encodedChar ^ c));
         SkilledDevelopment.decodeString("",
                 "",
                 238110149, 162146403, 494373796, 3837708)
             .length();
         SkilledDevelopment.noop();
         ++keyPos;
         ++i;
         SkilledDevelopment.decodeString("",
                 "",
                 238110149, 160559869, 58611652, 2251174)
             .length();
         SkilledDevelopment.noop();
         SkilledDevelopment.noop();
         if (null != null) {
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            return null;
         }
      }

      // Empty input gives an empty string, since the loop never runs.
      String result = String.valueOf(sb);
      SkilledDevelopment.noop();
      return result;
   }

   private static void initIntConstants() {
      SkilledDevelopment.noop();
      intConstants = new int[4];
      int[] intConstants = HyperTank.intConstants;
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      // 0xb ^ 0x5d and 4 ^ 0x52 both give 0x56, and 0x56 & ~0x56 is 0, so index 0 holds 0.
      int value = (0xb ^ 0x5d) & ~(4 ^ 0x52);
      intConstants[0] = value;
      int[] intConstants1 = HyperTank.intConstants;
      SkilledDevelopment.noop();
      // Index 1 is the length of a decoded string, so its value is fixed by that helper's output.
      int length = SkilledDevelopment.decodeString("",
              "",
              238110149, 163178368, 318055630, 3827023)
          .length();
      SkilledDevelopment.noop();
      intConstants1[1] = length;
      int[] intConstants2 = HyperTank.intConstants;
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      // 25 + 102 + 89 + 4 is 220, which onInteract uses as each effect's duration in ticks, about
      // eleven seconds at 20 ticks per second.
      value = 25 + 102 - -89 + 4;
      intConstants2[2] = value;
      int[] intConstants3 = HyperTank.intConstants;
      SkilledDevelopment.noop();
      // Index 3 sizes stringTable and is passed to Cipher.init as the mode, so it must exceed
      // intConstants[1] and be a valid Cipher mode value.
      length = SkilledDevelopment.decodeString("",
              "",
              238110149, 160933647, 260539624, 1582302)
          .length();
      SkilledDevelopment.noop();
      intConstants3[3] = length;
      SkilledDevelopment.noop();
   }

   @EventHandler
   private void onInteract(PlayerInteractEvent event) {
      // Events whose player or item isAbility rejects fall through with nothing done.
      if (isZero(this.isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
         SkilledDevelopment.noop();
      } else {
         // Passes only when the action is RIGHT_CLICK_AIR or RIGHT_CLICK_BLOCK; left clicks and
         // physical actions are ignored.
         if (!isNotSame(event.getAction(), Action.RIGHT_CLICK_AIR)
                 || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            int[] intConstants = HyperTank.intConstants;
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            // The event is cancelled when intConstants[1] is nonzero, and this happens before
            // generic is checked, so it applies even when no effect is given.
            event.setCancelled(intConstants[1] != 0);
            Player player = event.getPlayer();
            // The effects and giveCooldown apply only when generic(player) returns true.
            if (isNonZero(this.generic(player) ? 1 : 0)) {
               SkilledDevelopment.noop();
               SkilledDevelopment.noop();
               SkilledDevelopment.noop();
               SkilledDevelopment.noop();
               SkilledDevelopment.noop();
               // Duration is intConstants[2] (220 ticks); the amplifier intConstants[1] is
               // zero-based, so 0 would mean level one.
               player.addPotionEffect(
                   new PotionEffect(
                       PotionEffectType.DAMAGE_RESISTANCE,
                       intConstants[2],
                       intConstants[1]));
               SkilledDevelopment.decodeString("",
                       "",
                       238110149, -714874559, 292295184, 1630791)
                   .length();
               SkilledDevelopment.noop();
               SkilledDevelopment.noop();
               SkilledDevelopment.noop();
               SkilledDevelopment.noop();
               SkilledDevelopment.noop();
               SkilledDevelopment.noop();
               player.addPotionEffect(
                   new PotionEffect(
                       PotionEffectType.REGENERATION,
                       intConstants[2],
                       intConstants[1]));
               SkilledDevelopment.decodeString("",
                       "",
                       238110149, -713356941, 152783590, 3148409)
                   .length();
               SkilledDevelopment.noop();
               // giveCooldown runs after both effects are added, and only on this path.
               this.giveCooldown(player);
            }
         }

         SkilledDevelopment.noop();
      }
   }

   // Decrypts Base64 input with a key derived from a digest of the given key string.
   private static String decryptAes(String encrypted, String key) {
      try {
         SkilledDevelopment.noop();
         // The digest of the UTF-8 key bytes becomes the raw key, so the key length is set by the
         // digest algorithm; the second decoded string names the key algorithm for SecretKeySpec.
         SecretKeySpec secretKey =
             new SecretKeySpec(
                 MessageDigest.getInstance(
                         SkilledDevelopment.decodeString("",
                             "",
                             238110149, 163003611, 226150433, 4694951))
                     .digest(key.getBytes(StandardCharsets.UTF_8)),
                 SkilledDevelopment.decodeString("",
                     "",
                     238110149, 159043660, 171006253, 735000));
         Cipher cipher =
             Cipher.getInstance(
                 SkilledDevelopment.decodeString("",
                     "",
                     238110149, 162817891, 457112653, 4509231));
         int[] intConstants = HyperTank.intConstants;
         SkilledDevelopment.noop();
         SkilledDevelopment.noop();
         // Passes intConstants[3] as the Cipher operation mode; the same value sizes stringTable.
         cipher.init(intConstants[3], secretKey);
         SkilledDevelopment.noop();
         String decrypted =
             new String(
                 cipher.doFinal(
                     Base64.getDecoder()
                         .decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                 StandardCharsets.UTF_8);
         SkilledDevelopment.noop();
         return decrypted;
      } catch (Exception e) {
         // Any failure, such as bad Base64, an unknown algorithm or a padding error, prints the
         // trace and returns null instead of throwing, so the static initializer still finishes.
         e.printStackTrace();
         SkilledDevelopment.noop();
         SkilledDevelopment.noop();
         return null;
      }
   }

   private static void initStringTable() {
      int[] intConstants = HyperTank.intConstants;
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      // The array length comes from intConstants[3]; slots intConstants[0] and intConstants[1]
      // must be below it, or the stores throw ArrayIndexOutOfBoundsException.
      stringTable = new String[intConstants[3]];
      String[] stringTable = HyperTank.stringTable;
      int[] intConstants1 = HyperTank.intConstants;
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      // Slot intConstants[0], which is 0, gets the decryptAes result, which may be null.
      int index = intConstants1[0];
      String decrypted =
          decryptAes(
              SkilledDevelopment.decodeString("",
                  "",
                  238110149, 163004285, 420414673, 4694540),
              SkilledDevelopment.decodeString("",
                  "",
                  238110149, 158780618, 54632612, 470873));
      SkilledDevelopment.noop();
      stringTable[index] = decrypted;
      String[] stringTable1 = HyperTank.stringTable;
      int[] intConstants2 = HyperTank.intConstants;
      SkilledDevelopment.noop();
      SkilledDevelopment.noop();
      // Slot intConstants[1] gets the decodeXor result; unlike decryptAes, a failure there throws
      // and aborts class initialization.
      index = intConstants2[1];
      String decoded =
          decodeXor(
              SkilledDevelopment.decodeString("",
                  "",
                  238110149, 161885947, 33573113, 3576202),
              SkilledDevelopment.decodeString("",
                  "",
                  238110149, 158567246, 32425729, 257501));
      SkilledDevelopment.noop();
      stringTable1[index] = decoded;
      SkilledDevelopment.noop();
   }
}
