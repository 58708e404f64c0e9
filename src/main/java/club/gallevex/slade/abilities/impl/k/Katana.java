/*
 * A Bukkit ability lets a player who was just damaged by another player strike back at that
 * attacker by right-clicking the ability item. onDamage records each victim's latest attacker in
 * lastHit and starts a 10-second cooldown entry on the victim. onInteract requires a recent-hit
 * cooldown entry, then activeKatana slows and cooldowns the target, runs a console command naming
 * them, and later teleports the user to them. The user's potion effects are snapshotted in EFFECTS
 * and re-added after a configured delay, while speed and strength boosts apply. All text and
 * config keys come from the static strings table, filled at class load.
 */
package club.gallevex.slade.abilities.impl.k;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.CooldownUtil;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Katana extends Ability {
    private final SladeAbility plugin;
    /**
     * Maps victim UUID to the UUID of whoever last damaged them; each hit overwrites it, and it is
     * removed only after a successful activation.
     */
    private final Map<UUID, UUID> lastHit;
    /**
     * Holds a user's potion-effect snapshot between activation and the delayed re-add; a second
     * activation before then overwrites it.
     */
    private final Map<UUID, Collection<PotionEffect>> EFFECTS;

    /**
     * MONITOR with ignoreCancelled runs after other handlers and only for hits that went through,
     * so only landed melee damage is recorded.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onDamage(EntityDamageByEntityEvent event) {
        if(!(event.getEntity() instanceof Player)) return;
        // Projectile hits are skipped, because their damager is the projectile entity, not a
        // Player.
        if(!(event.getDamager() instanceof Player)) return;

        this.lastHit.put(event.getEntity().getUniqueId(), event.getDamager().getUniqueId());
        // The window is 10 seconds, which TimeUnit turns into 10000 ms for the victim's entry.
        CooldownUtil.setCooldown(strings[indices[2]], event.getEntity().getUniqueId(), TimeUnit.SECONDS.toMillis(10L));
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent event){
        if(!isAbility(event.getPlayer(), event.getItem())) return;
        // Left clicks and physical actions fall through untouched.
        if(!(event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK))) return;

        // Cancelling stops the item's normal right-click use.
        event.setCancelled(true);
        Player player = event.getPlayer();

        // Only usable while the player was hit recently
        if (!CooldownUtil.hasCooldown(strings[indices[3]], player.getUniqueId())) {
            player.sendMessage(ChatUtil.translate(strings[indices[4]]));
            return;
        }

        // Activation proceeds only when generic returns true; otherwise nothing is sent or
        // changed.
        if(generic(player)) {
            Player target = Bukkit.getPlayer(this.lastHit.get(player.getUniqueId()));
            // The last attacker may have logged out since
            if (target == null) {
                player.sendMessage(ChatUtil.translate(strings[indices[4]]));
                return;
            }

            activeKatana(player, target);
            giveCooldown(player);
            plugin.getAbilityManager().sendTargetMessage(target, player, this);
            // Clearing the entry means a further use needs a fresh hit to record a new attacker.
            this.lastHit.remove(player.getUniqueId());
        }
    }

    private void restoreEffect(Player player) {
        // Snapshot is taken before activeKatana adds its boosts, so those boosts are not part of
        // what gets re-added.
        EFFECTS.put(player.getUniqueId(), player.getActivePotionEffects());

        plugin.getTaskManager().runLater(() -> {
            Collection<PotionEffect> effects = EFFECTS.get(player.getUniqueId());
            player.addPotionEffects(effects);
            EFFECTS.remove(player.getUniqueId());
        }, 20L * getAbilityFile().getInt(strings[indices[12]]));
    }

    private static String[] strings;
    private static int[] indices;

    // Builds the index table first, then decodes the string table that uses it
    static {
        initIndices();
        initStrings();
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    /**
     * Hashes the key text, truncates the digest to indices[10] bytes for a DES key, then
     * Base64-decodes and decrypts the input; any exception prints its trace and yields null.
     */
    private static String decryptDes(String string, String string2) {
        try {
            byte[] byArray = string2.getBytes(StandardCharsets.UTF_8);
            byArray = MessageDigest.getInstance("").digest(byArray);
            byArray = Arrays.copyOf(byArray, indices[10]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(byArray, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // indices[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(indices[2], secretKeySpec);
            byte[] byArray2 = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
            byArray2 = cipher.doFinal(byArray2);
            return new String(byArray2, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as decryptDes, but the whole digest is used as the key, without truncation.
     */
    private static String decryptCipher(String string, String string2) {
        try {
            byte[] byArray = string2.getBytes(StandardCharsets.UTF_8);
            byArray = MessageDigest.getInstance("").digest(byArray);
            SecretKeySpec secretKeySpec = new SecretKeySpec(byArray, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(indices[2], secretKeySpec);
            byte[] byArray2 = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
            byArray2 = cipher.doFinal(byArray2);
            return new String(byArray2, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Entries 1 to 3 are string lengths, giving 1, 2 and 3; the rest are XOR expressions fixed at
     * class load.
     */
    private static void initIndices() {
        indices = new int[16];
        indices[0] = ("   ".length() ^ (0x25 ^ 0x6B)) & (41 + 136 - 139 + 99 ^ 19 + 48 - -6 + 123 ^ -" ".length());
        indices[1] = " ".length();
        indices[2] = "  ".length();
        indices[3] = "   ".length();
        indices[4] = 0xE ^ 0x43 ^ (0x14 ^ 0x5D);
        indices[5] = 8 ^ 0xD;
        indices[6] = 0xB ^ 0xD;
        indices[7] = 0xD3 ^ 0x97 ^ (0x82 ^ 0xC1);
        indices[8] = 172 + 106 - 155 + 103 ^ 105 + 125 - 185 + 109;
        indices[9] = 0x59 ^ 0x51 ^ (0x2F ^ 0x33);
        indices[10] = 0x4A ^ 0x42;
        indices[11] = 126 + 83 - 161 + 124 ^ 153 + 88 - 141 + 65;
        indices[12] = 0x59 ^ 0x53;
        indices[13] = 0x91 ^ 0x9A;
        indices[14] = 0xB4 ^ 0xA2 ^ (0x11 ^ 0xB);
        indices[15] = 4 ^ 9;
    }

    /**
     * Base64-decodes the input, then XORs each character with a key character chosen by a counter
     * that advances in step with the position, so the key repeats cyclically; with a key of length
     * 2 the key characters alternate.
     */
    private static String xorDecode(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = indices[0];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = indices[0];
        while (Katana.isLessThan(n3, n2)) {
            char c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
            "".length();
            ++n;
            "".length();
            ++n3;
            "".length();
            if ("  ".length() <= 0) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    public Katana() {
        // Ability's name and second argument both come from the string table, so the table must be
        // filled before any instance is built.
        super(strings[indices[0]], strings[indices[1]]);
        this.plugin = SladeAbility.get();
        this.lastHit = Maps.newHashMap();
        this.EFFECTS = Maps.newHashMap();
    }

    private void activeKatana(Player user, Player target) {
        // Target gets a 15-second cooldown, 15000 ms, plus the plugin's global cooldown.
        CooldownUtil.setCooldown(strings[indices[5]], target.getUniqueId(), TimeUnit.SECONDS.toMillis(15L));
        this.plugin.getGlobalCooldownManager().setGlobalCooldown(target);
        // The command runs as the console, with the target's name spliced between two table
        // entries.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), strings[indices[6]] + target.getName() + strings[indices[7]]);
        // Amplifier indices[1] is 1, so Slowness II, lasting indices[8] ticks.
        target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, indices[8], indices[1]));

        // The teleport uses the target's location when the task runs, not where they stood at
        // activation.
        this.plugin.getTaskManager().runLater(() -> {
            user.teleport(target.getLocation());
            target.sendMessage(ChatUtil.translate(strings[indices[13]] + user.getName() + strings[indices[14]] + this.getName()));
        }, 60L);

        restoreEffect(user);

        // Amplifier 2 is Speed III; duration is config seconds times 20 ticks, e.g. 8 gives 160.
        user.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * (getAbilityFile().getInt(strings[indices[10]])), indices[2]));
        // Amplifier 1 is Strength II, with its duration read from its own config key.
        user.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 20 * (getAbilityFile().getInt(strings[indices[11]])), indices[1]));
    }

    private static void initStrings() {
        // Array length and every slot come from indices, so initIndices must run first; a failed
        // decode leaves null in its slot.
        strings = new String[indices[15]];
        strings[indices[0]] = decryptCipher("", "");
        strings[indices[1]] = xorDecode("", "");
        strings[indices[2]] = decryptDes("", "");
        strings[indices[3]] = decryptDes("", "");
        strings[indices[4]] = decryptCipher("",
                "");
        strings[indices[5]] = decryptDes("", "");
        strings[indices[6]] = decryptCipher("", "");
        strings[indices[7]] = decryptDes("", "");
        strings[indices[10]] = xorDecode("", "");
        strings[indices[11]] = xorDecode("", "");
        strings[indices[12]] = decryptCipher("", "");
        strings[indices[13]] = xorDecode("", "");
        strings[indices[14]] = decryptCipher("",
                "");
    }
}
