package beldetia.util;

import java.io.File;

/**
 * Locates the user's settings.
 */
public class DotfileUtil {

    /**
     * @return the user's settings folder, .beldetia in the home directory
     */
    public static File getDotDir() {
        // Only builds the path. The folder may not exist and is not created here.
        return new File(System.getProperty("user.home"), ".beldetia");
    }
}
