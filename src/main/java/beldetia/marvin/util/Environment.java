package beldetia.marvin.util;

import java.io.File;

/**
 * Facts about the environment the code runs in.
 */
public class Environment {

    /**
     * True if the code may not read the user's files.
     */
    public static final boolean UNTRUSTED = isUntrusted();

    private static boolean isUntrusted() {
        try {
            // The result of canRead is not used; only whether a SecurityException is thrown
            // decides the value, computed once at class load.
            new File(System.getProperty("user.home")).canRead();
            return false;
        } catch (SecurityException e) {
            return true;
        }
    }
}
