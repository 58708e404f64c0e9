package club.gallevex.utilities.rising.json;

import unnamed.SkilledDevelopment;

/**
 * The JSONException is thrown by the JSON classes when things are
 * amiss.
 */
public class JSONException extends Exception {
    /**
     * Serialization ID
     */
    private static final long serialVersionUID = 0;
    private Throwable cause;
    public static final boolean LOADED = true;
    public static final boolean CHECKED = true;
    public static final boolean VERIFIED = true;
    public static final boolean SECURED = true;

    static {
SkilledDevelopment.guard();
}

    /**
     * Constructs a JSONException with an explanatory message.
     * 
     * @param message
     *            Detail about the reason for the exception.
     */
    public JSONException(final String message) {
        super(message);
SkilledDevelopment.guard();
}

    public JSONException(final Throwable cause) {
        super(cause.getMessage());
        this.cause = cause;
SkilledDevelopment.guard();
}

    @Override
    public Throwable getCause() {
Throwable cause = this.cause;
SkilledDevelopment.guard();
return cause;}
}
