/*
 * Builds a paged menu of 54 slots that lists the entries of the shared Claim list for one ability.
 * A static block fills a table of numbers first and then a table of title labels, and every method
 * reads both. For a given page, getButtons puts one ClaimButton per claim into slots 0 to 44,
 * fills slots 45 to 53 with glass and a back button, and then replaces the outer slots with page
 * buttons that build a new ClaimListMenu for the next or previous page. getTitle joins the labels
 * around the page number and the page count.
 */
package club.gallevex.slade.api.claim.menu;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.menu.AbilityEditMenu;
import club.gallevex.slade.api.ability.menu.buttons.GlassButton;
import club.gallevex.slade.api.claim.Claim;
import club.gallevex.slade.api.claim.menu.buttons.ClaimButton;
import club.gallevex.slade.utils.menu.Button;
import club.gallevex.slade.utils.menu.Menu;
import club.gallevex.slade.utils.menu.buttons.BackButton;
import club.gallevex.slade.utils.menu.buttons.PageButton;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

@RequiredArgsConstructor
public class ClaimListMenu extends Menu {
    private static String[] labels;
    private static int[] numbers;

    static {
        // initNumbers has to run first, because initLabels sizes its array from numbers[11] and
        // both decode helpers read entries of numbers.
        initNumbers();
        initLabels();
    }

    private final int page;
    private final Ability ability;
    /**
     * Computed once per instance from the shared claim list, so later changes to the list do not
     * update it. The division is integer division, so 100 claims give 100 / 45 = 2 before
     * numbers[1] is added.
     */
    public int pageAmount = Math.round(Claim.claimList.size() / numbers[4]) + numbers[1];

    /**
     * Initialize string labels.
     */
    private static void initLabels() {
        labels = new String[numbers[11]];

        labels[numbers[0]] = decryptCipher(
                SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 1298592015, 945699590, 52492964, 882065),
                SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 1298592015, 945984877, 500529885, 1167352)
        );
        labels[numbers[1]] = decodeXor(
                SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 1298592015, 949923081, 222501947, 5105556),
                SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 1298592015, 947826257, 249502425, 3008732)
        );
        labels[numbers[2]] = decodeXor(
                SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 1298592015, 945010298, 402777509, 192773),
                SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 1298592015, 949720612, 408306362, 4903087)
        );
    }

    /**
     * Initialize numeric constants.
     */
    private static void initNumbers() {
        numbers = new int[18];

        numbers[0] = 5 & (5 ^ -SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 1298592015, 909486129, 416939849, 112761).length());
        numbers[1] = SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 1298592015, 910575920, 10472477, 1202552).length();
        numbers[2] = SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 1298592015, 912254180, 221619093, 2880812).length();
        numbers[3] = 54;
        numbers[4] = 45;
        numbers[5] = 44;
        numbers[6] = 11;
        numbers[7] = 46;
        numbers[8] = 9;
        numbers[9] = 47;
        numbers[10] = 48;
        numbers[11] = SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 1298592015, 914222032, 118857338, 4848664).length();
        numbers[12] = 49;
        numbers[13] = 50;
        numbers[14] = 51;
        numbers[15] = 52;
        numbers[16] = 53;
        numbers[17] = 8;
    }

    /**
     * Decodes an XOR-obfuscated string.
     *
     * @param encodedInput The Base64-encoded input string.
     * @param keyString    The key string used for XOR decoding.
     * @return The decoded string.
     */
    private static String decodeXor(String encodedInput, String keyString) {
        // The input is Base64-decoded into a UTF-8 string before the XOR step.
        encodedInput = new String(
                Base64.getDecoder().decode(encodedInput.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8
        );
        StringBuilder resultBuilder = new StringBuilder();
        char[] keyChars = keyString.toCharArray();

        // counter starts at the same value as i and steps with it, so the key index follows the
        // character position and wraps with the modulo. A key string with no characters makes the
        // modulo throw ArithmeticException for any non-empty input.
        int counter = numbers[0];
        for (int i = numbers[0], length = encodedInput.toCharArray().length; i < length; i++, counter++) {
            resultBuilder.append((char) (encodedInput.toCharArray()[i] ^ keyChars[counter % keyChars.length]));
        }
        return resultBuilder.toString();
    }

    /**
     * Decrypts a block-cipher encrypted string, keyed by a digest of the key string.
     *
     * @param encryptedInput The Base64-encoded encrypted input.
     * @param keyString      The key string the cipher key is derived from.
     * @return The decrypted string, or null if an error occurs.
     */
    private static String decryptCipher(String encryptedInput, String keyString) {
        try {
            MessageDigest sha = MessageDigest.getInstance(
                    SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 1298592015, 946020999, 125898181, 1204559));
            // The key is the digest of the key string cut to numbers[17] bytes, which is 8.
            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(sha.digest(keyString.getBytes(StandardCharsets.UTF_8)), numbers[17]),
                    SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 1298592015, 947860754, 487238174, 3044314)
            );
            Cipher cipher = Cipher.getInstance(
                    SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 1298592015, 949304053, 466893306, 4487613)
            );
            cipher.init(numbers[2], secretKey);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encryptedInput.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception exception) {
            // Any failure is printed and turned into null, so a label can end up null.
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = Maps.newHashMap();
        // Each page shifts the window by 45 claims: page p starts at (p - numbers[1]) * 45.
        int start = (this.page - numbers[1]) * numbers[4];

        for (int index = numbers[0]; index < Claim.getClaimList().size(); index++) {
            // A claim is placed only while the slot stays within 0 to 44 and index + start still
            // points inside the list. Slots past the last claim on the final page stay empty.
            if (index <= numbers[5] && Claim.getClaimList().size() - numbers[1] >= index + start) {
                buttons.put(index, new ClaimButton(this.ability, this, Claim.getClaimList().get(index + start)));
            }
        }

        // These glass buttons fill slots 45 to 53 around the back button in slot 49. The page
        // buttons below may overwrite slots 45 and 53.
        buttons.put(numbers[4], new GlassButton(numbers[6]));
        buttons.put(numbers[7], new GlassButton(numbers[8]));
        buttons.put(numbers[9], new GlassButton(numbers[8]));
        buttons.put(numbers[10], new GlassButton(numbers[11]));
        buttons.put(numbers[12], new BackButton(new AbilityEditMenu(this.ability)));
        buttons.put(numbers[13], new GlassButton(numbers[11]));
        buttons.put(numbers[14], new GlassButton(numbers[8]));
        buttons.put(numbers[15], new GlassButton(numbers[8]));
        buttons.put(numbers[16], new GlassButton(numbers[8]));

        if (this.page < this.pageAmount) {
            // Replaces the glass in slot 53 with a next-page button whenever pages remain after
            // this one.
            buttons.put(numbers[16], new PageButton(numbers[1] != 0, new ClaimListMenu(page + numbers[1], this.ability)));
        }

        // A previous-page button only on the last of several pages or on a page past the first
        if (!(this.page == this.pageAmount && this.pageAmount != numbers[1])
                && (this.page - numbers[1] >= this.pageAmount || this.page - numbers[1] == 0)) {
            // Returning here leaves slot 45 as glass.
            return buttons;
        }

        // Replaces the glass in slot 45 with a previous-page button that opens the page before
        // this one.
        buttons.put(numbers[4], new PageButton(numbers[0] != 0, new ClaimListMenu(page - numbers[1], this.ability)));

        return buttons;
    }

    @Override
    public String getTitle(Player player) {
        // String concatenation renders a null label as the text "null", which happens if
        // decryptCipher failed during static initialization.
        return labels[numbers[0]] + this.page + labels[numbers[1]] + this.pageAmount + labels[numbers[2]];
    }

    @Override
    public int getSize() {
        // 54 slots, which covers the highest slot index used by getButtons, 53.
        return numbers[3];
    }

    public int getPage() {
        return this.page;
    }
}
