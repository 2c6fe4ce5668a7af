package beldetia.formats;

import java.io.IOException;

/**
 * Thrown when the input is not in the expected molecule format.
 */
public class MolFormatException extends IOException {

    /**
     * @param message the description of the error
     */
    public MolFormatException(String message) {
        // Since this extends IOException, a catch of IOException also catches format errors.
        super(message);
    }
}
