/*
 * Runs a per-player hologram animation. Each run picks the current frame from a map of frames,
 * grows or shrinks the player's hologram lines to match the frame's line count, then rewrites each
 * line's text. Players for whom Rising.isIn1_7 is true get horse-based lines; all others get armor
 * stand metadata packets. Progress is kept in PlayerData under the hologram name: run() reads the
 * frame index and the last line list at its start and writes both back at its end, so each run
 * continues from the one before. The enclosing HologramCreator_1_8 supplies the hologram API, the
 * spawn and remove helpers, and the cancel and in-task maps.
 */
package club.gallevex.utilities.rising.api.versions.v1_8_R3;

import club.gallevex.utilities.rising.Rising;
import club.gallevex.utilities.rising.api.NMSHelper;
import club.gallevex.utilities.rising.api.lines.HologramLine;
import club.gallevex.utilities.rising.api.lines.TextLine;
import club.gallevex.utilities.rising.api.user.PlayerData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.server.v1_8_R3.DataWatcher;
import net.minecraft.server.v1_8_R3.EntityArmorStand;
import net.minecraft.server.v1_8_R3.EntityHorse;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

/**
 * Each instance is bound to one player and one frame map, so every viewer of an animated hologram
 * has an independent task and frame position.
 */
class HologramAnimationTask_1_8 extends BukkitRunnable {
    /**
     * Raw map of animation frames. It is only read through outer.getIndexOf, which returns the
     * frame at a position as a list of text lines, or null.
     */
    final HashMap animateLines;
    /**
     * World passed to the spawn helpers when a frame needs more lines than currently exist.
     */
    final WorldServer world;
    final Player player;
    /**
     * Enclosing creator. Its api field gives the hologram name, base lines and location, and its
     * cancellMap and inTask maps decide when this task stops.
     */
    final HologramCreator_1_8 outer;
    /**
     * Lookup table filled by initStrings. Entry ints[0] is the text of newly spawned lines, and
     * entries ints[1] and ints[2] are the names passed to the 1.7 and 1.8 spawn helpers.
     */
    private static String[] strings;
    /**
     * Integer lookup table filled by initInts. It supplies list start positions, the index step,
     * metadata slots, the colour code character and key lengths used everywhere else in the class.
     */
    private static int[] ints;
    public static final boolean NON_ZERO_GUARD = true;
    public static final boolean NOT_NULL_GUARD = true;
    public static final boolean GREATER_GUARD = true;
    public static final boolean NULL_GUARD = true;
    public static final boolean LESS_GUARD = true;

    static {
        // initInts must run first: initStrings sizes its array with ints[5] and uses ints[0] to
        // ints[2] as slots, and both decrypt helpers read ints[2] and ints[6].
        initInts();
        initStrings();
        SkilledDevelopment.checkpoint();
    }

    HologramAnimationTask_1_8(HologramCreator_1_8 outer, Player player, HashMap animateLines, WorldServer world) {
        super();
        this.outer = outer;
        this.player = player;
        this.animateLines = animateLines;
        this.world = world;
        SkilledDevelopment.checkpoint();
    }

    @Override
    public void run() {
        // Creates the player's data record if missing, so the per-hologram index and last-lines
        // lookups below always have a record to read from.
        PlayerData playerData = PlayerData.getOrCreate(this.player.getUniqueId());
        SkilledDevelopment.checkpoint();
        double height = 0.0;
        // Last lines are the ones this task stored at the end of its previous run. An empty list
        // means nothing has been shown yet, so the hologram's base lines are used instead.
        ArrayList<HologramLine> lines = playerData.getLastLines(this.outer.api.getHoloName());
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int lineCount = ints[0];
        if (isNonZero(lines.isEmpty() ? 1 : 0)) {
            lines = this.outer.api.getLines();
        }
        lineCount = lines.size();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Vertical offset at which the next added line will be placed, 0.25 blocks per existing
        // line. For example, 4 existing lines put the first new one at 1.0.
        height = lineCount * 0.25;
        int index = playerData.getIndex(this.outer.api.getHoloName());
        int size = this.animateLines.size();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The same ints[1] is added to the index at the end of run(). Comparing the index against
        // size minus this step therefore wraps to the first frame once the index passes the last
        // valid frame position.
        int step = ints[1];
        SkilledDevelopment.checkpoint();
        // Wrap around once the last animation frame has been shown
        if (isLess(size - step, index)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            index = ints[0];
        }
        // Falls back to the frame at ints[0] when lookup at the stored index yields null. The code
        // after this needs a non-null frame, because it calls size() and iterator() on it.
        ArrayList<String> animatedLines = this.outer.getIndexOf(this.animateLines, index);
        if (isNull(animatedLines)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            animatedLines = this.outer.getIndexOf(this.animateLines, ints[0]);
        }
        int animatedCount = animatedLines.size();
        // Same list reference as lines, so the add() calls below change whichever list was
        // returned by getLastLines or getLines. The remove helper's return value replaces this
        // reference.
        ArrayList<HologramLine> currentLines = lines;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int difference = ints[0];
        // Shrink case. For example, 5 current lines and a 3-line frame give difference 2, so the
        // remove helper is called twice with positions ints[0] and ints[0]+1.
        if (isLess(animatedCount, lineCount)) {
            SkilledDevelopment.checkpoint();
            difference = lineCount - animatedCount;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int removeIndex = ints[0];
            while (isLess(removeIndex, difference)) {
                // The helper returns the list to keep using, and removeIndex is passed so the
                // helper can pick which entry to drop for this player.
                currentLines = this.outer.removeForListInReverse(currentLines, removeIndex, this.player);
                removeIndex++;
                SkilledDevelopment.decodeString("",
                        "",
                        -107163091, -106530391, 264073452, 519409).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if ((0x87 ^ 0x82) <= 0) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
            }
        }
        // Grow case. For example, 2 current lines and a 4-line frame give difference 2. Two
        // TextLines are spawned at heights 0.5 and 0.75, because height is advanced by 0.25 after
        // each one.
        if (isGreater(animatedCount, lineCount)) {
            SkilledDevelopment.checkpoint();
            difference = animatedCount - lineCount;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int addIndex = ints[0];
            while (isLess(addIndex, difference)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // New lines start with placeholder text from the string table. Their real text is
                // written by the update loop further down in this same run.
                HologramLine line = new TextLine(strings[ints[0]]);
                if (isNonZero(Rising.isIn1_7(this.player) ? 1 : 0)) {
                    Location location = this.outer.api.getLocation();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    String name = strings[ints[1]];
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // The 1.7 path and the 1.8 path differ only in the helper used and the name
                    // passed (strings[ints[1]] or strings[ints[2]]). Location, height, world,
                    // player and flag are the same in both.
                    this.outer.addTextLineFor1_7(line, location, height, this.world, this.player, name, ints[1] != 0);
                    SkilledDevelopment.decodeString("",
                            "",
                            -107163091, -103327867, 404236699, 3721933).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    if (null != null) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                } else {
                    Location location = this.outer.api.getLocation();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    String name = strings[ints[2]];
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    this.outer.addTextLineFor1_8(line, location, height, this.world, this.player, name, ints[1] != 0);
                }
                // Appending keeps currentLines in frame order, so the update loop can match frame
                // line i to list entry i.
                currentLines.add(line);
                SkilledDevelopment.decodeString("",
                        "",
                        -107163091, -103916778, 113045650, 3133022).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                height += 0.25;
                addIndex++;
                SkilledDevelopment.decodeString("",
                        "",
                        -107163091, -104148844, 177323124, 2900956).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if ((0x67 ^ 0x63) == SkilledDevelopment.decodeString("",
                        "",
                        -107163091, -105496780, 156924888, 1553020).length()) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
            }
        }
        // Stops the task when the player is offline or the cancel map flags them. The map is only
        // read for online players, and it must hold an entry for this player, or unboxing the null
        // Boolean throws NullPointerException.
        if (!isNonZero(this.player.isOnline() ? 1 : 0) || isNonZero(((Boolean) this.outer.cancellMap
                .get(this.player.getUniqueId())).booleanValue() ? 1 : 0)) {
            // Clears the in-task marker so the creator can tell that no animation task is running
            // for this player any more.
            if (isNonZero(this.outer.inTask.containsKey(this.player.getUniqueId()) ? 1 : 0)) {
                this.outer.inTask.remove(this.player.getUniqueId());
                SkilledDevelopment.decodeString("",
                        "",
                        -107163091, -104568700, 530281461, 2481100).length();
                SkilledDevelopment.checkpoint();
            }
            // cancel() only stops future runs. With no return after it, the rest of this run still
            // updates the lines and saves the index.
            this.cancel();
        }
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int lineIndex = ints[0];
        // Walks the frame and the line list in step. This relies on the resize steps having left
        // currentLines at least as long as the frame, otherwise get() throws
        // IndexOutOfBoundsException.
        Iterator iterator = animatedLines.iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            String text = (String) iterator.next();
            HologramLine hologramLine = currentLines.get(lineIndex);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Translates alternate colour codes using the character held in ints[3] before the
            // text reaches either entity type.
            text = ChatColor.translateAlternateColorCodes((char) ints[3], text);
            if (isNonZero(Rising.isIn1_7(this.player) ? 1 : 0)) {
                // Horse-based lines only get their server-side custom name changed here. No packet
                // is sent from this branch, and lines without a horse are skipped.
                EntityHorse horse = (EntityHorse) hologramLine.getHorse();
                if (isNotNull(horse)) {
                    horse.setCustomName(text);
                }
                SkilledDevelopment.decodeString("",
                        "",
                        -107163091, -101912280, 557306540, 5137520).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if ((0x53 ^ 0x57) == 0) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
            } else {
                EntityArmorStand armorStand = (EntityArmorStand) hologramLine.getArmorStand();
                if (isNotNull(armorStand)) {
                    SkilledDevelopment.checkpoint();
                    // A fresh DataWatcher holding only two entries is built for the packet, so
                    // only those fields are sent rather than the armor stand's whole watcher.
                    DataWatcher watcher = new DataWatcher(armorStand);
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int flagsIndex = ints[0];
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // Slot ints[0] gets the byte flag ints[4], and slot ints[2] gets the coloured
                    // text. Both are sent together so the name and its flags update in one packet.
                    watcher.a(flagsIndex, (byte) ints[4]);
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    watcher.a(ints[2], text);
                    SkilledDevelopment.checkpoint();
                    int id = armorStand.getId();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // The packet goes to this player only, so other viewers of the same hologram
                    // keep their own frame.
                    NMSHelper.sendPacket(this.player, new PacketPlayOutEntityMetadata(id, watcher, ints[1] != 0));
                }
            }
            lineIndex++;
            SkilledDevelopment.decodeString("",
                    "",
                    -107163091, -106876471, 551196699, 173329).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if ((53 + 149 - 120 + 83 ^ 52 + 25 - 20 + 103) == 0) {
                SkilledDevelopment.checkpoint();
                return;
            }
        }
        String holoName = this.outer.api.getHoloName();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int nextStep = ints[1];
        SkilledDevelopment.checkpoint();
        // Advances the frame index by the same step used in the wrap check, so the next run shows
        // the following frame or wraps back to the start.
        playerData.setIndex(holoName, index + nextStep);
        // Saves the resized list so the next run starts from exactly the lines now spawned for
        // this player.
        playerData.setLastLines(this.outer.api.getHoloName(), currentLines);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Hashes the key with the digest named by the first decoded string, uses the whole digest as
     * key bytes, Base64-decodes the input and decrypts it in cipher mode ints[2]. Any failure
     * prints the stack trace and returns null, and that null is stored in the string table.
     */
    private static String decryptAes(String encrypted, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -107163091, 541320114, 356124769, 3358332));
            // The key is hashed as UTF-8 bytes, so its length does not matter: the digest always
            // has the same fixed size.
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, SkilledDevelopment.decodeString("",
                    "",
                    -107163091, 538090631, 169184006, 128849));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -107163091, 541165407, 40307465, 3203625));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(ints[2], secretKey);
            SkilledDevelopment.checkpoint();
            byte[] decodedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            result = new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Base64-decodes the input into UTF-8 text, then XORs each character with the key character at
     * position keyIndex modulo key length, so the key repeats. For example, with a 3-character
     * key, characters 0, 3 and 6 all use key character 0. An empty key makes the modulo throw
     * ArithmeticException.
     */
    private static String decodeXor(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int keyIndex = ints[0];
        char[] encodedChars = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = encodedChars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int position = ints[0];
        while (isLess(position, length)) {
            SkilledDevelopment.checkpoint();
            char encodedChar = encodedChars[position];
            SkilledDevelopment.checkpoint();
            int keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            // The modulo keeps the key position within range however long the decoded text is.
            int wrappedIndex = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[wrappedIndex];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            sb.append((char) (encodedChar ^ keyChar));
            SkilledDevelopment.decodeString("",
                    "",
                    -107163091, 540951860, 110848929, 2956443).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            position++;
            SkilledDevelopment.decodeString("",
                    "",
                    -107163091, 538691120, 315871044, 695703).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if ((0xa ^ 0xe) != (0x23 ^ 0x27)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String string = String.valueOf(sb);
        SkilledDevelopment.checkpoint();
        return string;
    }

    /**
     * Works like decryptAes, except that the digest is cut to its first ints[6] bytes before
     * becoming the key. Failures also print the trace and return null.
     */
    private static String decryptAesWithDigestKey(String encrypted, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            MessageDigest digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -107163091, 542048354, 129155953, 4052972));
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf truncates the digest when ints[6] is shorter, or pads it with zero
            // bytes when ints[6] is longer.
            byte[] truncatedKey = Arrays.copyOf(keyBytes, ints[6]);
            SecretKeySpec secretKey = new SecretKeySpec(truncatedKey, SkilledDevelopment.decodeString("",
                    "",
                    -107163091, 541363870, 93465906, 3368488));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -107163091, 538710840, 130147444, 715458));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(ints[2], secretKey);
            SkilledDevelopment.checkpoint();
            byte[] decodedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            result = new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Fills the integer lookup table used by the rest of this class
    private static void initInts() {
        // Seven entries. The ones set from decodeString depend on the lengths of the strings it
        // returns, so those values exist only at run time.
        ints = new int[7];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ints[0] = (0x34 ^ 0x56) & ~(0x3b ^ 0x59);
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.decodeString("",
                "",
                -107163091, -1195819191, 242798168, 4645706).length();
        SkilledDevelopment.checkpoint();
        ints[1] = length;
        SkilledDevelopment.checkpoint();
        int length1 = SkilledDevelopment.decodeString("",
                "",
                -107163091, -1196595576, 277090484, 3869321).length();
        SkilledDevelopment.checkpoint();
        ints[2] = length1;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ints[3] = 0x8e ^ 0xa8;
        SkilledDevelopment.checkpoint();
        int length2 = SkilledDevelopment.decodeString("",
                "",
                -107163091, -1197592302, 294826699, 2872595).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // ints[4] combines a decoded length with a constant by XOR, and is later cast to a byte
        // for the armor stand flag slot.
        ints[4] = length2 ^ (0xa0 ^ 0x82);
        SkilledDevelopment.checkpoint();
        int length3 = SkilledDevelopment.decodeString("",
                "",
                -107163091, -1197633148, 365679639, 2831749).length();
        SkilledDevelopment.checkpoint();
        // ints[5] sets the size of the string table, which must cover slots ints[0], ints[1] and
        // ints[2] used in initStrings.
        ints[5] = length3;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ints[6] = 1 ^ 9;
        SkilledDevelopment.checkpoint();
    }

    // Decrypts the string lookup table used by run()
    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Each of the three slots is filled by a different decoder, and each stored value may be
        // null if its decoder fails.
        strings = new String[ints[5]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int slot = ints[0];
        String value = decryptAes(SkilledDevelopment.decodeString("",
                "",
                -107163091, 542247256, 525220127, 4250789),
                SkilledDevelopment.decodeString("",
                "",
                -107163091, 543286535, 132809369, 5290068));
        SkilledDevelopment.checkpoint();
        strings[slot] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        slot = ints[1];
        value = decryptAesWithDigestKey(SkilledDevelopment.decodeString("",
                "",
                -107163091, 541360532, 216197961, 3364065),
                SkilledDevelopment.decodeString("",
                "",
                -107163091, 540695119, 393272127, 2698652));
        SkilledDevelopment.checkpoint();
        strings[slot] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        slot = ints[2];
        value = decodeXor(SkilledDevelopment.decodeString("",
                "",
                -107163091, 540425840, 222631823, 2429373),
                SkilledDevelopment.decodeString("",
                "",
                -107163091, 538639341, 94888011, 642874));
        SkilledDevelopment.checkpoint();
        strings[slot] = value;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns whether value is null. The guard constant is true, so this is a plain null test.
     */
    private static boolean isNull(Object value) {
        boolean result;
        if (value == null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NULL_GUARD) {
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
     * Returns whether value is non-zero. Callers turn booleans into 1 or 0 before calling it, so
     * it acts as a boolean test.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NON_ZERO_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isNotNull(Object value) {
        boolean result;
        if (value != null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NOT_NULL_GUARD) {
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
     * Returns left < right as a plain strict comparison. run() uses it for the frame wrap check
     * and for both resize loop bounds.
     */
    private static boolean isLess(int left, int right) {
        boolean result;
        if (left < right) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!LESS_GUARD) {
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
     * Returns left > right as a plain strict comparison. run() uses it to detect that the frame
     * has more lines than are currently shown.
     */
    private static boolean isGreater(int left, int right) {
        boolean result;
        if (left > right) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!GREATER_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
}
