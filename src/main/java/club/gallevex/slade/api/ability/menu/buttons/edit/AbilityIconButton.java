/*
 * Renders a painting icon in an ability edit menu and, on click, replaces the ability's stored
 * material and data with the item on the player's cursor. A static initializer first fills the
 * index table, then builds the label table by decoding strings with three helpers: a
 * Base64-then-XOR decoder and two Cipher decoders keyed from a message digest of a key string.
 * getButtonItem reads those labels for the item name and lore, while clicked writes through the
 * shared AbilityManager. The small guard helpers wrap plain comparisons used by the XOR loop and
 * the click checks.
 */
package club.gallevex.slade.api.ability.menu.buttons.edit;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import static unnamed.SkilledDevelopment.decryptText;
import static unnamed.SkilledDevelopment.touch;

public class AbilityIconButton extends Button {
  
  /**
   * Decoded display strings in nine slots (indices[9] is 9): one for the item name and the rest
   * for the lore. Filled once in initLabels, and a decoder failure leaves null in its slot.
   */
  private static String[] labels;
  
  private final Ability ability;
  /**
   * Resolved from SladeAbility.get() each time a button is constructed, so the plugin instance
   * must exist before any button is created.
   */
  private final AbilityManager abilityManager = SladeAbility.get().getAbilityManager();
  /**
   * Shared by every helper. Entries 0, 1 and 5 to 9 are fixed numbers, while entries 2 to 4 are
   * string lengths computed at class load.
   */
  private static int[] indices;
  public static final boolean CHECKS_ENABLED = true;
  public static final boolean GUARDS_ENABLED = true;
  public static final boolean VERIFY_ENABLED = true;
  public static final boolean NON_ZERO_GUARD = true;
  public static final boolean STRICT_MODE = true;
  public static final boolean SAFE_MODE = true;
  
  public static final boolean ZERO_GUARD = true;
  public static final boolean LESS_THAN_GUARD = true;
  public static final boolean INTEGRITY_ENABLED = true;
  public static final boolean VALIDATION_ENABLED = true;
  public static final boolean RUNTIME_CHECKS = true;
  public static final boolean FLOW_CHECKS = true;
  public static final boolean NOT_NULL_GUARD = true;

  static {
    // Order matters: initLabels and all decoders read indices, so initIndices must run first or
    // they would index a null array.
    initIndices();
    initLabels();
    touch();
  }

  /**
   * Hashes rawKey, keeps the first indices[1] (8) bytes as the key, and initialises the cipher in
   * the mode held in indices[3]. It then decrypts the Base64-decoded ciphertext and reads the
   * result as UTF-8. Any exception is printed and null is returned, so callers must tolerate a
   * null label.
   */
  private static String decryptTruncatedKey(String ciphertext, String rawKey) {
    try {
      touch();
      MessageDigest sha = MessageDigest.getInstance(decryptText("", "", 850665206, -2142398495, 12647376, 5062207));
      byte[] key = sha.digest(rawKey.getBytes(StandardCharsets.UTF_8));
      // Arrays.copyOf cuts the digest to exactly 8 bytes; a 32-byte digest keeps bytes 0 to 7.
      key = Arrays.copyOf(key, indices[1]);
      touch();
      touch();
      SecretKeySpec secretKey = new SecretKeySpec(key, decryptText("", "", 850665206, -2147431307, 320085906, 29395));
      Cipher cipher = Cipher.getInstance(decryptText("", "", 850665206, -2147433014, 358386697, 27688));
      touch();
      touch();
      cipher.init(indices[3], secretKey);
      touch();
      byte[] certifiedBytes = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
      return new String(cipher.doFinal(certifiedBytes), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      touch();
      return null;
    } finally {
      touch();
    }
  }

  private static void initIndices() {
    indices = new int[10];
    touch(); touch(); touch(); touch(); touch(); touch(); touch();
    indices[0] = 0;
    touch(); touch(); touch(); touch(); touch();
    indices[1] = 8;
    touch();
    // Entries 2 to 4 depend on what decryptText returns. They choose label and lore slots, so
    // changing them moves text between lines.
    indices[2] = decryptText("", "", 850665206, -2146036351, 5379203, 1389596).length();
    touch();
    touch();
    indices[3] = decryptText("", "", 850665206, -2143958998, 167793821, 3466949).length();
    touch();
    touch();
    indices[4] = decryptText("", "", 850665206, -2145372693, 100280759, 2053254).length();
    touch();
    touch(); touch(); touch(); touch(); touch();
    indices[5] = 4;
    touch(); touch(); touch(); touch(); touch(); touch(); touch(); touch(); touch(); touch();
    indices[6] = 5;
    touch(); touch(); touch(); touch();
    indices[7] = 6;
    touch(); touch();
    indices[8] = 7;
    touch(); touch();
    indices[9] = 9;
    touch();
  }

  private static boolean isNonZero(int value)
  {
    boolean result;
    if (value != 0) {
      result = true;
      touch();
      if (!NON_ZERO_GUARD) {
        throw null;
      }
    } else {
      result = false;
      touch();
    }
    touch();
    return result;
  }

  /**
   * Base64-decodes encoded into a UTF-8 string, then XORs each char with the key cycled by
   * position. With a three-char key, char 4 uses k[4 % 3] = k[1]. An empty key makes the modulo
   * throw ArithmeticException.
   */
  private static String decodeXor(String encoded, String key) {
    touch();
    encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    touch();
    StringBuilder sb = new StringBuilder();
    char[] k = key.toCharArray();
    touch();
    touch();
    int j = indices[0];
    char[] chars = encoded.toCharArray();
    touch();
    int length = chars.length;
    touch();
    touch();
    int i = indices[0];
    while (isLessThan(i, length)) {
      touch();
      char c = chars[i];
      touch(); touch(); touch(); touch(); touch();
      sb.append((char) (c ^ k[j % k.length]));
      decryptText("", "", 850665206, 2117340907, 476651901, 1081193).length();
      touch();
      j++;
      i++;
      decryptText("", "", 850665206, 2119534434, 489749892, 3274720).length();
      touch();
      touch();
      if (null != null) {
        touch();
        touch();
        return null;
      }
    }
    String result = String.valueOf(sb);
    touch();
    return result;
  }

  /**
   * Builds a painting named labels[0] with an eight-line lore (indices[1] is 8). Each lore line
   * takes a different label slot; for example lore[4] reads labels[5] and the last line, lore[7],
   * reads labels[8].
   */
  @Override
  public ItemStack getButtonItem(Player player) {
    touch();
    ItemBuilder builder = new ItemBuilder(Material.PAINTING);
    touch(); touch(); touch();
    ItemBuilder named = builder.name(labels[indices[0]]);
    touch(); touch();
    String[] lore = new String[indices[1]];
    touch(); touch(); touch(); touch(); touch(); touch(); touch();
    lore[indices[0]] = labels[indices[2]];
    touch(); touch(); touch(); touch(); touch(); touch(); touch();
    lore[indices[2]] = labels[indices[3]];
    touch(); touch(); touch(); touch(); touch(); touch(); touch();
    lore[indices[3]] = labels[indices[4]];
    touch(); touch(); touch(); touch(); touch(); touch(); touch();
    lore[indices[4]] = labels[indices[5]];
    touch(); touch(); touch(); touch(); touch(); touch();
    lore[indices[5]] = labels[indices[6]];
    touch(); touch(); touch(); touch(); touch();
    lore[indices[6]] = labels[indices[7]];
    touch(); touch(); touch(); touch(); touch();
    lore[indices[7]] = labels[indices[8]];
    touch(); touch(); touch(); touch(); touch(); touch(); touch();
    lore[indices[8]] = labels[indices[1]];
    ItemStack stack = named.lore(lore).build();
    touch();
    return stack;
  }


  /**
   * Returns whether value is zero. The throw branch runs only if ZERO_GUARD is false, and it is a
   * final true constant.
   */
  private static boolean isZero(int value)
  {
    boolean result;
    if (value == 0) {
      result = true;
      touch();
      if (!ZERO_GUARD) {
        throw null;
      }
    } else {
      result = false;
      touch();
    }
    touch();
    return result;
  }

  /**
   * Loop test for decodeXor. It returns a < b and, with LESS_THAN_GUARD final and true, never
   * throws.
   */
  private static boolean isLessThan(int a, int b)
  {
    boolean result;
    if (a < b) {
      result = true;
      touch();
      if (!LESS_THAN_GUARD) {
        throw null;
      }
    } else {
      result = false;
      touch();
    }
    touch();
    return result;
  }


  /**
   * Only stores the ability. The manager field is set by its initializer before this body runs.
   */
  public AbilityIconButton(Ability ability) {
    this.ability = ability;
    touch();
  }

  /**
   * Same scheme as decryptTruncatedKey, but the whole digest is the key. If the cipher rejects
   * that key length, init throws and the catch returns null.
   */
  private static String decryptAes(String ciphertext, String rawKey) {
    try {
      touch();
      MessageDigest sha = MessageDigest.getInstance(decryptText("", "", 850665206, 2121277212, 86877968, 5016448));
      byte[] key = sha.digest(rawKey.getBytes(StandardCharsets.UTF_8));
      SecretKeySpec secretKey = new SecretKeySpec(key, decryptText("", "", 850665206, 2117707404, 483133992, 1446640));
      Cipher cipher = Cipher.getInstance(decryptText("", "", 850665206, 2120946608, 140713709, 4685844));
      touch();
      touch();
      cipher.init(indices[3], secretKey);
      touch();
      String result = new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      touch();
      return null;
    } finally {
      touch();
    }
  }



  @Override
  public void clicked(Player player, int slot, ClickType clickType, int hotbarSlot) {
    touch();
    ItemStack current = new ItemBuilder(abilityManager.getMaterial(ability)).data(abilityManager.getData(ability)).build();

    // isZero(...AIR ? 1 : 0) is true when the cursor is not air, and !isNonZero(...similar ? 1 :
    // 0) is true when the item differs. Both tests must pass.
    if (isNotNull(player.getItemOnCursor()) && isZero(player.getItemOnCursor().getType().equals(Material.AIR) ? 1 : 0) && !isNonZero(player
      .getItemOnCursor().isSimilar(current) ? 1 : 0))
    {
 { abilityManager.setMaterial(ability, player
        .getItemOnCursor().getType().name());

        // Durability is stored as the data value, matching the .data(...) used to rebuild the
        // comparison item, so a repeat click with the same item is ignored.
        abilityManager.setData(ability, player.getItemOnCursor().getDurability());

        playSuccess(player);
      }
      touch();
    } else {
      touch();
    }
  }

  /**
   * Makes nine assignments into the nine-slot array, each pairing an encoded value with its own
   * key string and sending it through one of the three decoders. A decoder that fails stores null
   * without stopping the remaining slots.
   */
  private static void initLabels() {
    touch();
    labels = new String[indices[9]];
    touch();
    touch();
    labels[indices[0]] = decodeXor(decryptText("", "", 850665206, -2144625639, 551134525, 2833943), decryptText("", "", 850665206, -2142433773, 435931558, 5025809));
    touch();
    touch();
    touch();
    labels[indices[2]] = decryptAes(decryptText("", "", 850665206, -2142069302, 211909265, 5390280), decryptText("", "", 850665206, -2143944616, 493112034, 3514966));
    touch();
    touch();
    touch();
    labels[indices[3]] = decryptTruncatedKey(decryptText("", "", 850665206, -2145294749, 525170280, 2164833), decryptText("", "", 850665206, -2146369829, 212138349, 1089753));
    touch();
    touch();
    touch();
    labels[indices[4]] = decryptTruncatedKey(decryptText("", "", 850665206, -2142502816, 16715667, 4956766), decryptText("", "", 850665206, -2146374173, 76982425, 1085409));
    touch();
    touch();
    touch();
    labels[indices[5]] = decodeXor(decryptText("", "", 850665206, -2146706423, 161506214, 753159), decryptText("", "", 850665206, -2143448897, 97945910, 4010685));
    touch();
    touch();
    labels[indices[6]] = decodeXor(decryptText("", "", 850665206, -2142047788, 190421359, 5411794), decryptText("", "", 850665206, -2146377249, 446681277, 1082333));
    touch();
    touch();
    labels[indices[7]] = decryptTruncatedKey(decryptText("", "", 850665206, -2143132048, 520018640, 4327534), decryptText("", "", 850665206, -2146080866, 251345921, 1378716));
    touch();
    touch();
    labels[indices[8]] = decryptTruncatedKey(decryptText("", "", 850665206, -2146773250, 381943753, 686332), decryptText("", "", 850665206, -2147093602, 471397497, 365980));
    touch();
    touch();
    touch();
    labels[indices[1]] = decryptTruncatedKey(decryptText("", "", 850665206, -2142204315, 547150124, 5255267), decryptText("", "", 850665206, -2147055912, 373212300, 403670));
    touch();
    touch();
  }


  /**
   * Returns o != null. With NOT_NULL_GUARD final and true, it never throws.
   */
  private static boolean isNotNull(Object o)
  {
    boolean result;
    if (o != null) {
      result = true;
      touch();
      if (!NOT_NULL_GUARD) {
        throw null;
      }
    } else {
      result = false;
      touch();
    }
    touch();
    return result;
  }
}
