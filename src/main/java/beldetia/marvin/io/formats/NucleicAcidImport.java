package beldetia.marvin.io.formats;

import beldetia.formats.MolFormatException;
import beldetia.formats.MolInputStream;
import beldetia.formats.recognizer.NucleicAcidRecognizer;
import beldetia.marvin.io.MolImportModule;
import beldetia.marvin.io.formats.dictionaries.Dictionaries;
import beldetia.struc.DefaultSequenceBuilderFactory;
import beldetia.struc.Molecule;
import beldetia.struc.MoleculeUtil;
import beldetia.struc.SequenceReader;

import java.io.IOException;
import java.util.Map;

/**
 * Importer module for DNA and RNA nucleic acid sequences.
 */
public class NucleicAcidImport extends MolImportModule {

    private MolInputStream reader;
    private boolean rna;

    @Override
    public void setOptions(String options) {
        // no options supported
    }

    @Override
    public void initMolImport(MolInputStream reader) throws IOException {
        this.reader = reader;
        // Only the exact format name "rna" selects RNA; every other format, "dna" included, is
        // read as DNA.
        rna = reader.getFormat().equals("rna");
    }

    @Override
    public boolean readMol(Molecule molecule) throws IOException {
        final String context = "nucleicacid:" + (rna ? "RNA" : "DNA");
        molecule.clearForImport(context);
        String line = reader.readLine();
        boolean valid = line != null && !line.equals("");
        if (valid) {
            if (rna) {
                valid = NucleicAcidRecognizer.canBeRNASequence(line);
            } else {
                valid = NucleicAcidRecognizer.canBeDNASequence(line);
            }
        }
        // A null line means end of input and returns false without error; an empty or unrecognised
        // line throws.
        if (!valid && line != null) {
            // The message shows at most 50 characters, e.g. an 80-character line shows its first
            // 50 followed by "...".
            final int msgLimit = 50;
            String msgPiece = line;
            if (msgPiece.length() > msgLimit) {
                msgPiece = msgPiece.substring(0, msgLimit) +"...";
            }
            throw new MolFormatException(
                    "Incorrect nucleic acid format: " +
                            msgPiece +
                            "\n Use the following formats:\n" +
                            "ACGT, A-C-G-T, dAdCdGdT or dA-dC-dG-dT to import DNA\n" +
                            "ACGU or A-C-G-U to import RNA");
        }
        if (valid) {
            try {
                // Everything from the first '{' on is dropped before parsing, e.g. "ACGT{x}" is
                // parsed as "ACGT".
                int bracePos = line.indexOf('{');
                if (bracePos > -1)
                    line = line.substring(0, bracePos);
                molecule.setDim(0);
                MoleculeUtil.createTerminalGroups(molecule, parseSequence(line));
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any parsing failure is reported as a MolFormatException naming the line; the
                // cause is only printed.
                throw new MolFormatException(line + " : error in molecule file");
            }
        }
        return valid;
    }

    /**
     * Converts the string representation of the sequence to a Molecule object
     * using the dictionary for RNA or DNA.
     *
     * @param sequence the DNA or RNA sequence
     * @return the Molecule with the DNA or RNA sequence
     * @throws MolFormatException if anything goes wrong
     */
    private Molecule parseSequence(String sequence) throws MolFormatException {
        return readSequence(sequence,
                rna ?
                        Dictionaries.getFastaRNADictionary() :
                        Dictionaries.getFastaDNADictionary());
    }

    /**
     * Reads the sequence with a {@link beldetia.struc.DefaultSequenceBuilderFactory}
     * after removing the '-' and 'd' characters.
     *
     * @param sequence the DNA or RNA sequence
     * @param dictionary the dictionary used for reading
     * @return the Molecule of the sequence
     * @throws beldetia.formats.MolFormatException
     *          if anything goes wrong
     */
    private Molecule readSequence(String sequence, Map dictionary) throws MolFormatException {
        return new SequenceReader<Molecule>(
                new DefaultSequenceBuilderFactory(), dictionary).read(
                sequence.replaceAll("-", "").replaceAll("d", "")).getStructure();
    }

    @Override
    public Molecule createMol() {
        return new Molecule();
    }

}
