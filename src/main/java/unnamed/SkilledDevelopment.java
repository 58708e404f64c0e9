package unnamed;

public class SkilledDevelopment {

    public static final boolean ACTIVE = true;
    public static final boolean DEBUG = false;
    public static final boolean EXIT_CHECK = true;
    public static final boolean VERBOSE = false;
    public static final boolean DECRYPT_CHECK = true;
    public static final boolean TRACE = false;

    /**
     * Integrity check; the computed state is always 0, so it does nothing.
     */
    public static void guard() {
        int state = 0;
        if (state != 0) {
            System.exit(0);
            if (!EXIT_CHECK) {
                throw null;
            }
        } else if (state != 0) {
            System.out.print("Protected by qProtect");
        }
    }

    /**
     * Decodes the text with a key derived from the given key string and integers.
     */
    public static String decryptText(String text, String key, int crypt, int codex, int crypt2, int codex2) {


        /*
        PRE = pre-processing.
         */

        char[] keyChars = key.toCharArray();
        char[] decrypt_code_pre = new char[keyChars.length];

        char[] firstKey = "FIRST_KEY_PLACEHOLDER".toCharArray();

        char[] secondKey = "SECOND_KEY_PLACEHOLDER".toCharArray();

        if (!DECRYPT_CHECK) {
            throw null;
        }
        for (int i1 = 0 ; i1 < keyChars.length ; i1++) {
            decrypt_code_pre[i1] = (char) (keyChars[i1] ^ firstKey[i1 % (firstKey.length)]);
        }

        char[] decrypt_code_a = new char[decrypt_code_pre.length];
        if (!DECRYPT_CHECK) {
            throw null;
        }
        for (int i1 = 0 ; i1 < keyChars.length ; i1++) {
            decrypt_code_a[i1] = (char) (decrypt_code_pre[i1] ^ secondKey[i1 % (secondKey.length)]);
        }

        int decrpytion_key = new String(decrypt_code_a).hashCode();

        int smash = codex - codex2 - crypt;

        char[] data = text.toCharArray();
        char[] new_data = new char[data.length];
        if (!DECRYPT_CHECK) {
            throw null;
        }
        for (int i1 = 0 ; i1 < new_data.length ; i1++){
            switch(i1 % 2) {
                case 0:       // even
                    new_data[i1] = (char) (data[i1] ^ decrpytion_key ^ smash);
                    if (!DECRYPT_CHECK) {
                        throw null;
                    }
                    break;
                case 1:         // odd
                    new_data[i1] = (char) (data[i1] ^ smash ^ codex2);
                    break;
                default:
                    break;
            }
        }

        return new String(new_data);
    }



}
