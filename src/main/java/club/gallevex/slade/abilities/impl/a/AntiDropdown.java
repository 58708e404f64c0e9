/*
 * Implements a hit-counting combat ability: once a target has been struck enough times by a player
 * for whom generic returns true, stained glass is placed under that target whenever they are at or
 * below the height they had at that moment. onUse counts hits per target in HITS. When the count
 * equals a configured limit, onUse records the target's height in DROPDOWN, schedules remove and
 * gives the shooter a cooldown. onMove reads DROPDOWN, places glass and logs each block in
 * DROPDOWN_BLOCKS, and remove later turns those blocks back to air. onInteract only cancels use of
 * the ability item and reports cooldowns.
 */
package club.gallevex.slade.abilities.impl.a;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;

import unnamed.SkilledDevelopment;

/**
 * Config keys, message placeholders and small integers all come from the static strings and codes
 * arrays, so every method depends on the static initializer having run first.
 */
public class AntiDropdown extends Ability {

    /**
     * Both maps are keyed by player UUID and are static, so every instance of the ability shares
     * them. HITS holds the running hit count for each target. DROPDOWN holds the integer Y height
     * each target had when the hit limit was reached, and an entry there means the effect is
     * active.
     */
    private static final HashMap<UUID, Integer> HITS, DROPDOWN;
    /**
     * The block locations where onMove placed glass for each affected player, kept so that remove
     * can turn exactly those blocks back to air.
     */
    private static final HashMap<UUID, ArrayList<Location>> DROPDOWN_BLOCKS;

    static {
        // initCodes must run before initStrings, because initStrings sizes its array with
        // codes[15] and indexes it through codes. Both must finish before the constructor reads
        // strings[codes[0]] and strings[codes[1]].
        initCodes();
        initStrings();
        SkilledDevelopment.touch();
        HITS = new HashMap<>();
        SkilledDevelopment.touch();
        DROPDOWN = new HashMap<>();
        SkilledDevelopment.touch();
        DROPDOWN_BLOCKS = new HashMap<>();
        SkilledDevelopment.touch();
    }

    public AntiDropdown() {
        // The two values passed to Ability's constructor are read from the string table built in
        // the static initializer.
        super(strings[codes[0]], strings[codes[1]]);
        SkilledDevelopment.touch();
    }

    /**
     * Runs at MONITOR priority and skips cancelled events, so it only counts hits that other
     * handlers let through.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onUse(EntityDamageByEntityEvent event) {
        // Only player-on-player damage is handled; every other entity pairing falls through
        // without touching any map.
        if (isTrue(event.getEntity() instanceof Player ? 1 : 0) && isTrue(event.getDamager() instanceof Player ? 1 : 0)) {
            Player shooter = (Player) event.getDamager();
            Player target = (Player) event.getEntity();
            // Counting happens only when generic returns true for the damaging player; otherwise
            // the hit is ignored.
            if (isTrue(this.generic(shooter) ? 1 : 0)) {
                // A target that already has a DROPDOWN entry is not counted again. The shooter
                // only gets the message list under key strings[codes[2]], with the target's name
                // and stored hit count filled in, and no new cooldown is given.
                if (isTrue(DROPDOWN.containsKey(target.getUniqueId()) ? 1 : 0)) {
                    SkilledDevelopment.touch();
                    SkilledDevelopment.touch();
                    SkilledDevelopment.touch();
                    this.getAbilityFile().getStringList(strings[codes[2]]).forEach(message -> {
                        SkilledDevelopment.touch();
                        SkilledDevelopment.touch();
                        SkilledDevelopment.touch();
                        SkilledDevelopment.touch();
                        SkilledDevelopment.touch();
                        SkilledDevelopment.touch();
                        SkilledDevelopment.touch();
                        // Each configured line has two placeholders replaced: one with the target
                        // name, the other with the current hit count followed by
                        // strings[codes[14]].
                        ChatUtil.sender(shooter, message.replace(strings[codes[12]], target.getName()).replace(strings[codes[13]], HITS.get(target.getUniqueId()) + strings[codes[14]]));
                        SkilledDevelopment.touch();
                    });
                    SkilledDevelopment.touch();
                    return;
                }
                // On the first counted hit the entry is seeded with codes[0], so the get-and-add
                // below never unboxes a missing value.
                if (isZero(HITS.containsKey(target.getUniqueId()) ? 1 : 0)) {
                    SkilledDevelopment.touch();
                    SkilledDevelopment.touch();
                    HITS.put(target.getUniqueId(), codes[0]);
                    SkilledDevelopment.decryptText("",
                            "",
                            -1847501941, -1738189998, 474073066, 3438751).length();
                    SkilledDevelopment.touch();
                }
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                // Each counted hit adds codes[1] to the target's stored count. The count lasts
                // until remove clears it, so hits from different shooters add to the same total.
                HITS.put(target.getUniqueId(), HITS.get(target.getUniqueId()) + codes[1]);
                SkilledDevelopment.decryptText("",
                        "",
                        -1847501941, -1741106481, 305571677, 522268).length();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                // The shooter is sent the per-hit message list from key strings[codes[3]], using
                // the count that was just updated.
                this.getAbilityFile().getStringList(strings[codes[3]]).forEach(message -> {
                    SkilledDevelopment.touch();
                    SkilledDevelopment.touch();
                    SkilledDevelopment.touch();
                    SkilledDevelopment.touch();
                    SkilledDevelopment.touch();
                    SkilledDevelopment.touch();
                    SkilledDevelopment.touch();
                    ChatUtil.sender(shooter, message.replace(strings[codes[9]], target.getName()).replace(strings[codes[10]], HITS.get(target.getUniqueId()) + strings[codes[11]]));
                    SkilledDevelopment.touch();
                });
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                // The ability fires only when the count exactly equals the configured limit at key
                // strings[codes[4]]. At any other count the handler returns after the per-hit
                // message.
                if (notEqual(HITS.get(target.getUniqueId()), this.getAbilityFile().getInt(strings[codes[4]]))) {
                    SkilledDevelopment.touch();
                    return;
                }
                SkilledDevelopment.touch();
                // The target's Y is cast to int, which drops the fraction. For example, 70.6 is
                // stored as level 70, and onMove compares against that value.
                DROPDOWN.put(target.getUniqueId(), (int) target.getLocation().getY());
                SkilledDevelopment.decryptText("",
                        "",
                        -1847501941, -1740677111, 463171681, 951638).length();
                SkilledDevelopment.touch();
                // remove only schedules the cleanup, so the DROPDOWN entry, and the glass
                // placement in onMove, stay active until the delayed task runs.
                this.remove(target);
                this.giveCooldown(shooter);
                plugin.getAbilityManager().sendTargetMessage(target, shooter, this);
            }
        }
        SkilledDevelopment.touch();
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (isTrue(DROPDOWN.containsKey(player.getUniqueId()) ? 1 : 0)) {
            // An empty list is created on the first move after the ability fires, so the get below
            // always finds a list.
            if (isZero(DROPDOWN_BLOCKS.containsKey(player.getUniqueId()) ? 1 : 0)) {
                SkilledDevelopment.touch();
                DROPDOWN_BLOCKS.put(player.getUniqueId(), new ArrayList<>());
                SkilledDevelopment.decryptText("",
                        "",
                        -1847501941, 1434402650, 146883891, 77183).length();
                SkilledDevelopment.touch();
            }
            SkilledDevelopment.touch();
            // The list is copied, the copy gets any new locations, and the copy is written back to
            // DROPDOWN_BLOCKS once both position checks are done.
            ArrayList<Location> locations = new ArrayList<>(DROPDOWN_BLOCKS.get(player.getUniqueId()));
            // The height recorded in onUse. Glass is placed only while the player's truncated Y is
            // at or below this value.
            int level = DROPDOWN.get(player.getUniqueId());
            {
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                // This first check uses the block one unit below the player's current position.
                // The second check, further down, uses the block below the move's destination, so
                // both ends of the move are covered.
                Block block = (player.getWorld().getBlockAt(new Location(player.getWorld(), player.getLocation().getX(), player.getLocation().getY() - 1, player.getLocation().getZ())));
                SkilledDevelopment.touch();
                // With level 70, a player at Y 69.2 gives 69, which passes, so the block at Y 68.2
                // (block row 68) is examined. A player at 71.0 gives 71 and is skipped.
                if (isAtMost((int) player.getLocation().getY(), level)) {
                    // Only air is replaced, so any existing solid block under the player is left
                    // as it is and is not recorded.
                    if (!isNotNull(block) || isTrue(block.getType().equals(Material.AIR) ? 1 : 0)) {
                        SkilledDevelopment.touch();
                        SkilledDevelopment.touch();
                        SkilledDevelopment.touch();
                        SkilledDevelopment.touch();
                        SkilledDevelopment.touch();
                        // The glass colour comes from the DyeColor name stored at config key
                        // strings[codes[5]]. A value that is not a DyeColor constant name makes
                        // valueOf throw IllegalArgumentException. The physics flag passed is
                        // codes[1] != 0.
                        block.setTypeIdAndData(org.bukkit.Material.STAINED_GLASS.getId(), DyeColor.valueOf(this.getAbilityFile().getString(strings[codes[5]])).getWoolData(), codes[1] != 0);
                        SkilledDevelopment.decryptText("",
                                "",
                                -1847501941, 1436688074, 36733522, 2362607).length();
                        SkilledDevelopment.touch();
                        // Block locations use block coordinates, so repeated moves over the same
                        // block are recorded only once.
                        if (isZero(locations.contains(block.getLocation()) ? 1 : 0)) {
                            locations.add(block.getLocation());
                            SkilledDevelopment.decryptText("",
                                    "",
                                    -1847501941, 1439308531, 4168910, 4983064).length();
                            SkilledDevelopment.touch();
                        }
                    }
                }
            }
            {
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                // This is the same placement as above, but for the block under the move's
                // destination. It reads its colour from config key strings[codes[6]] instead.
                Block block = (player.getWorld().getBlockAt(new Location(player.getWorld(), event.getTo().getX(), event.getTo().getY() - 1, event.getTo().getZ())));
                SkilledDevelopment.touch();
                // The destination's Y is truncated the same way and compared with the same level.
                if (isAtMost((int) event.getTo().getY(), level)) {
                    if (!isNotNull(block) || isTrue(block.getType().equals(Material.AIR) ? 1 : 0)) {
                        SkilledDevelopment.touch();
                        SkilledDevelopment.touch();
                        SkilledDevelopment.touch();
                        SkilledDevelopment.touch();
                        block.setTypeIdAndData(org.bukkit.Material.STAINED_GLASS.getId(), DyeColor.valueOf(this.getAbilityFile().getString(strings[codes[6]])).getWoolData(), codes[1] != 0);
                        SkilledDevelopment.decryptText("",
                                "",
                                -1847501941, 1435967675, 31176696, 1642208).length();
                        SkilledDevelopment.touch();
                        if (isZero(locations.contains(block.getLocation()) ? 1 : 0)) {
                            locations.add(block.getLocation());
                            SkilledDevelopment.decryptText("",
                                    "",
                                    -1847501941, 1436989090, 505222205, 2663623).length();
                            SkilledDevelopment.touch();
                        }
                    }
                }
            }
            // Writes back the updated copy, replacing the list stored earlier for this player.
            DROPDOWN_BLOCKS.put(player.getUniqueId(), locations);
            SkilledDevelopment.decryptText("",
                    "",
                    -1847501941, 1438238480, 287689742, 3913013).length();
            SkilledDevelopment.touch();
        }
        SkilledDevelopment.touch();
    }

    /**
     * Ends the effect for a player after a configured delay. Until the task runs, onMove keeps
     * placing glass and onUse keeps answering hits with the already-active message.
     */
    public void remove(Player player) {
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SladeAbility.get().getTaskManager().runLater(() -> {
            // HITS and DROPDOWN are cleared first, so from this point onMove stops adding blocks
            // for this player and the next hit starts a fresh count.
            HITS.remove(player.getUniqueId());
            SkilledDevelopment.decryptText("",
                    "",
                    -1847501941, 62991284, 11880813, 4344793).length();
            SkilledDevelopment.touch();
            DROPDOWN.remove(player.getUniqueId());
            SkilledDevelopment.decryptText("",
                    "",
                    -1847501941, 60813792, 179094185, 2167301).length();
            SkilledDevelopment.touch();
            // getOrDefault gives an empty iterator when no glass was ever placed, for example when
            // the player did not move before the task ran.
            Iterator<Location> iterator = DROPDOWN_BLOCKS.getOrDefault(player.getUniqueId(), new ArrayList<>()).iterator();
            while (isTrue(iterator.hasNext() ? 1 : 0)) {
                Location location = iterator.next();
                // Every recorded location is set to air, whatever block is there by then.
                location.getBlock().setType(org.bukkit.Material.AIR);
                SkilledDevelopment.decryptText("",
                        "",
                        -1847501941, 63462929, 20948514, 4816438).length();
                SkilledDevelopment.touch();
                if (SkilledDevelopment.decryptText("",
                        "",
                        -1847501941, 61684574, 430184726, 3038083).length()
                        > SkilledDevelopment.decryptText("",
                        "",
                        -1847501941, 63278642, 374292757, 4632151).length()) {
                    SkilledDevelopment.touch();
                    return;
                }
            }
            // The location list is dropped only after the loop has finished, and then the player
            // receives the message list from config key strings[codes[8]].
            DROPDOWN_BLOCKS.remove(player.getUniqueId());
            SkilledDevelopment.decryptText("",
                    "",
                    -1847501941, 59095591, 471484603, 449100).length();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            this.getAbilityFile().getStringList(strings[codes[8]]).forEach(message -> {
                ChatUtil.sender(player, message);
                SkilledDevelopment.touch();
            });
            SkilledDevelopment.touch();
        }, this.getAbilityFile().getInt(strings[codes[7]]) * 20L);
        SkilledDevelopment.touch();
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (isZero(this.isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.touch();
            return;
        }
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // The interaction is cancelled with the flag codes[1] != 0. This handler never activates
        // the ability, which happens through hits in onUse.
        event.setCancelled(codes[1] != 0);
        // Only left-clicks, on air or on a block, lead to cooldown feedback. Other actions stop
        // after the cancel above.
        if (!isZero(event.getAction().equals(Action.LEFT_CLICK_AIR) ? 1 : 0) || isTrue(event.getAction().equals(Action.LEFT_CLICK_BLOCK) ? 1 : 0)) {
            Player player = event.getPlayer();
            // A global cooldown is reported ahead of the ability's own cooldown, and only one of
            // the two notices is sent. updateInventory follows each notice so the client's view of
            // the held item is refreshed.
            if (isTrue(plugin.getGlobalCooldownManager().hasGlobalCooldown(player) ? 1 : 0)) {
                plugin.getAbilityManager().stillGlobalCooldown(player);
                player.updateInventory();
            } else {
                if (isTrue(this.hasCooldown(player) ? 1 : 0)) {
                    plugin.getAbilityManager().stillCooldown(player, this.getName(), this.getCooldown(player));
                    player.updateInventory();
                }
            }
        }
        SkilledDevelopment.touch();
    }

    /**
     * The text table filled by initStrings. Entries are config keys, placeholders and constructor
     * values, and any entry whose decoding fails holds null.
     */
    private static String[] strings;
    /**
     * Index and integer table filled by initCodes. Its entries select string slots and also serve
     * as the starting hit count, the hit increment, the cipher mode and a key length.
     */
    private static int[] codes;

    /**
     * Fills all sixteen slots of codes. Some are constant expressions and some are lengths of
     * values returned by SkilledDevelopment.decryptText. codes[15] then sets the size of strings.
     */
    private static void initCodes() {
        codes = new int[16];
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        codes[0] = (5 ^ 0x48) & ~(0x3d ^ 0x70);
        SkilledDevelopment.touch();
        codes[1] = SkilledDevelopment.decryptText("",
                "",
                -1847501941, 2136340487, 69133748, 2041872).length();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        codes[2] = SkilledDevelopment.decryptText("",
                "",
                -1847501941, 2135668967, 130655407, 1370352).length();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        codes[3] = SkilledDevelopment.decryptText("",
                "",
                -1847501941, 2134451835, 311922116, 153220).length();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        codes[4] = 137 + 31 - 98 + 75 ^ 139 + 69 - 138 + 79;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        codes[5] = 0x89 ^ 0x8c;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        codes[6] = 0x34 ^ 0x32;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        codes[7] = 0x4b ^ 0x4c;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        codes[8] = 16 + 41 - -77 + 1 ^ 109 + 5 - 94 + 123;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        codes[9] = 0x8f ^ 0x86;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        codes[10] = 0x18 ^ 0x12;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        codes[11] = 0xa ^ 1;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        codes[12] = 156 + 98 - 240 + 166 ^ 7 + 75 - -89 + 13;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        codes[13] = 63 + 24 - -52 + 24 ^ 134 + 20 - 69 + 89;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        codes[14] = 0xb4 ^ 0xa4 ^ (8 ^ 0x16);
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        codes[15] = 0xa2 ^ 0xad;
        SkilledDevelopment.touch();
    }

    private static void initStrings() {
        SkilledDevelopment.touch();
        // The string table gets codes[15] slots, and slots codes[0] through codes[14] are filled
        // below. Each slot is decoded by one of three routines from a pair of values returned by
        // SkilledDevelopment.decryptText.
        strings = new String[codes[15]];
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        strings[codes[0]] = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", -1847501941, 2137441297, 246510494, 3175197), SkilledDevelopment.decryptText("", "", -1847501941, 2137277980, 407721784, 3011880));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        strings[codes[1]] = decryptWithTruncatedKey(SkilledDevelopment.decryptText("", "", -1847501941, 2135841678, 48680772, 1575578), SkilledDevelopment.decryptText("", "", -1847501941, 2137044598, 1596878, 2778498));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        strings[codes[2]] = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", -1847501941, 2135315995, 417462410, 1049895), SkilledDevelopment.decryptText("", "", -1847501941, 2136397586, 433357761, 2131486));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        strings[codes[3]] = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", -1847501941, 2135634640, 559759947, 1368540), SkilledDevelopment.decryptText("", "", -1847501941, 2137207481, 282697241, 2941381));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        strings[codes[4]] = xorDecode(SkilledDevelopment.decryptText("", "", -1847501941, 2137955419, 459426036, 3689319), SkilledDevelopment.decryptText("", "", -1847501941, 2138968587, 222422040, 4702487));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        strings[codes[5]] = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", -1847501941, 2135075248, 166466028, 809148), SkilledDevelopment.decryptText("", "", -1847501941, 2136643052, 531326638, 2376952));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        strings[codes[6]] = decryptWithTruncatedKey(SkilledDevelopment.decryptText("", "", -1847501941, 2137724122, 129080156, 3458022), SkilledDevelopment.decryptText("", "", -1847501941, 2134374082, 413836237, 107982));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        strings[codes[7]] = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", -1847501941, 2135948374, 396023454, 1682274), SkilledDevelopment.decryptText("", "", -1847501941, 2139183487, 455691271, 4917387));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        strings[codes[8]] = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", -1847501941, 2137912122, 95658488, 3646022), SkilledDevelopment.decryptText("", "", -1847501941, 2138761002, 529020578, 4494902));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        strings[codes[9]] = xorDecode(SkilledDevelopment.decryptText("", "", -1847501941, 2138140134, 163461715, 3874034), SkilledDevelopment.decryptText("", "", -1847501941, 2137408473, 494407470, 3142373));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        strings[codes[10]] = xorDecode(SkilledDevelopment.decryptText("", "", -1847501941, 2137597495, 449799557, 3331395), SkilledDevelopment.decryptText("", "", -1847501941, 2134372820, 440526067, 106720));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        strings[codes[11]] = xorDecode(SkilledDevelopment.decryptText("", "", -1847501941, 2138483876, 436403190, 4217776), SkilledDevelopment.decryptText("", "", -1847501941, 2138805246, 323195155, 4539146));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        strings[codes[12]] = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", -1847501941, 2138535850, 382334256, 4269750), SkilledDevelopment.decryptText("", "", -1847501941, 2134747633, 7112008, 481533));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        strings[codes[13]] = xorDecode(SkilledDevelopment.decryptText("", "", -1847501941, 2136292179, 401558395, 2026079), SkilledDevelopment.decryptText("", "", -1847501941, 2139028302, 474733810, 4762202));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        strings[codes[14]] = xorDecode(SkilledDevelopment.decryptText("", "", -1847501941, 2138496302, 517456209, 4230202), SkilledDevelopment.decryptText("", "", -1847501941, 2139094151, 383559882, 4828051));
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
    }

    /**
     * Twenty-one public boolean constants, all fixed at true. The comparison helpers at the end of
     * the class test some of them before a throw null, so those branches are not taken.
     */
    public static final boolean opaqueFlag1 = true;
    public static final boolean opaqueFlag2 = true;
    public static final boolean opaqueFlag3 = true;
    public static final boolean opaqueFlag4 = true;
    public static final boolean opaqueFlag5 = true;
    public static final boolean opaqueFlag6 = true;
    public static final boolean opaqueFlag7 = true;
    public static final boolean opaqueFlag8 = true;
    public static final boolean opaqueFlag9 = true;
    public static final boolean opaqueFlag10 = true;
    public static final boolean opaqueFlag11 = true;
    public static final boolean opaqueFlag12 = true;
    public static final boolean opaqueFlag13 = true;
    public static final boolean opaqueFlag14 = true;
    public static final boolean opaqueFlag15 = true;
    public static final boolean opaqueFlag16 = true;
    public static final boolean opaqueFlag17 = true;
    public static final boolean opaqueFlag18 = true;
    public static final boolean opaqueFlag19 = true;
    public static final boolean opaqueFlag20 = true;
    public static final boolean opaqueFlag21 = true;

    // Decrypts Base64 text with a key built from the digest of the given key.
    private static String decryptWithDigestKey(String encryptedText, String key) {
        String s;
        try {
            SkilledDevelopment.touch();
            // The key bytes are the full digest of the UTF-8 key. The digest algorithm name and
            // the key algorithm name are both values returned by SkilledDevelopment.decryptText.
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -1847501941, 2138539336, 534158811, 4274356)).digest(key.getBytes(StandardCharsets.UTF_8)),
                 SkilledDevelopment.decryptText("", "", -1847501941, 2136796617, 377856846, 2531637)
            );
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -1847501941, 2137878331, 340423127, 3613351));
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            // codes[2] is passed as the Cipher operation mode, so its value decides how the cipher
            // is used.
            cipher.init(codes[2], keySpec);
            SkilledDevelopment.touch();
            // The input is Base64-decoded before the cipher runs, and the resulting bytes are read
            // back as UTF-8 text.
            s = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, including an unknown algorithm, a bad key length, bad Base64 or a
            // padding error, prints the stack trace and returns null. The caller's string slot
            // then holds null.
            e.printStackTrace();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            return null;
        }
        SkilledDevelopment.touch();
        return s;
    }

    // Same as above, but the key digest is cut to codes[8] bytes.
    private static String decryptWithTruncatedKey(String encryptedText, String key) {
        String s;
        try {
            SkilledDevelopment.touch();
            // The digest is computed the same way as in decryptWithDigestKey, but with its own
            // algorithm name.
            byte[] sha = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -1847501941, 2135605698, 465054004, 1340683)).digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.touch();
            // Arrays.copyOf cuts the digest to codes[8] bytes, or pads it with zero bytes if
            // codes[8] is larger than the digest.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(sha, codes[8]), SkilledDevelopment.decryptText("", "", -1847501941, 2138671663, 76221616, 4406648));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -1847501941, 2134342383, 356862576, 77368));
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            cipher.init(codes[2], keySpec);
            SkilledDevelopment.touch();
            s = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures are handled as in decryptWithDigestKey: the stack trace is printed and null
            // is returned.
            e.printStackTrace();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            return null;
        }
        SkilledDevelopment.touch();
        return s;
    }

    // Base64-decodes the input and XORs it with the key characters.
    private static String xorDecode(String input, String key) {
        SkilledDevelopment.touch();
        // Base64 decoding happens first, and its bytes are read as UTF-8 before the XOR step.
        // Invalid Base64 throws, and nothing here catches it.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.touch();
        StringBuilder sb = new StringBuilder();
        char[] keyCharArray = key.toCharArray();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // The key index and the input index both start at codes[0] and advance together, one step
        // per output character.
        int ki = codes[0];
        char[] inputCharArray = input.toCharArray();
        SkilledDevelopment.touch();
        int il = inputCharArray.length;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        int i = codes[0];
        while (isLessThan(i, il)) {
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            // Each input character is XORed with the key character at ki modulo the key length, so
            // the key repeats. With a two-character key, consecutive output characters alternate
            // between the two key characters.
            sb.append((char) (inputCharArray[i] ^ keyCharArray[ki % keyCharArray.length]));
            SkilledDevelopment.decryptText("",
                    "",
                    -1847501941, 2138954007, 285253125, 4687942).length();
            SkilledDevelopment.touch();
            ki++;
            i++;
            SkilledDevelopment.decryptText("",
                    "",
                    -1847501941, 2134502878, 442581834, 236813).length();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            int length = SkilledDevelopment.decryptText("",
                    "",
                    -1847501941, 2134856999, 278686610, 590934).length();
            SkilledDevelopment.touch();
            if ((0xb5 ^ 0xb1) <= -length) {
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                return null;
            }
        }
        String s = String.valueOf(sb);
        SkilledDevelopment.touch();
        return s;
    }

    /**
     * Returns true only for 0. Call sites pass a boolean turned into 1 or 0, so this acts as a
     * logical not.
     */
    private static boolean isZero(int i) {
        boolean result;
        if (i == 0) {
            SkilledDevelopment.touch();
            result = true;
            if (!opaqueFlag18) {
                throw null;
            }
        } else {
            SkilledDevelopment.touch();
            result = false;
        }
        SkilledDevelopment.touch();
        return result;
    }

    /**
     * Plain a <= b test, used to compare a player's truncated Y with the stored level.
     */
    private static boolean isAtMost(int a, int b) {
        boolean result;
        if (a <= b) {
            SkilledDevelopment.touch();
            result = true;
            if (!opaqueFlag19) {
                throw null;
            }
        } else {
            SkilledDevelopment.touch();
            result = false;
        }
        SkilledDevelopment.touch();
        return result;
    }

    /**
     * Returns true for any non-zero value. Call sites pass 1 or 0 built from a boolean, so the
     * result equals the original boolean.
     */
    private static boolean isTrue(int i) {
        boolean result;
        if (i != 0) {
            SkilledDevelopment.touch();
            result = true;
            if (!opaqueFlag9) {
                throw null;
            }
        } else {
            SkilledDevelopment.touch();
            result = false;
        }
        SkilledDevelopment.touch();
        return result;
    }

    /**
     * Plain inequality test, used to compare a target's hit count with the configured limit.
     */
    private static boolean notEqual(int a, int b) {
        boolean result;
        if (a != b) {
            SkilledDevelopment.touch();
            result = true;
            if (!opaqueFlag10) {
                throw null;
            }
        } else {
            SkilledDevelopment.touch();
            result = false;
        }
        SkilledDevelopment.touch();
        return result;
    }

    /**
     * Plain null test. In onMove it is negated, so a null block also passes the placement check.
     */
    private static boolean isNotNull(Object o) {
        boolean result;
        if (o != null) {
            SkilledDevelopment.touch();
            result = true;
            if (!opaqueFlag12) {
                throw null;
            }
        } else {
            SkilledDevelopment.touch();
            result = false;
        }
        SkilledDevelopment.touch();
        return result;
    }

    /**
     * Plain a < b test, used as the loop condition in xorDecode.
     */
    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.touch();
            result = true;
            if (!opaqueFlag16) {
                throw null;
            }
        } else {
            SkilledDevelopment.touch();
            result = false;
        }
        SkilledDevelopment.touch();
        return result;
    }

}
