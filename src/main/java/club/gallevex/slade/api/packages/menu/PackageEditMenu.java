/*
 * Builds the inventory menu for editing one package. The constructor stores the package, getTitle
 * appends a decoded suffix to the package's name, and getButtons fills a slot map with glass
 * panes, seven edit buttons bound to the package and a back button placed a fixed distance from
 * the end of the menu. Slot numbers, button arguments, the size and the title suffix all come from
 * two static tables, INTTBL and STRTBL, which the static initializer fills before any instance
 * exists. INTTBL must be built first, because initStringTable sizes STRTBL and picks its slot from
 * INTTBL entries, and decryptString starts its counters at INTTBL[1].
 */
package club.gallevex.slade.api.packages.menu;

import club.gallevex.slade.api.ability.menu.buttons.GlassButton;
import club.gallevex.slade.api.packages.menu.buttons.edit.PackageDisplayButton;
import club.gallevex.slade.api.packages.menu.buttons.edit.PackageEffectButton;
import club.gallevex.slade.api.packages.menu.buttons.edit.PackageIconButton;
import club.gallevex.slade.api.packages.menu.buttons.edit.PackageLootButton;
import club.gallevex.slade.api.packages.menu.buttons.edit.PackageLoreButton;
import club.gallevex.slade.api.packages.menu.buttons.edit.PackageNameButton;
import club.gallevex.slade.api.packages.menu.buttons.edit.PackagePrizeAmountButton;
import club.gallevex.slade.utils.menu.Button;
import club.gallevex.slade.utils.menu.Menu;
import club.gallevex.slade.utils.menu.buttons.BackButton;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

/**
 * Menu subclass bound to a single package; getButtons builds a new HashMap and new button objects
 * on every call, so no button state is kept between calls.
 */
public class PackageEditMenu extends Menu {
	
	/**
	 * The package being edited; every edit button gets this same reference, and getTitle reads its
	 * name on each call. The fully qualified type avoids a clash with java.lang.Package.
	 */
	private final club.gallevex.slade.api.packages.Package pack;
	
	/**
	 * Decoded strings indexed by INTTBL entries; its length is INTTBL[0], and initStringTable
	 * fills only index INTTBL[1], so any other index stays null.
	 */
	private static String[] STRTBL;
	
	/**
	 * Table of 27 ints filled in initIntTable; entries 0, 5 and 6 are lengths of looked-up strings
	 * rather than constant expressions, so their values depend on what lookupString returns.
	 */
	private static int[] INTTBL;
	
	public static final boolean ACTIVE = true;
	public static final boolean ENABLED = true;
	public static final boolean LOADED = true;
	public static final boolean READY = true;
	public static final boolean VALID = true;
	public static final boolean STABLE = true;
	public static final boolean ARMED = true;
	public static final boolean INTACT = true;
	public static final boolean SEALED = true;
	
	static {
		// Order matters: initStringTable reads INTTBL[0] and INTTBL[1], and decryptString reads
		// INTTBL[1]. Swapping these two calls would index a null INTTBL and throw
		// NullPointerException during class initialization.
		initIntTable();
		initStringTable();
		SkilledDevelopment.checkpoint();
	}
	
	public PackageEditMenu(club.gallevex.slade.api.packages.Package pack) {
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// INTTBL[0] serves as a flag here: any nonzero value turns update-after-click on.
		this.setUpdateAfterClick(INTTBL[0] != 0);
		// A null pack is accepted here and fails only later, when getTitle calls getName on it.
		this.pack = pack;
		SkilledDevelopment.checkpoint();
	}
	
	@Override
	public String getTitle(Player player) {
		SkilledDevelopment.checkpoint();
		// The title is the package name followed by STRTBL[INTTBL[1]], the only entry
		// initStringTable fills.
		StringBuilder title = new StringBuilder().append(this.pack.getName());
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// If decryptString returned null for that entry, StringBuilder.append writes the text
		// "null" after the name instead of throwing.
		String result = String.valueOf(title.append(STRTBL[INTTBL[1]]));
		SkilledDevelopment.checkpoint();
		return result;
	}

	@Override
	public Map<Integer, Button> getButtons(Player player) {
		
		// Keys are slot indexes. Because this is a HashMap, a later put to the same slot replaces
		// the earlier button, so the order of the puts below decides what shows in any shared
		// slot.
		final Map<Integer, Button> toReturn = Maps.newHashMap();
		
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Glass panes first: each put pairs a slot taken from INTTBL with a GlassButton argument
		// from INTTBL[3], INTTBL[4] or INTTBL[6], and several slots share one argument entry.
		// INTTBL[1] is also the STRTBL index and the loop start in decryptString, so changing it
		// affects the title as well as this pane.
		toReturn.put(INTTBL[1], new GlassButton(INTTBL[3]));
		// Only the length of the looked-up string is taken, and it is discarded; the map is
		// unchanged by this line.
		SkilledDevelopment.lookupString("", "", -1925990866, -647117959, 401951201, 659968).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// INTTBL[0] is reused as a slot key, besides being the update flag, the STRTBL length and
		// the PackageMenu argument.
		toReturn.put(INTTBL[0], new GlassButton(INTTBL[4]));
		SkilledDevelopment.lookupString("", "", -1925990866, -645729037, 547024071, 2048890).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[5], new GlassButton(INTTBL[4]));
		SkilledDevelopment.lookupString("", "", -1925990866, -644867733, 476640425, 2910194).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// INTTBL[6] is both the slot key and the argument here, so changing that entry moves this
		// pane and changes the argument of every other pane built with INTTBL[6].
		toReturn.put(INTTBL[6], new GlassButton(INTTBL[6]));
		SkilledDevelopment.lookupString("", "", -1925990866, -645677317, 55445905, 2100610).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// INTTBL[7] is also the offset of the back button from the end of the menu (size -
		// INTTBL[7]); if the two resolve to the same slot, the later put for the back button wins.
		toReturn.put(INTTBL[7], new GlassButton(INTTBL[6]));
		SkilledDevelopment.lookupString("", "", -1925990866, -647352769, 194779219, 425158).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[8], new GlassButton(INTTBL[4]));
		SkilledDevelopment.lookupString("", "", -1925990866, -646104219, 185217256, 1673708).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[9], new GlassButton(INTTBL[4]));
		SkilledDevelopment.lookupString("", "", -1925990866, -642844791, 354812682, 4933136).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[10], new GlassButton(INTTBL[3]));
		SkilledDevelopment.lookupString("", "", -1925990866, -643568994, 535770715, 4208933).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[11], new GlassButton(INTTBL[3]));
		SkilledDevelopment.lookupString("", "", -1925990866, -647714784, 264353406, 63143).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[12], new GlassButton(INTTBL[3]));
		SkilledDevelopment.lookupString("", "", -1925990866, -643782838, 297405452, 3995089).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[13], new GlassButton(INTTBL[4]));
		SkilledDevelopment.lookupString("", "", -1925990866, -645726378, 244696998, 2051549).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[14], new GlassButton(INTTBL[4]));
		SkilledDevelopment.lookupString("", "", -1925990866, -645843983, 423667945, 1933944).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[15], new GlassButton(INTTBL[6]));
		SkilledDevelopment.lookupString("", "", -1925990866, -647107356, 129681013, 670571).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[16], new GlassButton(INTTBL[6]));
		SkilledDevelopment.lookupString("", "", -1925990866, -647633353, 250425526, 144574).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[17], new GlassButton(INTTBL[6]));
		SkilledDevelopment.lookupString("", "", -1925990866, -644142976, 83614583, 3634951).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[18], new GlassButton(INTTBL[4]));
		SkilledDevelopment.lookupString("", "", -1925990866, -644718672, 146729997, 3059255).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[19], new GlassButton(INTTBL[4]));
		SkilledDevelopment.lookupString("", "", -1925990866, -642334595, 324033865, 5443332).length();
		SkilledDevelopment.checkpoint();
		
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Edit buttons follow the panes, each built from the same pack reference; if one of their
		// slots equals a pane slot, the map keeps the edit button because it is put later.
		toReturn.put(INTTBL[20], new PackageDisplayButton(this.pack));
		SkilledDevelopment.lookupString("", "", -1925990866, -643043834, 534357026, 4734093).length();
		SkilledDevelopment.checkpoint();
		
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[21], new PackageNameButton(this.pack));
		SkilledDevelopment.lookupString("", "", -1925990866, -642801176, 517455144, 4976751).length();
		SkilledDevelopment.checkpoint();
		
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[22], new PackageIconButton(this.pack));
		SkilledDevelopment.lookupString("", "", -1925990866, -644206161, 139074828, 3571766).length();
		SkilledDevelopment.checkpoint();
		
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[23], new PackageLoreButton(this.pack));
		SkilledDevelopment.lookupString("", "", -1925990866, -644779114, 504475039, 2998813).length();
		SkilledDevelopment.checkpoint();
		
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[24], new PackagePrizeAmountButton(this.pack));
		SkilledDevelopment.lookupString("", "", -1925990866, -647269707, 88241291, 508220).length();
		SkilledDevelopment.checkpoint();
		
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[25], new PackageLootButton(this.pack));
		SkilledDevelopment.lookupString("", "", -1925990866, -647260730, 545230645, 517197).length();
		SkilledDevelopment.checkpoint();
		
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		toReturn.put(INTTBL[26], new PackageEffectButton(this.pack));
		SkilledDevelopment.lookupString("", "", -1925990866, -643395859, 112404014, 4382068).length();
		SkilledDevelopment.checkpoint();
		
		// The back button's slot is taken from getSize rather than a fixed entry, so it follows
		// any change to INTTBL[2]. For a menu of n slots, it lands at n - INTTBL[7].
		int size = this.getSize();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// The back button wraps a new PackageMenu built from INTTBL[0], the same entry used for
		// the update flag and the STRTBL length.
		toReturn.put(size - INTTBL[7], new BackButton(new PackageMenu(INTTBL[0])));
		SkilledDevelopment.lookupString("", "", -1925990866, -644070222, 496922259, 3707705).length();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		
		return toReturn;
	}

	@Override
	public int getSize() {
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// The size comes straight from INTTBL[2], set once in the static initializer, so every
		// instance reports the same size.
		return INTTBL[2];
	}
	
	// Decodes the Base64 text and XORs each character with the repeating key.
	private static String decryptString(String text, String key) {
		SkilledDevelopment.checkpoint();
		// Base64 decoding comes first; text that is not valid Base64 makes the decoder throw
		// IllegalArgumentException. The decoded bytes are read as UTF-8 before any XOR is applied.
		String decryptedText = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		SkilledDevelopment.checkpoint();
		
		StringBuilder decryptedTextBuilder = new StringBuilder();
		
		char[] keyChars = key.toCharArray();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// k indexes the key and j the text; both start at INTTBL[1] and rise together, and k %
		// keyLength makes the key repeat over longer text.
		int k = INTTBL[1];
		char[] textChars = decryptedText.toCharArray();
		SkilledDevelopment.checkpoint();
		int length = textChars.length;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int j = INTTBL[1];
		// isLess is a plain j < length test; an empty decoded text skips the loop and yields an
		// empty string.
		while (isLess(j, length)) {
			SkilledDevelopment.checkpoint();
			char textChar = textChars[j];
			SkilledDevelopment.checkpoint();
			int keyLength = keyChars.length;
			SkilledDevelopment.checkpoint();
			// An empty key makes this modulo divide by zero and throw ArithmeticException, but
			// only once the text has at least one character.
			int keyIndex = k % keyLength;
			SkilledDevelopment.checkpoint();
			char keyChar = keyChars[keyIndex];
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// The XOR acts on UTF-16 char values. For example, 'A' (0x41) with key char 0x01 gives
			// '@' (0x40), and applying the same key char again restores 'A'.
			decryptedTextBuilder.append((char) (textChar ^ keyChar));
			SkilledDevelopment.lookupString("", "", -1925990866, 34412738, 305883147, 1168802).length();
			SkilledDevelopment.checkpoint();
			// Both counters advance before the check below, so a failed check still leaves the
			// current character appended; the return then discards the whole builder.
			k++;
			j++;
			SkilledDevelopment.lookupString("", "", -1925990866, 33419760, 148297390, 175824).length();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			int firstLength = SkilledDevelopment.lookupString("", "", -1925990866, 35643856, 495492518, 2399920).length();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			int secondLength = SkilledDevelopment.lookupString("", "", -1925990866, 38074689, 495142785, 4830753).length();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// Combines a constant mask with the first two looked-up lengths; the condition below
			// builds a similar value from the third length and compares the two.
			int expected = (0x3f ^ 0x53 ^ (0xd5 ^ 0xa6)) & (firstLength ^ (0xa3 ^ 0xbe) ^ -secondLength);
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
			int thirdLength = SkilledDevelopment.lookupString("", "", -1925990866, 38681352, 203568182, 5437416).length();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			// consistency check on the looked-up lengths; a mismatch aborts decryption
			if (expected != ((36 + 1 - -74 + 81 ^ 83 + 67 - 118 + 125) & (0x27 ^ 0x73 ^ (0x13 ^ 0x1a) ^ -thirdLength))) {
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				// Returning null drops every character built so far. initStringTable stores that
				// null as the title suffix, which getTitle then renders as "null".
				return null;
			}
		}
		
		String result = String.valueOf(decryptedTextBuilder);
		SkilledDevelopment.checkpoint();
		return result;
	}
	
	// Slot, colour and size constants used by the menu.
	private static void initIntTable() {
		
		// 27 entries, matching the highest index, INTTBL[26], that getButtons reads.
		INTTBL = new int[27];
		SkilledDevelopment.checkpoint();
		int firstLength = SkilledDevelopment.lookupString("", "", -1925990866, 35696915, 209773624, 2420429).length();
		SkilledDevelopment.checkpoint();
		// Because this entry comes from a lookup length, a change in that string changes the
		// update flag, the STRTBL length, a pane slot and the PackageMenu argument together.
		INTTBL[0] = firstLength;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[1] = (0x27 ^ 0x66) & ~(0x71 ^ 0x30);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// This entry is the menu size that getSize returns, and it also fixes the back button's
		// slot through size - INTTBL[7].
		INTTBL[2] = 0x8c ^ 0xba;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[3] = 0x1d ^ 0x7d ^ (0xd ^ 0x66);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[4] = 0x6d ^ 0x64;
		SkilledDevelopment.checkpoint();
		int fifthLength = SkilledDevelopment.lookupString("", "", -1925990866, 35042184, 458466987, 1765698).length();
		SkilledDevelopment.checkpoint();
		// INTTBL[5] and INTTBL[6] are also lookup lengths; each is used in getButtons as a pane
		// slot, and INTTBL[6] also as a GlassButton argument.
		INTTBL[5] = fifthLength;
		int sixthLength = SkilledDevelopment.lookupString("", "", -1925990866, 38536120, 292374123, 5259634).length();
		SkilledDevelopment.checkpoint();
		INTTBL[6] = sixthLength;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[7] = 0xd4 ^ 0x9c ^ (0x77 ^ 0x3a);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[8] = 0x2b ^ 0x46 ^ (0x17 ^ 0x7c);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[9] = 0xa1 ^ 0xa6;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[10] = 0xd6 ^ 0xbd ^ (0x27 ^ 0x44);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[11] = 29 + 164 - 62 + 53 ^ 28 + 57 - 18 + 74;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[12] = 0x95 ^ 0x9e ^ (5 ^ 0x23);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[13] = 0x49 ^ 0x67;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[14] = 0x25 ^ 0xa;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[15] = 0x2c ^ 0x1c;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[16] = 0x69 ^ 0x58;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[17] = 5 ^ 0x37;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[18] = 0xbc ^ 0x9d ^ (0xaa ^ 0xb8);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[19] = 0xfb ^ 0xb6 ^ (0x42 ^ 0x3b);
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Entries 20 to 26 are the slots for the seven edit buttons, in the order display, name,
		// icon, lore, prize amount, loot and effect.
		INTTBL[20] = 114 + 77 - 57 + 19 ^ 114 + 25 - 47 + 65;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[21] = 0xd2 ^ 0xc6;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[22] = 0xb9 ^ 0xac;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[23] = 0x45 ^ 0x53;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[24] = 0x58 ^ 0x4f;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[25] = 0x10 ^ 8;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		INTTBL[26] = 0x21 ^ 0x70 ^ (0x4d ^ 3);
		SkilledDevelopment.checkpoint();
	}
	
	/**
	 * Returns whether left < right; decryptString uses it as its loop condition.
	 */
	private static boolean isLess(int left, int right) {
		boolean result;
		if (left < right) {
			SkilledDevelopment.checkpoint();
			result = true;
			if (!INTACT) {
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
	 * Fills the one title entry of STRTBL. It must run after initIntTable, because both this
	 * method and decryptString read INTTBL.
	 */
	private static void initStringTable() {
		
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// INTTBL[0] must be greater than INTTBL[1]; otherwise the store below throws
		// ArrayIndexOutOfBoundsException and class initialization fails.
		STRTBL = new String[INTTBL[0]];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		int index = INTTBL[1];
		// The ciphertext and the key both come from lookupString; whatever decryptString returns,
		// including null, is stored unchanged.
		String title = decryptString(SkilledDevelopment.lookupString("", "", -1925990866, 35350403, 330638384, 2073952),
				SkilledDevelopment.lookupString("", "", -1925990866, 36810260, 188252869, 3533809));
		SkilledDevelopment.checkpoint();
		STRTBL[index] = title;
		SkilledDevelopment.checkpoint();
	}

}
