package club.gallevex.slade.abilities.nms.portablebard.versions;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.item.ItemBuilder;

import java.util.Iterator;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public interface PortableBardNMS {

    default ItemStack getItem(String dataPath) {
        FileUtil file = SladeAbility.get().getAbilityManager().getPortableBard().getAbilityFile();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        ItemBuilder builder = new ItemBuilder(file.getString(
                SkilledDevelopment.decrypt("", "", -1932376969, -2002854784, 438444780, 4961408)
                        + dataPath.toUpperCase()
                        + SkilledDevelopment.decrypt("", "", -1932376969, -2003285183, 476612455, 4531009)));
        SkilledDevelopment.guard();
        builder.data(file.getInt(
                SkilledDevelopment.decrypt("", "", -1932376969, -2002944343, 180317901, 4871849)
                        + dataPath.toUpperCase()
                        + SkilledDevelopment.decrypt("", "", -1932376969, -2003240299, 228988335, 4575893)));
        SkilledDevelopment.decrypt("", "", -1932376969, -2007515107, 234079991, 301085).length();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        Iterator<String> iterator = file.getStringList(
                SkilledDevelopment.decrypt("", "", -1932376969, -2006889749, 420598497, 926443)
                        + dataPath.toUpperCase()
                        + SkilledDevelopment.decrypt("", "", -1932376969, -2002855720, 5625560, 4960472)).iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            String string = iterator.next();
            // Each entry names an enchantment and its level
            String[] split = string.split(SkilledDevelopment.decrypt("", "", -1932376969, -2007283780, 511719743, 532412));
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            int length1 = SkilledDevelopment.decrypt("", "", -1932376969, -2002421179, 136122360, 5395013).length();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            String name = split[(67 + 25 - 34 + 71
                    ^ 185 + 181 - 274 + 94) & (31 + 96 - 126 + 145 ^ 83 + 113 - 72 + 45 ^ -length1)];
            int length2 = SkilledDevelopment.decrypt("", "", -1932376969, -2005347457, 95092613, 2468735).length();
            SkilledDevelopment.guard();
            int value = Integer.parseInt(split[length2]);
            Enchantment enchantment = Enchantment.getByName(name);
            if (isNotNull(enchantment)) {
                builder.enchant(SkilledDevelopment.decrypt("", "", -1932376969, -2003261309, 479354977, 4554883).length() != 0,
                        enchantment, value);
                SkilledDevelopment.decrypt("", "", -1932376969, -2004390253, 38111995, 3425939).length();
                SkilledDevelopment.guard();
            }
            SkilledDevelopment.decrypt("", "", -1932376969, -2005585508, 220891471, 2230684).length();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            if (null != null) {
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                return null;
            }
        }
        ItemStack build = builder.build();
        SkilledDevelopment.guard();
        return build;
    }
}
