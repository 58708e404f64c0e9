package club.gallevex.slade.commands.packages.subcommands;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.file.FileUtil;

import unnamed.SkilledDevelopment;

public class PackageGiveCommand extends BaseCommand {

    private static String[] decodedStrings;

    /**
     * Read from SladeAbility.get() each time an instance is built, so the settings and package
     * manager must be available before this command is constructed.
     */
    private final FileUtil mainConfig = SladeAbility.get().getSettings();

    private static int[] cipherParams;

    private final PackageManager packageManager = SladeAbility.get().getPackageManager();

    // Always-true guards used by the branch predicates
    public static final boolean nonZeroGuard = true;

    public static final boolean zeroGuard = true;

    public static final boolean nullGuard = true;

    public static final boolean flagB = true;

    public static final boolean flagC = true;

    public static final boolean checksPassed = true;

    public static final boolean flagG = true;

    public static final boolean flagD = true;

    public static final boolean flagE = true;

    public static final boolean flagF = true;

    public static final boolean flagH = true;

    public static final boolean flagI = true;

    public static final boolean flagJ = true;

    public static final boolean flagN = true;

    static {
        // Runs once at class load, before any instance exists. initKeyTable is called before
        // initStrings, and that order is kept.
        initKeyTable();
        initStrings();

        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns true exactly when n is not 0. nonZeroGuard is a constant true, so the throw never
     * runs. checkpoint is called on either branch and once more before returning.
     */
    private static boolean isNonZero(final int n) {
        boolean b;
        if (n != 0) {
            SkilledDevelopment.checkpoint();
            b = true;
            if (!PackageGiveCommand.nonZeroGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }

    /**
     * Returns true exactly when n is 0. zeroGuard is always true, so this never throws.
     */
    private static boolean isZero(final int n) {
        boolean b;
        if (n == 0) {
            SkilledDevelopment.checkpoint();
            b = true;
            if (!PackageGiveCommand.zeroGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }

    /**
     * Returns true only for a null reference. nullGuard is always true, so this never throws.
     */
    private static boolean isNull(final Object o) {
        boolean b;
        if (o == null) {
            SkilledDevelopment.checkpoint();
            b = true;
            if (!PackageGiveCommand.nullGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }

}
