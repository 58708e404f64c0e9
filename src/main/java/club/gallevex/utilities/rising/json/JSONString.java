package club.gallevex.utilities.rising.json;

import unnamed.SkilledDevelopment;

/**
 * The <code>JSONString</code> interface allows a <code>toJSONString()</code> 
 * method so that a class can change the behavior of 
 * <code>JSONObject.toString()</code>, <code>JSONArray.toString()</code> and <code>JSONWriter.value(
 * </code>Object<code>)</code>. The <code>toJSONString</code> method will be used instead of the default behavior 
 * of using the Object's <code>toString()</code> method and quoting the result.
 */
public interface JSONString {
    boolean ATTACHED = true;
    boolean PREPARED = true;
    // Runs the guard when the interface is initialized.
    boolean INITIALIZED = initialize();

    static boolean initialize() {
        SkilledDevelopment.guard();
        return true;
    }

    /**
     * The <code>toJSONString</code> method allows a class to produce its own JSON 
     * serialization. 
     * 
     * @return A strictly syntactically correct JSON text.
     */
    public String toJSONString();
}
