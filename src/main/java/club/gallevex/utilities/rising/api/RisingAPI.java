/*
 * Keeps a named hologram as a list of text and item lines stored newest-first, along with its
 * location, mount state, animation settings and the players currently shown it. Each hologram is
 * registered by name in a static cache and in the plugin's name list when it is built, and
 * delete() takes it out of both. Appending prepends, while the index-based edits count positions
 * on the reversed (oldest-first) list, and save() reverses again so saved text can be appended
 * back in the same order. Showing, hiding, updating, mounting and teleporting are all passed to a
 * HologramCreatorInterface that is created lazily, with each player's PlayerData deciding who may
 * see the hologram.
 */
package club.gallevex.utilities.rising.api;

import club.gallevex.utilities.rising.Rising;
import club.gallevex.utilities.rising.api.lines.HologramLine;
import club.gallevex.utilities.rising.api.lines.ItemLine;
import club.gallevex.utilities.rising.api.lines.TextLine;
import club.gallevex.utilities.rising.api.user.PlayerData;
import club.gallevex.utilities.rising.api.utils.ItemSerialize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RisingAPI {

    private final String holoName;
    // [0] = false flag, [1] = true flag, [2] = alternate colour code character
    private static int[] codeTable;

    private boolean mounted;
    private Object entityMounted;

    HologramCreatorInterface hologramCreatorInterface;
    private Location location;

    private boolean animated;
    private int animationDelay;
    private Predicate<HashMap<String, String>> replaceLines;

    /**
     * Maps a key to its frames, each list reversed when set so it follows the same newest-first
     * order as the lines.
     */
    private HashMap<String, ArrayList<String>> animatedLines;

    /**
     * UUIDs of the players this hologram is currently spawned for: spawn(Player) adds one and
     * hide(Player) removes it, and spawn skips any player already listed.
     */
    private ArrayList<UUID> playersView;

    /**
     * Every hologram by name; a second hologram built with the same name replaces the first here.
     */
    private static HashMap<String, RisingAPI> cache;
    public ArrayList<HologramLine> lines;

    static {
        initCodeTable();
        cache = new HashMap<String, RisingAPI>();
    }

    // The index is counted on the reversed line list.
    public void removeLine(final int line) {
        this.hide();
        final ArrayList<HologramLine> l = new ArrayList<HologramLine>();
        l.addAll(this.lines);
        Collections.reverse(l);
        l.remove(line);
        Collections.reverse(l);
        this.lines = l;
    }

    public void appendTextLine(final String text) {
        // Text that ItemSerialize recognises as an item becomes an item line; anything else is
        // colour-translated with '&' and put at the front of the list.
        if (isZero((ItemSerialize.isItem(text)) ? 1 : 0)) {
            final TextLine l = new TextLine(ChatColor.translateAlternateColorCodes((char) RisingAPI.codeTable[2], text));
            final ArrayList<HologramLine> lines = new ArrayList<HologramLine>();
            lines.add(l);
            for (final HologramLine line2 : this.lines) {
                lines.add(line2);
            }
            this.lines = lines;
        }
        else {
            this.appendItemLine(ItemSerialize.deserialize(text));
        }
    }

    public ArrayList getLines() {
        return this.lines;
    }

    private static boolean isPresent(final Object object) {
        return (object != null) ? true : false;
    }

    public void setEntityMounted(final Object entity) {
        this.entityMounted = entity;
    }

    private static boolean isNull(final Object object) {
        return (object == null) ? true : false;
    }

    public void update() {
        // An empty hologram has nothing to refresh, so no player is visited.
        if (isZero((this.lines.isEmpty()) ? 1 : 0)) {
            for (final Player player : Bukkit.getServer().getOnlinePlayers()) {
                this.update(player);
            }
        }
    }

    public HologramCreatorInterface getHologramCreatorInterface() {
        if (isNull(this.hologramCreatorInterface)) {
            // The creator is built on first use from this hologram and then reused.
            this.setHologramCreatorInterface(HologramCreatorInterface.getInstance(this));
        }
        return this.hologramCreatorInterface;
    }

    private static boolean isZero(final int i) {
        return (i == 0) ? true : false;
    }

    public HashMap getAnimatedLines() {
        return this.animatedLines;
    }

    public void setPlayersView(final ArrayList list) {
        this.playersView = list;
    }

    /**
     * Hides the hologram from every online player before the lines are cleared, because
     * hide(Player) does nothing once the list is empty.
     */
    public void delete() {
        this.hide();
        this.getLines().clear();
        Rising.getHologramsNames().remove(this.getHoloName());
        RisingAPI.cache.remove(this.getHoloName());
    }

    public void hide() {
        for (final Player player : Bukkit.getServer().getOnlinePlayers()) {
            if (isPresent(player)) {
                this.hide(player);
            }
        }
    }

    /**
     * The returned list holds separate TextLine copies that are never stored; the lines actually
     * added come from appendTextLine, so each string is still checked for being an item.
     */
    public ArrayList appendTextLines(final ArrayList<String> list) {
        final ArrayList<TextLine> lines = new ArrayList<TextLine>();
        if (isPresent(list)) {
            for (final String string : list) {
                lines.add(new TextLine(ChatColor.translateAlternateColorCodes((char) RisingAPI.codeTable[2], string)));
                this.appendTextLine(string);
            }
        }
        return lines;
    }

    public void setTextLines(final ArrayList<String> lines) {
        this.getLines().clear();
        this.appendTextLines(lines);
    }

    public void spawn(final Player player) {
        // Spawns only for an online player while the hologram has lines.
        if (isPresent(player) && isNonZero((player.isOnline()) ? 1 : 0) && !isNonZero((this.lines.isEmpty()) ? 1 : 0)) {
            final PlayerData playerData = PlayerData.getOrCreate(player.getUniqueId());
            if (isZero((this.playersView.contains(player.getUniqueId())) ? 1 : 0)) {
                // Any leftover display is cleared before the creator spawns a fresh one, and the
                // player is recorded only if PlayerData allows them to see it.
                this.hide(player);
                if (isNonZero((playerData.canSee(this)) ? 1 : 0)) {
                    Objects.requireNonNull(this.getHologramCreatorInterface()).spawn(player);
                    this.playersView.add(player.getUniqueId());
                }
            }
        }
    }

    public Location getLocation() {
        return this.location;
    }

    public RisingAPI(final String name, final Location location) {
        // By default the predicate returns false for any map.
        this.replaceLines = ((Predicate<HashMap<String, String>>) map -> RisingAPI.codeTable[0] != 0);
        this.lines = new ArrayList<HologramLine>();
        this.animatedLines = new HashMap<String, ArrayList<String>>();
        this.playersView = new ArrayList<UUID>();
        this.holoName = name;
        this.location = location;
        // The shared name list keeps each name once even when several holograms reuse it.
        if (isZero((Rising.getHologramsNames().contains(name)) ? 1 : 0)) {
            Rising.getHologramsNames().add(name);
        }
        RisingAPI.cache.put(name, this);
    }

    public void spawn() {
        for (final Player player : Bukkit.getServer().getOnlinePlayers()) {
            if (isPresent(player)) {
                this.spawn(player);
            }
        }
    }

    public void restrict(final Player player) {
        final PlayerData playerData = PlayerData.getOrCreate(player.getUniqueId());
        // Only records that this player may not see the hologram; anything already shown to them
        // stays until the next hide.
        playerData.seeHologram.put(this, RisingAPI.codeTable[0] != 0);
    }

    public void update(final Player player) {
        if (isZero((this.lines.isEmpty()) ? 1 : 0) && isPresent(player)
                && isNonZero((player.isOnline()) ? 1 : 0)) {
            final PlayerData playerData = PlayerData.getOrCreate(player.getUniqueId());
            // Players that PlayerData blocks get no line update.
            if (isNonZero((playerData.canSee(this)) ? 1 : 0)) {
                this.getHologramCreatorInterface().updateLines(player);
            }
        }
    }

    public int getAnimationDelay() {
        return this.animationDelay;
    }

    public void setLocation(final Location location) {
        this.location = location;
    }

    public void hide(final Player player) {
        // With no lines there is nothing shown, so neither the creator nor playersView is touched.
        if (isZero((this.lines.isEmpty()) ? 1 : 0)) {
            Objects.requireNonNull(this.getHologramCreatorInterface()).hide(player);
            this.playersView.remove(player.getUniqueId());
        }
    }

    private static void initCodeTable() {
        RisingAPI.codeTable = new int[3];
        final int[] codeTable = RisingAPI.codeTable;
        codeTable[0] = 0;
        codeTable[1] = 1;
        codeTable[2] = '&';
    }

    public boolean isAnimated() {
        return this.animated;
    }

    public RisingAPI replaceLines(final Predicate newLines) {
        this.replaceLines = (Predicate<HashMap<String, String>>) newLines;
        return this;
    }

    public ArrayList getPlayersView() {
        return this.playersView;
    }

    public void mountTo(final Object entity) {
        // The flag and the entity are set before the creator's mount() runs, so both are already
        // in place when it is called.
        this.setMounted(RisingAPI.codeTable[1] != 0);
        this.setEntityMounted(entity);
        this.getHologramCreatorInterface().mount();
    }

    public void setLines(final ArrayList lines) {
        this.lines = lines;
    }

    public void unMount() {
        this.setMounted(RisingAPI.codeTable[0] != 0);
        this.setEntityMounted(null);
        this.getHologramCreatorInterface().unMount();
    }

    public boolean isMounted() {
        return this.mounted;
    }

    /**
     * Item lines are prepended just as text lines are, so the newest line stays at index 0.
     */
    public ItemLine appendItemLine(final ItemStack item) {
        final ItemLine l = new ItemLine(item);
        final ArrayList<HologramLine> lines = new ArrayList<HologramLine>();
        lines.add(l);

        for (final HologramLine line : this.lines) {
            lines.add(line);
        }
        this.lines = lines;
        return l;
    }

    // The index is counted on the reversed line list.
    public void setLine(final int line, final String text) {
        this.hide();
        // The copy holds the same line objects, so the text set on them also changes the lines
        // still in this.lines.
        final ArrayList<HologramLine> lines = new ArrayList<HologramLine>(this.lines);
        Collections.reverse(lines);
        int i = RisingAPI.codeTable[0];
        for (final HologramLine hologramLine : lines) {
            // Only a TextLine at the matching position is changed; an item line there, or an index
            // past the end, leaves every line as it was.
            if (intsEqual(i, line) && isNonZero((hologramLine instanceof TextLine) ? 1 : 0)) {
                final TextLine textLine = (TextLine) hologramLine;
                textLine.setTextLine(text);
            }
            i++;
        }
        // The second reverse puts the copy back into newest-first order before it replaces
        // this.lines.
        Collections.reverse(lines);
        this.spawn();
        this.lines = lines;
    }

    public void setAnimated(final boolean b) {
        this.animated = b;
    }

    public void teleport(final Location location) {
        this.location = location;
        this.getHologramCreatorInterface().teleport();
    }

    public void setAnimationDelay(final int delay) {
        this.animationDelay = delay;
    }

    public TextLine insertTextLine(final int line, final String textLine) {
        final TextLine hologramLine = new TextLine(ChatColor.translateAlternateColorCodes((char) RisingAPI.codeTable[2], textLine));
        // Unlike setLine and removeLine, this index counts on the stored newest-first list, so 0
        // puts the line on top of the most recently added one.
        this.lines.add(line, hologramLine);
        return hologramLine;
    }

    public void setMounted(final boolean mounted) {
        this.mounted = mounted;
    }

    private static boolean isNonZero(final int i) {
        return (i != 0) ? true : false;
    }

    public static RisingAPI getHologram(final String holoName) {
        // Returns null when no hologram with that name is cached.
        return RisingAPI.cache.get(holoName);
    }

    public void addAccess(final Player player) {
        final PlayerData playerData = PlayerData.getOrCreate(player.getUniqueId());
        // Hiding first takes the player out of playersView, so the spawn that follows is not
        // skipped for a player already being shown the hologram.
        playerData.seeHologram.put(this, RisingAPI.codeTable[1] != 0);
        this.hide(player);
        this.spawn(player);
    }

    public String getHoloName() {
        return this.holoName;
    }

    public void setReplaceLines(final Predicate replaceLines) {
        this.replaceLines = (Predicate<HashMap<String, String>>) replaceLines;
    }

    public Object getEntityMounted() {
        return this.entityMounted;
    }

    public void setAnimatedLines(final Predicate animate) {
        final HashMap<String, ArrayList<String>> hashMap = new HashMap<String, ArrayList<String>>();
        final Predicate<HashMap<String, ArrayList<String>>> predicate = (Predicate<HashMap<String, ArrayList<String>>>) animate;
        // The predicate is expected to fill the empty map; its boolean result is ignored.
        predicate.test(hashMap);
        for (final String key : hashMap.keySet()) {
            final ArrayList<String> lines = hashMap.get(key);
            Collections.reverse(lines);
            hashMap.put(key, lines);
        }
        this.animatedLines = hashMap;
    }

    private static boolean intsEqual(final int a, final int b) {
        return (a == b) ? true : false;
    }

    public ItemLine insertItemLine(final int line, final ItemStack item) {
        final ItemLine l = new ItemLine(item);
        this.lines.add(line, l);
        return l;
    }

    public void setAnimatedLines(final HashMap<String, ArrayList<String>> animatedLines) {
        for (final String key : animatedLines.keySet()) {
            final ArrayList<String> lines = animatedLines.get(key);
            // The caller's own lists are reversed in place, so passing the same map twice restores
            // their first order.
            Collections.reverse(lines);
            animatedLines.put(key, lines);
        }
        this.animatedLines = animatedLines;
    }

    public Predicate getReplaceLines() {
        return this.replaceLines;
    }

    /**
     * Example: appending "a" then "b" stores [b, a], and this returns ["a", "b"], with item lines
     * written as ItemSerialize strings.
     */
    public ArrayList save() {
        final ArrayList<String> texts = new ArrayList<String>();
        for (final Object entry : this.getLines()) {
            final HologramLine line = (HologramLine) entry;
            if (isNonZero((line instanceof TextLine) ? 1 : 0)) {
                texts.add(line.getTextLine());
            }
            else {
                texts.add(ItemSerialize.serialize(line.getItem()));
            }
        }
        // The lines are kept last-added first; saved in the order they were added, appendTextLines rebuilds them as they were
        Collections.reverse(texts);
        return texts;
    }

    public void setHologramCreatorInterface(final HologramCreatorInterface hologramCreatorInterface) {
        this.hologramCreatorInterface = hologramCreatorInterface;
    }
}
