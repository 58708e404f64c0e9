/*
 * Declares one constant flag and runs the guard check once, at class initialization.
 */
package club.gallevex.utilities.rising.json;

import unnamed.SkilledDevelopment;

 class JSONObject$1 {
    public static final boolean REGISTERED = true;

static {
SkilledDevelopment.guard();
}
    }
