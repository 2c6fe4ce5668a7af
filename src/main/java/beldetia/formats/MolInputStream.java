package beldetia.formats;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Text input of an import, opened with the options of its format.
 */
public class MolInputStream {

    private final BufferedReader reader;
    private final String format;

    /**
     * @param in      the UTF-8 text to import
     * @param options the options object of the format, annotated with {@link ImportFormat}
     */
    public MolInputStream(InputStream in, GeneralImportOptions options) {
        // Always decoded as UTF-8, whatever encoding the caller used.
        reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        // The options class must carry @ImportFormat; without it getAnnotation returns null and
        // this throws NullPointerException.
        format = options.getClass().getAnnotation(ImportFormat.class).name();
    }

    /**
     * @return the next line of the input, or null at its end
     * @throws IOException if the input cannot be read
     */
    public String readLine() throws IOException {
        return reader.readLine();
    }

    /**
     * @return the name of the input's format, for example "dna"
     */
    public String getFormat() {
        return format;
    }
}
