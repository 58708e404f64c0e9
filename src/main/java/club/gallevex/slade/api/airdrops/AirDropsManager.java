/*
 * Turns tracked falling blocks into airdrop chests. start schedules a ChestDropTask once in the
 * first loaded world and a FallingChestEffectTask every tick, passing each this manager. When a
 * falling block held in BLOCK lands, onAirDropLand takes it out of BLOCK and places a chest in its
 * stead. It fills the chest from getAbilitiesToAirDrop and schedules an AirDropCleanupTask whose
 * delay is read from settings. Settings keys and split patterns come from stringTable, which the
 * static initializer fills from airDropIndices, so initLookupTable must run before
 * initStringTable.
 */
package club.gallevex.slade.api.airdrops;

import club.gallevex.slade.SladeAbility;

import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;

import unnamed.SkilledDevelopment;

/**
 * Manages airdrop creation.
 */
public class AirDropsManager implements Listener {
	/**
	 * Integer constants read by index across the class: array sizes, stringTable positions, split
	 * parts, a key length and the Cipher.init mode. Filled once by initLookupTable in the static
	 * initializer. Entry 23 sizes stringTable, and entries 16 to 22 pick the stringTable entries
	 * that getAbilitiesToAirDrop uses.
	 */
	private static int[] airDropIndices;
	/**
	 * Strings filled by initStringTable at the slots that airDropIndices entries 0 to 5 and 8 to
	 * 22 name; a slot no step writes stays null. A slot whose helper fails also holds null,
	 * because both decrypt helpers return null on any exception.
	 */
	private static String[] stringTable;

	/**
	 * Falling blocks tracked by this manager.
	 */
	public ArrayList<FallingBlock> BLOCK;
	/**
	 * All of these constants are true, so every !guardFlagNN test in the class is false and the
	 * throw null branches guarded by them never run.
	 */
	public static final boolean guardFlag01 = true;
	public static final boolean guardFlag02 = true;
	public static final boolean guardFlag03 = true;
	public static final boolean guardFlag04 = true;
	public static final boolean guardFlag05 = true;
	public static final boolean guardFlag06 = true;
	public static final boolean guardFlag07 = true;
	public static final boolean guardFlag08 = true;
	public static final boolean guardFlag09 = true;
	public static final boolean guardFlag10 = true;
	public static final boolean guardFlag11 = true;
	public static final boolean guardFlag12 = true;
	public static final boolean guardFlag13 = true;
	public static final boolean guardFlag14 = true;
	public static final boolean guardFlag15 = true;
	public static final boolean guardFlag16 = true;
	public static final boolean guardFlag17 = true;
	public static final boolean guardFlag18 = true;

	static {
		// Order matters here. initStringTable sizes stringTable from airDropIndices[23], and it
		// and the decrypt helpers it calls read more airDropIndices entries, so the lookup table
		// must already be filled.
		initLookupTable();
		initStringTable();
		SkilledDevelopment.flowGuard();
	}

	/**
	 * Returns whether o is non-null; the guardFlag01 test cannot throw, since that flag is the
	 * constant true.
	 */
	private static boolean isNotNull(Object o) {
		boolean b;
		if (o != null) {
			SkilledDevelopment.flowGuard();
			b = true;
			if (!guardFlag01) {
				throw null;
			}
		} else {
			SkilledDevelopment.flowGuard();
			b = false;
		}
		SkilledDevelopment.flowGuard();
		return b;
	}

	/**
	 * Base64-decodes encoded as UTF-8 text, then XORs each char with a key char chosen by keyPos
	 * modulo the key length. keyPos and i both start at airDropIndices[0] and step together. The
	 * result is the concatenated chars, or null if the check on a call's result length trips
	 * inside the loop.
	 */
	private static String decodeXor(String encoded, String key) {
		SkilledDevelopment.flowGuard();
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		SkilledDevelopment.flowGuard();
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		SkilledDevelopment.flowGuard();
		SkilledDevelopment.flowGuard();
		// keyPos and the input index start from the same table entry and both rise by one per
		// char, so the key offset tracks the input position.
		int keyPos = airDropIndices[0];
		char[] encChars = encoded.toCharArray();
		SkilledDevelopment.flowGuard();
		int encLength = encChars.length;
		SkilledDevelopment.flowGuard();
		SkilledDevelopment.flowGuard();
		int i = airDropIndices[0];
		while (isLess(i, encLength)) {
			SkilledDevelopment.flowGuard();
			int encByte = encChars[i];
			SkilledDevelopment.flowGuard();
			int keyLength = keyChars.length;
			SkilledDevelopment.flowGuard();
			// The modulo makes a short key repeat: with key length 3 and keyPos 4, keyChars[1] is
			// used. A zero-length key throws ArithmeticException here.
			int keyIndex = keyPos % keyLength;
			SkilledDevelopment.flowGuard();
			char keyChar = keyChars[keyIndex];
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			// XOR of two 16-bit chars stays within 16 bits, so the cast back to char loses
			// nothing.
			sb.append((char) (encByte ^ keyChar));
			SkilledDevelopment.flowString("", "", 308045809, -2058570003, 57055260, 398352).length();
			SkilledDevelopment.flowGuard();
			keyPos++;
			i++;
			SkilledDevelopment.flowString("", "", 308045809, -2058589366, 33146647, 378989).length();
			SkilledDevelopment.flowGuard();
			int check = SkilledDevelopment.flowString("", "", 308045809, -2056922332, 195848884, 2046023).length();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			SkilledDevelopment.flowGuard();
			// If the length of the call result read above reaches the literal threshold, the whole
			// decode returns null, and initStringTable stores that null as is.
			if (check >= (137 + 110 - 224 + 172 ^ 140 + 169 - 226 + 116)) {
				SkilledDevelopment.flowGuard();
				SkilledDevelopment.flowGuard();
				return null;
			}
		}
		String s = String.valueOf(sb);
		SkilledDevelopment.flowGuard();
		return s;
	}

	/**
	 * Create a new AirDropsManager
	 */
	public AirDropsManager() {
		SkilledDevelopment.flowGuard();
		BLOCK = new ArrayList<>();
		// BLOCK is assigned before registration, so onAirDropLand never sees it null. Registering
		// in the constructor means each new instance receives EntityChangeBlockEvent.
		Bukkit.getPluginManager().registerEvents(this, SladeAbility.get());
		SkilledDevelopment.flowGuard();
	}

	/**
	 * Starts the airdrop tasks: a drop of falling chests in the main world (ChestDropTask), and the
	 * effect shown on each falling chest every tick (FallingChestEffectTask).
	 */
	public void start() {
		// get(0) is the first world Bukkit loaded; runTask runs the drop once, on the next server
		// tick.
		new ChestDropTask(this, Bukkit.getWorlds().get(0)).runTask(SladeAbility.get());
		// A delay of 0 and a period of 1 tick run the effect task once per tick from the next tick
		// on, until it is cancelled.
		new FallingChestEffectTask(this).runTaskTimer(SladeAbility.get(), 0L, 1L);
	}

	/**
	 * A falling chest of this manager that lands becomes a chest holding the ability items that win their chance;
	 * AirDropCleanupTask clears and removes it after the delay the settings give.
	 */
	@EventHandler
	public void onAirDropLand(EntityChangeBlockEvent event) {
		// BLOCK.remove both tests and untracks. It is false for any entity not in the list, so
		// changes caused by other entities pass through untouched, and a tracked block is handled
		// on its first landing event only.
		if (isZero(BLOCK.remove(event.getEntity()) ? 1 : 0)) {
			return;
		}
		// the chest is placed here rather than by the server, so that it can be filled now
		event.setCancelled(true);
		Block block = event.getBlock();
		// The type is set first so that getState returns a Chest snapshot; the cast on the next
		// line needs the block to already be a chest.
		block.setType(Material.CHEST);
		Chest chest = (Chest) block.getState();
		// Each entry rolls on its own, so one chest may get none, some or all of the listed
		// abilities.
		for (Object entry : getAbilitiesToAirDrop()) {
			AirDropItem item = (AirDropItem) entry;
			// nextDouble(100) gives a value in [0, 100), and the item is added when its chance is
			// at least that roll. A chance of 25 adds the item on about a quarter of landings, 100
			// or more always adds it, and 0 adds it only on a roll of exactly 0.
			if (isNonNegative(compareDoubles(item.getChance(), ThreadLocalRandom.current().nextDouble(100)))) {
				// airDropIndices[1]: one item of the ability
				chest.getBlockInventory().addItem(SladeAbility.get().getAbilityManager().getAbility(item.getAbility(), airDropIndices[1]));
			}
		}
		// The delay read below is multiplied by 20L to turn seconds into ticks, the unit
		// runTaskLater takes: a setting of 30 schedules the cleanup 600 ticks after landing.
		FileUtil settings = SladeAbility.get().getSettings();
		// stringTable[airDropIndices[0]], one of the filled entries nothing else reads (which one can't be told):
		// the settings key of the seconds a landed airdrop stays before it is cleared
		new AirDropCleanupTask(this, chest, block).runTaskLater(SladeAbility.get(), settings.getInt(stringTable[airDropIndices[0]]) * 20L);
	}

	/**
	 * Returns value == 0. Here it is fed a 1/0 flag, so true means the boolean was false.
	 */
	private static boolean isZero(int value) {
		boolean b;
		if (value == 0) {
			SkilledDevelopment.flowGuard();
			b = true;
			if (!guardFlag04) {
				throw null;
			}
		} else {
			SkilledDevelopment.flowGuard();
			b = false;
		}
		SkilledDevelopment.flowGuard();
		return b;
	}

	/**
	 * Three-way compare giving 1, 0 or -1. A NaN on either side makes both tests false and yields
	 * -1, so an item with a NaN chance never passes the roll in onAirDropLand.
	 */
	private static int compareDoubles(double a, double b) {
		SkilledDevelopment.flowGuard();
		SkilledDevelopment.flowGuard();
		return (a > b) ? 1 : ((a == b) ? 0 : -1);
	}

	/**
	 * Returns value != 0; the loops below feed it 1/0 flags, so true means the boolean was true.
	 */
	private static boolean isNonZero(int value) {
		boolean b;
		if (value != 0) {
			SkilledDevelopment.flowGuard();
			b = true;
			if (!guardFlag06) {
				throw null;
			}
		} else {
			SkilledDevelopment.flowGuard();
			b = false;
		}
		SkilledDevelopment.flowGuard();
		return b;
	}

    /**
     * Constant true, so the !ENABLED test in isNotSame never throws.
     */
    public static final boolean ENABLED = true;

    /**
     * Reads the string list under settings key stringTable[airDropIndices[16]] and builds
     * AirDropItems from it. Each entry goes through one replace-and-split pass to get the ability
     * name and a second pass to get a number parsed as a double. Every loaded ability whose
     * getAbilityBeautiful equals that name gets an item with that number, so an unknown name adds
     * nothing. A missing split part throws ArrayIndexOutOfBoundsException and a non-numeric part
     * throws NumberFormatException, both out of this method.
     */
    public ArrayList getAbilitiesToAirDrop() {
        SkilledDevelopment.checkpoint();
        ArrayList<AirDropItem> abilitiesToAirDrop = new ArrayList<>();
        FileUtil settings = SladeAbility.get().getSettings();
        String[] strings = stringTable;
        int[] ints = airDropIndices;
        SkilledDevelopment.checkpoint();
        int listIndex = ints[16];
        SkilledDevelopment.checkpoint();
        // Entries are cast to String and read in list order, which sets the order the items are
        // added to the chest.
        Iterator iterator = settings.getStringList(strings[listIndex]).iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            String ability = (String) iterator.next();

            String[] nameStrings = stringTable;
            int[] nameInts = airDropIndices;
            SkilledDevelopment.checkpoint();
            int nameSearchIndex = nameInts[17];
            SkilledDevelopment.checkpoint();
            String nameSearch = nameStrings[nameSearchIndex];
            String[] nameReplacementStrings = stringTable;
            int[] nameReplacementInts = airDropIndices;
            SkilledDevelopment.checkpoint();
            int nameReplacementIndex = nameReplacementInts[18];
            SkilledDevelopment.checkpoint();
            // String.replace matches literal text, not a regex, so the search entry is matched
            // exactly as stored; split on the next step does treat its argument as a regex.
            String nameSource = ability.replace(nameSearch, nameReplacementStrings[nameReplacementIndex]);
            String[] nameSplitStrings = stringTable;
            int[] nameSplitInts = airDropIndices;
            SkilledDevelopment.checkpoint();
            int nameSplitIndex = nameSplitInts[19];
            SkilledDevelopment.checkpoint();
            // split drops trailing empty strings, so an entry ending in the separator yields fewer
            // parts than it has separators.
            String[] abilityNameSplit = nameSource.split(nameSplitStrings[nameSplitIndex]);
            int[] namePartInts = airDropIndices;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int namePartIndex = namePartInts[0];
            SkilledDevelopment.checkpoint();
            // The name is the part at airDropIndices[0] of the cleaned entry; the comparison with
            // loaded abilities below uses it unchanged.
            String abilityName = abilityNameSplit[namePartIndex];

            // The second value is parsed from the original entry, not from the name-stripped one
            String[] keyStrings = stringTable;
            int[] keyInts = airDropIndices;
            SkilledDevelopment.checkpoint();
            int keySearchIndex = keyInts[20];
            SkilledDevelopment.checkpoint();
            String keySearch = keyStrings[keySearchIndex];
            String[] keyReplacementStrings = stringTable;
            int[] keyReplacementInts = airDropIndices;
            SkilledDevelopment.checkpoint();
            int keyReplacementIndex = keyReplacementInts[21];
            SkilledDevelopment.checkpoint();
            // The number pass repeats the name pass with its own replace and split entries (slots
            // 20 to 22), so the two values can be cut out by different rules.
            String keySource = ability.replace(keySearch, keyReplacementStrings[keyReplacementIndex]);
            String[] keySplitStrings = stringTable;
            int[] keySplitInts = airDropIndices;
            SkilledDevelopment.checkpoint();
            int keySplitIndex = keySplitInts[22];
            SkilledDevelopment.checkpoint();
            String[] altSplit = keySource.split(keySplitStrings[keySplitIndex]);
            int[] keyPartInts = airDropIndices;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int keyPartIndex = keyPartInts[1];
            SkilledDevelopment.checkpoint();
            // parseDouble accepts surrounding whitespace and forms such as 12.5 or 1e1. The result
            // is passed with each matching ability to AirDropItem.
            double altKey = Double.parseDouble(altSplit[keyPartIndex]);

            // abilityName and altKey are set once per entry, which lets the lambda capture them.
            // The match uses equals, so it is exact and case-sensitive, and several abilities with
            // the same display name each get an item.
            SladeAbility.get().getAbilityManager().getAbilities().forEach(loadedAbility -> {
                if (isNonZero(loadedAbility.getAbilityBeautiful().equals(abilityName) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    abilitiesToAirDrop.add(
                            new AirDropItem(
                                    loadedAbility,
                                    altKey));
                    SkilledDevelopment.resolveString("",
                            "",
                            308045809, 275181925, 122729071, 4454873).length();
                    SkilledDevelopment.checkpoint();
                }
                SkilledDevelopment.checkpoint();
            });
            SkilledDevelopment.resolveString("",
                    "",
                    308045809, 591513631, 248175659, 4902978).length();
            SkilledDevelopment.checkpoint();
            // When these two call results differ in length, the method returns null at once,
            // discarding items already gathered.
            if (SkilledDevelopment.resolveString("",
                    "",
                    308045809, 587700691, 24354446, 1090038).length()
                    != SkilledDevelopment.resolveString("",
                    "",
                    308045809, 591258086, 413790922, 4647433).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        SkilledDevelopment.checkpoint();
        return abilitiesToAirDrop;
    }

    /**
     * Compares references, not contents: two equal but distinct strings count as not the same.
     */
    private static boolean isNotSame(Object first, Object second) {
        boolean result;
        if (first != second) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!ENABLED) {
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
     * Sizes stringTable from airDropIndices[23] and fills slots named by airDropIndices entries 0
     * to 5 and 8 to 22. Each slot gets the text that one helper (decodeXor, decryptTruncatedKey or
     * decryptFullKey) restores from a pair of resolveString results. A failed helper gives null,
     * which is stored as is and shows up only where the slot is read, for instance as a settings
     * key.
     */
    private static void initStringTable() {
        int[] table = airDropIndices;
        SkilledDevelopment.checkpoint();
        // An index at or past this size makes one of the stores below throw during class
        // initialization, so AirDropsManager would fail to load.
        stringTable = new String[table[23]];

        String raw;
        int index;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = airDropIndices[0];
        // onAirDropLand reads this slot as the settings key for the cleanup delay.
        raw = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", 308045809, -2053955201, 330840135, 5012069),
                SkilledDevelopment.resolveString("", "", 308045809, -2058670010, 102581094, 297260));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = airDropIndices[1];
        // Slots filled by decodeXor take its null result as well when its length check trips.
        raw = decodeXor(SkilledDevelopment.resolveString("", "", 308045809, -2058406791, 490178349, 560479),
                SkilledDevelopment.resolveString("", "", 308045809, -2056378679, 14086686, 2588591));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = airDropIndices[2];
        raw = decryptFullKey(SkilledDevelopment.resolveString("", "", 308045809, -2056005492, 395661998, 2961778),
                SkilledDevelopment.resolveString("", "", 308045809, -2054013911, 119104364, 4953359));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = airDropIndices[3];
        raw = decodeXor(SkilledDevelopment.resolveString("", "", 308045809, -2056075329, 411094688, 2891941),
                SkilledDevelopment.resolveString("", "", 308045809, -2055545511, 169397841, 3421759));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = airDropIndices[4];
        raw = decodeXor(SkilledDevelopment.resolveString("", "", 308045809, -2054610395, 310321050, 4356875),
                SkilledDevelopment.resolveString("", "", 308045809, -2056785892, 256067844, 2181378));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = airDropIndices[5];
        raw = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", 308045809, -2056395270, 466848796, 2572000),
                SkilledDevelopment.resolveString("", "", 308045809, -2054947567, 195738860, 4019703));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = airDropIndices[8];
        raw = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", 308045809, -2058673981, 212914881, 293289),
                SkilledDevelopment.resolveString("", "", 308045809, -2053826262, 246267093, 5141008));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = airDropIndices[9];
        raw = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", 308045809, -2056827984, 164839907, 2139286),
                SkilledDevelopment.resolveString("", "", 308045809, -2058143131, 550847457, 824139));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = airDropIndices[10];
        raw = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", 308045809, -2055814002, 105840360, 3153268),
                SkilledDevelopment.resolveString("", "", 308045809, -2056013788, 402852475, 2953482));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = airDropIndices[11];
        raw = decryptFullKey(SkilledDevelopment.resolveString("", "", 308045809, -2058191122, 157237490, 776148),
                SkilledDevelopment.resolveString("", "", 308045809, -2058673463, 485468727, 293807));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = airDropIndices[12];
        raw = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", 308045809, -2056682077, 223892128, 2285193),
                SkilledDevelopment.resolveString("", "", 308045809, -2053895345, 167573164, 5071925));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = airDropIndices[13];
        raw = decryptFullKey(SkilledDevelopment.resolveString("", "", 308045809, -2053487982, 185456673, 5479288),
                SkilledDevelopment.resolveString("", "", 308045809, -2054104304, 107404803, 4862966));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = airDropIndices[14];
        raw = decodeXor(SkilledDevelopment.resolveString("", "", 308045809, -2054641371, 471126568, 4325899),
                SkilledDevelopment.resolveString("", "", 308045809, -2058082128, 518261493, 885142));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = airDropIndices[15];
        raw = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", 308045809, -2056272996, 36967806, 2694274),
                SkilledDevelopment.resolveString("", "", 308045809, -2053810477, 479214136, 5156793));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        // Slot 16 is the settings key of the airdrop list in getAbilitiesToAirDrop; slots 17 to
        // 22, filled next, are its replace and split arguments.
        index = airDropIndices[16];
        raw = decryptFullKey(SkilledDevelopment.resolveString("", "", 308045809, -2054455574, 244060887, 4511696),
                SkilledDevelopment.resolveString("", "", 308045809, -2056917706, 368297726, 2049564));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = airDropIndices[17];
        raw = decryptFullKey(SkilledDevelopment.resolveString("", "", 308045809, -2056917972, 403654158, 2049298),
                SkilledDevelopment.resolveString("", "", 308045809, -2056103142, 442470017, 2864128));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = airDropIndices[18];
        raw = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", 308045809, -2058648136, 60254040, 319134),
                SkilledDevelopment.resolveString("", "", 308045809, -2058614669, 354142924, 352601));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = airDropIndices[19];
        raw = decodeXor(SkilledDevelopment.resolveString("", "", 308045809, -2058798681, 54783904, 168589),
                SkilledDevelopment.resolveString("", "", 308045809, -2053617087, 143178465, 5350183));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = airDropIndices[20];
        raw = decodeXor(SkilledDevelopment.resolveString("", "", 308045809, -2055430812, 199584883, 3536458),
                SkilledDevelopment.resolveString("", "", 308045809, -2054964198, 319914321, 4003072));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = airDropIndices[21];
        raw = decryptFullKey(SkilledDevelopment.resolveString("", "", 308045809, -2057794109, 562433708, 1173161),
                SkilledDevelopment.resolveString("", "", 308045809, -2058442602, 223528561, 524668));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = airDropIndices[22];
        raw = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", 308045809, -2055145065, 498044657, 3822205),
                SkilledDevelopment.resolveString("", "", 308045809, -2056878896, 404058742, 2088374));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
    }

    public static final boolean ASSERT_LESS_FLAG = true;
    public static final boolean ASSERT_NON_NEGATIVE_FLAG = true;

    /**
     * Returns value < limit; decodeXor uses it as its loop bound, and the ASSERT_LESS_FLAG test
     * cannot throw since the flag is true.
     */
    private static boolean isLess(int value, int limit) {
        if (value < limit) {
            SkilledDevelopment.flowCheck();
            if (!ASSERT_LESS_FLAG) {
                throw null;
            }
            SkilledDevelopment.flowCheck();
            return true;
        }
        SkilledDevelopment.flowCheck();
        SkilledDevelopment.flowCheck();
        return false;
    }

    /**
     * Returns value >= 0; paired with compareDoubles it means a >= b, which is how onAirDropLand
     * tests chance against the roll.
     */
    private static boolean isNonNegative(int value) {
        if (value >= 0) {
            SkilledDevelopment.flowCheck();
            if (!ASSERT_NON_NEGATIVE_FLAG) {
                throw null;
            }
            SkilledDevelopment.flowCheck();
            return true;
        }
        SkilledDevelopment.flowCheck();
        SkilledDevelopment.flowCheck();
        return false;
    }

    // Decrypts Base64 data with a key cut down from the digest of the given secret
    private static String decryptTruncatedKey(String encryptedData, String secretKey) {
        String result;
        try {
            SkilledDevelopment.flowCheck();
            // The digest algorithm, the key algorithm and the cipher transformation names are all
            // taken from decodeString results.
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "", 308045809, -2058741300, 184579987, 1234985));
            // Hashing the UTF-8 bytes of the secret turns a secret of any length into a
            // fixed-length digest.
            byte[] aesKey = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.flowCheck();
            // copyOf keeps the first airDropIndices[10] bytes, or pads with zero bytes if the
            // digest is shorter. A length the cipher rejects throws at init and ends in the catch
            // below.
            aesKey = Arrays.copyOf(aesKey, airDropIndices[10]);
            SecretKeySpec si = new SecretKeySpec(aesKey, SkilledDevelopment.decodeString("",
                    "", 308045809, -2059307026, 178002171, 669259));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "", 308045809, -2057957894, 362078404, 2018391));
            SkilledDevelopment.flowCheck();
            SkilledDevelopment.flowCheck();
            // airDropIndices[2] is passed as the opmode argument of Cipher.init.
            cipher.init(airDropIndices[2], si);
            SkilledDevelopment.flowCheck();
            // The input is Base64-decoded before doFinal; invalid Base64, bad padding or a wrong
            // key each throw here and are caught below.
            byte[] decryptedData = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            result = new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any exception is printed and turned into null, so initStringTable stores null for
            // that slot instead of failing class loading.
            e.printStackTrace();
            SkilledDevelopment.flowCheck();
            SkilledDevelopment.flowCheck();
            return null;
        }
        SkilledDevelopment.flowCheck();
        return result;
    }

    // Decrypts Base64 data with the full digest of the given secret as key
    private static String decryptFullKey(String encryptedData, String secretKey) {
        String result;
        try {
            SkilledDevelopment.flowCheck();
            // Unlike decryptTruncatedKey, the whole digest is the key, so the key length is fixed
            // by whichever digest algorithm is named.
            byte[] key = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "", 308045809, -2057542182, 89821040, 1426138))
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, SkilledDevelopment.decodeString("",
                    "", 308045809, -2053538241, 263905727, 5430079));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "", 308045809, -2056407568, 377097306, 2560752));
            SkilledDevelopment.flowCheck();
            SkilledDevelopment.flowCheck();
            // The same airDropIndices[2] opmode as in decryptTruncatedKey.
            cipher.init(airDropIndices[2], secretKeySpec);
            SkilledDevelopment.flowCheck();
            // Base64 decoding, decryption and the UTF-8 conversion happen in one expression; a
            // failure at any step goes to the catch.
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures print a stack trace and give null, the same contract as
            // decryptTruncatedKey.
            e.printStackTrace();
            SkilledDevelopment.flowCheck();
            SkilledDevelopment.flowCheck();
            return null;
        }
        SkilledDevelopment.flowCheck();
        return result;
    }

    // Fills the constant table read by the rest of the class.
    private static void initLookupTable() {
        // Twenty-four slots, indices 0 to 23, each assigned exactly once below.
        AirDropsManager.airDropIndices = new int[24];
        int[] table = AirDropsManager.airDropIndices;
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
        // table[0] mixes literals with the length of this call result, so its value is known only
        // at run time.
        int length = SkilledDevelopment.resolveString("",
                "",
                308045809, -2056202880, 341641501, 2764355).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[0] = (0x63 ^ 0x53 ^ (0x50 ^ 0x76)) & (66 + 118 - 68 + 43 ^ 74 + 130 - 120 + 53 ^ -length);
        // table is reassigned to the same array after every step and always refers to
        // airDropIndices.
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        int length1 = SkilledDevelopment.resolveString("",
                "",
                308045809, -2055892100, 165610501, 3075135).length();
        SkilledDevelopment.checkpoint();
        // table[1], table[2] and table[3] are the lengths of resolveString results.
        table[1] = length1;
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        int length2 = SkilledDevelopment.resolveString("",
                "",
                308045809, -2055270109, 169716434, 3697126).length();
        SkilledDevelopment.checkpoint();
        table[2] = length2;
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        int length3 = SkilledDevelopment.resolveString("",
                "",
                308045809, -2055059010, 554445391, 3908225).length();
        SkilledDevelopment.checkpoint();
        table[3] = length3;
        table = AirDropsManager.airDropIndices;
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
        // Slots 4 to 23 are constant expressions over int literals. In Java, + and - bind tighter
        // than ^, so a + b ^ c + d means (a + b) ^ (c + d).
        table[4] = 0 + 21 - -141 + 14 ^ 63 + 87 - 45 + 75;
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[5] = 0xde ^ 0xbb ^ (0x63 ^ 3);
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[6] = 0x69 ^ 0x73;
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[7] = 0x93 ^ 0x8e ^ (0x8e ^ 0xa1);
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[8] = 0x39 ^ 0x7b ^ (0x81 ^ 0xc5);
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[9] = 0x45 ^ 0x75 ^ (0x8a ^ 0xbd);
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[10] = 0x6d ^ 0x32 ^ (0x64 ^ 0x33);
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[11] = 0x87 ^ 0x8e;
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[12] = 0xbe ^ 0xb4;
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[13] = 0xb9 ^ 0xb2;
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[14] = 0x40 ^ 2 ^ (0x8e ^ 0xc0);
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[15] = 0xbd ^ 0xba ^ (2 ^ 8);
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[16] = 75 + 103 - 150 + 178 ^ 122 + 165 - 264 + 169;
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[17] = 129 + 3 - 85 + 111 ^ 24 + 29 - -64 + 28;
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[18] = 1 ^ 0x1e ^ (9 ^ 6);
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[19] = 0xb6 ^ 0xa7;
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[20] = 101 + 1 - -12 + 32 ^ 69 + 95 - 86 + 50;
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[21] = 0x53 ^ 0x40;
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[22] = 0x86 ^ 0x92;
        table = AirDropsManager.airDropIndices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 23 sizes stringTable, so it must be larger than every index initStringTable stores
        // at.
        table[23] = 0x52 ^ 0x47;
        SkilledDevelopment.checkpoint();
    }
}
