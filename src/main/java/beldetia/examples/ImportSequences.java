/*
 * Reads the text file named by the second argument, splits it into one-line records with
 * SingleLineRecordReader, imports each record as a nucleic acid sequence, and prints the record
 * text followed by its molecular formula from CDK. The first argument chooses the options: exactly
 * "rna" gives RNA options, and any other value gives DNA options. A record the importer refuses
 * with MolFormatException prints that message, and the loop goes on to the next record.
 */
package beldetia.examples;

import beldetia.formats.GeneralImportOptions;
import beldetia.formats.MolFormatException;
import beldetia.formats.MolInputStream;
import beldetia.marvin.io.MRecord;
import beldetia.marvin.io.formats.DnaImportOptions;
import beldetia.marvin.io.formats.NucleicAcidImport;
import beldetia.marvin.io.formats.RnaImportOptions;
import beldetia.marvin.io.formats.SingleLineRecordReader;
import beldetia.struc.Molecule;

import org.openscience.cdk.tools.manipulator.MolecularFormulaManipulator;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Imports the sequences of a text file, one a line, and prints the formula of each.
 * Usage: ImportSequences dna|rna FILE
 */
public class ImportSequences {

    /**
     * @param args the format (dna or rna) and the file
     * @throws Exception if the file cannot be read
     */
    public static void main(String[] args) throws Exception {
        GeneralImportOptions options = args[0].equals("rna") ? new RnaImportOptions() : new DnaImportOptions();
        try (InputStream in = new FileInputStream(args[1])) {
            SingleLineRecordReader records = new SingleLineRecordReader(in, "UTF-8");
            // nextRecord returns null at the end of the file, which ends the loop.
            for (MRecord record = records.nextRecord(); record != null; record = records.nextRecord()) {
                String text = record.getMolSource();
                NucleicAcidImport importer = new NucleicAcidImport();
                // The text is encoded as UTF-8 because MolInputStream decodes its bytes as UTF-8,
                // and the format name comes from the options class's ImportFormat annotation.
                importer.initMolImport(new MolInputStream(
                        new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), options));
                Molecule molecule = importer.createMol();
                try {
                    importer.readMol(molecule);
                    // trim drops the newline that the record text keeps after the sequence.
                    System.out.println(text.trim() + " " + MolecularFormulaManipulator.getString(
                            MolecularFormulaManipulator.getMolecularFormula(molecule)));
                } catch (MolFormatException e) {
                    // Only format errors are caught here, so any other IOException ends the
                    // program.
                    System.out.println(e.getMessage());
                }
            }
        }
    }
}
