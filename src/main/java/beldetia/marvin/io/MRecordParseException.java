package beldetia.marvin.io;

/**
 * Thrown when a record of the input cannot be parsed.
 */
public class MRecordParseException extends Exception {
}
