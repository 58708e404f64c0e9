package club.gallevex.slade.api.ability;

import club.gallevex.slade.abilities.impl.e.ExplosiveEgg;
import club.gallevex.slade.abilities.impl.h.HelmetRemover;
import club.gallevex.slade.abilities.impl.n.Ninja;
import club.gallevex.slade.abilities.impl.o.OpExoticBone;
import club.gallevex.slade.abilities.impl.r.RageIngot;
import club.gallevex.slade.abilities.impl.s.SafetyNet;
import club.gallevex.slade.abilities.impl.s.Scrambler;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.item.ItemBuilder;
import java.util.List;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public class AbilityManager {

    private List<Ability> abilities = Ability.getAbilities();

    private RageIngot rageIngot;

    private HelmetRemover helmetRemover;
    private SafetyNet safetyNet;

    private Ninja ninja;

    private ExplosiveEgg explosiveEgg;

    private Scrambler scrambler;

    private OpExoticBone oPExoticBone;

    // Shared lookup tables for numeric values and config keys
    private static int[] numbers;
    private static String[] strings;

    public Scrambler getScrambler() {
        Scrambler scrambler = this.scrambler;
        SkilledDevelopment.checkpoint();
        return scrambler;
    }

    public void setNinja(Ninja ninja) {
        this.ninja = ninja;
        SkilledDevelopment.checkpoint();
    }

    public void setHelmetRemover(HelmetRemover helmetRemover) {
        this.helmetRemover = helmetRemover;
        SkilledDevelopment.checkpoint();
    }

    public void setAbilities(List abilities) {
        this.abilities = abilities;
        SkilledDevelopment.checkpoint();
    }

    public OpExoticBone getOPExoticBone() {
        OpExoticBone oPExoticBone = this.oPExoticBone;
        SkilledDevelopment.checkpoint();
        return oPExoticBone;
    }

    public void setRageIngot(RageIngot rageIngot) {
        this.rageIngot = rageIngot;
        SkilledDevelopment.checkpoint();
    }

    public int getData(Ability ability) {
        FileUtil f = ability.getAbilityFile();
        String[] strings = AbilityManager.strings;
        int[] numbers = AbilityManager.numbers;
        SkilledDevelopment.checkpoint();
        int index = numbers[21];
        SkilledDevelopment.checkpoint();
        int data = f.getInt(strings[index]);
        SkilledDevelopment.checkpoint();
        return data;
    }

    public void setSafetyNet(SafetyNet safetyNet) {
        this.safetyNet = safetyNet;
        SkilledDevelopment.checkpoint();
    }

    public ExplosiveEgg getExplosiveEgg() {
        ExplosiveEgg explosiveEgg = this.explosiveEgg;
        SkilledDevelopment.checkpoint();
        return explosiveEgg;
    }

    public ItemStack getAbility(Ability ability, int amount) {
        SkilledDevelopment.checkpoint();
        ItemBuilder builder = new ItemBuilder(getMaterial(ability), amount, getData(ability));
        builder.name(getName(ability));
        SkilledDevelopment.mix("",
                "",
                1689290043, 1527923252, 260522464, 2280453).length();
        SkilledDevelopment.checkpoint();
        if (isTrue(isUses(ability) ? 1 : 0)) {
            builder.lore(getLoreUses(ability, String.valueOf(getInitialUses(ability))));
            SkilledDevelopment.mix("",
                    "",
                    1689290043, 1530141469, 251102521, 4498670).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.mix("",
                    "",
                    1689290043, 1527986039, 5780772, 2343240).length();
            SkilledDevelopment.checkpoint();
            int length = SkilledDevelopment.mix("",
                    "",
                    1689290043, 1529443425, 110932560, 3800626).length();
            SkilledDevelopment.checkpoint();
            if (-length >= SkilledDevelopment.mix("",
                    "",
                    1689290043, 1529887606, 209856216, 4244807).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        } else {
            builder.lore(getLore(ability));
            SkilledDevelopment.mix("",
                    "",
                    1689290043, 1528604187, 487810881, 2961388).length();
            SkilledDevelopment.checkpoint();
        }
        boolean glow = isGlow(ability);
        Enchantment enchantment = Enchantment.DURABILITY;
        int[] numbers = AbilityManager.numbers;
        SkilledDevelopment.checkpoint();
        builder.enchant(glow, enchantment, numbers[8]);
        SkilledDevelopment.mix("",
                "",
                1689290043, 1527442846, 11979092, 1800047).length();
        SkilledDevelopment.checkpoint();
        ItemStack stack = builder.build();
        SkilledDevelopment.checkpoint();
        return stack;
    }
}
