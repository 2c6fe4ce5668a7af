package beldetia.struc;

import org.openscience.cdk.silent.AtomContainer;

/**
 * A molecule: a CDK atom container that an import reads into.
 */
public class Molecule extends AtomContainer {

    private int dim;

    /**
     * Empties the molecule before an import into it.
     *
     * @param context the name of the import, kept as the property "context"
     */
    public void clearForImport(String context) {
        // Clears the molecule so it can be filled again by the next import.
        removeAllElements();
        setProperty("context", context);
    }

    /**
     * @param dim the dimension of the atom coordinates, 0 if there are none
     */
    public void setDim(int dim) {
        this.dim = dim;
    }
}
