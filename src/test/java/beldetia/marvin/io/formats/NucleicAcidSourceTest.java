/*
 * Tests NucleicAcidSource: the names, SMILES and attachment indexes of its built-in entries, and
 * entries added from a custom dictionary file. readCustom writes a temporary file, points the
 * static customDictionaryPath at it and clears alreadyInitialized before calling getInstance.
 * restore puts back the saved path and clears the flag after each test, so later tests start from
 * the built-in state.
 */
package beldetia.marvin.io.formats;

import beldetia.formats.MolFormatException;
import beldetia.marvin.io.formats.dictionaries.Dictionaries;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class NucleicAcidSourceTest {

    /**
     * The path in effect when the test object is made, saved for restore.
     */
    private final String userPath = NucleicAcidSource.customDictionaryPath;

    private static NucleicAcidSource readCustom(String dictionary) throws IOException {
        File file = File.createTempFile("custom_nucleicacids", ".dict");
        file.deleteOnExit();
        Files.writeString(file.toPath(), dictionary);
        NucleicAcidSource.customDictionaryPath = file.getPath();
        // The flag is cleared so that getInstance reads again with the new path, as the assertions
        // on the added entry expect.
        NucleicAcidSource.alreadyInitialized = false;
        return NucleicAcidSource.getInstance();
    }

    @After
    public void restore() {
        NucleicAcidSource.customDictionaryPath = userPath;
        NucleicAcidSource.alreadyInitialized = false;
    }

    @Test
    public void servesBuiltInDictionary() {
        NucleicAcidSource source = NucleicAcidSource.getInstance();
        // Four DNA entries named d plus a letter come first, then four one-letter RNA entries;
        // Dictionaries selects each set by this naming.
        assertArrayEquals(new String[] {"dA", "dC", "dG", "dT", "A", "C", "G", "U"}, source.getImportNames());
        assertEquals("OCC1OC(CC1OP(=O)O)n1cnc2c(N)ncnc12", source.getSMILESVector().get(0));
        assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0, 0, 0}, source.getImportFirtsAttachPoints());
        // The second attachment index is 8 for the DNA monomers and 9 for the RNA monomers.
        assertArrayEquals(new int[] {8, 8, 8, 8, 9, 9, 9, 9}, source.getImportSecondAttachPoints());
    }

    @Test
    public void customDictionaryAddsImportRecords() throws IOException {
        // Neither the "#" line nor "not a record" adds an entry; only dI is appended, at index 8
        // after the built-in entries.
        NucleicAcidSource source = readCustom("# inosine\ndI OCC1OC(CC1OP(=O)O)n1cnc2c1N=CNC2=O 0 8\nnot a record\n");
        assertArrayEquals(new String[] {"dA", "dC", "dG", "dT", "A", "C", "G", "U", "dI"}, source.getImportNames());
        assertEquals("OCC1OC(CC1OP(=O)O)n1cnc2c1N=CNC2=O", source.getSMILESVector().get(8));
        // AC still gives dA C10H14N5O6P plus dC C9H14N3O7P, that is C19H28N8O13P2, less one water.
        assertEquals(Arrays.asList("C19H26N8O12P2"), NucleicAcidImportTest.importAll(new DnaImportOptions(), "AC\n"));
    }

    @Test(expected = MolFormatException.class)
    public void unreadableSmilesIsRefused() throws IOException {
        // The unclosed branch fails only when Dictionaries parses it, and the CDK error then comes
        // out as MolFormatException.
        readCustom("dA OC(C 0 8\n");
        Dictionaries.getFastaDNADictionary();
    }
}
