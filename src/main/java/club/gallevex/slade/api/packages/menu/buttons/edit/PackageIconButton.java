/*
 * Builds the menu button that shows and changes a package's icon: the button is an item frame
 * whose name and lore come from a static string table, and clicking it while holding an item on
 * the cursor copies that item's material and durability onto the package. The static initializer
 * fills an int table first and then the string table, whose entries are decoded from Base64 either
 * by a repeating-key XOR or by a block cipher keyed with a truncated digest. Both tables are
 * shared by every instance and built once per class load. Small comparison helpers wrap the
 * boolean tests used in the click and decode paths.
 */
package club.gallevex.slade.api.packages.menu.buttons.edit;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.PackageManager;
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

import unnamed.SkilledDevelopment;

public class PackageIconButton extends Button {

    /**
     * Looked up once per button when it is constructed, so the plugin's package manager must
     * already be available before any button is created.
     */
    private final PackageManager packageManager = SladeAbility.get().getPackageManager();

    /**
     * The package whose icon this button edits; read on each click to build the item compared
     * against the cursor.
     */
    private final club.gallevex.slade.api.packages.Package pack;

    public PackageIconButton(club.gallevex.slade.api.packages.Package pack) {
        this.pack = pack;
      SkilledDevelopment.checkpoint();
    }

    @Override
    public ItemStack getButtonItem(Player player) {
      SkilledDevelopment.checkpoint();
        // The display name and every lore line are read from stringTable by indices taken from
        // intTable, so both tables must be filled before the first call.
        ItemBuilder builder = new ItemBuilder(Material.ITEM_FRAME)
                .name(stringTable[intTable[0]]);
        // intTable[1] is 0 ^ 7, so the lore array has seven slots. Each one is filled from a
        // string table entry picked by an intTable index.
        String[] lore = new String[intTable[1]];
        lore[intTable[0]] = stringTable[intTable[2]];
        lore[intTable[2]] = stringTable[intTable[3]];
        lore[intTable[3]] = stringTable[intTable[4]];
        lore[intTable[4]] = stringTable[intTable[5]];
        lore[intTable[5]] = stringTable[intTable[6]];
        lore[intTable[6]] = stringTable[intTable[7]];
        lore[intTable[7]] = stringTable[intTable[1]];
        ItemStack stack = builder
                .lore(lore)
                .build();
      SkilledDevelopment.checkpoint();
        return stack;
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType, int hotbarButton) {
      SkilledDevelopment.checkpoint();
        // Rebuilds the package's current icon from its stored material and data, so the cursor
        // item can be checked against it.
        ItemStack packItem = new ItemBuilder(pack.getMaterial()).data(pack.getData()).build();

        // Passes only when the cursor item is non-null, its type is not AIR (isZero of the AIR
        // flag) and it is not similar to the current icon. For example, a stone block held over an
        // item-frame icon passes, while an empty cursor or an item identical to the icon changes
        // nothing and plays no sound. Slot, click type and hotbar button are not consulted.
        if(isNotNull(player.getItemOnCursor()) && isZero(player.getItemOnCursor().getType().equals(Material.AIR) ? 1 : 0) && !isNonZero(player.getItemOnCursor().isSimilar(packItem) ? 1 : 0)) {
            packageManager.setMaterial(pack, player.getItemOnCursor().getType());
            // The cursor item's durability is stored as the package's data value, matching the
            // data read back when building packItem.
            packageManager.setData(pack, player.getItemOnCursor().getDurability());
            playSuccess(player);
          SkilledDevelopment.checkpoint();
            return;
        }
      SkilledDevelopment.checkpoint();
    }

    // Index and size constants for the string table and the lore array
    private static void initIntTable() {
    intTable = new int[9];
    SkilledDevelopment.checkpoint();
    // This entry depends on the length of a string decoded at runtime, so its value is only known
    // once the class is loaded.
    intTable[0] = (0x40 ^ 0x10 ^ (0xf2 ^ 0x96)) & (162 + 94 - 239 + 224 ^ 67 + 21 - 43 + 152 ^ -SkilledDevelopment.decryptAscii("", "", 1646285851, -1929677182, 267296551, 3032690).length());
    intTable[1] = 0
      ^ 7;
    intTable[2]
      = SkilledDevelopment.decryptAscii("", "", 1646285851, -1927455308, 214677989, 5254564).length();
    intTable[3]
      = SkilledDevelopment.decryptAscii("", "", 1646285851, -1930806125, 61226281, 1903747).length();
    intTable[4]
      = SkilledDevelopment.decryptAscii("", "", 1646285851, -1931099262, 405412693, 1610610).length();
    // These are fixed values: 0x37 ^ 0x33 is 4, and in the same way the next two entries are 5 and
    // 6.
    intTable[5]
      = 0x37 ^ 0x33;
    intTable[6]
      = 0xa7 ^ 0xa2;
    intTable[7]
      = 0 ^ 0xf ^ 0x09;
    // 0xc1 ^ 0xbb is 0x7a and 0xed ^ 0x9f is 0x72, and their XOR is 8. This value sizes the string
    // table and the number of digest bytes kept as the cipher key.
    intTable[8]
      = 0xc1 ^ 0xbb ^ (0xed ^ 0x9f);
    SkilledDevelopment.checkpoint();
  }

  /**
   * Holds the button's name and lore text, indexed by intTable values and filled once in
   * initStringTable.
   */
  private static String[] stringTable;

  /**
   * Returns whether the value is non-null. The guard branch only runs when the result is true.
   */
  private static boolean isNotNull(Object value) {
    boolean result;
    if (value != null) { 
        result = true;
      SkilledDevelopment.checkpoint();
        if (!nonNullGuard)
        throw null;
    } else {
        result = false;
      SkilledDevelopment.checkpoint();
    }
    SkilledDevelopment.checkpoint();
    return result;
  }

  // Constant flags; the checks that read them never throw
  public static final boolean
    cursorAware = true,
    zeroGuard = true,
    spareGuard = true,
    slotVisible = true,
    nonNullGuard = true,
    reserveGuard = true,
    lessThanGuard = true,
    lorePrimed = true,
    extraGuard = true,
    backupGuard = true,
    nonZeroGuard = true,
          buttonReady = true;

  /**
   * Nine ints used as array indices, the lore length, the string table size, the key length and
   * the cipher init mode. They are set before anything else reads them.
   */
  private static int[] intTable;

  /**
   * Hashes the key's UTF-8 bytes with a digest whose algorithm name is decoded at runtime, keeps
   * the first intTable[8] bytes as the key, then Base64-decodes the input and runs it through the
   * cipher. Any exception, such as bad Base64 or a padding error, is printed and turns into null,
   * so that string table slot ends up null.
   */
  private static String decryptAes(String encoded, String key) {
    String rtn = null;
    try {
      SkilledDevelopment.checkpoint();
      byte[] rawKey = MessageDigest
        .getInstance(SkilledDevelopment.decryptAscii("", "", 1646285851, -1961964168, 278790247, 2026254))
        .digest(key.getBytes(StandardCharsets.UTF_8));
      SkilledDevelopment.checkpoint();
      SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(rawKey, intTable[8]), SkilledDevelopment.decryptAscii("", "", 1646285851, -1958537279, 433398947, 5453143));
      Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptAscii("", "", 1646285851, -1963388220, 289989300, 602202));
      SkilledDevelopment.checkpoint();
      // The cipher mode comes from intTable[3], so initIntTable must run before this method.
      cipher.init(intTable[3], secretKeySpec);
      SkilledDevelopment.checkpoint();
      rtn = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      SkilledDevelopment.checkpoint();
      return null;
    }
    SkilledDevelopment.checkpoint();
    return rtn;
  }

  static {
    // The order matters: initStringTable and both decoders index into intTable, so running them
    // first would fail on a null array.
    initIntTable();
    initStringTable();
    SkilledDevelopment.checkpoint();
  }

  /**
   * Returns true exactly when the value is 0. In clicked this inverts the AIR check.
   */
  private static boolean isZero(int value) {
    boolean result;
    if (value == 0) { 
        result = true;
      SkilledDevelopment.checkpoint();
        if (!zeroGuard)
        throw null;
    } else {
        result = false;
      SkilledDevelopment.checkpoint();
    }
    SkilledDevelopment.checkpoint();
    return result;
  }

  // Base64-decodes the input, then XORs it with the repeating key
  private static String xorDecode(String encoded, String secret) {
    SkilledDevelopment.checkpoint();
    // The input must be valid Base64 whose decoded bytes form UTF-8 text, because the XOR is
    // applied to the decoded chars rather than the raw bytes.
    encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    SkilledDevelopment.checkpoint();

    StringBuilder buffer = new StringBuilder();
    char[] keyChars = secret.toCharArray();
    SkilledDevelopment.checkpoint();
    // The key index starts from the same value as the loop index and both advance together, so the
    // key repeats every keyChars.length characters. An empty secret makes the modulo divide by
    // zero.
    int keyIdx = intTable[0];

    char[] encodedChars = encoded.toCharArray();
    SkilledDevelopment.checkpoint();
    for (int i = intTable[0]; isLessThan(i, encodedChars.length);) {
      SkilledDevelopment.checkpoint();
      buffer.append((char) (encodedChars[i] ^ keyChars[keyIdx % keyChars.length]));
      SkilledDevelopment.decryptAscii("", "", 1646285851, -1961145773, 346051668, 2877164).length();
      SkilledDevelopment.checkpoint();
      keyIdx++;
      i++;
      SkilledDevelopment.decryptAscii("", "", 1646285851, -1963979926, 157298734, 43011).length();
      SkilledDevelopment.checkpoint();
      if (null != null) {
        SkilledDevelopment.checkpoint();
        return null;
      }
    }

    String result = String.valueOf(buffer);
    SkilledDevelopment.checkpoint();
    return result;
  }

  /**
   * The array is sized by intTable[8]. The slots written here are chosen by intTable entries, and
   * each is decoded either by xorDecode or by decryptAes.
   */
  private static void initStringTable() {
    stringTable = new String[intTable[8]];
    stringTable[intTable[0]] = xorDecode(SkilledDevelopment.decryptAscii("", "", 1646285851, -1963560759, 462901503, 428543), SkilledDevelopment.decryptAscii("", "", 1646285851, -1962854042, 32077492, 1135260));
    stringTable[intTable[2]] = xorDecode(SkilledDevelopment.decryptAscii("", "", 1646285851, -1962036530, 399984726, 1952772), SkilledDevelopment.decryptAscii("", "", 1646285851, -1961060811, 452207594, 2928491));
    stringTable[intTable[3]] = xorDecode(SkilledDevelopment.decryptAscii("", "", 1646285851, -1960298517, 483717174, 3690785), SkilledDevelopment.decryptAscii("", "", 1646285851, -1960638310, 515694800, 3350992));
    stringTable[intTable[4]] = decryptAes(SkilledDevelopment.decryptAscii("", "", 1646285851, -1958948810, 316760413, 5040492), SkilledDevelopment.decryptAscii("", "", 1646285851, -1958713247, 256150726, 5276055));
    stringTable[intTable[5]] = decryptAes(SkilledDevelopment.decryptAscii("", "", 1646285851, -1960369571, 387627479, 3619731), SkilledDevelopment.decryptAscii("", "", 1646285851, -1961781534, 55526388, 2207768));
    stringTable[intTable[6]] = decryptAes(SkilledDevelopment.decryptAscii("", "", 1646285851, -1960252330, 225096721, 3736972), SkilledDevelopment.decryptAscii("", "", 1646285851, -1961071710, 379976142, 2917592));
    stringTable[intTable[7]] = xorDecode(SkilledDevelopment.decryptAscii("", "", 1646285851, -1959769077, 340171153, 4220225), SkilledDevelopment.decryptAscii("", "", 1646285851, -1962093206, 214214107, 1896096));
    stringTable[intTable[1]] = decryptAes(SkilledDevelopment.decryptAscii("", "", 1646285851, -1960554502, 511794587, 3434800), SkilledDevelopment.decryptAscii("", "", 1646285851, -1963525074, 436051276, 464228));
    SkilledDevelopment.checkpoint();
  }

  /**
   * Strict comparison, so the xorDecode loop stops when the index reaches the array length.
   */
  private static boolean isLessThan(int value, int comparison) {
    boolean result;
    if (value < comparison) { 
        result = true;
      SkilledDevelopment.checkpoint();
        if (!lessThanGuard)
        throw null;
    } else {
        result = false;
      SkilledDevelopment.checkpoint();
    }
    SkilledDevelopment.checkpoint();
    return result;
  }

  /**
   * Returns true for any non-zero value. In clicked it is negated, so only items that are not
   * similar to the current icon are accepted.
   */
  private static boolean isNonZero(int value) {
    boolean result;
    if (value != 0) { 
        result = true;
      SkilledDevelopment.checkpoint();
        if (!nonZeroGuard)
        throw null;
    } else {
        result = false;
      SkilledDevelopment.checkpoint();
    }
    SkilledDevelopment.checkpoint();
    return result;
  }

}
