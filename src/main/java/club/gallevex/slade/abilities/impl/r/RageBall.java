/*
 * Implements an ability that buffs its user on a right-click with the ability item and tags
 * projectiles launched while that item is held, so that a tagged egg hitting something triggers an
 * area effect. onInteract applies Strength and Resistance and then starts the cooldown. onLaunch
 * stores a flag under getAbilityBeautiful() and the shooting Player as metadata on the projectile.
 * onEggHitWithGround reads that metadata back, buffs the thrower and online faction members, and
 * applies Wither and Slowness to other players within a configured distance. Constant numbers and
 * strings come from two static tables that the static initializer fills before any instance
 * exists.
 */
package club.gallevex.slade.abilities.impl.r;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.hcfcore.Faction;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class RageBall extends Ability {

    /**
     * Fetched once per instance when it is constructed, and used only as the owning plugin for the
     * FixedMetadataValue entries written in onLaunch.
     */
    private final SladeAbility plugin = SladeAbility.get();

    /**
     * Sized and indexed through intTable, so it can only be filled after initIntTable has run; a
     * slot holds null if its decryption failed.
     */
    private static String[] stringTable;
    private static int[] intTable;

    static {
        // Order matters: initStringTable reads its array size and slot indices from intTable, so
        // running it first would throw a NullPointerException.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    public RageBall() {
        // Both constructor arguments come from stringTable; the first is slot 0, since intTable[0]
        // is 0.
        super(stringTable[intTable[0x0]], stringTable[intTable[0x1]]);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Ignores interactions unless isAbility accepts the player and the item in hand; getItem
        // is null for an empty-hand click and is passed on as is.
        if (!isAbility(event.getPlayer(),
                event.getItem())) {
            return;
        }
        // Only right-clicks, on air or on a block, trigger the ability; left-clicks and physical
        // actions fall through with no effect.
        if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            Player player = event.getPlayer();
            // When generic rejects the player, the click is cancelled according to the table flag,
            // and updateInventory resends the inventory so the client view matches the server
            // after the cancelled use.
            if (!generic(player)) {
                event.setCancelled(intTable[0x1] != 0);
                player.updateInventory();
                return;
            }
            // A duration of 160 ticks is eight seconds at 20 ticks per second; the amplifiers are
            // table values, and the cooldown starts only after both effects are applied.
            player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, intTable[0x3], intTable[0x1]));
            SkilledDevelopment.decodeString("",
                    "",
                    -823719949,
                    -1775159035,
                    99085276,
                    3176413).length();
            player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, intTable[0x3], intTable[0x2]));
            SkilledDevelopment.decodeString("",
                    "",
                    -823719949,
                    -1777089145,
                    352161017,
                    1246303).length();
            giveCooldown(player);
        }
    }

    @EventHandler
    public void onLaunch(ProjectileLaunchEvent event) {
        if (event.getEntity().getShooter() instanceof Player) {
            Player player = (Player) event.getEntity().getShooter();
            if (!isAbility(player,
                    player.getItemInHand())) {
                return;
            }
            // Any projectile type is tagged here, but onEggHitWithGround acts only on eggs; the
            // item checked is whatever is in hand at launch time.
            event.getEntity().setMetadata(getAbilityBeautiful(),
                    new FixedMetadataValue(plugin, intTable[0x1] != 0));
            event.getEntity().setMetadata(stringTable[intTable[0x2]],
                    new FixedMetadataValue(plugin, player));
        }
    }

    @EventHandler
    public void onEggHitWithGround(ProjectileHitEvent event) {
        // Only eggs carrying the ability tag count, and the handler checks that the tag is
        // present, not its boolean value.
        if (!(event.getEntity() instanceof Egg)) {
            return;
        }
        if (!event.getEntity().hasMetadata(getAbilityBeautiful())) {
            return;
        }
        Entity entity = event.getEntity();
        // Under Spigot's playEffect signature these arguments are id 26, data 0, offsets 0.2, 0.5
        // and 0.2, speed 0.2, 12 particles and a radius of 387.
        entity.getWorld().spigot().playEffect(
                entity.getLocation(),
                Effect.EXPLOSION_LARGE,
                intTable[0x4],
                intTable[0x0],
                0.2F,
                0.5F,
                0.2F,
                0.2F,
                intTable[0x5],
                intTable[0x6]);

        // Takes the first metadata value under the table key and casts it to Player, relying on
        // onLaunch having stored a Player under that key.
        Player thrower = (Player) entity.getMetadata(stringTable[intTable[0x7]]).get(intTable[0x0]).value();
        // Every online player in every world is visited; the thrower is matched by reference and
        // takes the else branch.
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            if (player != thrower) {
                boolean hit = intTable[0x1] != 0;
                // members of the thrower's faction are buffed instead of hit
                if (SladeAbility.get().getHcfCore() != null) {
                    // The thrower's faction is looked up again for each player; a null faction, or
                    // a player who is not among its online members, leaves hit unchanged.
                    Faction faction = SladeAbility.get().getHcfCore().getFaction(thrower);
                    if (faction != null && faction.getOnlineMembers().contains(player)) {
                        // Faction members receive these buffs in any world and at any distance,
                        // because no location check comes before them.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, intTable[0x3], intTable[0x2]));
                        SkilledDevelopment.decodeString("",
                                "",
                                -823719949,
                                533541514,
                                8287175,
                                4276413).length();
                        player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, intTable[0x3], intTable[0x1]));
                        SkilledDevelopment.decodeString("",
                                "",
                                -823719949,
                                531530640,
                                53468447,
                                2265539).length();
                        // intTable[0] is 0, so this sets hit to false, and faction members skip
                        // the damage block below whatever their distance.
                        hit = intTable[0x0] != 0;
                    }
                }
                // a player in another world is too far away to be hit
                if (hit && player.getWorld().equals(event.getEntity().getWorld())) {
                    // Location.distance throws IllegalArgumentException for locations in different
                    // worlds, and the world check above keeps that from happening.
                    double distance = event.getEntity().getLocation().distance(player.getLocation());
                    // The maximum distance is an int read from the ability's config under a table
                    // key; a player exactly at the limit is still hit, for example 4.0 blocks
                    // against a limit of 4.
                    if (distance <= getAbilityFile().getInt(stringTable[intTable[0x8]])) {
                        // Wither and Slowness last 160 ticks, and the target message goes only to
                        // players who actually received them.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, intTable[0x3], intTable[0x1]));
                        SkilledDevelopment.decodeString("",
                                "",
                                -823719949,
                                534379334,
                                317109503,
                                5114233).length();
                        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, intTable[0x3], intTable[0x1]));
                        SkilledDevelopment.decodeString("",
                                "",
                                -823719949,
                                533533207,
                                479504338,
                                4268106).length();
                        SladeAbility.get().getAbilityManager().sendTargetMessage(player, thrower, this);
                    }
                }
                SkilledDevelopment.decodeString("",
                        "",
                        -823719949,
                        529789464,
                        505853632,
                        524363).length();
            } else {
                // The thrower gets Resistance and Strength whenever the egg lands, with no
                // distance or world check.
                player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, intTable[0x3], intTable[0x2]));
                SkilledDevelopment.decodeString("",
                        "",
                        -823719949,
                        534038188,
                        448597370,
                        4773087).length();
                player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, intTable[0x3], intTable[0x1]));
                SkilledDevelopment.decodeString("",
                        "",
                        -823719949,
                        529809856,
                        395477457,
                        544755).length();
            }
            SkilledDevelopment.decodeString("",
                    "",
                    -823719949,
                    531109581,
                    192843828,
                    1844480).length();
        }
    }

    /**
     * Hashes the key, keeps the first intTable[0xA] bytes of the digest, which is 8, as the secret
     * key, Base64-decodes the UTF-8 input, runs it through the cipher and returns the result as
     * UTF-8 text. Algorithm names come from decodeString. Any exception, including one raised by a
     * null argument, prints a stack trace and yields null.
     */
    private static String decryptWithHashedKey(String encrypted, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -823719949,
                    -1585417571,
                    509168250,
                    5129601));
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            keyBytes = sha.digest(keyBytes);
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, intTable[0xA]),
                    SkilledDevelopment.decodeString("",
                    "",
                    -823719949,
                    -1588092311,
                    170351573,
                    2454861));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -823719949,
                    -1587905631,
                    186672517,
                    2641541));
            // The cipher mode comes from intTable[2], which is set from a decoded string's length.
            cipher.init(intTable[0x2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Follows the same steps as decryptWithHashedKey, except that the whole digest is used as key
     * material, so the key length equals the digest's output length.
     */
    private static String decryptString(String encrypted, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -823719949,
                    -1588378665,
                    18112015,
                    2203227));
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            keyBytes = sha.digest(keyBytes);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes,
                    SkilledDevelopment.decodeString("",
                    "",
                    -823719949,
                    -1589491778,
                    256808295,
                    1090114));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -823719949,
                    -1585830504,
                    485494644,
                    4751388));
            cipher.init(intTable[0x2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Makes five assignments into an array of size intTable[9]; each pairs a decoded ciphertext
     * with a decoded key, so a failed decryption leaves null in that slot.
     */
    private static void initStringTable() {
        stringTable = new String[intTable[0x9]];
        stringTable[intTable[0x0]] = decryptString(SkilledDevelopment.decodeString("",
                "",
                -823719949,
                -1554205189,
                416378636,
                5096188), SkilledDevelopment.decodeString("",
                "",
                -823719949,
                -1556303746,
                547053152,
                2997631));
        stringTable[intTable[0x1]] = decryptString(SkilledDevelopment.decodeString("",
                "",
                -823719949,
                -1558636534,
                305044974,
                664843), SkilledDevelopment.decodeString("",
                "",
                -823719949,
                -1555613517,
                506100596,
                3687860));
        stringTable[intTable[0x2]] = decryptWithHashedKey(SkilledDevelopment.decodeString("",
                "",
                -823719949,
                -1557403531,
                421744817,
                1897846), SkilledDevelopment.decodeString("",
                "",
                -823719949,
                -1555902199,
                378309177,
                3399178));
        stringTable[intTable[0x7]] = decryptWithHashedKey(SkilledDevelopment.decodeString("",
                "",
                -823719949,
                -1557323867,
                235119535,
                1977510), SkilledDevelopment.decodeString("",
                "",
                -823719949,
                -1556995140,
                217783264,
                2306237));
        stringTable[intTable[0x8]] = decryptString(SkilledDevelopment.decodeString("",
                "",
                -823719949,
                -1558611801,
                461993642,
                689576), SkilledDevelopment.decodeString("",
                "",
                -823719949,
                -1556760186,
                273276997,
                2541191));
    }

    /**
     * The fixed entries are 0, 160 as the effect duration in ticks, 26, 12 and 387 as particle
     * arguments, 4 as a stringTable index, 5 as its size and 8 as the key length in bytes; entries
     * 1, 2 and 7 are the lengths of decoded strings.
     */
    private static void initIntTable() {
        intTable = new int[11];
        intTable[0x0] = 0;
        intTable[0x1] = SkilledDevelopment.decodeString("",
                "",
                -823719949,
                -1555153388,
                55519100,
                4114319).length();
        intTable[0x2] = SkilledDevelopment.decodeString("",
                "",
                -823719949,
                -1558791508,
                400574863,
                476199).length();
        intTable[0x3] = 160;
        intTable[0x4] = 26;
        intTable[0x5] = 12;
        intTable[0x6] = 387;
        intTable[0x7] = SkilledDevelopment.decodeString("",
                "",
                -823719949,
                -1558153027,
                212776671,
                1114680).length();
        intTable[0x8] = 4;
        intTable[0x9] = 5;
        intTable[0xA] = 8;
    }
}
