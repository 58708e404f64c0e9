package club.gallevex.slade.api.ability.menu.buttons.edit;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.api.ability.menu.AbilityEditMenu;
import club.gallevex.slade.utils.menu.Button;

import java.beans.ConstructorProperties;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

public class AbilityUsesButton extends Button
{
    private final AbilityEditMenu menu;
    private static int[] codeTable;
    private final AbilityManager abilityManager = SladeAbility.get().getAbilityManager();
    private final Ability ability;
    private static String[] decodedStrings;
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

    static
    {
        AbilityUsesButton.initCodeTable();
        AbilityUsesButton.initStrings();
        SkilledDevelopment.checkpoint();
    }

    @ConstructorProperties({"ability", "menu"})
    public AbilityUsesButton(Ability ability, AbilityEditMenu menu)
    {
        this.ability = ability;
        this.menu = menu;
        SkilledDevelopment.checkpoint();
    }

    // Base64-decodes the data, then XORs it character by character with the repeating key.
    private static String decodeBase64Xor(String data, String key)
    {
        SkilledDevelopment.checkpoint();
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder sb = new StringBuilder();
        final char[] arrk = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int j = AbilityUsesButton.codeTable[0];
        final char[] arr = data.toCharArray();
        SkilledDevelopment.checkpoint();
        int m = arr.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = AbilityUsesButton.codeTable[0];
        while (AbilityUsesButton.lessThan(i, m))
        {
            SkilledDevelopment.checkpoint();
            final char c = arr[i];
            SkilledDevelopment.checkpoint();
            int k = arrk.length;
            SkilledDevelopment.checkpoint();
            int n = j % k;
            SkilledDevelopment.checkpoint();
            char k1 = arrk[n];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            sb.append((char)(c ^ k1));
            SkilledDevelopment.decode("", "", -467680247, -2097012364, 72445696, 3293718).length();
            SkilledDevelopment.checkpoint();
            ++j;
            ++i;
            SkilledDevelopment.decode("", "", -467680247, -2096715813, 286615097, 3590269).length();
            SkilledDevelopment.checkpoint();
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
            final SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.decode("", "", -467680247, -2095107464, 444378117,
                            5197533)).digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decode("", "", -467680247, -2096563167, 237743380, 3741830));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.decode("", "", -467680247,
                    -2099856484, 189910738, 448513));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            instance.init(
                    AbilityUsesButton.codeTable[3],
                    secretKeySpec
            );
            SkilledDevelopment.checkpoint();
            s = new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s;
    }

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
}
