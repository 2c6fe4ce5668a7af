package beldetia.common.util;

import java.io.InputStream;

/**
 * Access to the resources of the running program.
 */
public class BasicEnvironment {

    /**
     * @param c    the class whose resources are searched
     * @param path the path of the resource
     * @return the resource, or null if it is missing
     */
    public static InputStream getResourceAsStream(Class<?> c, String path) {
        // Relative paths resolve against the package of c; a path with a leading slash is searched
        // from the root.
        return c.getResourceAsStream(path);
    }
}
