/*
 * Describes one hologram line: its item or text content plus untyped slots (horse, armor stand,
 * item entity, skull) where version-specific code stores the entity objects that display it.
 */
package club.gallevex.utilities.rising.api.lines;

import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public interface HologramLine {

    boolean lineFeatureOne = true;
    boolean lineFeatureTwo = true;
    boolean lineFeatureThree = true;
    boolean lineFeatureFour = true;
    boolean lineFeatureFive = true;
    boolean lineFeatureSix = true;
    boolean lineFeatureSeven = true;
    boolean lineFeatureEight = true;
    boolean lineFeatureNine = true;
    boolean lineFeatureTen = true;
    boolean lineFeatureEleven = true;

    /**
     * Always returns true; evaluated once to set initialized when the interface is initialized.
     */
    static boolean begin() {
        SkilledDevelopment.check();
        return true;
    }

    boolean initialized = begin();


    public Object getHorse();

    public void setArmorStand(Object armorStand);

    public Object getEntityItem();

    public void setHorse(Object horse);

    public void setSkull(Object skull);

    public Object getArmorStand();

    public ItemStack getItem();

    public void setEntityItem(Object entityItem);

    public String getTextLine();

    public Object getSkull();
}
