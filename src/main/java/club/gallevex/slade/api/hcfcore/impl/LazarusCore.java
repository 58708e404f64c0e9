/*
 * Adapts the Lazarus factions plugin to the HCFCore interface, answering region, faction and
 * archer-tag queries from Lazarus managers. The three region checks scan every faction, keep
 * system factions of one subtype, and test each claim against the location. Each boolean the class
 * returns or passes on, and the superclass's string argument, comes from the static tables
 * intTable and stringTable, filled once in the static block.
 */
package club.gallevex.slade.api.hcfcore.impl;

import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.api.hcfcore.HCFCore;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import me.qiooip.lazarus.Lazarus;
import me.qiooip.lazarus.factions.FactionPlayer;
import me.qiooip.lazarus.factions.FactionsManager;
import me.qiooip.lazarus.factions.claim.Claim;
import me.qiooip.lazarus.factions.type.ConquestFaction;
import me.qiooip.lazarus.factions.type.KothFaction;
import me.qiooip.lazarus.factions.type.PlayerFaction;
import me.qiooip.lazarus.factions.type.SpawnFaction;
import me.qiooip.lazarus.factions.type.SystemFaction;
import me.qiooip.lazarus.scoreboard.ScoreboardManager;
import me.qiooip.lazarus.timer.TimerManager;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class LazarusCore extends HCFCore {

    private static int[] intTable;
    private static String[] stringTable;

    static {
        // intTable must be filled first because initStringTable sizes and indexes stringTable with
        // it, and decodeString reads intTable[0].
        initIntTable();
        initStringTable();
    }

    /**
     * Only giveArcherTag uses this, to reach the scoreboard manager.
     */
    Lazarus lazarus = Lazarus.getInstance();

    public LazarusCore() {
        super(stringTable[intTable[0]]);
    }

    @Override
    public boolean isConquest(Location location) {
        // The scan stops at the first claim containing the location and yields the low bit of
        // intTable[1]; if no conquest claim matches, the low bit of intTable[0].
        for (Map.Entry<UUID, me.qiooip.lazarus.factions.Faction> entry : FactionsManager.getInstance().getFactions().entrySet()) {
            if (entry.getValue() instanceof SystemFaction && entry.getValue() instanceof ConquestFaction) {
                ConquestFaction conquestFaction = (ConquestFaction) entry.getValue();
                for (Claim claim : conquestFaction.getClaims()) {
                    if (claim.contains(location)) {
                        return (intTable[1] & 1) != 0;
                    }
                }
            }
        }
        return (intTable[0] & 1) != 0;
    }

    @Override
    public boolean isKoth(Location location) {
        // Same scan as isConquest, limited to factions that are both SystemFaction and
        // KothFaction.
        for (Map.Entry<UUID, me.qiooip.lazarus.factions.Faction> entry : FactionsManager.getInstance().getFactions().entrySet()) {
            if (entry.getValue() instanceof SystemFaction && entry.getValue() instanceof KothFaction) {
                KothFaction kothFaction = (KothFaction) entry.getValue();
                for (Claim claim : kothFaction.getClaims()) {
                    if (claim.contains(location)) {
                        return (intTable[1] & 1) != 0;
                    }
                }
            }
        }
        return (intTable[0] & 1) != 0;
    }

    @Override
    public boolean isSpawn(Location location) {
            // Same scan, limited to SpawnFaction system factions.
            for (Map.Entry<UUID, me.qiooip.lazarus.factions.Faction> entry : FactionsManager.getInstance().getFactions().entrySet()) {
                if (entry.getValue() instanceof SystemFaction && entry.getValue() instanceof SpawnFaction) {
                    SpawnFaction spawnFaction = (SpawnFaction) entry.getValue();
                    for (Claim claim : spawnFaction.getClaims()) {
                        if (claim.contains(location)) {
                            return (intTable[1] & 1) != 0;
                        }
                    }
                }
            }
        return (intTable[0] & 1) != 0;
    }

    @Override
    public boolean isCitadel(Location location) {
        // The location is not consulted; the answer depends only on whether intTable[0] is
        // nonzero.
        return intTable[0] != 0;
    }

    @Override
    public Faction getFaction(Player player) {
        // A player with no faction yields null, so callers must check before use.
        PlayerFaction playerFaction = FactionsManager.getInstance().getPlayerFaction(player);
        if (playerFaction != null) {
            ArrayList<Player> onlineMembers = new ArrayList<>();
            for (Map.Entry<UUID, FactionPlayer> entry : playerFaction.getMembers().entrySet()) {
                FactionPlayer fPlayer = entry.getValue();
                // Offline members are skipped, so the list holds only online players and may be
                // empty.
                if (fPlayer.isOnline()) {
                    onlineMembers.add(fPlayer.getPlayer());
                }
            }
            Faction faction = new Faction(playerFaction.getName());
            faction.setOnlineMembers(onlineMembers);
            return faction;
        } else {
            return null;
        }
    }

    @Override
    public void giveArcherTag(Player player, long seconds) {
        // The timer is keyed by UUID; the tab-relation update then gets a flag derived from
        // intTable[1].
        TimerManager.getInstance().getArcherTagTimer().activate(player.getUniqueId());
        ScoreboardManager scoreboardManager = lazarus.getScoreboardManager();
        scoreboardManager.updateTabRelations(player, intTable[1] != 0);
    }

    private static void initIntTable() {
        intTable = new int[2];
        int length = SkilledDevelopment.decryptText("", "", 12922396, 1823366465, 277262578, 2758646).length();
        int length1 = SkilledDevelopment.decryptText("", "", 12922396, 1821129262, 426455378, 521443).length();
        // Additive operators bind tighter than ^, so each group of sums is evaluated before the
        // XORs combine them with the negated second length.
        intTable[0] = (0xf2 ^ 0xa3 ^ length) & (198 + 167 - 177 + 53 ^ 74 + 12 - -64 + 12 ^ -length1);
        // This value sizes stringTable, so it must exceed intTable[0] or the store in
        // initStringTable throws ArrayIndexOutOfBoundsException.
        intTable[1] = SkilledDevelopment.decryptText("", "", 12922396, 1822088724, 235249267, 1480905).length();
    }

    private static void initStringTable() {
        stringTable = new String[intTable[1]];
        stringTable[intTable[0]] = decodeString(SkilledDevelopment.decryptText("", "", 12922396, 1793565574,212239015, 4203620),
                SkilledDevelopment.decryptText("", "", 12922396, 1793975715,326178097, 4613761));
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeString(String k, String s) {
        k = new String(Base64.getDecoder().decode(k.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] c = s.toCharArray();
        // Both the read index i and key index j start at intTable[0], so earlier characters are
        // dropped; j wraps modulo the key length, and an empty key throws ArithmeticException.
        int j = intTable[0];
        for (int i = intTable[0], len = k.toCharArray().length; i < len; i++) {
            sb.append((char)(k.toCharArray()[i] ^ c[j %c.length]));
            j++;
        }
        return String.valueOf(sb);
    }

}
