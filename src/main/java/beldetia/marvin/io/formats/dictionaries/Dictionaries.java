package beldetia.marvin.io.formats.dictionaries;

import beldetia.formats.MolFormatException;
import beldetia.marvin.io.formats.NucleicAcidSource;
import beldetia.struc.DefaultSequenceBuilderFactory;
import beldetia.struc.Molecule;

import org.openscience.cdk.exception.InvalidSmilesException;
import org.openscience.cdk.silent.SilentChemObjectBuilder;
import org.openscience.cdk.smiles.SmilesParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dictionaries of monomers by their one-letter codes, built from {@link NucleicAcidSource}.
 */
public class Dictionaries {

    /**
     * @return the DNA monomers (the entries named d + letter) by their letters
     * @throws MolFormatException if the SMILES of a monomer cannot be read
     */
    public static Map<String, Molecule> getFastaDNADictionary() throws MolFormatException {
        return getDictionary("d");
    }

    /**
     * @return the RNA monomers (the one-letter entries) by their letters
     * @throws MolFormatException if the SMILES of a monomer cannot be read
     */
    public static Map<String, Molecule> getFastaRNADictionary() throws MolFormatException {
        return getDictionary("");
    }

    /**
     * Parses the entries named prefix + one letter, keyed by that letter.
     */
    private static Map<String, Molecule> getDictionary(String prefix) throws MolFormatException {
        NucleicAcidSource source = NucleicAcidSource.getInstance();
        String[] names = source.getImportNames();
        // Names, SMILES and both attachment arrays must be parallel by index.
        List<String> smiles = source.getSMILESVector();
        SmilesParser parser = new SmilesParser(SilentChemObjectBuilder.getInstance());
        Map<String, Molecule> dictionary = new HashMap<String, Molecule>();
        for (int i = 0; i < names.length; i++) {
            // With prefix "d", "dA" matches and becomes key "A". With prefix "", only one-letter
            // names such as "A" match. "dd" or longer names never do.
            if (names[i].length() == prefix.length() + 1 && names[i].startsWith(prefix)) {
                Molecule monomer = new Molecule();
                try {
                    // Every call parses anew, so each dictionary holds its own molecules.
                    monomer.add(parser.parseSmiles(smiles.get(i)));
                } catch (InvalidSmilesException e) {
                    // An unreadable SMILES aborts the whole dictionary, not just its entry.
                    throw new MolFormatException(e.getMessage());
                }
                // Attachment points are atom indexes in the order the SMILES lists its atoms.
                monomer.setProperty(DefaultSequenceBuilderFactory.FIRST_ATTACHMENT,
                        source.getImportFirtsAttachPoints()[i]);
                monomer.setProperty(DefaultSequenceBuilderFactory.SECOND_ATTACHMENT,
                        source.getImportSecondAttachPoints()[i]);
                // A later entry with the same letter replaces an earlier one.
                dictionary.put(names[i].substring(prefix.length()), monomer);
            }
        }
        return dictionary;
    }
}
