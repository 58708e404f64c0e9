/*
 * Holds no state; class loading and each construction only call SkilledDevelopment.check().
 */
package club.gallevex.slade.api.logsystem;

import unnamed.SkilledDevelopment;

public class LogsManager {
    public static final boolean ALWAYS_TRUE = true;
    public static final boolean CONSTANT_TRUE = true;

    static {
        SkilledDevelopment.check();
    }

    public LogsManager() {
        SkilledDevelopment.check();
    }
}
