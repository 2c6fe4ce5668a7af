package beldetia.struc;

import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.silent.Atom;

/**
 * Utility methods for building molecules.
 */
public class MoleculeUtil {

    /**
     * Copies a sequence into the target and closes its ends as H-[monomers]-OH:
     * the first attachment atom keeps its hydrogen, the second gets a hydroxy group.
     *
     * @param target   the empty molecule to fill
     * @param sequence the sequence built by a {@link DefaultSequenceBuilderFactory} builder
     */
    public static void createTerminalGroups(Molecule target, Molecule sequence) {
        // The index is read before adding, since it refers to the sequence's own atoms.
        int second = sequence.getProperty(DefaultSequenceBuilderFactory.SECOND_ATTACHMENT);
        target.add(sequence);
        IAtom oxygen = new Atom("O");
        // With two hydrogens, the oxygen keeps one after join and ends up as OH.
        oxygen.setImplicitHydrogenCount(2);
        target.addAtom(oxygen);
        // The attachment atom is found in the target by identity, so the bond is right even if the
        // target was not empty.
        join(target, target.indexOf(sequence.getAtom(second)), target.getAtomCount() - 1);
    }

    /**
     * Joins two atoms with a single bond, each giving up one implicit hydrogen.
     */
    static void join(Molecule molecule, int first, int second) {
        // Each atom needs a known implicit-hydrogen count of at least 1; a count of 0 would become
        // -1.
        molecule.addBond(first, second, IBond.Order.SINGLE);
        for (IAtom atom : new IAtom[] {molecule.getAtom(first), molecule.getAtom(second)}) {
            atom.setImplicitHydrogenCount(atom.getImplicitHydrogenCount() - 1);
        }
    }
}
