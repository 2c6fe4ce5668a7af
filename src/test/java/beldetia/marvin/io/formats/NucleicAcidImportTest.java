/*
 * Tests the nucleic acid import from start to finish: text goes through MolInputStream with DNA or
 * RNA options into NucleicAcidImport. Each molecule it yields is checked for connectivity and
 * compared by its molecular formula. The tests also cover refusal messages, the sequence patterns
 * of NucleicAcidRecognizer, and the format names that the options classes carry. importAll and
 * DNA_ACGT are also used by NucleicAcidSourceTest.
 */
package beldetia.marvin.io.formats;

import beldetia.formats.GeneralImportOptions;
import beldetia.formats.MolFormatException;
import beldetia.formats.MolInputStream;
import beldetia.formats.recognizer.NucleicAcidRecognizer;
import beldetia.struc.Molecule;

import org.junit.Test;
import org.openscience.cdk.graph.ConnectivityChecker;
import org.openscience.cdk.tools.manipulator.MolecularFormulaManipulator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class NucleicAcidImportTest {

    /**
     * The formula that each of the four spellings of the tetramer ACGT must give.
     */
    static final String DNA_ACGT = "C39H51N15O25P4";

    /** Imports every line of the text and gives the formulas of the connected molecules. */
    static List<String> importAll(GeneralImportOptions options, String text) throws IOException {
        NucleicAcidImport importer = new NucleicAcidImport();
        importer.initMolImport(new MolInputStream(
                new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), options));
        List<String> formulas = new ArrayList<String>();
        // One molecule is reused for every line, and readMol returning false at the end of the
        // input stops the loop.
        Molecule molecule = importer.createMol();
        while (importer.readMol(molecule)) {
            // Every result must be a single connected molecule, so the monomers must have been
            // bonded together.
            assertTrue(ConnectivityChecker.isConnected(molecule));
            formulas.add(MolecularFormulaManipulator.getString(
                    MolecularFormulaManipulator.getMolecularFormula(molecule)));
        }
        return formulas;
    }

    /**
     * This passes only when MolFormatException is thrown with a message that starts with the given
     * text; the AssertionError from fail is not caught by this catch.
     */
    static void assertRefused(GeneralImportOptions options, String line, String message) throws IOException {
        try {
            importAll(options, line + "\n");
            fail(line);
        } catch (MolFormatException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(message));
        }
    }

    @Test
    public void importsDnaInEverySpelling() throws IOException {
        // "{comment}" after a sequence is accepted. As a worked example, two dA units of
        // C10H14N5O6P sum to C20H28N10O12P2, and the expected AA formula C20H26N10O11P2 is one
        // water less.
        assertEquals(Arrays.asList(DNA_ACGT, DNA_ACGT, DNA_ACGT, DNA_ACGT, "C10H14N5O6P", "C20H26N10O11P2"),
                importAll(new DnaImportOptions(), "ACGT\nA-C-G-T\ndAdCdGdT\ndA-dC-dG-dT{comment}\nA\nAA\n"));
    }

    @Test
    public void importsRna() throws IOException {
        assertEquals(Arrays.asList("C38H49N15O29P4", "C38H49N15O29P4"),
                importAll(RnaImportOptions.builder().build(), "ACGU\nA-C-G-U{x}\n"));
    }

    @Test
    public void refusesWhatIsNoSequence() throws IOException {
        // DNA options refuse U and RNA options refuse the d prefix; the message ends with the line
        // and a newline.
        assertRefused(new DnaImportOptions(), "ACGU", "Incorrect nucleic acid format: ACGU\n");
        assertRefused(new RnaImportOptions(), "dAdC", "Incorrect nucleic acid format: dAdC\n");
        assertRefused(new DnaImportOptions(), "", "Incorrect nucleic acid format: \n");
        // This 60-character line is expected to appear in the message as its first 50 characters
        // followed by "...".
        String longLine = "ACGT-".repeat(10) + "X".repeat(10);
        assertRefused(new DnaImportOptions(), longLine,
                "Incorrect nucleic acid format: " + longLine.substring(0, 50) + "...\n");
        // Empty text yields no molecules, while an empty line is refused.
        assertEquals(Arrays.asList(), importAll(new DnaImportOptions(), ""));
    }

    @Test
    public void recognizesOnlyTheSpellings() {
        // The d prefix may appear before any letter, single hyphens between letters are optional,
        // and anything after "{" is accepted.
        assertTrue(NucleicAcidRecognizer.canBeDNASequence("AdC-G{anything"));
        // Doubled or edge hyphens, lower case, dU, "dd" and a space before the brace all fail the
        // DNA pattern.
        for (String line : new String[] {"A--C", "-A", "A-", "acgt", "dU", "dd", "A {"}) {
            assertFalse(line, NucleicAcidRecognizer.canBeDNASequence(line));
        }
        // T is not in the RNA alphabet.
        assertFalse(NucleicAcidRecognizer.canBeRNASequence("AT"));
    }

    @Test
    public void optionsNameTheirFormats() {
        // An empty stream is enough because the format name is read from the options annotation,
        // not from the input; the same stream serves both checks.
        ByteArrayInputStream in = new ByteArrayInputStream(new byte[0]);
        assertEquals("dna", new MolInputStream(in, DnaImportOptions.builder().build()).getFormat());
        assertEquals("rna", new MolInputStream(in, new RnaImportOptions()).getFormat());
    }
}
