/*
 * Base class for item-triggered player abilities in a Bukkit plugin. Each subclass instance, when
 * built, adds itself to a shared static list, opens its own configuration file and registers
 * itself as an event listener. A use goes through generic. It checks that the held item matches
 * the configured name and lore, which fires a cancellable AbilityUseEvent, then that the location
 * allows the ability, that the ability is enabled, and that neither the global nor the per-ability
 * cooldown is running. giveCooldown then uses up a charge or the item and starts both cooldowns.
 * The static initializer fills the numbers table before the strings table, because every config
 * key, message and array index is read through them.
 */
package club.gallevex.slade.api.ability;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.events.AbilityUseEvent;
import club.gallevex.slade.api.claim.Claim;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.JavaUtil;
import club.gallevex.slade.utils.PlayerUtil;
import club.gallevex.slade.utils.file.FileUtil;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public abstract class Ability implements Listener {
    /**
     * Every constructed ability in construction order, filled by the constructor; getAbilities
     * returns this same list object, so callers that modify it change the registry.
     */
    private static final List<Ability> abilities;
    public final SladeAbility plugin = SladeAbility.get();
    /**
     * Public and replaceable through setAbilityFile; every canUseOn getter reads whichever file is
     * set at the time of the call.
     */
    public FileUtil abilityFile;
    private final String abilityBeautiful;
    private final String ability;
    /**
     * Config keys and message text, filled once by initStrings and indexed only through the
     * numbers table.
     */
    private static String[] strings;
    /**
     * Shared by all abilities: the row is abilityBeautiful, the column is the player UUID, and the
     * value is the absolute expiry in epoch milliseconds. Two abilities with the same
     * abilityBeautiful therefore share one cooldown.
     */
    public static Table<String, UUID, Long> cooldown;
    /**
     * Used as array indices, as boolean results through != 0, as the cipher mode and as the key
     * length; it must be filled before initStrings reads it.
     */
    private static int[] numbers;
    // Index and flag constants used throughout the class
    private static void initInts() {
        // The array length is 35 and exactly one assignment is made for each index from 0 to 34.
        numbers = new int[35];
        numbers[0] = (0xea ^ 0xc7) & ~(0xe8 ^ 0xc5);
        numbers[1] = " ".length();
        numbers[2] = "  ".length();
        numbers[3] = "   ".length();
        numbers[4] = 0xeb ^ 0x9f ^ (0x7f ^ 0xf);
        numbers[5] = 0x1d ^ 0x18;
        numbers[6] = 0x65 ^ 0x63;
        numbers[7] = 0x4e ^ 0x49;
        numbers[8] = 0x72 ^ 0x7a;
        numbers[9] = 0x84 ^ 0x8d;
        numbers[10] = 0xa ^ 0x5a ^ (0xed ^ 0xb7);
        numbers[11] = 0xb ^ 0x2b ^ (0xa4 ^ 0x8f);
        numbers[12] = 0x56 ^ 0x5a;
        numbers[13] = 0xd3 ^ 0x9c ^ (0xdf ^ 0x9d);
        numbers[14] = 0x57 ^ 0x59;
        numbers[15] = 100 + 82 - 33 + 22 ^ 76 + 85 - 43 + 46;
        numbers[16] = 82 + 59 - 131 + 129 ^ 151 + 119 - 117 + 2;
        numbers[17] = 0xb2 ^ 0x87 ^ (0x48 ^ 0x6c);
        numbers[18] = 0x93 ^ 0x81;
        numbers[19] = 0xb ^ 0 ^ (0x9f ^ 0x87);
        numbers[20] = 0xbd ^ 0xa9;
        numbers[21] = 0x6f ^ 0x14 ^ (0x2a ^ 0x44);
        numbers[22] = 111 + 54 - 99 + 73 ^ 80 + 66 - 26 + 37;
        numbers[23] = 0x46 ^ 0x51;
        numbers[24] = 0x52 ^ 0x29 ^ (0x72 ^ 0x11);
        numbers[25] = 0xa0 ^ 0xb9;
        numbers[26] = 0x1d ^ 0x55 ^ (0xc9 ^ 0x9b);
        numbers[27] = 0 ^ 0x59 ^ (0x7c ^ 0x3e);
        numbers[28] = 0x1b ^ 0x62 ^ (0xea ^ 0x8f);
        numbers[29] = 2 ^ 0x1f;
        numbers[30] = 0x67 ^ 0x79;
        numbers[31] = 33 + 109 - 134 + 211 ^ 47 + 178 - 207 + 178;
        numbers[32] = 0xab ^ 0x8b;
        numbers[33] = 1 ^ 0x20;
        numbers[34] = 0x26 ^ 0x4d ^ (0x2b ^ 0x62);
    }
    // Decodes the encoded string table
    private static  void initStrings() {
        // The length comes from numbers[34], so every index taken from numbers[0] through
        // numbers[33] must be below it, or class initialization fails with
        // ArrayIndexOutOfBoundsException.
        strings = new String[numbers[34]];
        // When decryptHashed or decryptDes fails it returns null instead of throwing, so the slot
        // holds null and later getBoolean or replace calls that use that key receive null.
        strings[numbers[0]] = (decodeXor("", ""));
        strings[numbers[1]] = (decryptHashed("", ""));
        strings[numbers[2]] = (decodeXor("", ""));
        strings[numbers[3]] = (decryptDes("", ""));
        strings[numbers[4]] = (decryptDes("", ""));
        strings[numbers[5]] = (decryptDes("", ""));
        strings[numbers[6]] = (decodeXor("", ""));
        strings[numbers[7]] = (decryptHashed("", ""));
        strings[numbers[8]] = (decryptHashed("", ""));
        strings[numbers[9]] = (decryptHashed("", ""));
        strings[numbers[10]] = (decryptHashed("", ""));
        strings[numbers[11]] = (decryptHashed("", ""));
        strings[numbers[12]] = (decryptHashed("", ""));
        strings[numbers[13]] = (decodeXor("", ""));
        strings[numbers[14]] = (decodeXor("", ""));
        strings[numbers[15]] = (decryptDes("", ""));
        strings[numbers[16]] = (decryptDes("", ""));
        strings[numbers[17]] = (decryptDes("", ""));
        strings[numbers[18]] = (decryptDes("", ""));
        strings[numbers[19]] = (decodeXor("", ""));
        strings[numbers[20]] = (decodeXor("", ""));
        strings[numbers[21]] = (decryptHashed("", ""));
        strings[numbers[22]] = (decryptHashed("", ""));
        strings[numbers[23]] = (decryptDes("", ""));
        strings[numbers[24]] = (decryptDes("", ""));
        strings[numbers[25]] = (decryptDes("", ""));
        strings[numbers[26]] = (decryptHashed("", ""));
        strings[numbers[27]] = (decryptHashed("", ""));
        strings[numbers[28]] = (decodeXor("", ""));
        strings[numbers[29]] = (decodeXor("", ""));
        strings[numbers[30]] = (decryptDes("", ""));
        strings[numbers[31]] = (decryptDes("", ""));
        strings[numbers[32]] = (decryptDes("", ""));
        strings[numbers[33]] = (decryptDes("", ""));
    }
    public boolean canUseOnKoth() {
        // Read only by checkIfCan, and only when the plugin reports an HCF core.
        return this.getAbilityFile().getBoolean(strings[numbers[3]]);
    }

    /**
     * The instance joins the abilities list before its file is created, so it is listed even if
     * the FileUtil constructor throws. register runs last, so handlers only start receiving events
     * once abilityFile is set.
     */
    public Ability(String ability, String abilityBeautiful) {
        this.ability = ability;
        this.abilityBeautiful = abilityBeautiful;
        abilities.add(this);
        "".length();
        // The file name is built from strings[numbers[0]], then abilityBeautiful, then
        // strings[numbers[1]], which gives each display name its own file.
        this.abilityFile = new FileUtil(String.valueOf(new StringBuilder().append(strings[numbers[0]]).append(this.getAbilityBeautiful()).append(strings[numbers[1]])));
        this.register();
    }

    public boolean canUseOnClaim(Location location) {
        return Claim.canUseAbility(this, location);
    }

    /**
     * A time of zero or less removes the player's entry, and a positive time stores now plus time.
     * For example, time 30000 at now 1000000 stores 1030000. When time is zero, the removal runs
     * in both the isZero and isNotPositive branches; removing an absent cell from a Guava Table
     * has no effect.
     */
    public void setCooldown(Player player, long time) {
        if (isZero(compareLong(time, 0L))) {
            "".length();
            cooldown.remove(this.getAbilityBeautiful(), player.getUniqueId());
            "".length();
        }
        if (isNotPositive(compareLong(time, 0L))) {
            "".length();
            cooldown.remove(this.getAbilityBeautiful(), player.getUniqueId());
            "".length();
            "".length();
            if (" ".length() >= (0xfb ^ 0x88 ^ (0x7d ^ 0xa))) {
                return;
            }
        } else {
            "".length();
            cooldown.put(this.getAbilityBeautiful(), player.getUniqueId(), System.currentTimeMillis() + time);
            "".length();
        }
    }

    /**
     * The checks run in a fixed order, and the first one that fails returns early with the
     * numbers[0] result. Only passing all five reaches numbers[1] != 0, which is true because
     * numbers[1] is 1. Because isAbility comes first, AbilityUseEvent fires for a matching item
     * even when a later location, enable or cooldown check refuses the use.
     */
    public boolean generic(Player player) {
        if (isZero(this.isAbility(player, player.getItemInHand()) ? 1 : 0)) {
            return numbers[0] != 0;
        }
        if (isZero(this.checkIfCan(player, player.getLocation()) ? 1 : 0)) {
            return numbers[0] != 0;
        }
        if (isZero(this.plugin.getAbilityManager().isEnable(this) ? 1 : 0)) {
            // A disabled ability is reported to the player through the manager under the
            // configured name.
            this.plugin.getAbilityManager().disable(player, this.getName());
            return numbers[0] != 0;
        }
        if (isNonZero(this.plugin.getGlobalCooldownManager().hasGlobalCooldown(player) ? 1 : 0)) {
            this.plugin.getAbilityManager().stillGlobalCooldown(player);
            // After a refusal the inventory is resent to the client so its view of the held item
            // matches the server.
            player.updateInventory();
            return numbers[0] != 0;
        }
        if (isNonZero(this.hasCooldown(player) ? 1 : 0)) {
            // getCooldown is called here only after hasCooldown returned true, which guarantees a
            // table entry exists for the unboxing inside it.
            this.plugin.getAbilityManager().stillCooldown(player, this.getName(), this.getCooldown(player));
            player.updateInventory();
            return numbers[0] != 0;
        }
        return numbers[1] != 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    public boolean canUseOnSpawn() {
        return this.getAbilityFile().getBoolean(strings[numbers[2]]);
    }

    public void setAbilityFile(FileUtil abilityFile) {
        this.abilityFile = abilityFile;
    }

    public boolean canUseOnNether() {
        return this.getAbilityFile().getBoolean(strings[numbers[7]]);
    }

    public boolean isActivatedToWorksOnRegions() {
        return this.getAbilityFile().getBoolean(strings[numbers[10]]);
    }

    /**
     * Abilities with uses enabled pass the held item to UsesManager.checkUses. Other abilities
     * have the held item decremented through PlayerUtil, unless its type is SNOW_BALL or EGG.
     * After that, the global cooldown is set if it is enabled and the per-ability cooldown is
     * started.
     */
    public void giveCooldown(Player player) {
        if (isNonZero(this.plugin.getAbilityManager().isUses(this) ? 1 : 0)) {
            this.plugin.getUsesManager().checkUses(this, player, player.getItemInHand(), numbers[0] != 0);
            "".length();
            if ((0xb3 ^ 0xb7) == -" ".length()) {
                return;
            }
        } else if (!isSame(player.getItemInHand().getType(), Material.SNOW_BALL) && isNotSame(player.getItemInHand().getType(), Material.EGG)) {
            PlayerUtil.decrement(player, player.getItemInHand(), numbers[0] != 0, numbers[0] != 0);
        }
        if (isNonZero(this.plugin.getGlobalCooldownManager().isGlobalCooldown() ? 1 : 0)) {
            this.plugin.getGlobalCooldownManager().setGlobalCooldown(player);
        }
        // The configured cooldown is in seconds and is converted to milliseconds before it is
        // stored; for example, 15 becomes 15000.
        this.setCooldown(player, TimeUnit.SECONDS.toMillis(this.plugin.getAbilityManager().getCooldown(this)));
        // Both manager calls run after setCooldown, so the table already holds the new expiry when
        // they run.
        this.plugin.getAbilityManager().sendPlayerMessage(player, this);
        this.plugin.getAbilityManager().cooldownExpired(player, this.getName(), this);
    }

    public static List<Ability> getAbilities() {
        return abilities;
    }

    /**
     * The key is a digest of the UTF-8 key string, and the cipher is initialized with mode
     * numbers[2]. The input is Base64-decoded and decrypted into UTF-8 text. Any exception is
     * printed and the method returns null.
     */
    private static String decryptHashed(String decrypt, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(decrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An item matches only if it is non-null and not AIR, has item meta with a display name and
     * lore, and both equal the colour-translated configured values. For abilities with uses, the
     * expected lore includes the item's current count from UsesManager.getUses, so the lore must
     * be rewritten whenever that count changes.
     */
    public boolean isAbility(Player player, ItemStack itemStack) {
        int n = numbers[0];
        if (isNonZero(SladeAbility.get().getAbilityManager().isUses(this) ? 1 : 0)) {
            int n2;
            // The lore comparison uses List.equals, so the lines must match in order and number as
            // well as text.
            if (isNotNull(itemStack) && isNotSame(itemStack.getType(), Material.AIR) && isNonZero(itemStack.hasItemMeta() ? 1 : 0) && isNotNull(itemStack.getItemMeta().getDisplayName()) && isNotNull(itemStack.getItemMeta().getLore()) && isNonZero(itemStack.getItemMeta().getDisplayName().equals(ChatUtil.translate(SladeAbility.get().getAbilityManager().getName(this))) ? 1 : 0) && isNonZero(itemStack.getItemMeta().getLore().equals(ChatUtil.translate(SladeAbility.get().getAbilityManager().getLoreUses(this, String.valueOf(SladeAbility.get().getUsesManager().getUses(itemStack))))) ? 1 : 0)) {
                n2 = numbers[1];
                "".length();
                if ("  ".length() >= "   ".length()) {
                    return ((0xf2 ^ 0xc7) & ~(0x32 ^ 7) & 1) != 0;
                }
            } else {
                n2 = numbers[0];
            }
            n = n2;
            "".length();
            if (null != null) {
                return ((0x98 ^ 0xb1 ^ (0x1e ^ 0x6b)) & (0x82 ^ 0xb4 ^ (0x54 ^ 0x3e) ^ -" ".length()) & 1) != 0;
            }
        }else {
            int n2;
            if (isNotNull(itemStack) && isNotSame(itemStack.getType(), Material.AIR) && isNonZero(itemStack.hasItemMeta() ? 1 : 0) && isNotNull(itemStack.getItemMeta().getDisplayName()) && isNotNull(itemStack.getItemMeta().getLore()) && isNonZero(itemStack.getItemMeta().getDisplayName().equals(ChatUtil.translate(SladeAbility.get().getAbilityManager().getName(this))) ? 1 : 0) && isNonZero(itemStack.getItemMeta().getLore().equals(ChatUtil.translate(SladeAbility.get().getAbilityManager().getLore(this))) ? 1 : 0)) {
                n2 = numbers[1];
                "".length();
                if (" ".length() <= 0) {
                    return ((196 + 239 - 319 + 134 ^ 118 + 137 - 80 + 2) & (207 + 187 - 258 + 100 ^ 100 + 55 - 74 + 86 ^ -" ".length()) & 1) != 0;
                }
            } else {
                n2 = numbers[0];
            }
            n = n2;
        }
        // The event fires only for a matching item; if a listener cancels it, the method returns
        // the numbers[0] result.
        if (isNonZero(n)) {
            final AbilityUseEvent abilityUseEvent = new AbilityUseEvent(player, this);
            Bukkit.getPluginManager().callEvent(abilityUseEvent);
            if (isNonZero(abilityUseEvent.isCancelled() ? 1 : 0)) {
                return numbers[0] != 0;
            }
        }
        // The result is the low bit of n, which holds either numbers[1] for a match or numbers[0]
        // otherwise.
        return (n & 1) != 0;
    }

    public String getAbility() {
        return this.ability;
    }

    private static int compareLong(long n, long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    public String getName() {
        return SladeAbility.get().getAbilityManager().getName(this);
    }

    private static boolean isSame(Object o, Object o2) {
        return o == o2;
    }

    /**
     * Performs the same item match as the two-argument overload, but needs no player and fires no
     * AbilityUseEvent, so it can test items without notifying listeners.
     */
    public boolean isAbility(ItemStack itemStack) {
        if (isNonZero(SladeAbility.get().getAbilityManager().isUses(this) ? 1 : 0)) {
            int n;
            if (isNotNull(itemStack) && isNotSame(itemStack.getType(), Material.AIR) && isNonZero(itemStack.hasItemMeta() ? 1 : 0) && isNotNull(itemStack.getItemMeta().getDisplayName()) && isNotNull(itemStack.getItemMeta().getLore()) && isNonZero(itemStack.getItemMeta().getDisplayName().equals(ChatUtil.translate(SladeAbility.get().getAbilityManager().getName(this))) ? 1 : 0) && isNonZero(itemStack.getItemMeta().getLore().equals(ChatUtil.translate(SladeAbility.get().getAbilityManager().getLoreUses(this, String.valueOf(SladeAbility.get().getUsesManager().getUses(itemStack))))) ? 1 : 0)) {
                n = numbers[1];
                "".length();
                if ("   ".length() == 0) {
                    return ((" ".length() ^ (0x46 ^ 0x51)) & (0x2f ^ 0x18 ^ (0x70 ^ 0x51) ^ -" ".length()) & 1) != 0;
                }
            }else {
                n = numbers[0];
            }
            return (n & 1) != 0;
        }
        int n2;
        if (isNotNull(itemStack) && isNotSame(itemStack.getType(), Material.AIR) && isNonZero(itemStack.hasItemMeta() ? 1 : 0) && isNotNull(itemStack.getItemMeta().getDisplayName()) && isNotNull(itemStack.getItemMeta().getLore()) && isNonZero(itemStack.getItemMeta().getDisplayName().equals(ChatUtil.translate(SladeAbility.get().getAbilityManager().getName(this))) ? 1 : 0) && isNonZero(itemStack.getItemMeta().getLore().equals(ChatUtil.translate(SladeAbility.get().getAbilityManager().getLore(this))) ? 1 : 0)) {
            n2 = numbers[1];
            "".length();
            if ("   ".length() < 0) {
                return ((40 + 7 - 5 + 91 ^ 118 + 135 - 93 + 12) & (0x23 ^ 0x14 ^ (0x31 ^ 0x2f) ^ -" ".length()) & 1) != 0;
            }
        }else {
            n2 = numbers[0];
        }
        return (n2 & 1) != 0;
    }

    /**
     * Claim rules are checked first, then the rule for the world's environment, then the KOTH,
     * spawn, conquest and citadel zones, which are checked only when an HCF core is present. The
     * first rule that forbids the use sends its message and fails. With a null player, each
     * refusal returns silently, so the method can be called without anyone to notify.
     */
    public boolean checkIfCan(Player player, Location location) {
        final World world = location.getWorld();
        if (isZero(this.canUseOnClaim(location) ? 1 : 0)) {
            final Claim byLocation = Claim.getByLocation(location);
            if (isNull(player)) {
                return numbers[0] != 0;
            }
            // The claim's key replaces the placeholder strings[numbers[12]] in the configured
            // message.
            player.sendMessage(ChatUtil.translate(this.plugin.getSettings().getString(strings[numbers[11]]).replace(strings[numbers[12]], byLocation.getKey())));
            player.updateInventory();
            return numbers[0] != 0;
        } else if (isNonZero(world.getEnvironment().equals(World.Environment.NORMAL) ? 1 : 0) && isZero(this.canUseOnOverworld() ? 1 : 0)) {
            if (isNull(player)) {
                return numbers[0] != 0;
            }
            // Each world and zone message fills its placeholder with a fixed entry from the
            // strings table instead of a value from the location.
            player.sendMessage(ChatUtil.translate(this.plugin.getSettings().getString(strings[numbers[13]]).replace(strings[numbers[14]], strings[numbers[15]])));
            player.updateInventory();
            return numbers[0] != 0;
        }else if (isNonZero(world.getEnvironment().equals(World.Environment.NETHER) ? 1 : 0) && isZero(this.canUseOnNether() ? 1 : 0)) {
            if (isNull(player)) {
                return numbers[0] != 0;
            }
            player.sendMessage(ChatUtil.translate(this.plugin.getSettings().getString(strings[numbers[16]]).replace(strings[numbers[17]], strings[numbers[18]])));
            player.updateInventory();
            return numbers[0] != 0;
        }else if (isNonZero(world.getEnvironment().equals(World.Environment.THE_END) ? 1 : 0) && isZero(this.canUseOnEnd() ? 1 : 0)) {
            if (isNull(player)) {
                return numbers[0] != 0;
            }
            player.sendMessage(ChatUtil.translate(this.plugin.getSettings().getString(strings[numbers[19]]).replace(strings[numbers[20]], strings[numbers[21]])));
            player.updateInventory();
            return numbers[0] != 0;
        }else {
            // Without an HCF core, only the claim and world rules can refuse the use.
            if (isNonZero(this.plugin.isContainsHCFCore() ? 1 : 0)) {
                if (isNonZero(this.plugin.getHcfCore().isKoth(location) ? 1 : 0) && isZero(this.canUseOnKoth() ? 1 : 0)) {
                    if (isNull(player)) {
                        return numbers[0] != 0;
                    }
                    player.sendMessage(ChatUtil.translate(this.plugin.getSettings().getString(strings[numbers[22]]).replace(strings[numbers[23]], strings[numbers[24]])));
                    player.updateInventory();
                    return numbers[0] != 0;
                } else if (isNonZero(this.plugin.getHcfCore().isSpawn(location) ? 1 : 0) && isZero(this.canUseOnSpawn() ? 1 : 0)) {
                    if (isNull(player)) {
                        return numbers[0] != 0;
                    }
                    player.sendMessage(ChatUtil.translate(this.plugin.getSettings().getString(strings[numbers[25]]).replace(strings[numbers[26]], strings[numbers[27]])));
                    player.updateInventory();
                    return numbers[0] != 0;
                } else if (isNonZero(this.plugin.getHcfCore().isConquest(location) ? 1 : 0) && isZero(this.canUseOnConquest() ? 1 : 0)) {
                    if (isNull(player)) {
                        return numbers[0] != 0;
                    }
                    player.sendMessage(ChatUtil.translate(this.plugin.getSettings().getString(strings[numbers[28]]).replace(strings[numbers[29]], strings[numbers[30]])));
                    player.updateInventory();
                    return numbers[0] != 0;
                } else if (isNonZero(this.plugin.getHcfCore().isCitadel(location) ? 1 : 0) && isZero(this.canUseOnCitadel() ? 1 : 0)) {
                    if (isNull(player)) {
                        return numbers[0] != 0;
                    }
                    player.sendMessage(ChatUtil.translate(this.plugin.getSettings().getString(strings[numbers[31]]).replace(strings[numbers[32]], strings[numbers[33]])));
                    player.updateInventory();
                    return numbers[0] != 0;
                }
            }
            // Reached only when no rule forbids the location.
            return numbers[1] != 0;
        }
    }

    private static boolean isNotSame(Object o, Object o2) {
        return o != o2;
    }

    private static boolean isNotPositive(int n) {
        return n <= 0;
    }

    /**
     * Returns the same -1, 0 or 1 as compareLong; only hasCooldown calls it.
     */
    private static int compareMillis(long n, long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    /**
     * The input is Base64-decoded into UTF-8 text, then each character is XORed with the key
     * character at n modulo the key length, so the key repeats. For example, with a key of length
     * 3, the character at position 4 is XORed with key character 1.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int n = numbers[0];
        final char[] charArray2;
        final int length = (charArray2 = encoded.toCharArray()).length;
        int i = numbers[0];
        while (isLess(i, length)) {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            ++i;
            "".length();
            if (" ".length() == "   ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    public String getCooldown(Player player) {
        "".length();
        // A table entry must exist, or unboxing the null from get throws NullPointerException. For
        // example, expiry 1030000 at now 1012000 leaves 18000 ms, which is passed to
        // JavaUtil.formatLongMin.
        long remaining = (Long)Ability.cooldown.get(this.getAbilityBeautiful(), player.getUniqueId()) - System.currentTimeMillis();
        return JavaUtil.formatLongMin(remaining);
    }

    public boolean canUseOnCitadel() {
        return this.getAbilityFile().getBoolean(strings[numbers[4]]);
    }

    /**
     * Works like decryptHashed, but the digest is cut to numbers[8] bytes with Arrays.copyOf to
     * form a DES key, and the cipher is requested by the name DES.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean canUseOnEnd() {
        return this.getAbilityFile().getBoolean(strings[numbers[8]]);
    }
    private static boolean isNull(Object o) {
        return o == null;
    }

    public FileUtil getAbilityFile() {
        return this.abilityFile;
    }

    /**
     * Stores the flag under the key strings[numbers[9]] followed by place, then saves the file at
     * once so the value persists.
     */
    public void setCanUse(boolean canUse, String place) {
        this.getAbilityFile().getConfiguration().set(String.valueOf(new StringBuilder().append(strings[numbers[9]]).append(place)), canUse);
        this.getAbilityFile().save();
    }

    public boolean canUseOnOverworld() {
        return this.getAbilityFile().getBoolean(strings[numbers[6]]);
    }
    private static boolean isPositive(int n) {
        return n > 0;
    }
    private static boolean isNotNull(Object o) {
        return o != null;
    }

    public boolean canUseOnConquest() {
        return this.getAbilityFile().getBoolean(strings[numbers[5]]);
    }

    public String getAbilityBeautiful() {
        return this.abilityBeautiful;
    }
    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    /**
     * Returns true only when an entry exists and its expiry is strictly later than now. For
     * example, expiry 1030000 at now 1030000 compares as 0, so there is no cooldown. Expired
     * entries stay in the table and simply stop counting.
     */
    public boolean hasCooldown(Player player) {
        "".length();
        if (isNonZero(Ability.cooldown.contains(this.getAbilityBeautiful(), player.getUniqueId()) ? 1 : 0)) {
            "".length();
            if (isPositive(compareMillis((Long)Ability.cooldown.get(this.getAbilityBeautiful(), player.getUniqueId()), System.currentTimeMillis()))) {
                return (numbers[1] & 1) != 0;
            }
        }
        return (numbers[0] & 1) != 0;
    }
    private static boolean isZero(int n) {
        return n == 0;
    }

    public SladeAbility getPlugin() {
        return this.plugin;
    }

    /**
     * Registers this instance with the Bukkit plugin manager so the event handlers declared in
     * subclasses receive events; the constructor calls it once.
     */
    public void register() {
        Bukkit.getPluginManager().registerEvents(this, SladeAbility.get());
    }
    static {
        initInts();
        initStrings();
        abilities = new ArrayList<Ability>();
        cooldown = HashBasedTable.create();
    }
}
