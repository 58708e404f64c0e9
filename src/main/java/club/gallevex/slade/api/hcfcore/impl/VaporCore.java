/*
 * Adapts the Vapor plugin to the HCFCore API. The location checks ask Vapor's faction manager
 * which faction owns a location and test that faction's type. getFaction copies a player faction's
 * name and online players into a Faction, and giveArcherTag sets the archer cooldown and then
 * refreshes nametags. A static initializer fills intConstants and then stringTable before any
 * instance exists, and the constructor passes the table entry at intConstants[0] to HCFCore. Every
 * instance shares those two static arrays.
 */
package club.gallevex.slade.api.hcfcore.impl;

import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.api.hcfcore.HCFCore;

import dev.astro.net.Vapor;
import dev.astro.net.factions.FactionMember;
import dev.astro.net.factions.type.PlayerFaction;
import dev.astro.net.factions.type.SpawnFaction;
import dev.astro.net.games.faction.CitadelFaction;
import dev.astro.net.games.faction.ConquestFaction;
import dev.astro.net.games.faction.KothFaction;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class VaporCore extends HCFCore {
    /**
     * Captured once in the constructor and used by the location checks and getFaction;
     * giveArcherTag calls Vapor.get() again instead.
     */
    Vapor vapor;

    public VaporCore() {
        // Java runs the static initializer before the first constructor call, so the table is
        // already filled when this reads it.
        super(stringTable[intConstants[0]]);
        vapor = Vapor.get();
        SkilledDevelopment.clinit();
    }

    /**
     * Sized by intConstants[1] in initStrings, with one decoded entry stored at index
     * intConstants[0]; any other slots stay null.
     */
    private static String[] stringTable;

    /**
     * Both slots are set in initConstants. Slot 0 is the start index for the xorDecode counters
     * and the table index, and slot 1 is the table size and the archer cooldown flag.
     */
    private static int[] intConstants;

    /**
     * Serves as the loop test in getFaction, where hasNext is first turned into 1 or 0.
     */
    private static boolean isNonZero(int v) {
        boolean b = v != 0;
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        return b;
    }

    @Override
    public boolean isSpawn(Location loc) {
        // A null result from getFactionAt fails instanceof and gives false, as in the other
        // location checks.
        boolean b = vapor.getFactionManager().getFactionAt(loc) instanceof SpawnFaction;
        SkilledDevelopment.clinit();
        return b;
    }

    @Override
    public Faction getFaction(Player player) {
        // Null when the player has no player faction, which leads to the null return below.
        PlayerFaction pf = vapor.getFactionManager().getPlayerFaction(player);

        if (isNotNull(pf)) {
            SkilledDevelopment.clinit();
            ArrayList<Player> players = new ArrayList<>();

            // Only online members are walked, so the resulting Faction lists connected players;
            // the UUID keys go unused.
            Iterator<Map.Entry<UUID, FactionMember>> iterator = pf.getOnlineMembers().entrySet().iterator();
            while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                Map.Entry<UUID, FactionMember> entry = iterator.next();
                FactionMember factionMember = entry.getValue();
                players.add(factionMember.toOnlinePlayer());
                SkilledDevelopment.resolveString("",
                        "",
                        631840880, 579305323, 113477318, 2492693).length();
                SkilledDevelopment.clinit();
                SkilledDevelopment.resolveString("",
                        "",
                        631840880, 577742961, 281211045, 930331).length();
                SkilledDevelopment.clinit();
                SkilledDevelopment.clinit();
                SkilledDevelopment.clinit();
                if (-(0x73 ^ 0x76) >= 0) {
                    SkilledDevelopment.clinit();
                    SkilledDevelopment.clinit();
                    return null;
                }
            }

            SkilledDevelopment.clinit();
            // The copy keeps only the faction name and the player list gathered above.
            Faction fc = new Faction(pf.getName());
            fc.setOnlineMembers(players);
            SkilledDevelopment.clinit();
            return fc;
        } else {
            SkilledDevelopment.clinit();
            SkilledDevelopment.clinit();
            return null;
        }
    }

    @Override
    public boolean isKoth(Location loc) {
        boolean b = vapor.getFactionManager().getFactionAt(loc) instanceof KothFaction;
        SkilledDevelopment.clinit();
        return b;
    }

    @Override
    public boolean isConquest(Location loc) {
        boolean b = vapor.getFactionManager().getFactionAt(loc) instanceof ConquestFaction;
        SkilledDevelopment.clinit();
        return b;
    }

    @Override
    public boolean isCitadel(Location loc) {
        boolean b = vapor.getFactionManager().getFactionAt(loc) instanceof CitadelFaction;
        SkilledDevelopment.clinit();
        return b;
    }

    @Override
    public void giveArcherTag(Player player, long durationMillis) {
        SkilledDevelopment.resolveString("",
                "",
                631840880, 1520574980, 369709573, 1381518).length();
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        // The flag is true when intConstants[1], a resolved string's length, is non-zero; both the
        // player and its UUID are passed.
        Vapor.get().getTimerManager().getArcherHandler().setCooldown(player, player.getUniqueId(), durationMillis, intConstants[1] != 0);
        SkilledDevelopment.resolveString("",
                "",
                631840880, 1519306764, 519727724, 113302).length();
        SkilledDevelopment.clinit();
        SkilledDevelopment.resolveString("",
                "",
                631840880, 1520795194, 408369557, 1601732).length();
        SkilledDevelopment.clinit();
        Vapor.get().getNametagHandler().updateAllRelations(player);
        SkilledDevelopment.clinit();
    }

    private static void initStrings() {
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        // Depends on initConstants having run first, because both the array length and the slot
        // index come from intConstants.
        stringTable = new String[intConstants[1]];
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();

        int index = intConstants[0];
        // The first resolved string is the Base64 input and the second is the key for xorDecode.
        String decoded = xorDecode(SkilledDevelopment.resolveString("",
                "",
                631840880, 138682250, 72291420, 4024718),
                SkilledDevelopment.resolveString("",
                "",
                631840880, 136417493, 222532331, 1759961));
        SkilledDevelopment.clinit();
        stringTable[index] = decoded;
        SkilledDevelopment.clinit();
    }

    /**
     * Base64-decodes str, then XORs each char with the key char chosen by a counter that wraps
     * around the key length, and returns the joined result.
     */
    private static String xorDecode(String str, String key) {
        SkilledDevelopment.clinit();
        Base64.Decoder decoder = Base64.getDecoder();
        // The bytes are read back as UTF-8 text so the XOR below works on chars; malformed Base64
        // makes decode throw IllegalArgumentException.
        str = new String(decoder.decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        SkilledDevelopment.clinit();
        StringBuilder output = new StringBuilder();

        char[] keyArray = key.toCharArray();
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();

        // Counter and index start at the same value and rise together, so the key position follows
        // the char position.
        int counter = intConstants[0];
        char[] strArray = str.toCharArray();
        SkilledDevelopment.clinit();
        int length = strArray.length;
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        int index = intConstants[0];

        while (isLessThan(index, length)) {
            SkilledDevelopment.clinit();
            char charData = strArray[index];
            SkilledDevelopment.clinit();
            SkilledDevelopment.clinit();
            SkilledDevelopment.clinit();
            // For example, with a key of length 3, counter 4 uses keyArray[1]. An empty key with
            // non-empty input throws ArithmeticException from the modulo by zero.
            charData = (char) (charData ^ keyArray[counter % keyArray.length]);
            SkilledDevelopment.clinit();
            SkilledDevelopment.clinit();
            output.append(charData);
            SkilledDevelopment.resolveString("",
                    "",
                    631840880, 139402367, 243241149, 4777350).length();
            SkilledDevelopment.clinit();
            counter++;
            index++;
            SkilledDevelopment.resolveString("",
                    "",
                    631840880, 138973221, 442284293, 4348204).length();
            SkilledDevelopment.clinit();
            int check = SkilledDevelopment.resolveString("",
                    "",
                    631840880, 139465874, 493489184, 4840857).length();
            SkilledDevelopment.clinit();
            // only taken when the resolved string is empty
            if (-check >= 0) {
                SkilledDevelopment.clinit();
                SkilledDevelopment.clinit();
                return null;
            }
        }
        String string = String.valueOf(output);
        SkilledDevelopment.clinit();
        return string;
    }

    private static void initConstants() {
        SkilledDevelopment.clinit();
        intConstants = new int[2];
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        int length = SkilledDevelopment.resolveString("",
                "",
                631840880, 137676636, 537298299, 3019069).length();
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        // Both constant groups reduce to 25 (0xd7^0x8e^0x40 = 0x19, and 189^164 = 25), so this
        // slot is 25 & (25 ^ -length) and varies only with the resolved length.
        intConstants[0] = (0xd7 ^ 0x8e ^ (0x6e ^ 0x2e)) & (36 + 58 - 50 + 145 ^ 16 + 106 - 112 + 154 ^ -length);
        SkilledDevelopment.clinit();
        int length1 = SkilledDevelopment.resolveString("",
                "",
                631840880, 136556337, 331774985, 1898770).length();
        SkilledDevelopment.clinit();
        // Because this length sizes stringTable, it must exceed intConstants[0] or initStrings
        // throws ArrayIndexOutOfBoundsException.
        intConstants[1] = length1;
        SkilledDevelopment.clinit();
    }

    static {
        // initStrings reads both intConstants slots, so running it first would hit a null array.
        initConstants();
        initStrings();
        SkilledDevelopment.clinit();
    }

    /**
     * Loop test for xorDecode.
     */
    private static boolean isLessThan(int lhs, int rhs) {
        boolean b = lhs < rhs;
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        return b;
    }

    /**
     * Used by getFaction to tell a player with a faction from one without.
     */
    private static boolean isNotNull(Object object) {
        boolean b = object != null;
        SkilledDevelopment.clinit();
        SkilledDevelopment.clinit();
        return b;
    }
}
