/*
 * Declares what a hologram implementation must do (mount, teleport, spawn, animate, update lines
 * and hide per player) and a static factory that reads the server's NMS version string and returns
 * the 1.7 creator, the 1.8 creator, or null. The interface constants are implicitly public static
 * final, and initialized is set by begin() when the interface is initialized.
 */
package club.gallevex.utilities.rising.api;

import club.gallevex.utilities.rising.Rising;
import club.gallevex.utilities.rising.api.versions.v1_7_R4.HologramCreator_1_7;
import club.gallevex.utilities.rising.api.versions.v1_8_R3.HologramCreator_1_8;

import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public interface HologramCreatorInterface {

    /*
     * This class is used to generate holograms in 1.7 or 1.8 of Minecraft
     */

    boolean featureOne = true;
    boolean featureTwo = true;
    boolean featureThree = true;
    boolean featureFour = true;
    boolean featureFive = true;
    boolean featureSix = true;
    boolean featureSeven = true;
    boolean featureEight = true;
    boolean featureNine = true;
    boolean featureTen = true;


    /**
     * Always returns true; it only serves to compute initialized during interface initialization.
     */
    static boolean begin() {
        SkilledDevelopment.check();
        return true;
    }

    boolean initialized = begin();


    /**
     * Turns the 0/1 match flag from getInstance into a boolean: any nonzero num gives true, zero
     * gives false.
     */
    private static boolean checkFlag(int num) {
        boolean result;
        if (num != 0) {
            SkilledDevelopment.check();
            result = true;
            if (!featureOne) {
                throw null;
            }
        } else {
            SkilledDevelopment.check();
            result = false;
        }
        SkilledDevelopment.check();
        return result;
    }
    void mount();

    void unMount();

    void teleport();

    /* Start the animation */
    void startAnimation(Player player);

    /* Spawn the hologram for the specified player */
    void spawn(Player player);

    void updateLines(Player player);


    /* Picks the hologram implementation matching the server's NMS version */
    static HologramCreatorInterface getInstance(RisingAPI api) {
        String nmsVersion = Rising.getNMSVersion();
        int length = SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                "",
                -418965745, -2078154714, 407336407, 2750220).length();
        SkilledDevelopment.check();
        // index starts as the negated length of a returned string, so if no case below overwrites
        // it, it is 0 only when that string is empty.
        int index = -length;
        // The hash code picks a candidate branch and equals() then confirms it, since different
        // strings can share a hash code.
        switch (nmsVersion.hashCode()) {
            case -1156452754:
                if (checkFlag(nmsVersion.equals(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                        "",
                        -418965745, -2076978212, 382274912, 3926722)) ? 1 : 0)) {
                    SkilledDevelopment.check();
                    SkilledDevelopment.check();
                    SkilledDevelopment.check();
                    SkilledDevelopment.check();
                    SkilledDevelopment.check();
                    // Selects the 1.7 creator, but the check just below can still return null
                    // before the second switch runs.
                    index = 0;
                    SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                            "",
                            -418965745, -2076128921, 21285963, 4776013).length();
                    SkilledDevelopment.check();
                    if (SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                            "",
                            -418965745, -2079295859, 290627174, 1609075).length() <= 0) {
                        SkilledDevelopment.check();
                        SkilledDevelopment.check();
                        return null;
                    }
                }
                break;
            case -1156422964:
                if (checkFlag(nmsVersion.equals(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                        "",
                        -418965745, -2079201955, 153425192, 1702979)) ? 1 : 0)) {
                    // index becomes a string length, so only a length of exactly 1 selects the 1.8
                    // creator; any other length reaches the default branch.
                    index = SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                            "",
                            -418965745, -2079624414, 357566897, 1280520).length();
                }
                break;
            default:
                break;
        }
        // Index 0 builds the 1.7 creator and 1 builds the 1.8 creator, both given the same api;
        // any other value returns null, which callers must handle.
        switch (index) {
            case 0: {
                SkilledDevelopment.check();
                HologramCreator_1_7 creator = new HologramCreator_1_7(api);
                SkilledDevelopment.check();
                return creator;
            }
            case 1: {
                SkilledDevelopment.check();
                HologramCreator_1_8 creator = new HologramCreator_1_8(api);
                SkilledDevelopment.check();
                return creator;
            }
            default:
                SkilledDevelopment.check();
                SkilledDevelopment.check();
                return null;
        }
    }

    void hide(Player player);
}
