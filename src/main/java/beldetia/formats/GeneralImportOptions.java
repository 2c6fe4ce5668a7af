package beldetia.formats;

/**
 * Base class of the options objects of the import formats.
 */
public class GeneralImportOptions {
  /**
   * Abstract builder of the options objects.
   * @param <T> the type for the builder instance used in the setters
   */
  public static abstract class Builder<T extends Builder<T>> {
    /**
     * @return this builder instance
     */
    public abstract T self();

    /**
     * @return the options object built from this builder
     */
    public abstract GeneralImportOptions build();
  }

  /**
   * @param aBuilder the Builder object which includes the properties of the instance to
   *                 be constructed
   */
  protected GeneralImportOptions(Builder<?> aBuilder) {
  }
}
