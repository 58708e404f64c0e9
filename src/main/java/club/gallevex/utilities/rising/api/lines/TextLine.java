/*
 * Holds one hologram line's text and four entity handles (armor stand, horse, skull, entity item),
 * each stored and returned unchanged through a setter and getter pair. The handles are typed
 * Object, so callers must cast back to whatever they stored. No field depends on another, so the
 * setters may be called in any order. The constructor, the setters and the getters each call
 * SkilledDevelopment.check after touching their field.
 */
package club.gallevex.utilities.rising.api.lines;

import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public class TextLine implements HologramLine {
    /**
     * Null until setArmorStand is called, like the other three handles.
     */
    private Object armorStand;
    public int ID;
    private String textLine;
    private Object horse;
    public Object skull;
    private Object item;

    public static final boolean flagOne = true;
    public static final boolean flagTwo = true;
    public static final boolean flagThree = true;
    public static final boolean flagFour = true;
    public static final boolean flagFive = true;
    public static final boolean flagSix = true;
    public static final boolean flagSeven = true;
    public static final boolean flagEight = true;
    public static final boolean flagNine = true;
    public static final boolean flagTen = true;
    public static final boolean flagEleven = true;
    public static final boolean flagTwelve = true;
    public static final boolean flagThirteen = true;

    static {
        // runtime check performed on class load and on every member access
        SkilledDevelopment.check();
    }

    @Override
    public Object getEntityItem() {
        // The field is read into a local before check runs, so the value returned is the one held
        // on entry; the other getters follow the same order.
        Object item = this.item;
        SkilledDevelopment.check();
        return item;
    }

    @Override
    public void setHorse(Object horse) {
        this.horse = horse;
        SkilledDevelopment.check();
    }

    @Override
    public void setSkull(Object skull) {
        this.skull = skull;
        SkilledDevelopment.check();
    }

    public void setTextLine(String text) {
        this.textLine = text;
        SkilledDevelopment.check();
    }

    @Override
    public void setArmorStand(Object armorStand) {
        this.armorStand = armorStand;
        SkilledDevelopment.check();
    }

    /**
     * Only the text is set here; all handles start null and ID starts at 0.
     */
    public TextLine(String text) {
        this.textLine = text;
        SkilledDevelopment.check();
    }

    @Override
    public Object getArmorStand() {
        Object armorStand = this.armorStand;
        SkilledDevelopment.check();
        return armorStand;
    }

    @Override
    public Object getHorse() {
        Object horse = this.horse;
        SkilledDevelopment.check();
        return horse;
    }

    @Override
    public void setEntityItem(Object item) {
        this.item = item;
        SkilledDevelopment.check();
    }

    @Override
    public Object getSkull() {
        Object skull = this.skull;
        SkilledDevelopment.check();
        return skull;
    }

    @Override
    public ItemStack getItem() {
        // Runs the check twice and returns null without reading any field.
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        return null;
    }

    @Override
    public String getTextLine() {
        String textLine = this.textLine;
        SkilledDevelopment.check();
        return textLine;
    }
}
