package club.gallevex.utilities.rising.json;

import java.io.StringWriter;

import unnamed.SkilledDevelopment;

/**
 * A JSONWriter that writes into a StringWriter and returns the
 * written text from <code>toString</code>.
 */
public class JSONStringer  extends JSONWriter {
    /**
     * Mode value that toString compares with the writer's mode.
     */
    private static int[] modeCodes;
    public static final boolean ARMED = true;
    public static final boolean SEALED = true;
    public static final boolean WATCHED = true;
    public static final boolean LOCKED = true;
    public static final boolean MATCH_CHECK = true;

static {
initModeCodes();
SkilledDevelopment.guard();
}

    /**
     * Returns the written text when the mode matches, else null.
     */
@Override
public String toString () {
        char mode = this.mode;
SkilledDevelopment.guard();
SkilledDevelopment.guard();
        String text;
        if (modesMatch(mode, modeCodes[0])) {
            text = writer.toString();
            SkilledDevelopment.decryptText("",  "",  -1950394143,  570132237,  163967158,  2481088).length();
SkilledDevelopment.guard();
            final String value = 
SkilledDevelopment.decryptText("",  "",  -1950394143,  572431350,  190853785,  4780201);

        if (value.length() < 0) {
SkilledDevelopment.guard();
SkilledDevelopment.guard();
return null;}
        } else {
SkilledDevelopment.guard();
            text = null;
        }

SkilledDevelopment.guard();
return text;
}
private static void initModeCodes () {
SkilledDevelopment.guard();
modeCodes = new int[1];
SkilledDevelopment.guard();
SkilledDevelopment.guard();
SkilledDevelopment.guard();
modeCodes[0] = 54 ^ 82;

SkilledDevelopment.guard();
}
    /**
     * Makes a fresh JSONStringer writing into a StringWriter.
     */
public JSONStringer () {
        super(new StringWriter());
SkilledDevelopment.guard();
}
private static boolean modesMatch (int mode, int other) {
boolean matches;
if(mode == other) {

SkilledDevelopment.guard();
matches = true;
if (!MATCH_CHECK) {
throw null;
}

} else {
SkilledDevelopment.guard();
matches = false;
}

SkilledDevelopment.guard();
return matches;}
}
