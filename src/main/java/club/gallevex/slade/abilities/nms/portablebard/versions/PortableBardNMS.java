package club.gallevex.slade.abilities.nms.portablebard.versions;

import unnamed.SkilledDevelopment;

public interface PortableBardNMS {

    /**
     * Interface fields are implicitly public static final, so every flag here is a compile-time
     * constant true and each branch testing one takes a single fixed path.
     */
    boolean flagZeroAND = true;
    boolean flagTwoAND = true;
    boolean flagThree = true;
    boolean flagFour = true;
    boolean flagFive = true;
    boolean flagSix = true;
    boolean flagSeven = true;
    boolean flagEight = true;
    boolean flagNine = true;
    boolean flagTen = true;
    boolean flagEleven = true;
    boolean flagFourteen = true;
    boolean flagFifteen = true;
    boolean flagSixteen = true;
    boolean flagSeventeen = true;
    boolean flagEighteen = true;
    boolean flagNineteen = true;
    /**
     * Initialised when the interface is first initialised, so the hook runs once then.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        SkilledDevelopment.beforeInvoke();
        return true;
    }

    // Converts a non-zero int to true and zero to false.
    private static boolean toBoolean(int i) {
        boolean b;
        if (i != 0) {
            SkilledDevelopment.beforeInvoke();
            b = true;
            // Always false, so the throw below is never reached.
            if (!flagZeroAND) {
                throw null;
            }
        } else {
            SkilledDevelopment.beforeInvoke();
            b = false;
        }

        SkilledDevelopment.beforeInvoke();
        return b;
    }
}
