/*
 * Registers a custom entity class with the server's entity type registry by reflecting into four
 * static maps of EntityTypes that link names, classes and numeric ids. The static initializer
 * first fills intConstants, then uses them to size and index stringNames, whose entries are field
 * names produced by the two cipher helpers. Those names are resolved to Field objects on
 * EntityTypes and made accessible. If any lookup throws, the remaining Field references stay null,
 * and addCustomEntity checks all four before touching the maps.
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

import net.minecraft.server.v1_8_R3.EntityTypes;

import unnamed.SkilledDevelopment;

public class EntityAdder_v1_8 {
	
	    /**
	     * Each of the four Field references stays null until the static initializer resolves it;
	     * addCustomEntity refuses to run while any of them is still null.
	     */
	    protected static Field mapStringToIdField;
	    private static String[] stringNames;
	    /**
	     * Holds six values: indices 0 to 3 address stringNames and also set the setAccessible flag
	     * and the cipher opmode, index 4 is the stringNames length, and index 5 is the truncated
	     * key length.
	     */
	    private static int[] intConstants;
	    protected static Field mapClassToIdField;
	    protected static Field mapStringToClassField;
	    protected static Field mapClassToStringField;
	    /**
	     * These constants are all true; only nullCheckGuard and ENABLED_8 are read, by the null
	     * helpers, where they keep the throw branches from running.
	     */
	    public static final boolean ENABLED_1 = true;
	    public static final boolean ENABLED_2 = true;
	    public static final boolean ENABLED_3 = true;
	    public static final boolean ENABLED_4 = true;
	    public static final boolean ENABLED_5 = true;
	    public static final boolean nullCheckGuard = true;
	    public static final boolean ENABLED_7 = true;
	    public static final boolean ENABLED_8 = true;
	    public static final boolean ENABLED_9 = true;
	    
	    static {
	        // Order matters: initStrings sizes and indexes stringNames from intConstants, so
	        // running it first would hit a null array.
	        initConstants();
		 initStrings();
		
		 // Stays true only if all four lookups and all four setAccessible calls finish without an
		 // exception.
		 boolean fieldsFound = true;
		 try {
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            // If the helper returned null for this slot, getDeclaredField throws, and the
	            // catch below leaves this field and every later one unset.
	            mapStringToClassField = EntityTypes.class.getDeclaredField(EntityAdder_v1_8.stringNames[intConstants[0]]);
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            mapClassToStringField = EntityTypes.class.getDeclaredField(EntityAdder_v1_8.stringNames[intConstants[1]]);
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            mapClassToIdField = EntityTypes.class.getDeclaredField(EntityAdder_v1_8.stringNames[intConstants[2]]);
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            mapStringToIdField = EntityTypes.class.getDeclaredField(EntityAdder_v1_8.stringNames[intConstants[3]]);
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            // The flag passed here is true only when intConstants[1], a decoded string length,
	            // is non-zero.
	            mapStringToClassField.setAccessible(intConstants[1] != 0);
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            mapClassToStringField.setAccessible(intConstants[1] != 0);
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            mapClassToIdField.setAccessible(intConstants[1] != 0);
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            mapStringToIdField.setAccessible(intConstants[1] != 0);
	        }
	        catch (Exception ex) {
	            // Fields resolved before the failure keep their values, so some may be set while
	            // others are null; addCustomEntity checks each one separately.
	            fieldsFound = false;
	        }
	        if (fieldsFound) {
	            SkilledDevelopment.decodeString("",
	             "",
	             931522656, -1012665857,
	             167076227, 522998).length();
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.decodeString("",
	             "",
	             931522656, -1011899610,
	             103939181, 1289245).length();
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	        }
	        SkilledDevelopment.runtimeCheck();
	    }
	    
	    // Indices and sizes are partly derived from the lengths of decoded strings.
	    private static void initConstants() {
	     // Six slots are filled in order below; slots 1 to 3 come straight from decoded string
	     // lengths, so their values are fixed only at run time.
	     EntityAdder_v1_8.intConstants = new int[6];
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        int length = SkilledDevelopment.decodeString("",
	         "",
	         931522656, 1547215232,
	         134381064, 3933623).length();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        // The left operand is a constant and the right one mixes constants with the negated
	        // length, so slot 0 depends on the decoded length as well.
	        intConstants[0] = (0x36 ^ 0x28 ^ (0x35 ^ 0x49)) & (148 + 208 - 134 + 18 ^ 25 + 70 - 18 + 69 ^ -length);
	        SkilledDevelopment.runtimeCheck();
	        int length1 = SkilledDevelopment.decodeString("",
	         "",
	         931522656, 1545483347,
	         434977620, 2201738).length();
	        SkilledDevelopment.runtimeCheck();
	        intConstants[1] = length1;
	        SkilledDevelopment.runtimeCheck();
	        int length2 = SkilledDevelopment.decodeString("",
	         "",
	         931522656, 1544402063,
	         163450163, 1120454).length();
	        SkilledDevelopment.runtimeCheck();
	        intConstants[2] = length2;
	        SkilledDevelopment.runtimeCheck();
	        int length3 = SkilledDevelopment.decodeString("",
	         "",
	         931522656, 1548533182,
	         426829517, 5251573).length();
	        SkilledDevelopment.runtimeCheck();
	        intConstants[3] = length3;
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        // Evaluates as 0x0d ^ 0x70 = 0x7d, then 0x7d ^ (0x7d ^ 4) = 4, giving stringNames four
	        // slots.
	        intConstants[4] = 0xd ^ 0x70 ^ (0x7d ^ 4);
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.runtimeCheck();
	        // 0x71 ^ 0x79 = 0x08, so the truncated cipher helper keeps the first 8 digest bytes as
	        // its key.
	        intConstants[5] = 0x71 ^ 0x79;
	        SkilledDevelopment.runtimeCheck();
	    }
	    
	    private static void initStrings() {
		   SkilledDevelopment.runtimeCheck();
		   SkilledDevelopment.runtimeCheck();
		   // Slots 0 to 3 of intConstants must be distinct values below this length. An
		   // out-of-range index throws here, outside the try in the static initializer, and fails
		   // class loading.
		   EntityAdder_v1_8.stringNames = new String[intConstants[4]];
		   SkilledDevelopment.runtimeCheck();
		   SkilledDevelopment.runtimeCheck();
		   // Each slot gets the result of a cipher helper applied to a pair of decoded strings; a
		   // null result here later makes the matching getDeclaredField call throw.
		   EntityAdder_v1_8.stringNames[intConstants[0]] = decryptTruncatedKey(SkilledDevelopment.decodeString("",
		     "",
		     931522656, 576270299,
		     342910810, 1643090),
		     SkilledDevelopment.decodeString("",
		     "",
		     931522656, 577820600,
		     183122239, 3193391));
		   SkilledDevelopment.runtimeCheck();
		   SkilledDevelopment.runtimeCheck();
		   SkilledDevelopment.runtimeCheck();
		   EntityAdder_v1_8.stringNames[intConstants[1]] = decryptTruncatedKey(SkilledDevelopment.decodeString("",
		     "",
		     931522656, 575739106,
		     179036048, 1111897),
		     SkilledDevelopment.decodeString("",
		     "",
		     931522656, 579355090,
		     149429582, 4727881));
		   SkilledDevelopment.runtimeCheck();
		   SkilledDevelopment.runtimeCheck();
		   SkilledDevelopment.runtimeCheck();
		   // Only this slot uses the full-digest helper; the other three use the truncated key.
		   EntityAdder_v1_8.stringNames[intConstants[2]] = decryptFullKey(SkilledDevelopment.decodeString("",
		     "",
		     931522656, 579162226,
		     168652413, 4535017),
		     SkilledDevelopment.decodeString("",
		     "",
		     931522656, 578398688,
		     262857571, 3771479));
		   SkilledDevelopment.runtimeCheck();
		   SkilledDevelopment.runtimeCheck();
		   SkilledDevelopment.runtimeCheck();
		   EntityAdder_v1_8.stringNames[intConstants[3]] = decryptTruncatedKey(SkilledDevelopment.decodeString("",
		     "",
		     931522656, 579103379,
		     448174935, 4476170),
		     SkilledDevelopment.decodeString("",
		     "",
		     931522656, 575081880,
		     91185360, 454671));
		   SkilledDevelopment.runtimeCheck();
		   SkilledDevelopment.runtimeCheck();
		 }
	    
	    /**
	     * Hashes the key's UTF-8 bytes with a digest named by a decoded string and keeps the first
	     * intConstants[5] bytes (8) as the secret key. It then Base64-decodes data, runs it
	     * through doFinal and returns the output as UTF-8 text. Any failure, such as a bad
	     * algorithm name, malformed Base64 or wrong padding, prints the stack trace and yields
	     * null.
	     */
	    private static String decryptTruncatedKey(String data, String key)
	    {
	     String result;
	     try {
	      
	      SkilledDevelopment.runtimeCheck();
		byte[] keyBytes = MessageDigest.getInstance(
		 SkilledDevelopment.decodeString("",
		  "",
		  931522656, 577783592,
		  467967913, 4164348))
		 .digest(key.getBytes(StandardCharsets.UTF_8));
		 SkilledDevelopment.runtimeCheck();
		 SkilledDevelopment.runtimeCheck();
		 // Arrays.copyOf truncates a longer digest to 8 bytes and would pad a shorter one with
		 // zeros.
		 SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes,
		  intConstants[5]), SkilledDevelopment.decodeString("",
		   "",
		   931522656, 575961817,
		   556734439, 2342573));
		Cipher cipher = Cipher.getInstance(
		 SkilledDevelopment.decodeString("",
		  "",
		  931522656, 577502190,
		  61810668, 3882946));
		  SkilledDevelopment.runtimeCheck();
		  SkilledDevelopment.runtimeCheck();
		// The opmode is intConstants[2], the same value used as a stringNames index.
		cipher.init(intConstants[2], secretKey);
		 SkilledDevelopment.runtimeCheck();
		byte[] datas = Base64.getDecoder().decode(data.getBytes(
		 StandardCharsets.UTF_8));
		 result = new String(cipher.doFinal(datas),
		  StandardCharsets.UTF_8);
	     }
	     catch (Exception e) {
		e.printStackTrace();
		 SkilledDevelopment.runtimeCheck();
		 SkilledDevelopment.runtimeCheck();
		return null;
	     }
	     SkilledDevelopment.runtimeCheck();
	     return result;
	    }
	    
	    /**
	     * Follows the same steps as decryptTruncatedKey except that the whole digest output is the
	     * key, so its length is whatever the named digest produces and must suit the named cipher.
	     * Returns null after printing the stack trace on any exception.
	     */
	    private static String decryptFullKey(String data, String key)
	    {
	        String result;
	        try
	        {
	         SkilledDevelopment.runtimeCheck();
	            SecretKeySpec aesKey = new SecretKeySpec(
	             MessageDigest.getInstance(
	              SkilledDevelopment.decodeString("",
	               "",
	               931522656,
	               577555015,
	               276005093, 3935736))
	               .digest(key.getBytes(StandardCharsets.UTF_8)),
	              SkilledDevelopment.decodeString("",
	               "",
	               931522656,
	               577574964,
	               183375065, 3955685));
	            Cipher cipher = Cipher.getInstance(
	             SkilledDevelopment.decodeString("",
	              "",
	              931522656,
	              576311805,
	              345359940, 2692526));
	            SkilledDevelopment.runtimeCheck();
	            SkilledDevelopment.runtimeCheck();
	            cipher.init(intConstants[2], aesKey);
	            SkilledDevelopment.runtimeCheck();

	            result = new String(cipher.doFinal(Base64.getDecoder()
	             .decode(data.getBytes(StandardCharsets.UTF_8))),
	              StandardCharsets.UTF_8);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	         SkilledDevelopment.runtimeCheck();
	         SkilledDevelopment.runtimeCheck();
	            return null;
	        }
	        SkilledDevelopment.runtimeCheck();
	        return result;
	    }
	    
	    /**
	     * Adds name and id for entityClass to all four maps. Map.put replaces an existing entry,
	     * so reusing a name, class or id overwrites the earlier mapping in that map rather than
	     * failing. Does nothing if any field is unresolved, and swallows any reflective or map
	     * error without reporting it.
	     */
	    protected static void addCustomEntity(final Class entityClass, final String name, final int id)
	    {
	        // Mixing isNotNull and isNull still gives one test: return if any of the four fields
	        // is null.
	        if (!isNotNull(EntityAdder_v1_8.mapStringToClassField) || !isNotNull(EntityAdder_v1_8.mapStringToIdField) || !isNotNull(EntityAdder_v1_8.mapClassToStringField) || isNull(EntityAdder_v1_8.mapClassToIdField))
	        {
	            SkilledDevelopment.runtimeCheck();
	            return;
	        }
	        try
	        {
	         SkilledDevelopment.runtimeCheck();
	            // get(null) reads the static map; the cast assumes each field holds a Map.
	            final Map mapStringToClass = (Map)EntityAdder_v1_8.mapStringToClassField.get(null);
	         SkilledDevelopment.runtimeCheck();
	            final Map mapStringToId =(Map)EntityAdder_v1_8.mapStringToIdField.get(null);
	         SkilledDevelopment.runtimeCheck();
	            final Map mapClassToString =(Map)EntityAdder_v1_8.mapClassToStringField.get(null);
	         SkilledDevelopment.runtimeCheck();
	            final Map mapClassToId = (Map)EntityAdder_v1_8.mapClassToIdField.get(null);
	            // If a later put throws, the earlier puts are already applied and the catch
	            // returns without undoing them.
	            mapStringToClass.put(name, entityClass);
	                 SkilledDevelopment.decodeString("",
	               "",
	               931522656,
	               -1305567059,
	               49347708, 234072).length();
	          SkilledDevelopment.runtimeCheck();
	            mapStringToId.put(name, id);
	          SkilledDevelopment.decodeString("",
	               "",
	               931522656,
	               -1305414764,
	               479835368, 386367).length();
	          SkilledDevelopment.runtimeCheck();
	            mapClassToString.put(entityClass, name);
	          SkilledDevelopment.decodeString("",
	               "",
	               931522656,
	               -1301917324,
	               414190511, 3883807).length();
	          SkilledDevelopment.runtimeCheck();
	            mapClassToId.put(entityClass, id);
	          SkilledDevelopment.decodeString("",
	              "",
	              931522656,
	              -1304496759,
	              208742762, 1304372).length();
	          SkilledDevelopment.runtimeCheck();
	         SkilledDevelopment.runtimeCheck();
	            // These write back the same map objects that were read and changed in place, so
	            // each static field ends up holding its original map.
	            EntityAdder_v1_8.mapStringToClassField.set(null, mapStringToClass);
	         SkilledDevelopment.runtimeCheck();
	            EntityAdder_v1_8.mapStringToIdField.set(null, mapStringToId);
	         SkilledDevelopment.runtimeCheck();
	            EntityAdder_v1_8.mapClassToStringField.set(null, mapClassToString);
	         SkilledDevelopment.runtimeCheck();
	            EntityAdder_v1_8.mapClassToIdField.set(null, mapClassToId);
	        }
	        catch (Exception e) {
		 SkilledDevelopment.runtimeCheck();
		 return;
		}
	        SkilledDevelopment.decodeString("",
	              "",
	              931522656,
	              -1303731739,
	              379359279, 2069392).length();
	        SkilledDevelopment.runtimeCheck();
	        SkilledDevelopment.decodeString("",
	              "",
	              931522656,
	              -1305747939,
	              380252005, 53192).length();
	        SkilledDevelopment.runtimeCheck();
	          	SkilledDevelopment.runtimeCheck();
	    }
	    
	    /**
	     * Returns true for null; the throw never runs because nullCheckGuard is a true constant.
	     */
	    private static boolean isNull(Object paramField) {
	     boolean result;
	     if (paramField == null)
	     {
	      SkilledDevelopment.runtimeCheck();
	      result = true;
	      if (!nullCheckGuard)
	       throw null;
	     }
	     else
	     {
	      SkilledDevelopment.runtimeCheck();
	      result = false;
	     }
	     
	     SkilledDevelopment.runtimeCheck();
	     return result;
	    }
	    
	    /**
	     * Returns true for non-null; ENABLED_8 is a true constant, so the throw never runs.
	     */
	    private static boolean isNotNull(Object paramField) {
	     boolean result;
	     if (paramField != null)
	     {
	      SkilledDevelopment.runtimeCheck();
	      result = true;
	      if (!ENABLED_8)
	       throw null;
	     }
	     else
	     {
	      SkilledDevelopment.runtimeCheck();
	      result = false;
	     }
	     
	     SkilledDevelopment.runtimeCheck();
	     return result;
	    }
	    
	    public EntityAdder_v1_8() {
	     SkilledDevelopment.runtimeCheck();
	    }
	    
	}
