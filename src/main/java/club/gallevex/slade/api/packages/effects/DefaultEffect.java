/*
 * A package effect whose start method gives the player the package's loot through the plugin's
 * PackageManager and then spawns a firework where the player stands. The name it passes to
 * PackageEffect is read from a static string table built when the class loads. initIntTable must
 * run before initStringTable, because the second sizes and indexes its array from intTable. The
 * stored string comes from decodeString, which Base64-decodes a text and XORs it with a repeating
 * key.
 */
package club.gallevex.slade.api.packages.effects;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.PackageManager;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class DefaultEffect extends PackageEffect {

    /**
     * Slot 0 is set to 0 and used as the string-table index and as the starting counter in
     * decodeString; slot 1 is the length of a decryptText result and sizes stringTable.
     */
    private static int[] intTable;
    /**
     * Only the slot at intTable[0] is filled, and the constructor reads that same slot as the
     * effect name.
     */
    private static String[] stringTable;

    static {
        // initStringTable reads intTable, so swapping these two calls would throw
        // NullPointerException during class loading.
        initIntTable();
        initStringTable();
        SkilledDevelopment.noOp();
    }

    public DefaultEffect(club.gallevex.slade.api.packages.Package pack) {
        super(pack, stringTable[intTable[0]]);
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
    }

    @Override
    public void start(Player plr) {
        PackageManager pack = SladeAbility.get().getPackageManager();
        // The loot is looked up for this player and the package this effect was built with.
        pack.getLoot(plr,this.getAPackage());
        // The firework spawns in the player's own world at their current location.
        plr.getWorld().spawnEntity(plr.getLocation(), EntityType.FIREWORK);
        SkilledDevelopment.decryptText("","",-691628906,-576500769,183969589,5370599).length();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
    }

    private static void initIntTable() {

        SkilledDevelopment.noOp();
        intTable = new int[2];
        int[] arr = intTable;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // Zero here makes the table store and the decode loops start at the first position.
        arr[0] = 0;

        SkilledDevelopment.noOp();
        arr = intTable;
        int i = SkilledDevelopment.decryptText("","",-691628906,-747850850,140808950,1727327).length();
        SkilledDevelopment.noOp();
        arr[1] = i;

        SkilledDevelopment.noOp();
    }

    private static void initStringTable() {

        int[] arr = intTable;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // The array length equals intTable[1]; if that length were 0, the later store at index 0
        // would throw ArrayIndexOutOfBoundsException.
        stringTable = new String[arr[1]];

        String[] arr2 = stringTable;
        arr = intTable;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int idx = arr[0];
        // str is the Base64 text and key is the XOR key, and both must be non-null for
        // decodeString.
        String str = SkilledDevelopment.decryptText("","",-691628906,-747695296,331429841,2890811);
        String key = SkilledDevelopment.decryptText("","",-691628906,-746879859,183441341,3706248);


        String output = decodeString(str, key);
        SkilledDevelopment.noOp();

        arr2[idx] = output;
        SkilledDevelopment.noOp();
    }

    private static boolean isLessThan(int a, int b) {
        if(a < b) {
            SkilledDevelopment.noOp();
            // flagSix is a true constant, so this throw is never reached and the method is a plain
            // a < b test.
            if(!DefaultEffect.flagSix) throw null;
            SkilledDevelopment.noOp();
            return true;
        }
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        return false;
    }

    public final static boolean flagOne = true;

    public final static boolean flagTwo = true;

    public final static boolean flagFour = true;

    public final static boolean flagEight = true;
    
    public final static boolean flagFive = true;
    
    /**
     * isLessThan reads this flag, and because it is a true constant the guard there never throws.
     */
    public final static boolean flagSix = true;
    
    public final static boolean flagSeven = true;

    // Base64-decodes the text, then XORs it with the repeating key.
    private static String decodeString(String code, String key) {
        SkilledDevelopment.noOp();
        // The decoded bytes are read as UTF-8, so the XOR below runs over chars, not raw bytes.
        code = new String(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        SkilledDevelopment.noOp();
        StringBuilder output = new StringBuilder();
        char[] characters = key.toCharArray();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int j = intTable[0];
        char[] cArr = code.toCharArray();
        SkilledDevelopment.noOp();
        int length = cArr.length;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int i2 = intTable[0];


        while (isLessThan(i2, length)) {
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            // The key is reused cyclically. With a two-char key "ab", chars 0, 1 and 2 are XORed
            // with 'a', 'b' and 'a'. An empty key would throw ArithmeticException from the modulo.
            output.append((char) (cArr[i2] ^ characters[j % characters.length]));

            SkilledDevelopment.decryptText("","",-691628906,-749333159,196428402,1252983).length();
            SkilledDevelopment.noOp();
            j++;
            i2++;
            SkilledDevelopment.decryptText("","",-691628906,-746486635,500227131,4099507).length();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            // 0x28^0x1f is 0x37, 0x50^0x63 is 0x33, and their XOR is 4. Since -4 > 0 is false,
            // this branch never returns null.
            if (-(0x28 ^ 0x1f ^ (0x50 ^ 0x63)) > 0) {
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                return null;
            }
        }
        String val = String.valueOf(output);
        SkilledDevelopment.noOp();
        return val;
    }
}
