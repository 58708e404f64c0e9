package club.gallevex.slade.abilities.nms.minions.impl.v1_7;

import club.gallevex.slade.abilities.nms.minions.impl.MinionNMS;
import club.gallevex.slade.utils.file.FileUtil;
import net.minecraft.server.v1_7_R4.EntityZombie;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class MinionEntity_v1_7 extends EntityZombie implements MinionNMS {

    private final Player owner;

    private static String[] lookupStrings;
    private static int[] indexTable;

    private FileUtil file;

    // Builds the visible nametag from the configured format, filling in the owner's name and current health.
    @Override
    public void setName() {
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        // If the configured key is missing and getString returns null, the replace calls below
        // throw a NullPointerException.
        final String template = file.getString(lookupStrings[indexTable[22]]);
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        // String.replace substitutes every occurrence of the placeholder, not just the first.
        final String withOwner = template.replace(lookupStrings[indexTable[23]], owner.getName());
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        final String healthPlaceholder = lookupStrings[indexTable[24]];
        SkilledDevelopment.verify();
        // Math.round on the float health yields a whole number; for example, 19.6 becomes 20 and
        // 19.4 becomes 19.
        final StringBuilder health = new StringBuilder().append(Math.round(this.getHealth()));
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        // The suffix is appended to the rounded health before substitution, so it follows the
        // number in the nametag.
        final String customName = withOwner.replace(healthPlaceholder, String.valueOf(health.append(lookupStrings[indexTable[25]])));
        this.setCustomName(customName);
        SkilledDevelopment.verify();
        SkilledDevelopment.verify();
        // The nametag is shown only when this table entry is nonzero.
        this.setCustomNameVisible(indexTable[0] != 0);
        SkilledDevelopment.verify();
    }
}
