package beldetia.struc;

/**
 * Builds the structure of a sequence from its monomers.
 *
 * @param <T> the type of the monomers and of the structure
 */
public interface SequenceBuilder<T> {

    /**
     * Adds the next monomer to the end of the sequence.
     *
     * @param monomer the monomer
     */
    void addMonomer(T monomer);

    /**
     * @return the structure of the monomers added so far
     */
    T getStructure();
}
