/*
 * Teleports one player to another and then plays a visual effect where they arrive, as a Bukkit
 * task created by TheEyesOfSlade. A static initializer first fills a shared integer table and then
 * a string table. The string table's size, the slot written and the cipher settings all come from
 * those integers, so the two init methods must run in that order. The string table holds a
 * configuration key, decrypted once at class load, which run() looks up in the owning ability's
 * file to choose the Effect.
 */
package club.gallevex.slade.abilities.impl.t;

import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

class TheEyesOfSladeTeleportTask extends BukkitRunnable {

	/**
	 * Integer constants shared by every instance: slot 0 is the string-table index, 1 the effect
	 * data value, 2 the string-table size, 3 the key length in bytes and 4 the cipher mode.
	 */
	private static int[] intTable;
	/**
	 * Decrypted strings indexed through intTable; filled once in the static initializer and only
	 * read afterwards.
	 */
	private static String[] stringTable;
	final /* synthetic */ Player player;
	final /* synthetic */ Player target;
	final /* synthetic */ TheEyesOfSlade outer;
	public static final boolean ENABLED = true;
	public static final boolean ACTIVE = true;
	public static final boolean LOADED = true;
	public static final boolean READY = true;
	public static final boolean VALID = true;
	public static final boolean VERIFIED = true;
	static {
		TheEyesOfSladeTeleportTask.initIntTable();
		TheEyesOfSladeTeleportTask.initStringTable();
		SkilledDevelopment.guard();
	}
	/**
	 * Captures the scheduling ability, the player who moves and the player whose location is the
	 * destination; nothing happens until the scheduler calls run().
	 */
	TheEyesOfSladeTeleportTask(final TheEyesOfSlade outer, final Player player, final Player target) {
		super();
		this.outer = outer;
		this.player = player;
		this.target = target;
		SkilledDevelopment.guard();
	}
	
	 private static void initIntTable() {
	        SkilledDevelopment.guard();
	        TheEyesOfSladeTeleportTask.intTable = new int[5];
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        int length = SkilledDevelopment.decodeString("",
	                "",
	                -432171215, -974241463, 243175483, 2905426).length();
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        TheEyesOfSladeTeleportTask.intTable[0] = (0x1c ^ 5 ^ (0x70 ^ 0x3e)) & (0xe4 ^ 0xbc ^ (0x10 ^ 0x1f) ^ -length);
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        TheEyesOfSladeTeleportTask.intTable[1] = 0x7c ^ 0x69 ^ (0x76 ^ 0x66);
	        SkilledDevelopment.guard();
	        int length1 = SkilledDevelopment.decodeString("",
	                "",
	                -432171215, -972128343, 108767197, 5018546).length();
	        SkilledDevelopment.guard();
	        TheEyesOfSladeTeleportTask.intTable[2] = length1;
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        TheEyesOfSladeTeleportTask.intTable[3] = 0x7a ^ 0x72;
	        SkilledDevelopment.guard();
	        int length2 = SkilledDevelopment.decodeString("",
	                "",
	                -432171215, -973888998, 250710575, 3257891).length();
	        SkilledDevelopment.guard();
	        TheEyesOfSladeTeleportTask.intTable[4] = length2;
	        SkilledDevelopment.guard();
	    }

	    private static void initStringTable() {
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        TheEyesOfSladeTeleportTask.stringTable = new String[TheEyesOfSladeTeleportTask.intTable[2]];
	        SkilledDevelopment.guard();
	        SkilledDevelopment.guard();
	        // This slot must be below intTable[2], or the store below throws and class
	        // initialization fails.
	        int index = TheEyesOfSladeTeleportTask.intTable[0];
	        String s = TheEyesOfSladeTeleportTask.decryptString(SkilledDevelopment.decodeString("",
	                "",
	                -432171215, 1380039487, 558664992, 3448959),
	                SkilledDevelopment.decodeString("",
	                "",
	                -432171215, 1378348262, 354459663, 1757734));
	        SkilledDevelopment.guard();
	        // If decryption failed this stores null, and run() later passes that null to
	        // getString.
	        TheEyesOfSladeTeleportTask.stringTable[index] = s;
	        SkilledDevelopment.guard();
	    }

	    // Decrypts a Base64 ciphertext with a key cut from the digest of the given key string
	    private static String decryptString(String str, String key) {
	        // Any failure, such as an unknown algorithm name, bad padding or malformed Base64, is
	        // printed and becomes a null return instead of an exception, so callers must cope with
	        // null.
	        String s;
	        try {
	            SkilledDevelopment.guard();
	            final byte[] key_bytes = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
	                    "",
	                    -432171215, 1376722762, 297855435, 165904))
	                    .digest(key.getBytes(StandardCharsets.UTF_8));
	            SkilledDevelopment.guard();
	            SkilledDevelopment.guard();
	            // Arrays.copyOf cuts the digest to intTable[3] bytes; that length must suit the
	            // named key algorithm or cipher.init throws.
	            final SecretKeySpec referential_key = new SecretKeySpec(Arrays.copyOf(key_bytes, TheEyesOfSladeTeleportTask.intTable[3]),
	                    SkilledDevelopment.decodeString("",
	                    "",
	                    -432171215, 1377953524, 178443975, 1396666));
	            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
	                    "",
	                    -432171215, 1377798457, 210365028, 1241599));
	            SkilledDevelopment.guard();
	            SkilledDevelopment.guard();
	            // The operation mode comes from intTable[4] rather than a Cipher constant, so that
	            // slot must hold a valid mode value.
	            cipher.init(TheEyesOfSladeTeleportTask.intTable[4], referential_key);
	            SkilledDevelopment.guard();
	            // UTF-8 is used both to turn the input into bytes before Base64 decoding and to
	            // turn the decrypted bytes back into text.
	            s = new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	            SkilledDevelopment.guard();
	            SkilledDevelopment.guard();
	            return null;
	        }
	        SkilledDevelopment.guard();
	        return s;
	    }
	    
	
	@Override
	public void run() {
		// Uses the target's location at the moment the task runs, not when it was scheduled.
		player.teleport(target.getLocation());
		SkilledDevelopment.decodeString("",
				"",
				-432171215, -429300271, 456770255, 2757653).length();
		SkilledDevelopment.guard();
		World world = player.getWorld();
		// Read after teleporting, so the effect plays at the destination.
		Location location = player.getLocation();
		FileUtil abilityFile = this.outer.getAbilityFile();
		SkilledDevelopment.guard();
		SkilledDevelopment.guard();
		SkilledDevelopment.guard();
		// A configured name that is not an Effect constant makes valueOf throw
		// IllegalArgumentException, ending this run after the teleport but before any effect
		// plays.
		Effect effect = Effect.valueOf(abilityFile.getString(TheEyesOfSladeTeleportTask.stringTable[TheEyesOfSladeTeleportTask.intTable[0]]));
		SkilledDevelopment.guard();
		SkilledDevelopment.guard();
		// intTable[1] is passed as the effect's data argument.
		world.playEffect(location, effect, TheEyesOfSladeTeleportTask.intTable[1]);
		SkilledDevelopment.guard();
	}

}
