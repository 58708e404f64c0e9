/*
 * Renders and handles one button in a paged claim list: its wool item shows one ability's name,
 * colored by whether the claim's ability whitelist holds it, with a lore line per whitelisted
 * ability and the claim key in the display name. A click toggles that ability in or out of the
 * claim and reopens a new ClaimListMenu on the same page. All fixed text comes from the static
 * strings table, filled at class load by decoding or decrypting pairs of resolved strings. The
 * numbers table is filled first and supplies the strings table's size, its slot indexes and some
 * helper parameters.
 */
package club.gallevex.slade.api.claim.menu.buttons;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.claim.Claim;
import club.gallevex.slade.api.claim.menu.ClaimListMenu;
import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

import java.beans.ConstructorProperties;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

/**
 * A button bound to one ability and one claim; getButtonItem reads the claim's whitelist without
 * changing it, while clicked changes it.
 */
public class ClaimButton extends Button {
    /**
     * The ability this button shows and toggles; it is also passed to the menu rebuilt after a
     * click.
     */
    private final Ability ability;
    /**
     * The menu that created this button; only its page is read, to reopen the list on the same
     * page.
     */
    private final ClaimListMenu menu;
    /**
     * The claim whose ability whitelist is shown in the lore and edited on click.
     */
    private final Claim claim;

    /**
     * Both flags are true, so the branches in isLess and isNonZero that test their negation never
     * run.
     */
    public static final boolean RANGE_CHECK_ENABLED = true;
    public static final boolean NONZERO_CHECK_ENABLED = true;

    /**
     * Maps the constructor parameters to the bean property names matching the getters below, for
     * java.beans tooling.
     */
    @ConstructorProperties({"ability", "menu", "claim"})
    public ClaimButton(Ability ability, ClaimListMenu menu, Claim claim) {
        this.ability = ability;
        this.menu = menu;
        this.claim = claim;
        SkilledDevelopment.checkpoint();
    }

    public Ability getAbility() {
        Ability ability = this.ability;
        SkilledDevelopment.checkpoint();
        return ability;
    }

    public ClaimListMenu getMenu() {
        ClaimListMenu menu = this.menu;
        SkilledDevelopment.checkpoint();
        return menu;
    }

    public Claim getClaim() {
        Claim claim = this.claim;
        SkilledDevelopment.checkpoint();
        return claim;
    }

    @Override
    public ItemStack getButtonItem(Player player) {
        String abilityColor;
        // The boolean is turned into 1 or 0 and passed to isNonZero, so this branch is taken
        // exactly when the whitelist contains the ability, and the first color text is used.
        if (isNonZero(claim.getAbilityWhitelist().contains(ability) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int index = numbers[0];
            SkilledDevelopment.checkpoint();
            abilityColor = strings[index];
            SkilledDevelopment.resolveString("", "", 77889046, 138404827, 108720328, 32874).length();
            SkilledDevelopment.checkpoint();
            int first = SkilledDevelopment.resolveString("", "", 77889046, 143601569, 388782041, 5229616).length();
            int second = SkilledDevelopment.resolveString("", "", 77889046, 140954596, 71126792, 2582643).length();
            SkilledDevelopment.checkpoint();
            if (first <= -second) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int index = numbers[1];
            SkilledDevelopment.checkpoint();
            // Not whitelisted: the color text comes from a different slot of the strings table.
            abilityColor = strings[index];
        }
        SkilledDevelopment.checkpoint();
        // Lore order is four fixed lines (the second carries the color and ability name), one line
        // per whitelisted ability, then two fixed lines; a whitelist of 3 abilities gives 6 + 3 =
        // 9 lines.
        ArrayList<String> abilStrings = new ArrayList<>();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        abilStrings.add(strings[numbers[2]]);
        SkilledDevelopment.resolveString("", "", 77889046, 142967452, 510407673, 4595499).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        StringBuilder line = new StringBuilder();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The ability line is built from three fixed pieces placed around the chosen color text
        // and the ability's name.
        line.append(strings[numbers[3]]).append(abilityColor);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        line.append(strings[numbers[4]]).append(ability.getName());
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // String.valueOf on a StringBuilder returns its toString, so the finished line is added as
        // a plain String.
        abilStrings.add(String.valueOf(line.append(strings[numbers[5]])));
        SkilledDevelopment.resolveString("", "", 77889046, 138904521, 276559088, 532568).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        abilStrings.add(strings[numbers[6]]);
        SkilledDevelopment.resolveString("", "", 77889046, 139523529, 512830393, 1151576).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        abilStrings.add(strings[numbers[7]]);
        SkilledDevelopment.resolveString("", "", 77889046, 141163812, 207233690, 2791859).length();
        SkilledDevelopment.checkpoint();
        // Raw Iterator, so each element is cast to Ability; a non-Ability element would throw
        // ClassCastException here, and the lines follow the whitelist's own iteration order.
        Iterator iterator = claim.getAbilityWhitelist().iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            Ability whitelisted = (Ability) iterator.next();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Each whitelisted ability gets the same fixed prefix followed by its display form,
            // not its plain name.
            abilStrings.add(strings[numbers[8]] + whitelisted.getAbilityBeautiful());
            SkilledDevelopment.resolveString("", "", 77889046, 142615050, 464610766, 4243097).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.resolveString("", "", 77889046, 143152532, 550462680, 4780579).length();
            SkilledDevelopment.checkpoint();
            if (SkilledDevelopment.resolveString("", "", 77889046, 143104096, 227706917, 4732143).length()
                    < SkilledDevelopment.resolveString("", "", 77889046, 142924867, 300619896, 4552914).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        abilStrings.add(strings[numbers[9]]);
        SkilledDevelopment.resolveString("", "", 77889046, 143330411, 556338388, 4958458).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        abilStrings.add(strings[numbers[10]]);
        SkilledDevelopment.resolveString("", "", 77889046, 141728820, 188654563, 3356867).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // The item is always wool; its data value comes from numbers[8], the same entry used as
        // the key length in decryptTruncatedKey.
        ItemBuilder woolBuilder = new ItemBuilder(Material.WOOL);
        SkilledDevelopment.checkpoint();
        ItemBuilder dataBuilder = woolBuilder.data(numbers[8]);
        SkilledDevelopment.checkpoint();
        StringBuilder name = new StringBuilder();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The display name puts the claim key between two fixed pieces of text.
        name.append(strings[numbers[11]]).append(claim.getKey());
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ItemStack item = dataBuilder.name(String.valueOf(name.append(strings[numbers[12]]))).lore(abilStrings).build();
        SkilledDevelopment.checkpoint();
        return item;
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType, int hotbarButton) {
        playSuccess(player);
        // Toggle: a whitelisted ability is removed, any other is added, so two clicks restore the
        // original state.
        if (isNonZero(claim.getAbilityWhitelist().contains(ability) ? 1 : 0)) {
            claim.remove(ability);
            SkilledDevelopment.resolveString("", "", 77889046, 943829338, 137528156, 5415709).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (null != null) {
                SkilledDevelopment.checkpoint();
                return;
            }
        } else {
            claim.add(ability);
        }

        // The inventory is closed and resent before a new ClaimListMenu is built, so the reopened
        // list is rendered from the updated claim rather than reusing the old menu instance.
        player.closeInventory();
        player.updateInventory();
        SkilledDevelopment.checkpoint();
        // Keeps the page from the old menu and passes this ability, so the player stays on the
        // same page for the same ability.
        new ClaimListMenu(menu.getPage(), ability).openMenu(player);
        player.updateInventory();
        SkilledDevelopment.checkpoint();
    }

    // Lookup tables filled once by the static initializer
    private static int[] numbers;
    private static String[] strings;

    static {
        // Order matters: initStrings reads numbers[13] for its size and numbers[0] to numbers[12]
        // as slots, so running it first would throw NullPointerException during class
        // initialization.
        initNumbers();
        initStrings();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Fills all 14 entries; several come from the lengths of resolved strings, so their values are
     * not fixed by this code alone.
     */
    private static void initNumbers() {
        numbers = new int[14];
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
        int length = SkilledDevelopment.resolveString("", "", 77889046, -1419016136, 230639464, 1509814).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Additive operators bind tighter than ^, so each side sums first and is then XORed; the
        // result is masked with a value that depends on the resolved length read above.
        numbers[0] = (51 + 89 - 88 + 161 ^ 8 + 97 - 84 + 131) & (0xA3 ^ 0xB0 ^ (0x3B ^ 0x65) ^ -length);
        SkilledDevelopment.checkpoint();
        int length1 = SkilledDevelopment.resolveString("", "", 77889046, -1416046504, 141353584, 4479446).length();
        SkilledDevelopment.checkpoint();
        // Entries 1, 2 and 3 are the lengths of resolved strings; numbers[2] is also the cipher
        // mode passed to init in both decryption helpers.
        numbers[1] = length1;
        SkilledDevelopment.checkpoint();
        int length2 = SkilledDevelopment.resolveString("", "", 77889046, -1419935475, 20645947, 590475).length();
        SkilledDevelopment.checkpoint();
        numbers[2] = length2;
        SkilledDevelopment.checkpoint();
        int length3 = SkilledDevelopment.resolveString("", "", 77889046, -1416689004, 420138535, 3836946).length();
        SkilledDevelopment.checkpoint();
        numbers[3] = length3;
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
        // Pure constant expressions like this one are computed at class load and never change
        // afterwards.
        numbers[4] = (106 + 9 - 29 + 51 ^ 24 + 3 - -46 + 68);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        numbers[5] = (0x15 ^ 3 ^ (0x24 ^ 0x37));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        numbers[6] = (0x4C ^ 0x6B ^ (0x69 ^ 0x48));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        numbers[7] = (134 + 79 - 139 + 122 ^ 58 + 132 - 156 + 161);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        numbers[8] = (0xCD ^ 0xC5);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        numbers[9] = (0x48 ^ 0x41);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        numbers[10] = (0x38 ^ 0x32);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        numbers[11] = (0x6F ^ 0x7E ^ (0x95 ^ 0x8F));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        numbers[12] = (3 + 73 - -47 + 24 ^ 93 + 58 - 127 + 135);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // numbers[13] is only the size of the strings table, not a slot in it.
        numbers[13] = (0x54 ^ 0x59);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Fills slots numbers[0] to numbers[12], each from an encoded value and a password or key
     * passed to one of three helpers; which helper fits depends on how the value was produced, so
     * swapping helpers gives wrong text or null.
     */
    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        // The array has numbers[13] slots; any numbers[0..12] outside that range would throw
        // ArrayIndexOutOfBoundsException while the class loads.
        strings = new String[numbers[13]];
        String value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // A decryption helper catches its own failures and returns null, so a failed entry leaves
        // null in its slot instead of stopping class loading.
        value = decryptFullKey(SkilledDevelopment.resolveString("", "", 77889046, -1417482881, 501165630, 3044189),
                SkilledDevelopment.resolveString("", "", 77889046, -1416692867, 306782638, 3834203));
        SkilledDevelopment.checkpoint();
        strings[numbers[0]] = value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // decodeXor has no try block, so malformed Base64 here throws an uncaught exception and
        // the class fails to initialize.
        value = decodeXor(SkilledDevelopment.resolveString("", "", 77889046, -1419422386, 508569805, 1104684),
                SkilledDevelopment.resolveString("", "", 77889046, -1417008917, 174006468, 3518153));
        SkilledDevelopment.checkpoint();
        strings[numbers[1]] = value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", 77889046, -1415712210, 126517329, 4814860),
                SkilledDevelopment.resolveString("", "", 77889046, -1416086492, 23294637, 4440578));
        SkilledDevelopment.checkpoint();
        strings[numbers[2]] = value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", 77889046, -1420231580, 99246572, 295490),
                SkilledDevelopment.resolveString("", "", 77889046, -1415253839, 62908763, 5273231));
        SkilledDevelopment.checkpoint();
        strings[numbers[3]] = value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", 77889046, -1416671630, 523388608, 3855440),
                SkilledDevelopment.resolveString("", "", 77889046, -1418806307, 404940722, 1720763));
        SkilledDevelopment.checkpoint();
        strings[numbers[4]] = value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", 77889046, -1419021117, 177059932, 1505953),
                SkilledDevelopment.resolveString("", "", 77889046, -1418496660, 560673632, 2030410));
        SkilledDevelopment.checkpoint();
        strings[numbers[5]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptFullKey(SkilledDevelopment.resolveString("", "", 77889046, -1416042766, 413139620, 4484304),
                SkilledDevelopment.resolveString("", "", 77889046, -1419135250, 421500105, 1391820));
        SkilledDevelopment.checkpoint();
        strings[numbers[6]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(SkilledDevelopment.resolveString("", "", 77889046, -1415487023, 370062413, 5040047),
                SkilledDevelopment.resolveString("", "", 77889046, -1416001107, 462399386, 4525963));
        SkilledDevelopment.checkpoint();
        strings[numbers[7]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(SkilledDevelopment.resolveString("", "", 77889046, -1420127774, 513090185, 399296),
                SkilledDevelopment.resolveString("", "", 77889046, -1419637314, 418667880, 889756));
        SkilledDevelopment.checkpoint();
        strings[numbers[8]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptFullKey(SkilledDevelopment.resolveString("", "", 77889046, -1416271294, 380568479, 4255776),
                SkilledDevelopment.resolveString("", "", 77889046, -1416551418, 526695658, 3975652));
        SkilledDevelopment.checkpoint();
        strings[numbers[9]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(SkilledDevelopment.resolveString("", "", 77889046, -1420122384, 5645585, 404686),
                SkilledDevelopment.resolveString("", "", 77889046, -1419365220, 48169032, 1161850));
        SkilledDevelopment.checkpoint();
        strings[numbers[10]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(SkilledDevelopment.resolveString("", "", 77889046, -1418615668, 213842971, 1911402),
                SkilledDevelopment.resolveString("", "", 77889046, -1420295572, 324226112, 231498));
        SkilledDevelopment.checkpoint();
        strings[numbers[11]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(SkilledDevelopment.resolveString("", "", 77889046, -1418112314, 34723113, 2414756),
                SkilledDevelopment.resolveString("", "", 77889046, -1419478477, 244277650, 1048593));
        SkilledDevelopment.checkpoint();
        strings[numbers[12]] = value;

        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns first < second; with RANGE_CHECK_ENABLED true the throw is never reached.
     */
    private static boolean isLess(int first, int second) {
        boolean result;
        if (first < second) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!RANGE_CHECK_ENABLED) {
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
     * Returns value != 0; used to test booleans converted to 1 or 0, and with
     * NONZERO_CHECK_ENABLED true it never throws.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NONZERO_CHECK_ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Key is the digest of the password cut down to numbers[8] bytes
    private static String decryptTruncatedKey(String encrypted, String password) {
        String str;
        try {
            SkilledDevelopment.checkpoint();
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", 77889046, -1416266432, 148770589, 5302203))
                    .digest(password.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf keeps the first numbers[8] bytes, padding with zero bytes when the
            // digest is shorter: a 20-byte digest with a length of 10 keeps bytes 0 to 9, and a
            // length of 24 adds 4 zero bytes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest, numbers[8]),
                    SkilledDevelopment.resolveString("", "", 77889046, -1416737561, 12004208, 4831074));

            // The transformation name is resolved separately from the key algorithm name, so the
            // two must agree or init throws.
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", 77889046, -1420180171, 231390948, 1388464));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(numbers[2], secretKeySpec);
            SkilledDevelopment.checkpoint();

            // Any failure in digest lookup, cipher lookup, init, Base64 decoding or doFinal lands
            // in the catch below.
            str = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // The stack trace is printed and null returned, so callers get null rather than an
            // exception.
            exception.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return str;
    }

    // Key is the full digest of the password
    private static String decryptFullKey(String encrypted, String password) {
        String str;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", 77889046, -1417655059, 423231060, 3914661))
                    .digest(password.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.resolveString("", "", 77889046, -1417557058, 143004141, 4012662));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", 77889046, -1417947928, 201127226, 3621792));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(numbers[2], secretKeySpec);
            SkilledDevelopment.checkpoint();

            // The decrypted bytes are read as UTF-8; bytes that are not valid UTF-8 become
            // replacement characters rather than an error.
            str = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return str;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        // The XOR below works on the UTF-16 chars of this decoded string, not on its raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();

        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // keyIndex and i start from the same entry and both increase once per pass, so position is
        // always i modulo the key length.
        int keyIndex = numbers[0];
        char[] chars = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = chars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = numbers[0];
        // Starting at numbers[0], every character from there to the end is XORed; characters
        // before that start index are dropped.
        while (isLess(i, length)) {
            SkilledDevelopment.checkpoint();
            char c = chars[i];
            SkilledDevelopment.checkpoint();
            int keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            // Cycles the key: with a 3-char key and a start of 0, characters 0 to 4 use key chars
            // 0, 1, 2, 0, 1.
            int position = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[position];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR of two chars stays within 16 bits, so the cast loses nothing, and XORing with
            // the same key char again restores the original.
            stringBuilder.append((char) (c ^ keyChar));
            SkilledDevelopment.resolveString("", "", 77889046, -1417351082, 109425887, 4217588).length();
            SkilledDevelopment.checkpoint();
            ++keyIndex;
            ++i;
            SkilledDevelopment.resolveString("", "", 77889046, -1420929893, 90455557, 638777).length();
            SkilledDevelopment.checkpoint();
            if (SkilledDevelopment.resolveString("", "", 77889046, -1420867110, 97780891, 701560).length()
                    < SkilledDevelopment.resolveString("", "", 77889046, -1419249635, 229923446, 2319035).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        // String.valueOf on the builder returns its contents; with no characters processed the
        // result is an empty string.
        String result = String.valueOf(stringBuilder);
        SkilledDevelopment.checkpoint();
        return result;
    }
}
