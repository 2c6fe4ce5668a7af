package beldetia.marvin.io;

import beldetia.formats.MolInputStream;
import beldetia.struc.Molecule;

import java.io.IOException;

/**
 * Base class of the modules that import molecules of one format.
 */
public abstract class MolImportModule {

    /**
     * Sets the import options.
     *
     * @param options the options in the format's own notation
     */
    public abstract void setOptions(String options);

    /**
     * Starts the import of an input.
     *
     * @param reader the input
     * @throws IOException if the input cannot be read
     */
    public abstract void initMolImport(MolInputStream reader) throws IOException;

    /**
     * Reads the next molecule of the input.
     *
     * @param molecule the molecule to read into
     * @return true if a molecule was read, false at the end of the input
     * @throws IOException if the input cannot be read or is not in the format
     */
    public abstract boolean readMol(Molecule molecule) throws IOException;

    /**
     * @return a new molecule to read into
     */
    public abstract Molecule createMol();
}
