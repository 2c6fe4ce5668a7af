package beldetia.struc;

/**
 * Makes the builders that a {@link SequenceReader} fills.
 *
 * @param <T> the type of the monomers and of the structure
 */
public interface SequenceBuilderFactory<T> {

    /**
     * @return a new builder of an empty sequence
     */
    SequenceBuilder<T> newBuilder();
}
