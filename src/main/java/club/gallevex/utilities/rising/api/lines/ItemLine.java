/*
 * A hologram line whose content is a fixed ItemStack; the entity slots start null and are filled
 * through the setters by whichever code spawns the line.
 */
package club.gallevex.utilities.rising.api.lines;

import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public class ItemLine implements HologramLine {
    /**
     * Final and assigned only in the constructor, so the item shown by this line cannot be
     * replaced afterwards.
     */
    private final ItemStack itemStack;

    private Object horse;
    private Object armorStand;
    /**
     * Public, unlike the other entity fields, so it can be read or written directly as well as
     * through getSkull and setSkull.
     */
    public Object skull;
    private Object entityItem;

    public static final boolean itemFlagOne = true;
    public static final boolean itemFlagTwo = true;
    public static final boolean itemFlagThree = true;
    public static final boolean itemFlagFour = true;
    public static final boolean itemFlagFive = true;
    public static final boolean itemFlagSix = true;
    public static final boolean itemFlagSeven = true;
    public static final boolean itemFlagEight = true;
    public static final boolean itemFlagNine = true;
    public static final boolean itemFlagTen = true;
    public static final boolean itemFlagEleven = true;
    public static final boolean itemFlagTwelve = true;

    static {
        SkilledDevelopment.check();
    }


    @Override
    public void setHorse(Object horse) {
        this.horse = horse;
        SkilledDevelopment.check();
    }

    @Override
    public Object getEntityItem() {
        SkilledDevelopment.check();
        return this.entityItem;
    }

    @Override
    public void setSkull(Object skull) { this.skull = skull; SkilledDevelopment.check(); }

    @Override
    public Object getArmorStand() {
        SkilledDevelopment.check();
        return this.armorStand;
    }

    @Override
    public void setArmorStand(Object armorStand) {
        this.armorStand = armorStand;
        SkilledDevelopment.check();
    }

    @Override
    public Object getSkull() { SkilledDevelopment.check(); return this.skull; }

    @Override
    public ItemStack getItem() {
        SkilledDevelopment.check();
        return this.itemStack;
    }

    @Override
    public void setEntityItem(Object entityItem) {
        this.entityItem = entityItem;
        SkilledDevelopment.check();
    }

    @Override
    public Object getHorse() {
        SkilledDevelopment.check();
        return this.horse;
    }

    @Override
    public String getTextLine() { SkilledDevelopment.check(); SkilledDevelopment.check(); return null; }

    /**
     * Stores the given item as is with no null check, so a null item passed here is later returned
     * by getItem.
     */
    public ItemLine(ItemStack itemStack) {
        this.itemStack = itemStack;
        SkilledDevelopment.check();
    }
}
