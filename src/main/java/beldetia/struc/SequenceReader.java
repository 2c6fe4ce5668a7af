package beldetia.struc;

import beldetia.formats.MolFormatException;

import java.util.Map;

/**
 * Reads a sequence of one-letter codes into a structure, using a dictionary of monomers.
 *
 * @param <T> the type of the monomers and of the structure
 */
public class SequenceReader<T> {

    private final SequenceBuilderFactory<T> factory;
    private final Map<String, T> dictionary;

    /**
     * @param factory    makes the builder of the structure
     * @param dictionary the monomers by their one-letter codes
     */
    public SequenceReader(SequenceBuilderFactory<T> factory, Map<String, T> dictionary) {
        this.factory = factory;
        this.dictionary = dictionary;
    }

    /**
     * @param sequence the one-letter codes of the monomers
     * @return the builder holding the monomers of the sequence in order
     * @throws MolFormatException if a code is not in the dictionary
     */
    public SequenceBuilder<T> read(String sequence) throws MolFormatException {
        SequenceBuilder<T> builder = factory.newBuilder();
        // Every character is a key, so hyphens, d prefixes, braces and spaces must be removed
        // first, or they give "Unknown monomer". An empty string gives a builder with no monomers.
        for (char code : sequence.toCharArray()) {
            T monomer = dictionary.get(String.valueOf(code));
            if (monomer == null) {
                throw new MolFormatException("Unknown monomer: " + code);
            }
            builder.addMonomer(monomer);
        }
        return builder;
    }
}
