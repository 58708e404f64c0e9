/*
 * Defines a version-neutral handle for a player's minion entity and picks the matching
 * server-specific implementation at runtime. createMinion compares the server's NMS version string
 * against two values and builds either the v1_7 or the v1_8 entity, or returns null for anything
 * else. getItem turns a name into an ItemStack by reading material, data value and enchantment
 * lines from the minions ability file, all under keys formed around the upper-cased name. The
 * remaining methods are left to each implementation.
 */
package club.gallevex.slade.abilities.nms.minions.impl;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.minions.impl.v1_7.MinionEntity_v1_7;
import club.gallevex.slade.abilities.nms.minions.impl.v1_8.MinionEntity_v1_8;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.item.ItemBuilder;

import java.util.Iterator;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public interface MinionNMS {

    /**
     * Maps an int to a boolean, true exactly when n is non-zero, so loop and branch tests can pass
     * a 1/0 value through it.
     */
    boolean intGuardFlag = true;private static boolean toBoolean(int n){boolean flag;if(n!=0){SkilledDevelopment.checkpoint();flag=true;if(!intGuardFlag){throw null;}}else{SkilledDevelopment.checkpoint();flag=false;}
        SkilledDevelopment.checkpoint();return flag;}

    /**
     * Returns true and is run once when initDone is initialised, as part of this interface's
     * initialisation.
     */
    static boolean beginInit() {
        SkilledDevelopment.checkpoint();
        return true;
    }

    boolean flagB = true;
    boolean flagA = true;

    /**
     * Reports whether o is non-null.
     */
    boolean notNullGuard = true;private static boolean isNotNull(Object o){boolean flag;if(o!=null){SkilledDevelopment.checkpoint();flag=true;if(!notNullGuard){throw null;}}else{SkilledDevelopment.checkpoint();flag=false;}
        SkilledDevelopment.checkpoint();return flag;}
    boolean flagC = true;
    boolean flagD = true;
    boolean flagE = true;
    boolean flagH = true;
    boolean flagI = true;
    boolean flagJ = true;

    boolean flagK = true;

    boolean initDone = beginInit();

    /**
     * Both version classes returned by createMinion implement these methods.
     */
    void kill();

    void setTarget(Player player);

    void setName();

    UUID getUUID();

    void spawn();

    Player getOwner();

    /**
     * Each config key is a fixed prefix, the upper-cased argument and a fixed suffix, so "zombie"
     * and "ZOMBIE" read the same entries; a null argument throws a NullPointerException at the
     * first toUpperCase call.
     */
    default ItemStack getItem(String string) {
        final FileUtil minions = SladeAbility.get().getAbilityManager().getMinions().getAbilityFile();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The material value read from the file seeds the builder; the data value below is applied
        // on top of it.
        final ItemBuilder builder = new ItemBuilder(minions.getString(SkilledDevelopment.
                decryptText("", "", -816859935, -890207883, 419270455, 2091275)
                + string.toUpperCase() + SkilledDevelopment.
                decryptText("", "", -816859935, -890440421, 198539396, 1858737)));
        SkilledDevelopment.checkpoint();
        builder.data(minions.getInt(SkilledDevelopment.
                decryptText("", "", -816859935, -891652018, 491960687, 647140)
                + string.toUpperCase() + SkilledDevelopment.
                decryptText("", "", -816859935, -889873537, 185483316, 2425621)));
        SkilledDevelopment.
                decryptText("", "", -816859935, -889553622, 287702474, 2745536).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Each entry in this list describes one enchantment and is split into a name part and a
        // level part.
        final Iterator<String> iterator = minions.getStringList(SkilledDevelopment.
                decryptText("", "", -816859935, -888322009, 260307376, 3977149)
                + string.toUpperCase() + SkilledDevelopment.
                decryptText("", "", -816859935, -890432164, 413313273, 1866994)).iterator();
        while (toBoolean(iterator.hasNext() ? 1 : 0)) {
            final String string2 = iterator.next();
            final String[] split = string2.split(SkilledDevelopment.
                    decryptText("", "", -816859935, -891627244, 299532252, 671914));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            final int length2 = SkilledDevelopment.decryptText("", "", -816859935, -890464566, 164870368, 1834592).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The enchantment name is taken from the index given by this constant expression
            // combined with a decrypted string's length.
            final String s = split[(53 + 144 - 63 + 54 ^ 105 + 126 - 165 + 105) & (0xd7 ^ 0x93 ^ (0x18 ^ 0x4b) ^ -length2)];
            final int length3 = SkilledDevelopment.decryptText("", "", -816859935, -889042170, 2597081, 3256988).length();
            SkilledDevelopment.checkpoint();
            // The level comes from the index given by length3; a non-numeric level throws
            // NumberFormatException, and an entry with too few parts throws
            // ArrayIndexOutOfBoundsException, ending the whole call.
            final int int1 = Integer.parseInt(split[length3]);
            // getByName gives null for a name Bukkit does not recognise, so such entries are
            // skipped rather than failing.
            final Enchantment byName = Enchantment.getByName(s);
            if(isNotNull(byName)){builder.enchant(SkilledDevelopment.decryptText("", "", -816859935, -891178630, 269679329, 1120528).length() != 0, byName, int1); SkilledDevelopment.decryptText("", "", -816859935, -891117109, 524609901, 1182049).length();
            SkilledDevelopment.checkpoint(); }
            SkilledDevelopment.decryptText("", "", -816859935, -889985058, 80034126, 2314100).length();
            SkilledDevelopment.checkpoint();
            final int length4 = SkilledDevelopment.decryptText("", "", -816859935, -891107572, 7650771, 1191586).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // When length4 equals this constant expression the method returns null at once,
            // discarding enchantments already added and any later list entries.
            if (length4 == (123 + 168 - 244 + 148 ^ 167 + 192 - 305 + 145)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        // Reached once every list entry has been handled; an empty list yields the base item with
        // no enchantments.
        final ItemStack build = builder.build();
        SkilledDevelopment.checkpoint();
        return build;
    }

    /**
     * The version check is case-insensitive and the 1.7 check runs first; note the constructors
     * take the location before the player.
     */
    static MinionNMS createMinion(final Player player, final Location location) {
        if (toBoolean(SladeAbility.getNMSVersion().equalsIgnoreCase(SkilledDevelopment.decryptText("", "", -816859935, 539080270, 499730577, 2205915)) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            final MinionEntity_v1_7 minionEntity_v1_7 = new MinionEntity_v1_7(location, player);
            SkilledDevelopment.checkpoint();
            return minionEntity_v1_7;
        }
        if (toBoolean(SladeAbility.getNMSVersion().equalsIgnoreCase(SkilledDevelopment.decryptText("", "", -816859935, 538418559, 331329721, 1544204)) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            final MinionEntity_v1_8 minionEntity_v1_8 = new MinionEntity_v1_8(location, player);
            SkilledDevelopment.checkpoint();
            return minionEntity_v1_8;
        }
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Any other server version gets no minion, so callers must handle a null result.
        return null;
    }
}
