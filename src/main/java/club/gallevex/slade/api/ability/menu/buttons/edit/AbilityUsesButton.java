/*
 * Builds a book button for the ability edit menu that shows whether an ability's uses are enabled
 * and what its initial uses are, and lets a player toggle them or be prompted in chat to set them.
 * All of its text comes from decodedStrings, a 20-slot table filled once in the static
 * initializer. initCodeTable first fills cipherParams, which sizes that table and supplies the
 * slot indices, the XOR start, the key length and the cipher mode. initStrings then runs each
 * stored pair through decodeBase64Xor, decryptText or decryptAes. getButtonItem and clicked only
 * read the table and the shared AbilityManager, so the static block must finish before any
 * instance is used.
 */
package club.gallevex.slade.api.ability.menu.buttons.edit;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.api.ability.menu.AbilityEditMenu;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

import java.beans.ConstructorProperties;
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

/**
 * Each instance binds one ability to the menu it reopens, while the two static tables are shared
 * by every instance.
 */
public class AbilityUsesButton extends Button
{
    /**
     * Reopened after a right-click toggle so the book is redrawn with the new state.
     */
    private final AbilityEditMenu menu;
    /**
     * Filled by initCodeTable. Most entries work out to their own index (79 ^ 68 = 11 at [1], 65 ^
     * 73 = 8 at [9]), while [2], [3] and [4] take the length of a resolved string instead.
     */
    private static int[] cipherParams;
    /**
     * Fetched once per button at construction, so SladeAbility must already hold its manager when
     * a button is created.
     */
    private final AbilityManager abilityManager = SladeAbility.get().getAbilityManager();
    private final Ability ability;
    /**
     * Decoded text indexed by slot; a slot whose decoder failed holds null.
     */
    private static String[] decodedStrings;
    /**
     * All eleven flags are the constant true, so every `if (!guardX) throw null` check in this
     * class never throws.
     */
    public static final boolean guardAlpha = true;
    public static final boolean guardBravo = true;
    public static final boolean guardCharlie = true;
    public static final boolean guardDelta = true;
    public static final boolean guardEcho = true;
    public static final boolean guardFoxtrot = true;
    public static final boolean guardGolf = true;
    public static final boolean guardHotel = true;
    public static final boolean guardIndia = true;
    public static final boolean guardJuliet = true;
    public static final boolean guardKilo = true;

    /**
     * initCodeTable must run before initStrings, because the string table's size
     * (cipherParams[20]) and every decoder's parameters are read from cipherParams.
     */
    static
    {
        AbilityUsesButton.initCodeTable();
        AbilityUsesButton.initStrings();
        SkilledDevelopment.checkpoint();
    }

    /**
     * The annotation names the constructor arguments in order, ability then menu, for tools that
     * map bean properties to parameters.
     */
    @ConstructorProperties({"ability", "menu"})
    public AbilityUsesButton(Ability ability, AbilityEditMenu menu)
    {
        this.ability = ability;
        this.menu = menu;
        SkilledDevelopment.checkpoint();
    }

    // The pieces held neither of these two. Laid out as in AbilityCooldownButton: the table has 20 entries,
    // read here as the name (0), the cipherParams[1] = 11 lore lines (1 to 11) and the chat prompt (12 to 19);
    // which hidden entry stands where is inferred from that sibling, not known.
    @Override
    public ItemStack getButtonItem(Player player)
    {
        String[] lore = new String[cipherParams[1]];
        for (int i = 0; i < lore.length; i++)
        {
            lore[i] = decodedStrings[i + 1];
        }
        lore[4] = decodedStrings[5] + abilityManager.isUses(ability);
        lore[5] = decodedStrings[6] + abilityManager.getInitialUses(ability);
        return new ItemBuilder(Material.BOOK).name(decodedStrings[0]).lore(lore).build();
    }

    // A right click turns the uses on or off (AbilityManager.setUses, read by Ability.isAbility and
    // giveCooldown); any other click asks in chat for the initial uses, which AbilityListener.onAbilityUses reads.
    @Override
    public void clicked(Player player, int slot, ClickType clickType, int hotbarButton)
    {
        // The sound plays on every click, before either branch is taken.
        playSuccess(player);
        if (clickType.isRightClick())
        {
            // Flips the stored flag and reopens the menu at once so the lore reflects the new
            // value.
            abilityManager.setUses(ability, !abilityManager.isUses(ability));
            menu.openMenu(player);
            return;
        }
        // The player is registered in both the edit-uses set and the edit-ability map, keyed by
        // UUID, so the next chat message can be tied to this ability. The put replaces any ability
        // the player was editing before.
        abilityManager.getEditAbilityUses().add(player.getUniqueId());
        abilityManager.getEditAbility().put(player.getUniqueId(), ability);
        // Slot 12 opens the prompt, and slot 13 is sent with the ability's name appended.
        ChatUtil.message(player, decodedStrings[12]);
        ChatUtil.message(player, decodedStrings[13] + ability.getName());
        // Sends slot 14 up to the end of the table, which with its 20 slots means slots 14 through
        // 19.
        for (int i = 14; i < decodedStrings.length; i++)
        {
            ChatUtil.message(player, decodedStrings[i]);
        }
        // Closing the inventory leaves the player free to type the answer in chat.
        player.closeInventory();
    }

    // Base64-decodes the data, then XORs it character by character with the repeating key.
    private static String decodeBase64Xor(String data, String key)
    {
        SkilledDevelopment.checkpoint();
        // The Base64 bytes are first turned into UTF-8 text, so the XOR below works on chars, not
        // raw bytes.
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder sb = new StringBuilder();
        final char[] arrk = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // j indexes the key and i indexes the data. Both start at cipherParams[0], which is (60 ^
        // 58) & ~(152 ^ 158) = 6 & ~6 = 0.
        int j = AbilityUsesButton.cipherParams[0];
        final char[] arr = data.toCharArray();
        SkilledDevelopment.checkpoint();
        int m = arr.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = AbilityUsesButton.cipherParams[0];
        // Empty data skips the loop and yields an empty string.
        while (AbilityUsesButton.lessThan(i, m))
        {
            SkilledDevelopment.checkpoint();
            final char c = arr[i];
            SkilledDevelopment.checkpoint();
            int k = arrk.length;
            SkilledDevelopment.checkpoint();
            // The key repeats over the data: with a 3-char key, data char 4 uses key char 4 % 3 =
            // 1. An empty key makes k zero, and the modulo throws ArithmeticException on the first
            // char.
            int n = j % k;
            SkilledDevelopment.checkpoint();
            char k1 = arrk[n];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            sb.append((char)(c ^ k1));
            // The length computed here is discarded; only the comparison at the end of the loop
            // acts on such lengths.
            SkilledDevelopment.decode("", "", -467680247, -2097012364, 72445696, 3293718).length();
            SkilledDevelopment.checkpoint();
            ++j;
            ++i;
            SkilledDevelopment.decode("", "", -467680247, -2096715813, 286615097, 3590269).length();
            SkilledDevelopment.checkpoint();
            // If these two resolved strings differ in length, the whole decode stops and returns
            // null rather than partial text.
            if (SkilledDevelopment.decode("", "", -467680247, -2099759056, 156546359, 547026).length() !=
                    SkilledDevelopment.decode("", "", -467680247, -2099943119, 315106800, 362963).length())
            {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        final String s = String.valueOf(sb);
        SkilledDevelopment.checkpoint();
        return s;
    }

    // Decrypts Base64 data with a key derived by hashing the given key string.
    private static String decryptAes(String data, String key)
    {
        String s;
        try
        {
            SkilledDevelopment.checkpoint();
            // The key bytes are the full digest of the key string. The digest and key algorithm
            // names are themselves resolved at run time.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.decode("", "", -467680247, -2095107464, 444378117,
                            5197533)).digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decode("", "", -467680247, -2096563167, 237743380, 3741830));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.decode("", "", -467680247,
                    -2099856484, 189910738, 448513));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // cipherParams[3] supplies the operation mode, and its value is the length of a
            // resolved string set in initCodeTable.
            instance.init(
                    AbilityUsesButton.cipherParams[3],
                    secretKeySpec
            );
            SkilledDevelopment.checkpoint();
            s = new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Any failure, from an unknown algorithm to bad padding or bad Base64, is printed and
            // becomes a null result.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s;
    }

    /**
     * Maps zero to false and every other value to true.
     */
    private static boolean intToBoolean(int value)
    {
        boolean b;
        if (value != 0)
        {
            SkilledDevelopment.checkpoint();
            b = true;
            if (!guardDelta) throw null;
        }
        else
        {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }

    // Fills the string table; each entry is decoded from a pair of resolved constants.
    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        // cipherParams[20] works out to 168 ^ 188 = 20, the table size that clicked and
        // getButtonItem read up to.
        decodedStrings = new String[cipherParams[20]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Each call pairs a data string with a key string. The decoder called for a slot has to
        // match how that pair was produced: a wrong one gives garbled text, or null from the two
        // cipher-based decoders when decryption throws.
        decodedStrings[cipherParams[0]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2094911448, 216598215, 4385619), SkilledDevelopment.resolveString("", "", -467680247, -2093860513, 541912146, 5436554));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The slot indices [2], [3] and [4] come from string lengths, so which slots these three
        // lines fill depends on what those strings resolve to.
        decodedStrings[cipherParams[2]] = decryptText(SkilledDevelopment.resolveString("", "", -467680247, -2094292306, 536037306, 5004761), SkilledDevelopment.resolveString("", "", -467680247, -2096484155, 137915317, 2812912));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[3]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2095153934, 387501904, 4143133), SkilledDevelopment.resolveString("", "", -467680247, -2096068563, 323725311, 3228504));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[4]] = decryptText(SkilledDevelopment.resolveString("", "", -467680247, -2093972312, 443621814, 5324755), SkilledDevelopment.resolveString("", "", -467680247, -2097262608, 175901858, 2034459));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[5]] = decryptAes(SkilledDevelopment.resolveString("", "", -467680247, -2094635535, 172262232, 4661532), SkilledDevelopment.resolveString("", "", -467680247, -2098382877, 282261086, 914190));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[6]] = decryptAes(SkilledDevelopment.resolveString("", "", -467680247, -2094596848, 77481645, 4700219), SkilledDevelopment.resolveString("", "", -467680247, -2096290081, 271785451, 3006986));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[7]] = decryptText(SkilledDevelopment.resolveString("", "", -467680247, -2098776146, 124540540, 520921), SkilledDevelopment.resolveString("", "", -467680247, -2097341153, 370979189, 1955914));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[8]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2093832459, 103610846, 5464608), SkilledDevelopment.resolveString("", "", -467680247, -2097335769, 350564649, 1961298));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[9]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2096217824, 524584303, 3079243), SkilledDevelopment.resolveString("", "", -467680247, -2098286341, 5381247, 1010726));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[10]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2093944553, 370502777, 5352514), SkilledDevelopment.resolveString("", "", -467680247, -2093974270, 481961501, 5322797));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[11]] = decryptText(SkilledDevelopment.resolveString("", "", -467680247, -2096834754, 154207287, 2462313), SkilledDevelopment.resolveString("", "", -467680247, -2098323643, 114993807, 973424));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // cipherParams[1] is 11, so this line fills slot 11, while cipherParams[11] (175 ^ 165 =
        // 10) filled slot 10 above.
        decodedStrings[cipherParams[1]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2093862166, 132564158, 5434901), SkilledDevelopment.resolveString("", "", -467680247, -2098249833, 263887080, 1047234));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[12]] = decryptAes(SkilledDevelopment.resolveString("", "", -467680247, -2094284008, 555348339, 5013059), SkilledDevelopment.resolveString("", "", -467680247, -2093946501, 57114558, 5350566));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[13]] = decryptAes(SkilledDevelopment.resolveString("", "", -467680247, -2098962804, 105728897, 334263), SkilledDevelopment.resolveString("", "", -467680247, -2096710951, 468350640, 2586116));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[14]] = decryptText(SkilledDevelopment.resolveString("", "", -467680247, -2095934772, 535319266, 3362295), SkilledDevelopment.resolveString("", "", -467680247, -2094720126, 113785472, 4576941));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[15]] = decryptText(SkilledDevelopment.resolveString("", "", -467680247, -2094053895, 290362675, 5243172), SkilledDevelopment.resolveString("", "", -467680247, -2099237584, 34674623, 59483));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[16]] = decryptAes(SkilledDevelopment.resolveString("", "", -467680247, -2095797591, 286823972, 3499476), SkilledDevelopment.resolveString("", "", -467680247, -2094460623, 351694644, 4836444));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[17]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2097556948, 341758093, 1740119), SkilledDevelopment.resolveString("", "", -467680247, -2096636014, 282749790, 2661053));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[18]] = decryptAes(SkilledDevelopment.resolveString("", "", -467680247, -2098371449, 481125655, 925618), SkilledDevelopment.resolveString("", "", -467680247, -2095087697, 260330909, 4209370));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[19]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2098854404, 366423366, 442663), SkilledDevelopment.resolveString("", "", -467680247, -2096963556, 369432182, 2333511));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * A plain i < j test, used as the loop condition in decodeBase64Xor.
     */
    private static boolean lessThan(int i, int j) {
        boolean result;
        if (i < j) {
            SkilledDevelopment.noop();
            result = true;
            if (!guardFoxtrot) {
                throw null;
            }
        } else {
            SkilledDevelopment.noop();
            result = false;
        }
        SkilledDevelopment.noop();
        return result;
    }

    // Fills the constant table used by the other parts of this class.
    private static void initCodeTable() {
        // Has 21 entries, indices 0 to 20, matching the highest index read, cipherParams[20].
        cipherParams = new int[21];
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        cipherParams[0] = (60 ^ 58) & ~(152 ^ 158);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        cipherParams[1] = (79 ^ 68);
        SkilledDevelopment.noop();
        // These three entries are lengths rather than literals, so their values are fixed only
        // when resolution runs.
        int length = SkilledDevelopment.decode("", "", -467680247, -2096377453, 335495327, 2919579).length();
        SkilledDevelopment.noop();
        cipherParams[2] = length;
        SkilledDevelopment.noop();
        int length1 = SkilledDevelopment.decode("", "", -467680247, -2098434747, 319721596, 862285).length();
        SkilledDevelopment.noop();
        cipherParams[3] = length1;
        SkilledDevelopment.noop();
        int length2 = SkilledDevelopment.decode("", "", -467680247, -2094506941, 67734515, 4790091).length();
        SkilledDevelopment.noop();
        cipherParams[4] = length2;
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        cipherParams[5] = (23 ^ 19);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // The sums give 183 and 178, and 183 ^ 178 = 5.
        cipherParams[6] =
                (172 + 45 - 176 + 142) ^ (85 + 176 - 138 + 55);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        cipherParams[7] = (29 ^ 27);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        cipherParams[8] = (56 ^ 63);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        cipherParams[9] = (65 ^ 73);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        cipherParams[10] = (58 ^ 51);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        cipherParams[11] = (175 ^ 165);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        cipherParams[12] = (44 ^ 32);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        cipherParams[13] = (180 ^ 185);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        cipherParams[14] = (168 ^ 166);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // The sums give 135 and 136, and 135 ^ 136 = 15.
        cipherParams[15] =
                (119 + 52 - 149 + 113) ^ (101 + 49 - 77 + 63);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // 46 ^ 62 = 16.
        cipherParams[16] =
                (161 ^ 143) ^ (50 ^ 12);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        cipherParams[17] =
                (103 ^ 18) ^ (13 ^ 105);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // The sums give 128 and 146, because subtracting -41 adds 41, and 128 ^ 146 = 18.
        cipherParams[18] =
                (40 + 117 - 149 + 120) ^ (56 + 44 - -41 + 5);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        cipherParams[19] = (136 ^ 155);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // The sums give 168 and 188, and 168 ^ 188 = 20, the size of decodedStrings.
        cipherParams[20] = (27 + 162 - 155 + 134) ^ (108 + 77 - 72 + 75);
        SkilledDevelopment.noop();
    }

    // Decrypts a Base64 string with a key taken from the digest of the given key; returns null on failure.
    private static String decryptText(String encoded,
            String key) {
        String result;
        try {
            SkilledDevelopment.markProgress();
            // Hashes the key string with a digest whose name is resolved at run time.
            byte[] keyDigest = MessageDigest.getInstance(SkilledDevelopment.decodeLiteral("", "", -467680247, -2098494787, 244502379, 1810245))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            int[] sizes = cipherParams;
            SkilledDevelopment.markProgress();
            // Only the first cipherParams[9] = 8 bytes of the digest become the key, unlike
            // decryptAes, which uses the whole digest. If the digest were shorter than 8 bytes,
            // copyOf would pad it with zero bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyDigest, sizes[9]),
                    SkilledDevelopment.decodeLiteral("", "", -467680247, -2097275335, 129418984, 3029697));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeLiteral("", "", -467680247, -2095863429, 94458651, 4441603));
            int[] modes = cipherParams;
            SkilledDevelopment.markProgress();
            SkilledDevelopment.markProgress();
            // Uses the same mode entry, cipherParams[3], as decryptAes.
            cipher.init(modes[3], keySpec);
            SkilledDevelopment.markProgress();
            result = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures are printed and return null, which initStrings stores in the table as is.
            e.printStackTrace();
            SkilledDevelopment.markProgress();
            SkilledDevelopment.markProgress();
            return null;
        }
        SkilledDevelopment.markProgress();
        return result;
    }
}
