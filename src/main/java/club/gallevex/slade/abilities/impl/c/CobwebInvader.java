/*
 * Implements a Bukkit combat ability driven by hits between players rather than by clicking.
 * onDamage counts the attacker's hits per opponent. On the third hit it spends the item or its
 * uses, applies the ability and global cooldowns, and starts a 15-second CooldownUtil entry on the
 * opponent. It also schedules restoreCobweb. While a damaged player has an entry under the key
 * checked in onCobwebSpawn, each hit may turn the air at their feet into a web, and blocksCache
 * records that spot for the delayed restore. All text, config paths and keys come from the static
 * strings table, which is filled when the class loads.
 */
package club.gallevex.slade.abilities.impl.c;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.CooldownUtil;
import club.gallevex.slade.utils.PlayerUtil;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class CobwebInvader extends Ability {

    /**
     * Filled once by the static block. Slots 0 and 1 go to the super constructor, and the others
     * are used below as config paths, a message, placeholder targets, a suffix and cooldown keys.
     */
    private static String[] strings;

    /**
     * Maps each spot where a web was placed to the material it had before. Because the put happens
     * only after the AIR check, every stored value is AIR.
     */
    private final Map<Location, Material> blocksCache;

    /**
     * Keyed only by the opponent's UUID, so hits from different attackers on the same opponent add
     * to one shared count.
     */
    private final Map<UUID, Integer> hitsCache = Maps.newHashMap();

    // Texts are kept encrypted and decoded when the class loads
    static {
        // Ten slots cover indices 0 to 9. The block must run before any constructor, since
        // super(strings[0], strings[1]) reads it.
        strings = new String[10];
        strings[0] = decryptDes("", "");
        strings[1] = decryptWithHashedKey("", "");
        strings[2] = decryptWithHashedKey("", "");
        strings[3] = decryptWithHashedKey("", "");
        strings[4] = decryptWithHashedKey("", "");
        strings[5] = decryptWithHashedKey("", "");
        strings[6] = decryptWithHashedKey("", "");
        strings[7] = decryptXor("", "");
        strings[8] = decryptXor("", "");
        strings[9] = decryptWithHashedKey("", "");
    }

    public CobwebInvader() {
        super(strings[0], strings[1]);

        this.blocksCache = Maps.newHashMap();
    }

    /**
     * Hashes the key with the named digest and keeps the first 8 bytes, the DES key length. It
     * then Base64-decodes the text, decrypts it and returns it as UTF-8. Any exception is printed
     * and null is returned, which leaves that table slot null.
     */
    private static String decryptDes(String text, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptDes, but uses the whole digest as the key for the named algorithm. It also
     * returns null on failure.
     */
    private static String decryptWithHashedKey(String text, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text, then XORs each char with the key cycled by index. With a 3-char
     * key, text index 3 uses keyChars[0] again. Unlike the cipher helpers, it catches no
     * exceptions.
     */
    private static String decryptXor(String text, String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            builder.append((char) (chars[i] ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        if (!isAbility(event.getPlayer(), event.getItem())) {
            return;
        }
        // Cancelled before any check, so the item's normal use never happens. The ability only
        // acts through hits.
        event.setCancelled(true);
        Player player = event.getPlayer();

        if (!checkIfCan(player, player.getLocation())) {
            event.setCancelled(true);
            return;
        }

        // The global cooldown is reported before the ability's own. updateInventory resyncs the
        // client after the cancelled use.
        if (SladeAbility.get().getGlobalCooldownManager().hasGlobalCooldown(player)) {
            SladeAbility.get().getAbilityManager().stillGlobalCooldown(player);
            player.updateInventory();
            return;
        }

        if (hasCooldown(player)) {
            SladeAbility.get().getAbilityManager().stillCooldown(player, getName(), getCooldown(player));
            player.updateInventory();
        }
    }

    @EventHandler
    private void onCobwebSpawn(EntityDamageByEntityEvent event) {
        if (event.getEntity() instanceof Player && event.getDamager() instanceof Player) {
            Player entity = (Player) event.getEntity();
            if (CooldownUtil.hasCooldown(strings[4], entity.getUniqueId())) {
                // The roll is in [0, 100) and compared with a configured percentage. For example,
                // 25 places a web on about a quarter of qualifying hits.
                double randDouble = ThreadLocalRandom.current()
                        .nextDouble(100D);
                if (randDouble <= this.getAbilityFile()
                        .getConfiguration()
                        .getDouble(
                                strings[5])) {
                    Block block = entity.getLocation().getBlock();
                    if (block.getType().equals(Material.AIR)) {
                        // The key is the player's exact location, fractions included, so one block
                        // can be stored under several keys. The restore still works because each
                        // key resolves to its block.
                        this.blocksCache.put(entity.getLocation(), block.getType());
                        block.setType(Material.WEB);
                    }
                }
            }
        }
    }

    /**
     * MONITOR with ignoreCancelled, so only hits that survived every other handler are counted.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onDamage(EntityDamageByEntityEvent event) {
        if (event.getEntity() instanceof Player && (event.getDamager() instanceof Player)) {
            Player player = (Player) event.getDamager();

            if (!generic(player)) return;

            Player opponent = (Player) event.getEntity();

            // The first hit starts the count at 0, and the next line raises it to 1.
            if (!this.hitsCache.containsKey(opponent.getUniqueId())) {
                this.hitsCache.put(opponent.getUniqueId(), 0);
            }

            this.hitsCache.put(opponent.getUniqueId(), this.hitsCache.get(opponent.getUniqueId()) + 1);

            // Sends each configured line with the opponent's name and the current count, followed
            // by strings[9], substituted. After the second hit, for example, the count shown is 2.
            this.getAbilityFile().getStringList(strings[2])
                    .forEach(s -> ChatUtil.sender(player, s.replace(strings[7], opponent.getName()).replace(strings[8], this.hitsCache.get(opponent.getUniqueId()) + strings[9])));

            // Only a count of exactly 3 triggers the effect. The entry is removed at the end, so
            // the next cycle starts again at 1.
            if (this.hitsCache.get(opponent.getUniqueId()) != 3) return;

            if (SladeAbility.get().getAbilityManager().isUses(this)) {
                SladeAbility.get().getUsesManager().checkUses(this, player, player.getItemInHand(), false);
            } else {
                PlayerUtil.decrement(player, player.getItemInHand(), false, false);
            }

            if (SladeAbility.get().getGlobalCooldownManager().isGlobalCooldown()) {
                SladeAbility.get().getGlobalCooldownManager().setGlobalCooldown(player);
            }

            giveCooldown(player);

            this.hitsCache.remove(opponent.getUniqueId());
            // 15 seconds becomes 15000 ms on the opponent's entry.
            CooldownUtil.setCooldown(strings[3], opponent.getUniqueId(), TimeUnit.SECONDS.toMillis(15));

            this.restoreCobweb(player);
            SladeAbility.get().getAbilityManager().sendTargetMessage(opponent, player, this);
        }
    }

    /**
     * After the delay passed to runLater, every spot in blocksCache is reset, whoever placed the
     * web there. Only spots that are still WEB get their old material back.
     */
    private void restoreCobweb(Player attacker) {
        SladeAbility.get().getTaskManager().runLater(() -> {
            ChatUtil.message(attacker, strings[6]);
            for (Map.Entry<Location, Material> map : this.blocksCache.entrySet()) {
                Location location = map.getKey();
                if (location.getBlock()
                        .getType()
                        .equals(Material.WEB)) {
                    location.getBlock()
                            .setType(map.getValue());
                }
            }
            // All the spots are restored now: forget them, so a web placed there later is left alone
            this.blocksCache.clear();
        }, 300L);
    }

}
