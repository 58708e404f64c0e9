/*
 * Implements a right-click ability item that puts a player into a rage state. While in that state,
 * hits the player takes from other players are counted until a scheduled task gives them a
 * damage-boost effect whose duration grows with that count, then plays a sound, sends a message
 * and clears the state. The ability's name, description and message parts are decrypted once, when
 * the class loads. The static block must fill the integer table before the texts are built,
 * because every slot index, the array size and the cipher setup come from that table.
 */
package club.gallevex.slade.abilities.impl.r;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class RageIngot extends Ability {
    /**
     * Integer table filled once in the static block and used for array indices, the texts size,
     * the cipher mode, the key length, the hit increment and the effect parameters.
     */
    private static int[] numbers;

    /**
     * Set of players who are currently in rage mode.
     */
    private final Set<UUID> RAGE;
    /**
     * Players' hits
     */
    private final Map<UUID, Integer> HITS;
    /**
     * Slade plugin instance
     */
    private final SladeAbility plugin = SladeAbility.get();
    /**
     * Decrypted strings indexed through the integer table; a slot stays null if its decryption
     * failed.
     */
    private static String[] texts;

    static {
        // Constant table; some entries are the lengths of resolved strings.
        numbers = new int[7];
        numbers[0] = (0x33 ^ 0x52) & ~(0xce ^ 0xaf);
        numbers[1] = SkilledDevelopment.lookupString("", "", 241332691, -2012213603, 327025021, 3357697).length();
        numbers[2] = 131 + 30 - 111 + 161 ^ 92 + 155 - 230 + 182;
        numbers[3] = SkilledDevelopment.lookupString("", "", 241332691, -2011706855, 384438480, 3864445).length();
        numbers[4] = SkilledDevelopment.lookupString("", "", 241332691, -2015355294, 455934654, 216006).length();
        numbers[5] = 0x4e ^ 0x76 ^ (0xa5 ^ 0x99);
        numbers[6] = 0x64 ^ 0x56 ^ (0x30 ^ 0xa);
        // Runs last, since every index it uses comes from the table filled above.
        initTexts();
    }

    private static void initTexts() {
        // The array is sized by the table, and any slot not written below stays null.
        texts = new String[numbers[5]];
        texts[numbers[0]] = decryptShortKey(SkilledDevelopment.lookupString("", "", 241332691, -2012064892, 281311269, 3540043), SkilledDevelopment.lookupString("", "", 241332691, -2013015343, 552893112, 2589592));
        texts[numbers[1]] = decryptShortKey(SkilledDevelopment.lookupString("", "", 241332691, -2014594220, 489037581, 1010715), SkilledDevelopment.lookupString("", "", 241332691, -2012343738, 252366341, 3261197));
        texts[numbers[3]] = decryptShortKey(SkilledDevelopment.lookupString("", "", 241332691, -2014495712, 481048490, 1109223), SkilledDevelopment.lookupString("", "", 241332691, -2012213049, 431156886, 3391886));
        texts[numbers[4]] = decryptFullKey(SkilledDevelopment.lookupString("", "", 241332691, -2014363688, 523295352, 1241247), SkilledDevelopment.lookupString("", "", 241332691, -2013341386, 543698814, 2263549));
    }

    public static final boolean FLAG_1 = true, FLAG_2 = true, FLAG_3 = true, FLAG_4 = true;
    public static final boolean FLAG_5 = true, FLAG_6 = true, FLAG_7 = true, FLAG_8 = true;
    public static final boolean FLAG_9 = true, FLAG_10 = true, FLAG_11 = true, FLAG_12 = true;
    public static final boolean FLAG_13 = true, FLAG_14 = true, FLAG_15 = true;

    /**
     * Decrypts Base64 data with a key derived from the whole digest of the given key.
     *
     * @param data
     * @param key
     * @return the decrypted text, or null on failure
     */
    private static String decryptFullKey(String data, String key) {
        try {
            // The whole digest is used as key bytes, so the key length depends on the digest
            // algorithm that is looked up.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.lookupString("", "", 241332691, -2011625345, 12037584, 3980640)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.lookupString("", "", 241332691, -2013045125, 119193023, 2560860));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.lookupString("", "", 241332691, -2012394993, 422466076, 3210992));
            cipher.init(numbers[3], keySpec);
            // Base64-decodes the data, runs it through the cipher and reads the result as UTF-8;
            // any failure, such as an unknown algorithm, malformed Base64 or bad padding, is
            // printed and gives null.
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts Base64 data with a key made from the first bytes of the digest of the given key.
     *
     * @param data
     * @param key
     * @return the decrypted text, or null on failure
     */
    private static String decryptShortKey(String data, String key) {
        try {
            byte[] keyData = MessageDigest.getInstance(SkilledDevelopment.lookupString("", "", 241332691, -2010218378, 32589067, 5387642)).digest(key.getBytes(StandardCharsets.UTF_8));
            // Keeps only the first bytes of the digest, with the count taken from the table;
            // Arrays.copyOf pads with zero bytes if the digest is shorter.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyData, numbers[6]), SkilledDevelopment.lookupString("", "", 241332691, -2012371893, 394494120, 3234127));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.lookupString("", "", 241332691, -2011750397, 31293585, 3855623));
            cipher.init(numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RageIngot() {
        // Name and description come from the decrypted texts, so a failed decryption passes null
        // to the superclass.
        super(texts[numbers[0]], texts[numbers[1]]);
        RAGE = Sets.newHashSet();
        HITS = Maps.newHashMap();
    }

    /**
     * MONITOR priority with ignoreCancelled means only hits still uncancelled after the other
     * handlers are counted, and the event is left unchanged.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onDamage(EntityDamageByEntityEvent event) {
        // Bukkit reports the shooter's projectile as the damager, so only direct hits from a
        // player pass this check.
        if ((event.getEntity() instanceof Player) && (event.getDamager() instanceof Player)) {
            Player p = (Player) event.getEntity();
            // Counting happens only while both entries exist, so hits after the scheduled task
            // clears them are ignored.
            if (RAGE.contains(p.getUniqueId()) && HITS.containsKey(p.getUniqueId())) {
                HITS.put(p.getUniqueId(), HITS.get(p.getUniqueId()) + numbers[1]);
            }
        }
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        if (isAbility(event.getPlayer(), event.getItem())) {
            if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                // Cancels the interaction when the table value is nonzero, which stops the item's
                // normal right-click use.
                event.setCancelled(numbers[1] != 0);
                Player p = event.getPlayer();
                // Activation happens only when generic approves the player; the cooldown is
                // applied only in that case.
                if (generic(p)) {
                    giveRageEffects(p);
                    RAGE.add(p.getUniqueId());
                    // Resets the counter to the table's starting value; the delayed task reads it
                    // later, so scheduling before this line still sees the reset.
                    HITS.put(p.getUniqueId(), numbers[0]);
                    giveCooldown(p);
                }
            }
        }
    }

    /**
     * Schedules the rage buff, scaled by the hits counted in the meantime.
     * @param player Player to have effects applied on
     */
    private void giveRageEffects(Player player) {
        // Runs after a delay of 120 passed to the plugin's task manager, reading the hits
        // collected in the meantime.
        plugin.getTaskManager().runLater(() -> {
            // Unboxes the stored count, which relies on the entry still being present when the
            // task runs.
            int hits = HITS.get(player.getUniqueId());
            // The duration is the table factor times the hit count, so with 4 hits it is four
            // times that factor, and with zero hits the duration is zero.
            player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, numbers[2] * hits, numbers[1]));
            player.playSound(player.getLocation(), Sound.ZOMBIE_INFECT, 1.0f, 1.0f);
            // The hit count is placed between two decrypted text parts.
            ChatUtil.message(player, texts[numbers[3]] + hits + texts[numbers[4]]);
            // Removing both entries ends counting for this activation.
            HITS.remove(player.getUniqueId());
            RAGE.remove(player.getUniqueId());
        }, 120L);
    }

    /**
     * @return HashMap of player's UUIDs and the amount of hits they have taken during rage mode.
     */
    public Map getHITS() {
        // Returns the live map itself, so changes made by callers alter the ability's state.
        return HITS;
    }

    /**
     * @return Returns a Set of the UUIDs of players who are currently on the effect.
     */
    public Set getRAGE() {
        // Returns the live set itself, not a copy.
        return RAGE;
    }

    @Override
    public SladeAbility getPlugin() {
        // The instance was fetched through SladeAbility.get() when this object was constructed.
        return plugin;
    }
}
