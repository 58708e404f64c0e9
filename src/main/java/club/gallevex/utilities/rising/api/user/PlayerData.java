/*
 * Keeps one record per player UUID in a static registry, holding per-hologram animation indexes
 * keyed by hologram name, the last shown lines per name, and visibility flags per RisingAPI.
 * Building a PlayerData registers it, so getOrCreate returns the registered record or builds one.
 * Missing indexes and visibility flags fall back to the static counters array, which the static
 * initializer fills once. Visibility changes reach the hologram through hide() only when turning
 * an already-tracked hologram off for an online player.
 */
package club.gallevex.utilities.rising.api.user;

import club.gallevex.utilities.rising.api.RisingAPI;
import club.gallevex.utilities.rising.api.lines.HologramLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class PlayerData {

    // [0]: animation step and default visibility flag, [1]: start index
    private static int[] counters;
    /**
     * The registry is shared by every instance, and the constructor writes into it, so a second
     * new PlayerData for the same UUID replaces the earlier entry.
     */
    public static HashMap<UUID, PlayerData> playerDataHashMap = new HashMap<>();

    public PlayerData(UUID uuid) {
        this.uuid = uuid;
        this.seeHologram = new HashMap<>();
        this.animate = new HashMap<>();
        this.lastLines = new HashMap<>();
        // Registering here is what lets getOrCreate find this instance later.
        PlayerData.playerDataHashMap.put(uuid, this);
    }

    public static PlayerData getOrCreate(UUID uuid) {
        if (PlayerData.playerDataHashMap.containsKey(uuid)) {
            return PlayerData.playerDataHashMap.get(uuid);
        }

        PlayerData playerData = new PlayerData(uuid);
        return playerData;
    }

    public HashMap<String, Integer> animate;
    public HashMap<String, ArrayList<HologramLine>> lastLines;
    private final UUID uuid;
    public HashMap<RisingAPI, Boolean> seeHologram;

    public HashMap<String, ArrayList<HologramLine>> getLastLines() {
        return lastLines;
    }

    public void setLastLines(final HashMap<String, ArrayList<HologramLine>> lastLines) {
        this.lastLines = lastLines;
    }

    /**
     * A missing name yields a fresh empty list that is not stored, so adding to it leaves
     * lastLines unchanged.
     */
    public ArrayList<HologramLine> getLastLines(String s) {
        if (this.lastLines.containsKey(s)) {
            return this.lastLines.get(s);
        }
        return new ArrayList<HologramLine>();
    }

    public void setLastLines(String s, ArrayList<HologramLine> last) {
        this.lastLines.put(s, last);
    }

    public HashMap<String, Integer> getAnimate() {
        return animate;
    }

    public void setAnimate(final HashMap<String, Integer> animate) {
        this.animate = animate;
    }

    /**
     * Unknown names fall back to counters[1], which initCounters sets to 0, and that fallback is
     * not stored.
     */
    public int getIndex(String string) {
        if (this.animate.containsKey(string) != false) {
            return this.animate.get(string);
        }
        int[] counters = PlayerData.counters;
        final int n2 = counters[1];
        return n2;
    }

    public void setIndex(final String s, final int n) {
        this.animate.put(s, n);
    }

    /**
     * Advances the stored index by counters[0]; for example, index 3 with a step of 2 stores 5,
     * and an unknown name starts from counters[1]. No wraparound is applied here.
     */
    public void setIndex(final RisingAPI risingAPI) {
        final int index = this.getIndex(risingAPI.getHoloName());
        final HashMap<String, Integer> animate = this.animate;
        final String holoName = risingAPI.getHoloName();
        int[] counters = PlayerData.counters;
        final int n2 = index + counters[0];
        animate.put(holoName, n2);
    }

    public UUID getUuid() {
        return this.uuid;
    }

    public Player getPlayer() {
        return Bukkit.getPlayer(this.uuid);
    }

    /**
     * On the first query the default (counters[0] nonzero) is cached in seeHologram, so the answer
     * for that hologram stays fixed until setHologramView changes it.
     */
    public boolean canSee(final RisingAPI risingAPI) {
        if (this.seeHologram.containsKey(risingAPI)) {
            return this.seeHologram.get(risingAPI);
        }
        final HashMap<RisingAPI, Boolean> seeHologram = this.seeHologram;
        int[] counters = PlayerData.counters;
        seeHologram.put(risingAPI, counters[0] != 0);

        return counters[0] != 0;
    }

    /**
     * Uses the same lookup and default caching as canSee.
     */
    public boolean isSeeing(final RisingAPI risingAPI) {
        if (this.seeHologram.containsKey(risingAPI)) {
            return this.seeHologram.get(risingAPI);
        }
        final HashMap<RisingAPI, Boolean> seeHologram = this.seeHologram;
        int[] counters = PlayerData.counters;
        seeHologram.put(risingAPI, counters[0] != 0);

        return counters[0] != 0;
    }

    public HashMap<RisingAPI, Boolean> getSeeHologram() {
        return this.seeHologram;
    }

    public void setSeeHologram(final HashMap<RisingAPI, Boolean> seeHologram) {
        this.seeHologram = seeHologram;
    }

    public void setHologramView(final RisingAPI risingAPI, final boolean b) {
        // The null check guards the isOnline call, and a first-time false only records the flag
        // without calling hide().
        if (!b && this.seeHologram.containsKey(risingAPI) && Bukkit.getPlayer(this.uuid) != null && Bukkit.getPlayer(this.uuid).isOnline()) {
            risingAPI.hide();
        }
        this.seeHologram.put(risingAPI, b);
    }

    static {
        initCounters();
    }

    /**
     * counters[0] is the length of a decoded string, so the same number serves as the animation
     * step and, when nonzero, as default visibility.
     */
    private static void initCounters() {
        PlayerData.counters = new int[2];
        int length = SkilledDevelopment.decode("",
                "",
                229352878, -1982394280, 563836609, 1560594).length();

        PlayerData.counters[0] = length;
        PlayerData.counters[0 + 1] = 0;
    }
}
