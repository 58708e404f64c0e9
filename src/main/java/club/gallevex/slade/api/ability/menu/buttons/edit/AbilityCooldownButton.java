/*
 * Menu button that lets a player start editing an ability's cooldown. Class loading first fills
 * intTable with index and size constants, then fills stringTable with display texts that xorDecode
 * and two cipher helpers produce from values returned by SkilledDevelopment.decryptText; this
 * order is needed because the string table's size and slots come from intTable. getButtonItem
 * renders a watch item whose name and lore come from stringTable, with one lore line showing the
 * ability's current cooldown read from the shared AbilityManager. clicked records the player in
 * the manager's edit structures for this ability, calls playSuccess, sends five chat lines and
 * closes the inventory.
 */
package club.gallevex.slade.api.ability.menu.buttons.edit;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.utils.ChatUtil;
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

public class AbilityCooldownButton extends Button {

    /**
     * Filled once by initIntTable during class loading and read by every other method. Index 1 has
     * three roles at once: the lore array size, the key length in decryptAesTruncatedKey, and the
     * stringTable slot behind the last lore line, so changing it shifts all three.
     */
    private static int[] intTable;
    /**
     * Resolved each time a button is constructed, so SladeAbility.get() must already return the
     * running instance with its manager before any AbilityCooldownButton is created.
     */
    private final AbilityManager abilityManager = SladeAbility.get().getAbilityManager();
    private final Ability ability;

    static {
        // The int table must be built first, because initStringTable sizes its array from
        // intTable[14], picks its slots from intTable entries, and calls helpers that read
        // intTable[0], [1] and [3].
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    /**
     * The ability stays fixed for the button's lifetime and is used both when rendering and when
     * clicked; clicked calls getName on it, so it must not be null.
     */
    public AbilityCooldownButton(Ability ability) {
        this.ability = ability;
        SkilledDevelopment.checkpoint();
    }

@Override
public void clicked(Player clicker, int slot, ClickType clickType, int hotbarSlot) {
 // Both entries are keyed by the clicker's UUID; the map put replaces any ability the same player
 // was already mapped to, so the latest click wins.
 abilityManager.getEditAbilityCooldown().add(clicker.getUniqueId());
 // The returned length is discarded; only the call itself runs.
 SkilledDevelopment.decryptText("", "", -866418968, -5607364, 18339459, 287021).length();
 SkilledDevelopment.checkpoint();
 abilityManager.getEditAbility().put(clicker.getUniqueId(), ability);
 SkilledDevelopment.decryptText("", "", -866418968, -3427116, 199903835, 2467269).length();
 SkilledDevelopment.checkpoint();
 playSuccess(clicker);
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 // The five chat lines come from stringTable[9] to [13] in order, with the ability name appended
 // to the second. A slot left null by a failed decode prints as the text "null" in that
 // concatenation, while the other slots reach ChatUtil.message as null.
 ChatUtil.message(clicker, stringTable[9]);
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 ChatUtil.message(clicker, stringTable[10] + ability.getName());
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 ChatUtil.message(clicker, stringTable[11]);
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 ChatUtil.message(clicker, stringTable[12]);
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 ChatUtil.message(clicker, stringTable[13]);
 // Closing the inventory after the messages ends the menu interaction for this player.
 clicker.closeInventory();
 SkilledDevelopment.checkpoint();
}
@Override
public ItemStack getButtonItem(Player player) {
    SkilledDevelopment.checkpoint();
    // The icon is a watch item, and its display name is stringTable[0].
    ItemBuilder builder = new ItemBuilder(Material.WATCH);
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    ItemBuilder namedBuilder = builder.name(stringTable[0]);
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // intTable[1] is 8, so the lore has eight lines. Slots 4 to 7 are written with literal
    // indices, and the slots below 4 through intTable[0], [2], [3] and [4], which are only fixed
    // at class load. Those values must fall inside 0 to 7 or an ArrayIndexOutOfBoundsException is
    // thrown here, and any slot none of them reaches stays null.
    String[] lore = new String[intTable[1]];
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // Each lower slot takes the string whose index is the next table entry: slot intTable[0] gets
    // stringTable[intTable[2]], slot intTable[2] gets stringTable[intTable[3]], and so on,
    // chaining through the same computed values.
    lore[intTable[0]] = stringTable[intTable[2]];
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    lore[intTable[2]] = stringTable[intTable[3]];
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    lore[intTable[3]] = stringTable[intTable[4]];
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    lore[intTable[4]] = stringTable[4];
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // The cooldown is read from the manager on every render, not cached, so reopening the menu
    // shows the current value; it is appended directly after the label text in stringTable[5].
    lore[4] = stringTable[5] + abilityManager.getCooldown(ability);
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    lore[5] = stringTable[6];
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    lore[6] = stringTable[7];
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // stringTable[8] was filled through intTable[1], which equals 8.
    lore[7] = stringTable[8];
    // The name and lore are applied to the same builder, which build() turns into the stack shown
    // in the menu.
    ItemStack stack = namedBuilder.lore(lore).build();
    SkilledDevelopment.checkpoint();
    return stack;

}
/**
 * Returns the UTF-8 text of a cipher pass over the Base64-decoded input, keyed with the full
 * message digest of aesKey. The digest algorithm, the key algorithm and the cipher transformation
 * names are all values returned by decryptText, and the init mode is intTable[3]. Any exception,
 * such as a bad Base64 string, an unsuitable key length or a padding failure, is printed and
 * becomes a null return, which initStringTable stores as is.
 */
private static String decryptAesDigestKey(String base64Encoded, String aesKey)
{
 String result;
 try {
 SkilledDevelopment.checkpoint();
 // The whole digest becomes the key, so the digest length must be one that the key algorithm
 // accepts; otherwise init throws and the method returns null.
 SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -866418968, 1222440977, 296014443, 3071514)).digest(aesKey.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptText("", "", -866418968, 1219889172, 104905921, 519709));
 Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -866418968, 1220682287, 497053077, 1312824));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 cipher.init(intTable[3], keySpec);
 SkilledDevelopment.checkpoint();
 result = new String(cipher.doFinal(Base64.getDecoder().decode(base64Encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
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
 * Same pipeline as decryptAesDigestKey, except that the digest is cut to intTable[1] bytes before
 * it becomes the key.
 */
private static String decryptAesTruncatedKey(String base64Encoded, String aesKey)
{
 String result;
 try {
 SkilledDevelopment.checkpoint();
 byte[] digestKey = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -866418968, 1224019846, 87418142, 4650418)).digest(aesKey.getBytes(StandardCharsets.UTF_8));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 // Arrays.copyOf keeps the first 8 bytes: a 20-byte digest loses its last 12, while a digest
 // shorter than 8 bytes would be padded with zero bytes.
 SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digestKey, intTable[1]), SkilledDevelopment.decryptText("", "", -866418968, 1220075091, 300330747, 705663));
 Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -866418968, 1219583332, 519721589, 213904));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 cipher.init(intTable[3], keySpec);
 SkilledDevelopment.checkpoint();
 result = new String(cipher.doFinal(Base64.getDecoder().decode(base64Encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
 } catch (Exception exception) {
 exception.printStackTrace();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 return null;
 }
 SkilledDevelopment.checkpoint();
 return result;
}
// Base64-decodes the input, then XORs it with the repeating key.
private static String xorDecode(String base64Encoded, String xorKey)
{
 // The Base64 bytes are read back as UTF-8 before the XOR, so the XOR works on chars, not raw
 // bytes: each output char is the input char XOR the matching key char.
 SkilledDevelopment.checkpoint();
 base64Encoded = new String(Base64.getDecoder().decode(base64Encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
 SkilledDevelopment.checkpoint();
 StringBuilder builder = new StringBuilder();
 char[] xorKeyArray = xorKey.toCharArray();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 // keyIndex and index start at intTable[0], which is 0, and rise together. The key repeats, so
 // with a 3-char key the fourth char (index 3) uses key position 3 % 3 = 0.
 int keyIndex = intTable[0];
 char[] encodedChars = base64Encoded.toCharArray();
 SkilledDevelopment.checkpoint();
 int length = encodedChars.length;
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 int index = intTable[0];
 while (isLessThan(index, length)) {
 SkilledDevelopment.checkpoint();
 char encodedChar = encodedChars[index];
 SkilledDevelopment.checkpoint();
 // An empty key makes keyIndex % keyLength divide by zero and throw ArithmeticException, but only
 // when there is at least one input char; empty input skips the loop and returns an empty string.
 int keyLength = xorKeyArray.length;
 SkilledDevelopment.checkpoint();
 int keyPosition = keyIndex % keyLength;
 SkilledDevelopment.checkpoint();
 char keyChar = xorKeyArray[keyPosition];
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 builder.append((char)(encodedChar ^ keyChar));
 SkilledDevelopment.decryptText("", "", -866418968, 253067922, 461525718, 2318104).length();
 SkilledDevelopment.checkpoint();
 keyIndex++;
 index++;
 SkilledDevelopment.decryptText("", "", -866418968, 252649843, 67006681, 1900025).length();
 SkilledDevelopment.checkpoint();
 // If the string returned by this call is empty, the method stops mid-loop and returns null
 // instead of the partial result.
 if (SkilledDevelopment.decryptText("", "", -866418968, 252587033, 506552936, 1837215).length() <= 0) {
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 return null;
 }
 }
 String result = String.valueOf(builder);
 SkilledDevelopment.checkpoint();
 return result;
}

// Index and size constants; some are taken from the lengths of decrypted strings.
private static void initIntTable(){
 // Fifteen entries. Each of 0 to 14 is written below, and entries 2, 3, 4 and 14 depend on the
 // lengths of strings returned by decryptText at run time.
 intTable = new int[15]; 
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 intTable[0] = 0;
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 intTable[1] = 8;
 SkilledDevelopment.checkpoint();
 // These three entries serve as stringTable indices and lore slots, and intTable[3] is also the
 // mode passed to Cipher.init, so one value must suit both uses.
 intTable[2] = SkilledDevelopment.decryptText("", "", -866418968, 1222490307, 328550941, 2043474).length();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 intTable[3] = SkilledDevelopment.decryptText("", "", -866418968, 1224357329, 250116720, 3910496).length();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 intTable[4] = SkilledDevelopment.decryptText("", "", -866418968, 1225535129, 43577480, 5088296).length();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 intTable[5] = 4;
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 intTable[6] = 5;
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 intTable[7] = 6;
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 intTable[8] = 7;
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 intTable[9] = 9;
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 intTable[10] = 10;
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 intTable[11] = 11;
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 intTable[12] = 12;
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 intTable[13] = 13;
 int length = SkilledDevelopment.decryptText("", "", -866418968, 1224810815, 61648227, 4363982).length();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 // The string table's size is that length XOR 13; for example, a length of 18 gives 18 ^ 13 = 31.
 // Since initStringTable writes index 13, the result must be at least 14 or class loading fails
 // with an ExceptionInInitializerError.
 intTable[14] = length ^ 13;
 SkilledDevelopment.checkpoint();
}
/**
 * Declared without an initializer, so the static block above, which runs first in textual order,
 * is what assigns it. An initializer added here would overwrite the filled table after
 * initStringTable has run.
 */
private static String[] stringTable;
private static void initStringTable(){
 SkilledDevelopment.checkpoint();
 // Slots are filled in the order of the intTable entries below. xorDecode fills slots 0 and
 // intTable[8]; the rest come from the two cipher helpers.
 stringTable = new String[intTable[14]]; 
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 // Each call takes its input text and its key from two decryptText results. A helper that fails
 // leaves null in its slot, and that null reaches the menu item or chat unchanged.
 stringTable[intTable[0]] = xorDecode(SkilledDevelopment.decryptText("", "", -866418968, 1225144939, 350753145, 4732826), SkilledDevelopment.decryptText("", "", -866418968, 1221287154, 250827315, 875041));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 stringTable[intTable[2]] = decryptAesTruncatedKey(SkilledDevelopment.decryptText("", "", -866418968, 1225737350, 322943671, 5325237), SkilledDevelopment.decryptText("", "", -866418968, 1220548051, 428438379, 135938));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 stringTable[intTable[3]] = decryptAesDigestKey(SkilledDevelopment.decryptText("", "", -866418968, 1222287175, 439919564, 1875062), SkilledDevelopment.decryptText("", "", -866418968, 1224359244, 307331759, 3947131));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 stringTable[intTable[4]] = decryptAesTruncatedKey(SkilledDevelopment.decryptText("", "", -866418968, 1222254660, 66439219, 1842547), SkilledDevelopment.decryptText("", "", -866418968, 1223052408, 246097399, 2640295));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 stringTable[intTable[5]] = decryptAesDigestKey(SkilledDevelopment.decryptText("", "", -866418968, 1221470336, 519319317, 1058223), SkilledDevelopment.decryptText("", "", -866418968, 1220617412, 457220470, 205299));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 stringTable[intTable[6]] = decryptAesTruncatedKey(SkilledDevelopment.decryptText("", "", -866418968, 1222762405, 103831424, 2350292), SkilledDevelopment.decryptText("", "", -866418968, 1225888403, 254690895, 5476290));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 stringTable[intTable[7]] = decryptAesTruncatedKey(SkilledDevelopment.decryptText("", "", -866418968, 1221827046, 220919451, 1414933), SkilledDevelopment.decryptText("", "", -866418968, 1225167605, 127475833, 4755492));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 stringTable[intTable[8]] = xorDecode(SkilledDevelopment.decryptText("", "", -866418968, 1222733994, 137418842, 2321881), SkilledDevelopment.decryptText("", "", -866418968, 1222163234, 297403834, 1751121));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 // Index intTable[1] is 8, so this fills the slot read by the last lore line.
 stringTable[intTable[1]] = decryptAesDigestKey(SkilledDevelopment.decryptText("", "", -866418968, 1225833892, 251358266, 5421779), SkilledDevelopment.decryptText("", "", -866418968, 1221943858, 500325596, 1531745));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 stringTable[intTable[9]] = decryptAesDigestKey(SkilledDevelopment.decryptText("", "", -866418968, 1224186054, 275175139, 3773941), SkilledDevelopment.decryptText("", "", -866418968, 1220860665, 220140733, 448552));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 stringTable[intTable[10]] = decryptAesTruncatedKey(SkilledDevelopment.decryptText("", "", -866418968, 1223569596, 334874209, 3157483), SkilledDevelopment.decryptText("", "", -866418968, 1223347799, 133613037, 2935686));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 stringTable[intTable[11]] = decryptAesTruncatedKey(SkilledDevelopment.decryptText("", "", -866418968, 1221733307, 73970637, 1321194), SkilledDevelopment.decryptText("", "", -866418968, 1220861112, 427732071, 448999));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 stringTable[intTable[12]] = decryptAesTruncatedKey(SkilledDevelopment.decryptText("", "", -866418968, 1225472417, 256226589, 5060304), SkilledDevelopment.decryptText("", "", -866418968, 1225418564, 119369915, 5006451));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
 stringTable[intTable[13]] = decryptAesDigestKey(SkilledDevelopment.decryptText("", "", -866418968, 1223460057, 518243840, 3047944), SkilledDevelopment.decryptText("", "", -866418968, 1223213606, 18985317, 2801493));
 SkilledDevelopment.checkpoint();
 SkilledDevelopment.checkpoint();
}
/**
 * Returns whether value1 is below value2; xorDecode uses it as its loop test.
 */
private static boolean isLessThan(int value1, int value2)
{
 boolean result;
 if (value1 < value2) {
 SkilledDevelopment.checkpoint();
 result = true;
 if (!alwaysTrue3) {
 throw null;
 }
 } else {
 SkilledDevelopment.checkpoint();
 result = false;
 }
 SkilledDevelopment.checkpoint();
 return result;
}
public static final boolean alwaysTrue1 = true;
public static final boolean alwaysTrue2 = true;
public static final boolean alwaysTrue3 = true;
public static final boolean alwaysTrue4 = true;
public static final boolean alwaysTrue5 = true;
public static final boolean alwaysTrue6 = true;
public static final boolean alwaysTrue7 = true;
public static final boolean alwaysTrue8 = true;
public static final boolean alwaysTrue9 = true;
public static final boolean alwaysTrue10 = true;

}
