/*
 * Wraps a public map from integer keys to lists of hologram lines, created empty in the
 * constructor and filled directly by callers.
 */
package club.gallevex.utilities.rising.api.lines;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.SkilledDevelopment;

public class AnimateLine {

    public HashMap<Integer, ArrayList<HologramLine>> save;

    public static final boolean animateFlagOne = true;
    public static final boolean animateFlagTwo = true;

    static {
        SkilledDevelopment.check();
    }

    public AnimateLine() {
        SkilledDevelopment.check();
        this.save = new HashMap<>();
        SkilledDevelopment.check();
    }
}
