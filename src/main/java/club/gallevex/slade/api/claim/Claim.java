package club.gallevex.slade.api.claim;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.Cuboid;
import club.gallevex.slade.utils.PlayerUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("all")
public class Claim {

    @Getter
    public static List<Claim> claimList;

    public static HashMap<UUID, String> claimmap;

    static {
        Claim.claimList = new ArrayList<Claim>();
        Claim.claimmap = new HashMap<UUID, String>();
    }

    public static Claim getByLocation(final Location location) {
        for (final Claim claim : Claim.claimList) {
            if (claim.getCuboid().contains(location)) {
                return claim;
            }
        }
        return null;
    }

    public static boolean canUseAbility(final Ability ability, final Location loc) {
        for (final Claim claims : Claim.claimList) {
            if (!claims.canUse(ability, loc)) {
                return false;
            }
        }
        return true;
    }

    public static void loadClaims() {
        if (SladeAbility.get().getSettings().getConfiguration().contains(Claim.strings[0])) {
            for (final String claimName : SladeAbility.get().getSettings().getConfiguration().getConfigurationSection(Claim.strings[1]).getKeys(false)) {
                final List<Ability> a = SladeAbility.get().getAbilityManager().getAbilities();
                final List<Ability> ab = new ArrayList<Ability>();
                for (final String ability : SladeAbility.get().getSettings().getStringList(Claim.strings[2] + claimName + Claim.strings[3])) {
                    for (final Ability abilities : a) {
                        if (abilities.getAbilityBeautiful().equalsIgnoreCase(ability) && !ab.contains(abilities)) {
                            ab.add(abilities);
                        }
                        if (abilities.getAbility().equalsIgnoreCase(ability) && !ab.contains(abilities)) {
                            ab.add(abilities);
                        }
                    }
                }
                final Cuboid c = Cuboid.fromString(SladeAbility.get().getSettings().getString(Claim.strings[4] + claimName + Claim.strings[5]));
                final Claim claims = new Claim(claimName, c, ab);
                Claim.claimList.add(claims);
            }
        }
    }

    @Getter
    private final String key;
    @Getter
    private final Cuboid cuboid;
    @Getter
    @Setter
    private List<Ability> abilityWhitelist;

    public Claim(final String name, final Cuboid cube, final List<Ability> abilityWhitelist) {
        this.abilityWhitelist = new ArrayList<Ability>();
        this.key = name;
        this.cuboid = cube;
        this.abilityWhitelist = abilityWhitelist;
    }

    // Whitelisted abilities are always allowed; others are blocked inside the cuboid.
    public boolean canUse(final Ability ability, final Location location) {
        if (this.abilityWhitelist.contains(ability)) {
            if (this.getCuboid().contains(location)) {
                return true;
            }
            return true;
        }
        else {
            if (this.getCuboid().contains(location)) {
                return false;
            }
            return true;
        }
    }

    public void remove(final Ability ability) {
        if (this.getAbilityWhitelist().contains(ability)) {
            this.getAbilityWhitelist().remove(ability);
        }
        final List<String> names = SladeAbility.get().getSettings().getStringList(Claim.strings[11] + this.key + Claim.strings[12]);
        for (final String names2 : new ArrayList<String>(names)) {
            if (ability.getAbilityBeautiful().equalsIgnoreCase(names2)) {
                names.remove(names2);
            }
            if (ability.getAbility().equalsIgnoreCase(names2)) {
                names.remove(names2);
            }
        }
        SladeAbility.get().getSettings().getConfiguration().set(Claim.strings[13] + this.key + Claim.strings[14], names);
        SladeAbility.get().getSettings().save();
    }

    public void add(final Ability ability) {
        if (!this.getAbilityWhitelist().contains(ability)) {
            this.getAbilityWhitelist().add(ability);
        }
        final List<String> names = SladeAbility.get().getSettings().getStringList(Claim.strings[15] + this.key + Claim.strings[16]);
        names.add(ability.getAbilityBeautiful());
        SladeAbility.get().getSettings().getConfiguration().set(Claim.strings[17] + this.key + Claim.strings[18], names);
        SladeAbility.get().getSettings().save();
    }

    public static boolean exist(final String string) {
        for (final Claim claim : Claim.claimList) {
            if (claim.getKey().equalsIgnoreCase(string)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasWand(final Player player) {
        if (!PlayerUtil.isInventoryFull(player)) {
            ItemStack[] contents;
            for (int length = (contents = player.getInventory().getContents()).length, i = 0; i < length; ++i) {
                final ItemStack items = contents[i];
                if (isWand(items)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static ItemStack getWand() {
        final ItemStack wand = new ItemStack(Material.STICK, 1);
        final ItemMeta meta = wand.getItemMeta();
        meta.setDisplayName(ChatUtil.translate(Claim.strings[7]));
        meta.setLore(ChatUtil.translate(Arrays.asList(Claim.strings[8], Claim.strings[9], Claim.strings[10])));
        wand.setItemMeta(meta);
        return wand;
    }

    public static boolean isWand(final ItemStack is) {
        return Claim.isNotNull(is) && Claim.isNotNull(is.getItemMeta()) && Claim.isNotNull(is.getItemMeta().getDisplayName()) && is.getItemMeta().getDisplayName().equalsIgnoreCase(ChatUtil.translate(Claim.strings[6]));
    }

    private static boolean isNotNull(final Object obj) {
        return obj != null;
    }

    private static boolean isLessThan(final int i1, final int i2) {
        return i1 < i2;
    }

    private static void initConstants() {
        (Claim.constants = new int[20])[0] = 0;
        Claim.constants[1] = 1;
        Claim.constants[2] = 2;
        Claim.constants[3] = 3;
        Claim.constants[4] = 4;
        Claim.constants[5] = 5;
        Claim.constants[6] = 6;
        Claim.constants[7] = 7;
        Claim.constants[8] = 8;
        Claim.constants[9] = 9;
        Claim.constants[10] = 10;
        Claim.constants[11] = 11;
        Claim.constants[12] = 12;
        Claim.constants[13] = 13;
        Claim.constants[14] = 14;
        Claim.constants[15] = 15;
        Claim.constants[16] = 16;
        Claim.constants[17] = 17;
        Claim.constants[18] = 18;
        Claim.constants[19] = 19;
    }

    private static void initStrings() {
        (Claim.strings = new String[Claim.constants[19]])[Claim.constants[0]] = decryptDes("", "");
        Claim.strings[Claim.constants[1]] = decodeXor("NhUCJj4m", "uYCos");
        Claim.strings[Claim.constants[2]] = decryptDes("", "");
        Claim.strings[Claim.constants[3]] = decryptDes("", "");
        Claim.strings[Claim.constants[4]] = decryptBlowfish("", "");
        Claim.strings[Claim.constants[5]] = decryptDes("", "");
        Claim.strings[Claim.constants[6]] = decryptDes("", "");
        Claim.strings[Claim.constants[7]] = decryptDes("", "");
        Claim.strings[Claim.constants[8]] = decryptBlowfish("", "");
        Claim.strings[Claim.constants[9]] = decryptBlowfish("", "");
        Claim.strings[Claim.constants[10]] = decodeXor("VHs5BwQUOEojCBQ4SiwBGy8BTxkdbBkOGxdsCQMMGyFL", "rLjom");
        Claim.strings[Claim.constants[11]] = decryptBlowfish("", "");
        Claim.strings[Claim.constants[12]] = decryptDes("", "");
        Claim.strings[Claim.constants[13]] = decryptDes("", "");
        Claim.strings[Claim.constants[14]] = decryptDes("", "");
        Claim.strings[Claim.constants[15]] = decryptBlowfish("", "");
        Claim.strings[Claim.constants[16]] = decryptDes("", "");
        Claim.strings[Claim.constants[17]] = decryptDes("", "");
        Claim.strings[Claim.constants[18]] = decryptDes("", "");
    }

    // Decrypts Base64 DES data with a key taken from the first 8 bytes of the password's MD5.
    private static String decryptDes(final String crypto, final String keys) {
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            final byte[] digestOfPassword = md.digest(keys.getBytes(StandardCharsets.UTF_8));
            final byte[] keyBytes = Arrays.copyOf(digestOfPassword, Claim.constants[8]);
            final SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Claim.constants[2], key);
            final byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(crypto.getBytes(StandardCharsets.UTF_8)));
            final String A = new String(plainTextBytes, StandardCharsets.UTF_8);
            return A;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes Base64 text and XORs it with the repeating key.
    private static String decodeXor(final String s, final String k) {
        String after = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder out = new StringBuilder();
        final char[] c = k.toCharArray();
        int f = Claim.constants[0];
        char[] charArray;
        for (int length = (charArray = after.toCharArray()).length, i = Claim.constants[0]; isLessThan(i, length); ++i) {
            final char a = charArray[i];
            out.append((char)(a ^ c[f % c.length]));
            ++f;
        }
        return String.valueOf(out);
    }

    // Decrypts Base64 Blowfish data with the password's MD5 as key.
    private static String decryptBlowfish(final String strToDencrypt, final String auth) {
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            final byte[] digestOfPassword = md.digest(auth.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec key = new SecretKeySpec(digestOfPassword, "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Claim.constants[2], key);
            final byte[] encrypted = cipher.doFinal(Base64.getDecoder().decode(strToDencrypt.getBytes(StandardCharsets.UTF_8)));
            final String A = new String(encrypted, StandardCharsets.UTF_8);
            return A;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int[] constants;
    private static String[] strings;


    static {
        initConstants();
        initStrings();
    }

}
