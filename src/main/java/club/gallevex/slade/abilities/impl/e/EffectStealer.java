/*
 * Implements an ability that counts hits a player lands on another player and, once a configured
 * count is reached, moves every active potion effect from the victim to the attacker. All display
 * text, config keys and constants come from two static tables filled once when the class loads,
 * with the integer table filled before the string table. The damage handler keeps a per-victim hit
 * counter and sends the attacker a chat line for each hit. The interact handler only cancels use
 * of the ability item and reports global or per-ability cooldowns on left click.
 */
package club.gallevex.slade.abilities.impl.e;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

@Getter @Setter
public class EffectStealer extends Ability {

    /**
     * Filled once in initStrings; its length and every index into it come from the Integers table.
     */
    private static String[] strings;
    /**
     * Shared index and constant table; it must be filled before strings, which is why the static
     * block calls initIntegers first.
     */
    private static int[] Integers;

    private final SladeAbility plugin = SladeAbility.get();
    /**
     * Hit counts keyed only by the victim's UUID, so hits from different attackers add to the same
     * counter; an entry is removed only when it exactly matches the configured threshold.
     */
    private Map<UUID, Integer> HITS;

    static {
        initIntegers();
        initStrings();
    }

    public EffectStealer() {
        // Both superclass arguments are read from the string table, so the static block must
        // already have run.
        super(strings[Integers[0]], strings[Integers[1]]);
        HITS = Maps.newHashMap();
    }

    @EventHandler
    private void onDamage(EntityDamageByEntityEvent event) {
        // check if both are players
        if ((!(event.getEntity() instanceof Player)) || (!(event.getDamager() instanceof Player)))
            return;

        // check if the damager is using the ability
        final Player player = (Player) event.getDamager();
        // Hits only count when generic accepts the attacker; otherwise the victim's counter is
        // left unchanged.
        if (!generic(player))
            return;

        // increase the hits on the victim
        final Player victim = (Player) event.getEntity();
        // On a victim's first counted hit, the counter is seeded from Integers[0] before the
        // Integers[1] increment is added below.
        if (!HITS.containsKey(victim.getUniqueId()))
            HITS.put(victim.getUniqueId(), Integers[0]);
        HITS.put(victim.getUniqueId(), HITS.get(victim.getUniqueId()) + Integers[1]);

        // notify the attacker of the current hit count
        final FileUtil file = getAbilityFile();
        // Each line of the configured message list is sent separately, with two placeholders
        // replaced by the victim's name and the current count.
        file.getStringList(strings[Integers[2]]).forEach(line -> {
            line = line.replace(strings[Integers[4]], victim.getName());
            // Concatenating the count with a string turns the integer into text, since replace
            // takes only strings here.
            line = line.replace(strings[Integers[5]], HITS.get(victim.getUniqueId()) + strings[Integers[6]]);

            ChatUtil.sender(player, line);
        });

        // only continue once the configured hit count is reached
        final int value = HITS.get(victim.getUniqueId());
        // This is an exact equality test against the configured value, so the steal runs only on
        // the hit whose count equals it.
        if (value != getAbilityFile().getInt(strings[Integers[3]]))
            return;

        // remove the victim from the list
        HITS.remove(victim.getUniqueId());

        // steal the effects from the victim
        stealEffects(player, victim);

        // apply the cooldown and send a message
        giveCooldown(player);
        // The cooldown is applied before the victim is notified, so the attacker cannot trigger
        // again while the message is being sent.
        this.plugin.getAbilityManager().sendTargetMessage(
                victim,
                player,
                this
        );
    }

    /**
     * Each active effect is added to the attacker first, then the target's effects are removed one
     * by one by type.
     */
    private void stealEffects(Player player, Player target) {
        target.getActivePotionEffects().forEach(potionEffect -> player.addPotionEffect(potionEffect));
        target.getActivePotionEffects().forEach(potionEffect -> target.removePotionEffect(potionEffect.getType()));
    }

    /**
     * Reads the ability item's use, cancels it, and on left click reports any global or ability
     * cooldown; the actual effect is driven by onDamage.
     */
    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        // check if the following is an ability item
        if (!isAbility(event.getPlayer(), event.getItem()))
            return;

        // cancel the interaction
        event.setCancelled(Integers[1] != 0);

        // only handle left clicks
        if (event.getAction().equals(Action.LEFT_CLICK_AIR)
                || event.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
            final Player player = event.getPlayer();

            // check if there's a global cooldown
            if (plugin.getGlobalCooldownManager().hasGlobalCooldown(player)) {
                this.plugin.getAbilityManager().stillGlobalCooldown(player);
                player.updateInventory();
                return;
            }

            // check if you have a cooldown
            if (hasCooldown(player)) {
                // Repeats the cancel already applied above, so a left click during the cooldown
                // stays cancelled.
                event.setCancelled(Integers[1] != 0);
                this.plugin.getAbilityManager().stillCooldown(player, this.getName(),
                        this.getCooldown(player));
                player.updateInventory();
            }
        }
    }

    /**
     * Fills nine slots, some from the lengths of resolved strings and some from constant bit
     * expressions; Integers[7] becomes the size of the string table.
     */
    private static void initIntegers() {
        Integers = new int[9];
        int length = SkilledDevelopment.resolve("", "", -1706597001, 73458589, 261797189, 3650752).length();
        Integers[0] = (0x71 ^ 6 ^ (0x40 ^ 0x78)) & (0x14 ^ 0x7a ^ (0x33 ^ 0x12) ^ -length);
        Integers[1] = SkilledDevelopment.resolve("", "", -1706597001, 74355076, 278343538, 4547239).length();
        Integers[2] = SkilledDevelopment.resolve("", "", -1706597001, 71337762, 366238373, 1529925).length();
        Integers[3] = SkilledDevelopment.resolve("", "", -1706597001, 72678217, 448441627, 2870380).length();
        Integers[4] = 0xeb ^ 0xc0 ^ (0x32 ^ 0x1d);
        Integers[5] = 0xf9 ^ 0xbf ^ (0xe4 ^ 0xa7);
        Integers[6] = 0x95 ^ 0x93;
        int length4 = SkilledDevelopment.resolve("", "", -1706597001, 74281179, 466369146, 4473342).length();
        Integers[7] = length4 ^ (0x76 ^ 0x73);
        Integers[8] = 0x3f ^ 0x37;
    }

    /**
     * Each slot is filled by passing a pair of resolved values, the payload first and the key
     * second, to one of three decoders.
     */
    private static void initStrings() {
        strings = new String[Integers[7]];
        strings[Integers[0]] = decryptWithDigestKey(
                SkilledDevelopment.resolve("", "", -1706597001, -932882488, 455945355, 337890),
                SkilledDevelopment.resolve("", "", -1706597001, -931875527, 152948157, 1344851));
        strings[Integers[1]] = decryptWithShortKey(
                SkilledDevelopment.resolve("", "", -1706597001, -930889159, 60764310, 2331219),
                SkilledDevelopment.resolve("", "", -1706597001, -929823144, 190758192, 3397234));
        strings[Integers[2]] = decryptWithDigestKey(
                SkilledDevelopment.resolve("", "", -1706597001, -931876929, 480337637, 1343449),
                SkilledDevelopment.resolve("", "", -1706597001, -932596639, 69754695, 623739));
        strings[Integers[3]] = decryptWithDigestKey(
                SkilledDevelopment.resolve("", "", -1706597001, -931524299, 316521087, 1696079),
                SkilledDevelopment.resolve("", "", -1706597001, -929189286, 515821509, 4031092));
        strings[Integers[4]] = decryptWithShortKey(
                SkilledDevelopment.resolve("", "", -1706597001, -931046501, 71835238, 2173877),
                SkilledDevelopment.resolve("", "", -1706597001, -929282999, 401475576, 3937379));
        strings[Integers[5]] = decryptWithShortKey(
                SkilledDevelopment.resolve("", "", -1706597001, -932808106, 387396792, 412272),
                SkilledDevelopment.resolve("", "", -1706597001, -931934855, 112385985, 1285523));
        strings[Integers[6]] = xorDecode(
                SkilledDevelopment.resolve("", "", -1706597001, -928913678, 258611244, 4306700),
                SkilledDevelopment.resolve("", "", -1706597001, -929200286, 6433451, 4020092));
    }

    // decrypts a Base64 payload using the full digest of the password as key
    private static String decryptWithDigestKey(String data, String password) {
        try {
            // The key bytes are the whole digest of the password's UTF-8 bytes; the digest and key
            // algorithm names are themselves resolved strings.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(
                    SkilledDevelopment.resolve("", "", -1706597001, -928588726, 486326142, 4666407))
                    .digest(password.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.resolve("", "", -1706597001, -928676173, 76836164, 4578960));
            Cipher cipher = Cipher.getInstance(
                    SkilledDevelopment.resolve("", "", -1706597001, -929443589, 277060832, 3811544));
            // The cipher mode comes from Integers[2], the same entry that indexes the message-list
            // key in onDamage.
            cipher.init(Integers[2], key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure the trace is printed and null is returned, so that string slot holds
            // null.
            e.printStackTrace();
            return null;
        }
    }

    // decrypts a Base64 payload using a truncated digest of the password as key
    private static String decryptWithShortKey(String data, String password) {
        try {
            byte[] digest = MessageDigest.getInstance(
                    SkilledDevelopment.resolve("", "", -1706597001, -932238893, 317595085, 1015120))
                    .digest(password.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf cuts the digest to Integers[8] bytes, or pads it with zero bytes if
            // that is longer than the digest.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(digest, Integers[8]),
                    SkilledDevelopment.resolve("", "", -1706597001, -929637843, 57704305, 3616170));
            Cipher cipher = Cipher.getInstance(
                    SkilledDevelopment.resolve("", "", -1706597001, -931808304, 446202137, 1445709));
            cipher.init(Integers[2], key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // decodes a Base64 payload and xors it with the repeating key
    private static String xorDecode(String data, String key) {
        // Unlike the two cipher decoders this has no try, so malformed Base64 throws out of the
        // static initializer and the class fails to load.
        data = new String(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = Integers[0];
        char[] chars = data.toCharArray();
        for (int i = Integers[0]; i < chars.length; i++) {
            // The key repeats cyclically: with a three-character key, keyIndex 4 uses keyChars[1],
            // because 4 % 3 = 1.
            out.append((char) (chars[i] ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(out);
    }

}
