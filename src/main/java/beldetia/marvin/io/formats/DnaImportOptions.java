package beldetia.marvin.io.formats;

import beldetia.formats.GeneralImportOptions;
import beldetia.formats.ImportFormat;

/**
 * Options object for the DNA import
 */
@ImportFormat(name = "dna")
public class DnaImportOptions extends GeneralImportOptions {
  /**
   * Abstract inner builder class extending setter methods to implement
   * the builder pattern.
   * @param <T> the type for the builder instance used in the setters
   */
  public static abstract class Builder<T extends Builder<T>> extends GeneralImportOptions.Builder<T> {

    @Override
    public DnaImportOptions build() {
      // Creates the options from this builder, so any subclass of Builder yields a
      // DnaImportOptions without overriding build().
      return new DnaImportOptions(this);
    }
  }

  /**
   * Concrete builder class extending the abstract inner Builder class.
   * Required for the abstract parent class to be able to use the builder pattern.
   */
  private static class DefaultBuilder extends Builder<DefaultBuilder> {
    /**
     * @return this instance which is an instance of the DefaultBuilder class
     */
    @Override
    public DefaultBuilder self() {
      // Returning this lets the inherited setters, typed to T, chain while keeping the concrete
      // builder type.
      return this;
    }
  }

  /**
   * Static Builder pattern entry point
   *
   * @return A Builder instance. The exact type of the instance is not known.
   */
  public static Builder<?> builder() {
    // Builder is abstract, so the entry point hands out the private concrete DefaultBuilder.
    return new DefaultBuilder();
  }

  /**
   * The builder (either the default implementation or an extended one) is passed to
   * this protected constructor from the static factory methods.
   *
   * @param aBuilder the Builder object which includes the properties of the instance to
   *                 be constructed
   */
  protected DnaImportOptions(Builder<?> aBuilder) {
    super(aBuilder);
  }

  /**
   * The DnaImportOptions constructor accessible from legacy code.
   */
  public DnaImportOptions() {
    // Goes through a fresh default builder, so this gives the same defaults as builder().build().
    this(builder());
  }
}
