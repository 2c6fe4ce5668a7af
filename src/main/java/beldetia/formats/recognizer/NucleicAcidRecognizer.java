package beldetia.formats.recognizer;

import java.util.regex.Pattern;

/**
 * Recognizes DNA and RNA sequences written with one-letter codes.
 */
public class NucleicAcidRecognizer {

    /**
     * Each letter may have its own optional d, so "AdC-G" matches. Hyphens must sit between
     * letters, and anything may follow a brace.
     */
    private static final Pattern DNA = Pattern.compile("d?[ACGT](-?d?[ACGT])*(\\{.*)?");
    /**
     * No d prefix and no T; matches() requires the whole line, so an empty line never matches.
     */
    private static final Pattern RNA = Pattern.compile("[ACGU](-?[ACGU])*(\\{.*)?");

    /**
     * @param line the line to check
     * @return true if the line is a DNA sequence such as ACGT, A-C-G-T, dAdCdGdT or dA-dC-dG-dT
     */
    public static boolean canBeDNASequence(String line) {
        return DNA.matcher(line).matches();
    }

    /**
     * @param line the line to check
     * @return true if the line is an RNA sequence such as ACGU or A-C-G-U
     */
    public static boolean canBeRNASequence(String line) {
        return RNA.matcher(line).matches();
    }
}
