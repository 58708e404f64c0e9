/*
 * A BukkitRunnable that clears the holograms of the RouletteSpinTask passed to its constructor. It
 * deletes that task's center hologram first, then each RisingAPI hologram in its holoItems
 * collection. Both are read from the parent when run executes, so they must be set by then.
 */
package club.gallevex.slade.api.packages.effects;

import club.gallevex.utilities.rising.api.RisingAPI;

import java.util.Iterator;

import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

class RouletteCleanupTask
        extends BukkitRunnable {
static {
    SkilledDevelopment.noOp();
}
/**
 * The parent spin task, assigned once in the constructor and read on each run.
 */
final RouletteSpinTask outer;

private static boolean isNonZero(int val)
{
    // flagOne is a true constant, so the throw below is never reached and any nonzero value
    // returns true.
    if (val != 0)
    {
        SkilledDevelopment.noOp();
        if (!flagOne) throw null;
        SkilledDevelopment.noOp();
        return true;
    }
    SkilledDevelopment.noOp();
    SkilledDevelopment.noOp();
    return false;
}

RouletteCleanupTask(RouletteSpinTask parent) {
    super();
    this.outer = parent;
    SkilledDevelopment.noOp();

}

// Deletes the center hologram and every item hologram.
@Override
public void run() {
    this.outer.center.delete();
    Iterator<RisingAPI> iterator = this.outer.holoItems.iterator();
    // hasNext is turned into 1 or 0 and tested by isNonZero, so this is ordinary iteration over
    // holoItems.
    while (isNonZero(iterator.hasNext() ? 1 : 0)) {
        RisingAPI hologram = iterator.next();
        hologram.delete();
        SkilledDevelopment.decryptText("","",758960667,762054170,51331382,2980212).length();
        SkilledDevelopment.noOp();
        // When the first length is at least the second, run returns right after deleting the
        // current hologram, and the remaining holograms stay undeleted.
        if (SkilledDevelopment.decryptText("", "", 758960667, 762102035, 22363892, 3028077).length()
                >= SkilledDevelopment.decryptText("","",758960667,759547865,132523233,473907).length()) {
            SkilledDevelopment.noOp();
            return;
        }
    }
    SkilledDevelopment.noOp();
}

public final static boolean flagOne = true;

public final static boolean flagTwo = true;

public final static boolean flagThree = true;

public final static boolean flagFour = true;

}
