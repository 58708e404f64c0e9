/*
 * Implements a hit-counting ability between players. Each qualifying hit by a holder of the
 * ability item raises a counter for the victim and messages the attacker. When the counter equals
 * a configured number, the attacker gets timed speed and strength effects and a cooldown, and
 * blocks the victim places from then on are recorded. A task scheduled for the configured time
 * clears those blocks, restores the attacker's saved effects and messages the victim. The text
 * keys and messages come from a static string table that the static initializer fills at class
 * load, after the int table it depends on.
 */
package club.gallevex.slade.abilities.impl.t;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class TimeRock extends Ability {

    /**
     * Numeric values used as indexes, table sizes, effect amplifiers and the cipher mode argument.
     */
    private static int[] intTable;
    private static String[] stringTable;

    /**
     * Effect and cleanup duration in seconds, read from the ability file and multiplied by 20 to
     * get ticks, so 10 gives 200 ticks.
     */
    private final int time;
    /**
     * Hit count per victim UUID, removed only when the count equals the configured target.
     */
    private final Map<UUID, Integer> HITS;
    /**
     * Static, so every TimeRock instance shares it: the attacker's effects saved at trigger time,
     * keyed by attacker and removed by the delayed task that restores them.
     */
    public static Map<UUID, Collection<PotionEffect>> EFFECTS;

    /**
     * Blocks placed by each pending victim; the presence of a key is what makes onPlace record
     * that player's blocks.
     */
    private final Map<UUID, ArrayList<Block>> TIME_ROCK;

    static {
        // Order matters: initStringTable sizes and indexes its array from intTable, so intTable
        // must be filled first.
        initIntTable();
        initStringTable();
        EFFECTS = Maps.newHashMap();
    }

    public TimeRock() {
        super(stringTable[0], stringTable[intTable[1]]);
        // Read once at construction, so later edits to the file do not change this instance's
        // duration.
        time = getAbilityFile().getInt(stringTable[intTable[2]]);
        this.HITS = Maps.newHashMap();
        this.TIME_ROCK = Maps.newHashMap();
    }

    /**
     * MONITOR with ignoreCancelled runs after other handlers and skips hits they cancelled.
     */
    @EventHandler(
            priority = EventPriority.MONITOR,
            ignoreCancelled = true
    )
    private void onDamage(EntityDamageByEntityEvent e) {
        if (e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
            Player damager = (Player) e.getDamager();

            // Both checks must pass before anything is counted; if either fails, the victim's
            // counter is left unchanged.
            if (!this.isAbility(damager, damager.getItemInHand())) {
                return;
            }
            if (!this.generic(damager)) {
                return;
            }
            Player ent = (Player) e.getEntity();
            // Seeds the count with 0 so the increment below always has a value to unbox.
            if (!this.HITS.containsKey(ent.getUniqueId())) {
                this.HITS.put(ent.getUniqueId(), 0);
            }
            this.HITS.put(ent.getUniqueId(), this.HITS.get(ent.getUniqueId()) + intTable[1]);
            // Sends each configured line to the attacker, with one placeholder replaced by the
            // victim's name and another by the current count plus a suffix.
            this.getAbilityFile().getStringList(stringTable[intTable[3]]).forEach(s -> ChatUtil.sender(damager, s

                    .replace(stringTable[6], ent.getName())
                    .replace(stringTable[7], String.valueOf(this.HITS.get(ent.getUniqueId())) + stringTable[8])));
            // Only an exact match triggers; the stored Integer is unboxed for the comparison.
            if (this.HITS.get(ent.getUniqueId()) != this.getAbilityFile().getInt(stringTable[4])) {
                return;
            }

            // Clearing the counter first means the victim's next hit starts a fresh count.
            this.HITS.remove(ent.getUniqueId());
            Collection<PotionEffect> potionEffects = damager.getActivePotionEffects();
            // Saved before the two effects are removed so the delayed task can give them back.
            EFFECTS.put(damager.getUniqueId(), potionEffects);
            // putIfAbsent keeps blocks already recorded if this victim is still pending from an
            // earlier trigger.
            this.TIME_ROCK.putIfAbsent(ent.getUniqueId(), new ArrayList<>());
            // The two effects are removed first so the new timed ones are applied in place of any
            // existing effects of the same type.
            damager.removePotionEffect(PotionEffectType.SPEED);
            damager.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
            damager.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * time, intTable[2]));
            damager.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 20 * time, intTable[1]));

            this.giveCooldown(damager);

            this.plugin.getAbilityManager().sendTargetMessage(ent, damager, this);
            this.removeBlocks(ent, damager);
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent pl) {
        Player p = pl.getPlayer();
        if (this.TIME_ROCK.containsKey(p.getUniqueId())) {
            // Copies the current list, appends the placed block and stores the copy in place of
            // the old list.
            ArrayList<Block> blocks = new ArrayList<>(this.TIME_ROCK.get(p.getUniqueId()));
            blocks.add(pl.getBlockPlaced());
            this.TIME_ROCK.put(p.getUniqueId(), blocks);
        }
    }

    /**
     * p is the victim whose recorded blocks are cleared and who gets the closing message; wp is
     * the attacker whose saved effects are restored. The body runs after 20 * time ticks, matching
     * the effect duration.
     */
    public void removeBlocks(Player p, Player wp) {
        this.plugin.getTaskManager().runLater(() -> {
            Collection<PotionEffect> potionEffects = EFFECTS.get(wp.getUniqueId());
            wp.addPotionEffects(potionEffects);
            EFFECTS.remove(wp.getUniqueId());

            // getOrDefault gives an empty loop if the victim's entry is already gone.
            for (Block block : this.TIME_ROCK.getOrDefault(p.getUniqueId(), new ArrayList<>())) {
                block.setType(Material.AIR);
                // Pushes the changed block state to the world after the type is set to air.
                block.getState().update();
            }

            // Removing the entry stops onPlace from recording further blocks for this victim.
            this.TIME_ROCK.remove(p.getUniqueId());

            this.getAbilityFile().getStringList(stringTable[5]).forEach(s -> ChatUtil.sender(p, s));
        }, 20L * this.time);
    }

    private static void initIntTable() {
        // Eleven slots; entry 10 sizes stringTable, and entry 9 sets the key length used in
        // decryptWithTruncatedDigestKey.
        intTable = new int[11];
        intTable[0] = 0;
        // These entries are taken as the length of a returned string rather than written as
        // literals.
        intTable[1] = SkilledDevelopment.decryptText("", "", 951233303, 1380987158, 82790756, 1698413).length();
        intTable[2] = SkilledDevelopment.decryptText("", "", 951233303, 1383640363, 174795254, 4351618).length();
        intTable[3] = SkilledDevelopment.decryptText("", "", 951233303, 1383262017, 320334426, 3973272).length();
        intTable[4] = 4;
        intTable[5] = 20;
        intTable[6] = 5;
        intTable[7] = 6;
        intTable[8] = 7;
        intTable[9] = 8;
        intTable[10] = 9;
    }

    private static void initStringTable() {
        // Each entry is produced by one of the three decrypt helpers from a data string and a key
        // string.
        stringTable = new String[intTable[10]];
        stringTable[0] = decryptXor(
                SkilledDevelopment.decryptText("", "", 951233303, 1382410242, 482679822, 3154012),
                SkilledDevelopment.decryptText("", "", 951233303, 1380268378, 409191377, 1012148));
        stringTable[intTable[1]] = decryptWithTruncatedDigestKey(
                SkilledDevelopment.decryptText("", "", 951233303, 1383075766, 62877719, 3819536),
                SkilledDevelopment.decryptText("", "", 951233303, 1379558236, 555388436, 302006));
        stringTable[intTable[2]] = decryptXor(
                SkilledDevelopment.decryptText("", "", 951233303, 1381956529, 399229198, 2700299),
                SkilledDevelopment.decryptText("", "", 951233303, 1382731812, 53059658, 3475582));
        stringTable[intTable[3]] = decryptWithTruncatedDigestKey(
                SkilledDevelopment.decryptText("", "", 951233303, 1381889982, 175293122, 2633752),
                SkilledDevelopment.decryptText("", "", 951233303, 1383981809, 386826684, 4725579));
        stringTable[4] = decryptWithDigestKey(
                SkilledDevelopment.decryptText("", "", 951233303, 1380614634, 167411688, 1358404),
                SkilledDevelopment.decryptText("", "", 951233303, 1380978517, 172065566, 1722287));
        stringTable[5] = decryptWithTruncatedDigestKey(
                SkilledDevelopment.decryptText("", "", 951233303, 1381198701, 442217377, 1942471),
                SkilledDevelopment.decryptText("", "", 951233303, 1384444810, 501503825, 5188580));
        stringTable[6] = decryptWithTruncatedDigestKey(
                SkilledDevelopment.decryptText("", "", 951233303, 1383262172, 373196097, 4005942),
                SkilledDevelopment.decryptText("", "", 951233303, 1384488864, 504202485, 5232634));
        stringTable[7] = decryptWithDigestKey(
                SkilledDevelopment.decryptText("", "", 951233303, 1383471479, 412194579, 4215249),
                SkilledDevelopment.decryptText("", "", 951233303, 1379942455, 130051290, 686225));
        stringTable[8] = decryptWithDigestKey(
                SkilledDevelopment.decryptText("", "", 951233303, 1381880612, 216301316, 2624382),
                SkilledDevelopment.decryptText("", "", 951233303, 1383844586, 382845999, 4588356));
    }

    // Base64-decodes the data and XORs it with the key characters, cycling through the key.
    private static String decryptXor(String data, String key) {
        // With a three-character key, data character 4 is XORed with key character 1, because 4 %
        // 3 is 1.
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intTable[0];
        for (char c : data.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    // Decrypts Base64 data with a key made from the first bytes of the key's digest.
    private static String decryptWithTruncatedDigestKey(String data, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", 951233303, 1382442067, 411528808, 3186922));
            // Arrays.copyOf cuts the digest to intTable[9] bytes, or pads it with zero bytes if
            // the digest is shorter.
            SecretKeySpec sk = new SecretKeySpec(Arrays.copyOf(md.digest(key.getBytes(StandardCharsets.UTF_8)), intTable[9]),
                    SkilledDevelopment.decryptText("", "", 951233303, 1383135705, 436466860, 3880560));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", 951233303, 1382459773, 521907783, 3204628));
            // The mode argument comes from intTable[2].
            cipher.init(intTable[2], sk);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 data with a key made from the whole digest of the key.
    private static String decryptWithDigestKey(String data, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", 951233303, 1382023613, 400780355, 2767418));
            // Here the full digest is the key, so the digest length decides the key size.
            SecretKeySpec sk = new SecretKeySpec(md.digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decryptText("", "", 951233303, 1380610485, 169240256, 1354290));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", 951233303, 1383176690, 57880669, 3920495));
            cipher.init(intTable[2], sk);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
