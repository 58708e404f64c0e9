/*
 * Adds a class to the EntityTypes registry of the v1_7_R4 server code by writing straight into
 * four static maps of that class through reflection. The static initializer runs in a fixed order.
 * It fills indexTable first, then builds stringTable from base64 ciphertexts decrypted with
 * digest-derived keys, then looks up the four EntityTypes fields by those names and makes them
 * accessible. addCustomEntity later reads each map, puts the name, class and id pairings into it,
 * and writes it back. If any field failed to resolve, registration does nothing.
 */
package club.gallevex.slade.api.ability;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.server.v1_7_R4.EntityTypes;

import unnamed.SkilledDevelopment;

public class EntityAdder_v1_7
{
    /**
     * Six slots filled by initIndexTable. Slots 0 to 3 are the stringTable positions of the four
     * field names; slot 1 also decides the setAccessible flag and slot 2 also serves as the Cipher
     * operation mode. Slot 4 is the stringTable length and slot 5 is the key length used by
     * decryptWithTruncatedDigestKey.
     */
    private static int[] indexTable;
    /**
     * Null until the static initializer resolves it; addCustomEntity reads and writes the
     * id-by-name map through it.
     */
    protected static Field mapStringToIdField;
    /**
     * Holds the EntityTypes field names, each stored at the position given by indexTable; a failed
     * decryption leaves null in its slot.
     */
    private static String[] stringTable;
    protected static Field mapClassToIdField;
    protected static Field mapStringToClassField;
    protected static Field mapClassToStringField;
    /**
     * These flags are compile-time true, so the throw branches in isNotNull and isNull that test
     * NOT_NULL_CHECK and NULL_CHECK are never taken.
     */
    public static final boolean INIT_CHECK = true;
    public static final boolean LOOKUP_CHECK = true;
    public static final boolean ACCESS_CHECK = true;
    public static final boolean NOT_NULL_CHECK = true;
    public static final boolean NULL_CHECK = true;
    public static final boolean REGISTER_CHECK = true;
    public static final boolean DECRYPT_CHECK = true;
    public static final boolean TABLE_CHECK = true;
    public static final boolean KEY_CHECK = true;
    // Resolves the EntityTypes registry maps through field names held in the string table.
    static {
        // Both table builders run outside the try below, so an exception from them, such as an
        // index beyond the table length, fails class initialization instead of leaving the fields
        // null.
        initIndexTable();
        initStringTable();
        // An exception during lookup breaks out of resolve and runs only the checkpoint after it.
        // Normal completion falls through to the length comparison instead.
        done: {
            resolve: {
                try {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // Each name is looked up as stringTable[indexTable[i]], so the slots written
                    // by initStringTable must match these indices exactly. A null name makes
                    // getDeclaredField throw NullPointerException, which the catch below absorbs.
                    EntityAdder_v1_7.mapStringToClassField = EntityTypes.class.getDeclaredField(EntityAdder_v1_7.stringTable[EntityAdder_v1_7.indexTable[0]]);
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    EntityAdder_v1_7.mapClassToStringField = EntityTypes.class.getDeclaredField(EntityAdder_v1_7.stringTable[EntityAdder_v1_7.indexTable[1]]);
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    EntityAdder_v1_7.mapClassToIdField = EntityTypes.class.getDeclaredField(EntityAdder_v1_7.stringTable[EntityAdder_v1_7.indexTable[2]]);
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    EntityAdder_v1_7.mapStringToIdField = EntityTypes.class.getDeclaredField(EntityAdder_v1_7.stringTable[EntityAdder_v1_7.indexTable[3]]);
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // setAccessible lets the later get and set calls reach the fields whatever
                    // their declared access; the flag passed is true only when indexTable[1] is
                    // nonzero.
                    EntityAdder_v1_7.mapStringToClassField.setAccessible(EntityAdder_v1_7.indexTable[1] != 0);
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    EntityAdder_v1_7.mapClassToStringField.setAccessible(EntityAdder_v1_7.indexTable[1] != 0);
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    EntityAdder_v1_7.mapClassToIdField.setAccessible(EntityAdder_v1_7.indexTable[1] != 0);
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    EntityAdder_v1_7.mapStringToIdField.setAccessible(EntityAdder_v1_7.indexTable[1] != 0);
                }
                catch (Exception exception) {
                    // Fields resolved before the failing lookup keep their values and later ones
                    // stay null; addCustomEntity requires all four, so a partial lookup still
                    // blocks registration.
                    break resolve;
                }
                SkilledDevelopment.decryptText("", "", 931522655, -1009135327, 469680386, 4053529).length();
                SkilledDevelopment.checkpoint();
                final int firstLength = SkilledDevelopment.decryptText("", "", 931522655, -1010225319, 318922419, 2963537).length();
                final int secondLength = SkilledDevelopment.decryptText("", "", 931522655, -1009145896, 36689135, 4042960).length();
                SkilledDevelopment.checkpoint();
                // String lengths are never negative, so a length equals the negation of another
                // only when both are zero. In that case the break skips the checkpoint after
                // resolve.
                if (firstLength == -secondLength) {
                    SkilledDevelopment.checkpoint();
                    break done;
                }
            }
            SkilledDevelopment.checkpoint();
        }
    }
    /**
     * Hashes the UTF-8 key with the digest algorithm named by a decryptText result and uses the
     * whole digest as key bytes. It then base64-decodes the ciphertext, passes it through the
     * cipher and reads the output as UTF-8. Any exception prints a stack trace and returns null.
     */
    private static String decryptWithDigestKey(String cipherText, String key) {
        final String result;
        try {
            SkilledDevelopment.checkpoint();
            final byte[] keyBytes = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", 931522655, 1649906067, 347859453, 1368069)).digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKey = new SecretKeySpec(keyBytes, SkilledDevelopment.decryptText("", "", 931522655, 1649091250, 534694727, 553252));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", 931522655, 1652209888, 557219269, 3671890));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The operation mode is indexTable[2], the same value that indexes the third
            // stringTable slot, so initIndexTable must run before any decryption.
            cipher.init(EntityAdder_v1_7.indexTable[2], secretKey);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    // Registers the class under the given name and id in all four EntityTypes maps.
    protected static void addCustomEntity(final Class<?> clazz, final String name, final int id) {
        // All four fields must be non-null; isNotNull and the negated isNull test the same thing.
        // If any field is null, control skips to the final checkpoint and nothing is registered.
        if (isNotNull(EntityAdder_v1_7.mapStringToClassField) && isNotNull(EntityAdder_v1_7.mapStringToIdField) && isNotNull(EntityAdder_v1_7.mapClassToStringField) && !isNull(EntityAdder_v1_7.mapClassToIdField)) {
            try {
                SkilledDevelopment.checkpoint();
                // get(null) reads the value of a static field. The four maps are fetched before
                // any put, so a failed read leaves every map unchanged.
                final Map stringToClassMap = (Map)EntityAdder_v1_7.mapStringToClassField.get(null);
                SkilledDevelopment.checkpoint();
                final Map stringToIdMap = (Map)EntityAdder_v1_7.mapStringToIdField.get(null);
                SkilledDevelopment.checkpoint();
                final Map classToStringMap = (Map)EntityAdder_v1_7.mapClassToStringField.get(null);
                SkilledDevelopment.checkpoint();
                final Map classToIdMap = (Map)EntityAdder_v1_7.mapClassToIdField.get(null);
                // Map.put replaces an existing entry. Registering name Foo for class A and then
                // Foo for class B leaves Foo mapped to B, while the class-to-name map keeps both A
                // to Foo and B to Foo.
                stringToClassMap.put(name, clazz);
                SkilledDevelopment.decryptText("", "", 931522655, -1303373051, 501757469, 2428081).length();
                SkilledDevelopment.checkpoint();
                stringToIdMap.put(name, id);
                SkilledDevelopment.decryptText("", "", 931522655, -1300940075, 69900582, 4861057).length();
                SkilledDevelopment.checkpoint();
                classToStringMap.put(clazz, name);
                SkilledDevelopment.decryptText("", "", 931522655, -1304023531, 62994561, 1777601).length();
                SkilledDevelopment.checkpoint();
                classToIdMap.put(clazz, id);
                SkilledDevelopment.decryptText("", "", 931522655, -1303026345, 114708492, 2774787).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Writes back the same map instances that get returned, so the puts above already
                // changed the maps in place.
                EntityAdder_v1_7.mapStringToClassField.set(null, stringToClassMap);
                SkilledDevelopment.checkpoint();
                EntityAdder_v1_7.mapStringToIdField.set(null, stringToIdMap);
                SkilledDevelopment.checkpoint();
                EntityAdder_v1_7.mapClassToStringField.set(null, classToStringMap);
                SkilledDevelopment.checkpoint();
                EntityAdder_v1_7.mapClassToIdField.set(null, classToIdMap);
            }
            catch (Exception e) {
                SkilledDevelopment.checkpoint();
                return;
            }
            SkilledDevelopment.decryptText("", "", 931522655, -1305758492, 68489700, 42640).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The mask and padding feed a test whose two branches both return, so the method ends
            // here whatever the values.
            final int mask = 0x4e ^ 0x5d ^ (0x65 ^ 0x29);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            final int padding = SkilledDevelopment.decryptText("", "", 931522655, -1303977786, 10671318, 1823346).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if ((mask & (1 + 43 - 0 + 178 ^ 58 + 61 - 36 + 46 ^ -padding)) < 0) {
                SkilledDevelopment.checkpoint();
                return;
            }
            SkilledDevelopment.checkpoint();
            return;
        }
        // Reached only when at least one field handle is null.
        SkilledDevelopment.checkpoint();
    }
    /**
     * Each slot is computed from XOR constants or from the lengths of decryptText results, and no
     * slot is checked against the others. stringTable stays consistent only if slot 4 exceeds
     * slots 0 to 3 and the key length in slot 5 suits the cipher.
     */
    private static void initIndexTable() {
        EntityAdder_v1_7.indexTable = new int[6];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int mask = 0x8c ^ 0xba ^ (0x72 ^ 0x40);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int padding = SkilledDevelopment.decryptText("", "", 931522655, 1491056535, 115785131, 4956274).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The mask is ANDed with a value built partly from a decryptText length, so this slot
        // depends on that call's result as well as the constants.
        EntityAdder_v1_7.indexTable[0] = mask & (113 + 46 - 91 + 99 ^ 58 + 0 - 19 + 124 ^ -padding);
        SkilledDevelopment.checkpoint();
        final int firstLength = SkilledDevelopment.decryptText("", "", 931522655, 1487175349, 518286104, 1075088).length();
        SkilledDevelopment.checkpoint();
        EntityAdder_v1_7.indexTable[1] = firstLength;
        SkilledDevelopment.checkpoint();
        final int secondLength = SkilledDevelopment.decryptText("", "", 931522655, 1491317237, 120273148, 5216976).length();
        SkilledDevelopment.checkpoint();
        EntityAdder_v1_7.indexTable[2] = secondLength;
        SkilledDevelopment.checkpoint();
        final int thirdLength = SkilledDevelopment.decryptText("", "", 931522655, 1490123500, 505539308, 4023239).length();
        SkilledDevelopment.checkpoint();
        EntityAdder_v1_7.indexTable[3] = thirdLength;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        EntityAdder_v1_7.indexTable[4] = 0xAD ^ 0xA9;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        EntityAdder_v1_7.indexTable[5] = 0x51 ^ 0x59;
        SkilledDevelopment.checkpoint();
    }
    /**
     * Works like decryptWithDigestKey except that the key bytes are the digest cut to
     * indexTable[5] bytes. Arrays.copyOf pads with zero bytes when that length exceeds the digest
     * length. Failures also print a stack trace and return null.
     */
    private static String decryptWithTruncatedDigestKey(final String ciphertext, final String key) {
        final String result;
        try {
            SkilledDevelopment.checkpoint();
            final byte[] raw = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", 931522655, 1652818405, 19743657, 4281457)).digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The SecretKeySpec algorithm name and the Cipher transformation both come from
            // decryptText, so the truncated length must be valid for that algorithm or init throws
            // and null is returned.
            final SecretKeySpec skr = new SecretKeySpec(Arrays.copyOf(raw, EntityAdder_v1_7.indexTable[5]), SkilledDevelopment.decryptText("", "", 931522655, 1648801149, 195460704, 264201));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", 931522655, 1649377492, 375472672, 840544));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(EntityAdder_v1_7.indexTable[2], skr);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    /**
     * Builds the field-name table. The first, second and fourth names use the truncated-key
     * variant and the third uses the full-digest variant, each taking ciphertext and key from
     * decryptText. If two indexTable slots were equal, the later store would overwrite the earlier
     * name.
     */
    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The length comes from indexTable[4]; any of slots 0 to 3 at or beyond it makes the store
        // throw ArrayIndexOutOfBoundsException during class initialization.
        EntityAdder_v1_7.stringTable = new String[EntityAdder_v1_7.indexTable[4]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final String first = decryptWithTruncatedDigestKey(SkilledDevelopment.decryptText("", "", 931522655, 487344044, 285937651, 3264033), SkilledDevelopment.decryptText("", "", 931522655, 488886461, 508950491, 4806450));
        SkilledDevelopment.checkpoint();
        EntityAdder_v1_7.stringTable[EntityAdder_v1_7.indexTable[0]] = first;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final String second = decryptWithTruncatedDigestKey(SkilledDevelopment.decryptText("", "", 931522655, 485510426, 471480481, 1430415), SkilledDevelopment.decryptText("", "", 931522655, 488296999, 255275481, 4216988));
        SkilledDevelopment.checkpoint();
        EntityAdder_v1_7.stringTable[EntityAdder_v1_7.indexTable[1]] = second;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final String third = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", 931522655, 484756563, 316204601, 676552), SkilledDevelopment.decryptText("", "", 931522655, 484382816, 159384102, 302805));
        SkilledDevelopment.checkpoint();
        EntityAdder_v1_7.stringTable[EntityAdder_v1_7.indexTable[2]] = third;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final String fourth = decryptWithTruncatedDigestKey(SkilledDevelopment.decryptText("", "", 931522655, 484164506, 347056013, 84495), SkilledDevelopment.decryptText("", "", 931522655, 485010930, 266433875, 930919));
        SkilledDevelopment.checkpoint();
        EntityAdder_v1_7.stringTable[EntityAdder_v1_7.indexTable[3]] = fourth;
        SkilledDevelopment.checkpoint();
    }
    /**
     * Returns whether object is non-null; the throw inside is unreachable because NOT_NULL_CHECK
     * is true.
     */
    private static boolean isNotNull(final Object object) {
        boolean b;
        if (object != null) {
            SkilledDevelopment.checkpoint();
            b = true;
            if (!NOT_NULL_CHECK) {
                throw null;
            }
        }
        else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }
    /**
     * Returns whether object is null; the throw inside is unreachable because NULL_CHECK is true.
     */
    private static boolean isNull(final Object object) {
        boolean b;
        if (object == null) {
            SkilledDevelopment.checkpoint();
            b = true;
            if (!NULL_CHECK) {
                throw null;
            }
        }
        else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }
    /**
     * Instances hold no state; every field and the registration method are static.
     */
    public EntityAdder_v1_7() {
        SkilledDevelopment.checkpoint();
    }
}
