/*
 * Grants a Regeneration effect, with its duration read from the ability's config, when a player
 * right-clicks while holding this ability's item, and can extend it to nearby faction members. The
 * static block fills a table of small integers and then a table of config keys decrypted using it,
 * so that call order matters. The constructor and onInteract index into both tables. onInteract
 * checks the item and click type and cancels the event. When generic(player) returns true, it
 * applies the effect, optionally walks the online faction members, and then calls giveCooldown.
 */
package club.gallevex.slade.abilities.impl.r;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.api.hcfcore.HCFCore;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Regeneration
        extends Ability {
    private static int[] numbers;
    private static String[] strings;

    private static boolean isSame(Object object, Object other) {
        return object == other;
    }

    private static boolean notSame(Object object, Object other) {
        return object != other;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * The key is a digest of the key string, and numbers[3] is 2, which is Cipher.DECRYPT_MODE.
     * Any exception is printed and yields null, which is then stored in the strings table.
     */
    private static String decryptBlowfish(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(numbers[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent playerInteractEvent) {
        // Returns unless isAbility accepts this player and held item.
        if (Regeneration.isZero(this.isAbility(playerInteractEvent.getPlayer(), playerInteractEvent.getItem()) ? 1 : 0)) {
            return;
        }
        // Continues only for a right-click, in the air or on a block.
        if (Regeneration.notSame(playerInteractEvent.getAction(), Action.RIGHT_CLICK_AIR) && !Regeneration.isSame(playerInteractEvent.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            return;
        }
        // numbers[1] is 1, so the interaction is always cancelled.
        playerInteractEvent.setCancelled(numbers[1] != 0);
        Player player = playerInteractEvent.getPlayer();
        if (Regeneration.isNonZero(this.generic(player) ? 1 : 0)) {
            player.removePotionEffect(PotionEffectType.REGENERATION);
            // The duration is the configured value under strings[2] times 20 ticks per second, so
            // 5 becomes 100 ticks. The amplifier numbers[3] is 2, which is level III. Removing the
            // effect first lets this new one replace any existing Regeneration.
            player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, numbers[2] * this.getAbilityFile().getInt(strings[numbers[3]]), numbers[3]));
            "".length();
            // optionally share the effect with nearby online faction members
            if (Regeneration.isNonZero(this.getAbilityFile().getBoolean(strings[numbers[4]]) ? 1 : 0)) {
                HCFCore hcfCore = SladeAbility.get().getHcfCore();
                Faction faction = hcfCore.getFaction(player);
                if (Regeneration.isNotNull(faction)) {
                    Iterator iterator = faction.getOnlineMembers().iterator();
                    while (Regeneration.isNonZero(iterator.hasNext() ? 1 : 0)) {
                        Player member = (Player) iterator.next();
                        // Checking the world first matters because Location.distance throws across
                        // worlds. The distance is truncated to an int before the check against the
                        // strings[4] radius, so 10.9 blocks passes a radius of 10.
                        if (member.getWorld().equals(player.getWorld())
                                && Regeneration.isAtMost((int) member.getLocation().distance(player.getLocation()), this.getAbilityFile().getInt(strings[numbers[5]]))) {
                            member.removePotionEffect(PotionEffectType.REGENERATION);
                            // Members get a duration taken from the separate key strings[5], again
                            // scaled by 20.
                            member.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, numbers[2] * this.getAbilityFile().getInt(strings[numbers[6]]), numbers[3]));
                            "".length();
                        }
                        "".length();
                        // The left side is 1 << 1 << 1 = 4 and the right side is -35, so the loop
                        // always continues and never returns early.
                        if (" ".length() << " ".length() << " ".length() > (36 ^ 78 ^ (106 ^ 34) ^ -" ".length())) continue;
                        return;
                    }
                }
            }
            // Runs after any sharing, once per accepted use.
            this.giveCooldown(player);
        }
    }

    static {
        // initNumbers must run first because initStrings sizes and indexes its array from numbers.
        Regeneration.initNumbers();
        Regeneration.initStrings();
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            // DES needs an 8-byte key, so the digest is cut to numbers[8] = 8 bytes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public Regeneration() {
        // strings[0] and strings[1] are passed to the Ability constructor.
        super(strings[numbers[0]], strings[numbers[1]]);
    }

    private static boolean isAtMost(int value, int limit) {
        return value <= limit;
    }

    private static void initNumbers() {
        int[] values = new int[9];
        values[0] = 0;
        values[1] = 1;
        // ticks per second
        values[2] = 20;
        values[3] = 2;
        values[4] = 3;
        values[5] = 4;
        values[6] = 5;
        values[7] = 6;
        values[8] = 8;
        numbers = values;
    }

    private static void initStrings() {
        // numbers[7] gives six slots; indices 0 to 5 are each filled below.
        strings = new String[numbers[7]];
        Regeneration.strings[numbers[0]] = Regeneration.decryptBlowfish("", "");
        Regeneration.strings[numbers[1]] = Regeneration.decryptDes("", "");
        Regeneration.strings[numbers[3]] = Regeneration.decryptDes("", "");
        Regeneration.strings[numbers[4]] = Regeneration.decryptDes("", "");
        Regeneration.strings[numbers[5]] = Regeneration.decryptBlowfish("", "");
        Regeneration.strings[numbers[6]] = Regeneration.decryptBlowfish("", "RIBUA");
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }
}
