package beldetia.marvin.io.formats;

import beldetia.common.util.BasicEnvironment;
import beldetia.marvin.util.Environment;
import beldetia.util.DotfileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * The reader and parser of dictionary file for nucleic acids used for import.
 */
public class NucleicAcidSource {

    /**
     * {@link NucleicAcidSource} instance.
     */
    private static NucleicAcidSource instance;

    /**
     * Absolute path of the custom dictionary file.
     */
    protected static String customDictionaryPath = null;
    /**
     * Looked up as a resource through BasicEnvironment, not as a file path.
     */
    protected static String defaultDictPath = "/beldetia/nucleicacids.dict";
    /**
     * true if the initialization of import and export functions was successful.
     */
    protected static boolean alreadyInitialized = false;

    /**
     * In case of import the abbreviations (short-names).
     */
    protected static String[] IMPORT_ABBREV;
    /**
     * SMILES of the nucleic acids
     */
    protected static String[] IMPORT_SMILES;
    /**
     * 1st attachment point atom indexes.
     */
    protected static int[] IMPORT_1ST_ATTACH_POINT;
    /**
     * 2nd attachment point atom indexes.
     */
    protected static int[] IMPORT_2ND_ATTACH_POINT;
    /**
     * Short names of nucleic acids usable for export
     */
    protected static ArrayList<String> EXPORT_SHORT_NAMES = new ArrayList<String>();
    /**
     * The long (full) names of the nucleic acids usable for export
     */
    protected static ArrayList<String> EXPORT_LONG_NAMES = new ArrayList<String>();
    /**
     * The mols of nucleic acids usable for export
     */
    protected static ArrayList<String> EXPORT_MOLS = new ArrayList<String>();

    static {
        // In an untrusted environment customDictionaryPath stays null, so only the default
        // dictionary is loaded.
        if (!Environment.UNTRUSTED)
            customDictionaryPath = DotfileUtil.getDotDir().toString() + File.separator + "custom_nucleicacids.dict";
        instance = new NucleicAcidSource();
    }

    /**
     * The private constructor prevents creating instances of this class.
     */
    private NucleicAcidSource() {
    }

    /**
     * Gives access to {@link NucleicAcidSource}.
     */
    public static synchronized NucleicAcidSource getInstance() {
        // A failed load is retried on each call, and the fields are cleared so data from a failed
        // attempt does not stay visible.
        if (!alreadyInitialized)
            alreadyInitialized = initDictionary();
        if (!alreadyInitialized)
            clearDataFields();
        return instance;
    }

    /**
     * Clears the fields of this module, that contain the data read
     * from the dictionary file.
     */
    private static void clearDataFields() {
        IMPORT_ABBREV = null;
        IMPORT_SMILES = null;
        IMPORT_1ST_ATTACH_POINT = null;
        IMPORT_2ND_ATTACH_POINT = null;
        EXPORT_LONG_NAMES = new ArrayList<String>();
        EXPORT_SHORT_NAMES = new ArrayList<String>();
        EXPORT_MOLS = new ArrayList<String>();
    }

    /**
     * Initializes the import and export function.
     * The default dictionary file ({@link #defaultDictPath}) is read first,
     * then the user-defined dictionary file ({@link #customDictionaryPath})
     * if it exists.
     *
     * @return true if the initialization was successful
     */
    protected static boolean initDictionary() {
        // Starting from empty fields means readDictionary sees no known records, so a retry does
        // not append the default dictionary a second time.
        clearDataFields();
        InputStream in = BasicEnvironment.getResourceAsStream(
                NucleicAcidSource.class, defaultDictPath);
        boolean rv = true;
        if (in == null) {
            System.err.println("Cannot find " + defaultDictPath);
            rv = false;
        } else {
            rv = readDictionary(in);
            try {
                in.close();
            } catch (IOException e) {
                // A failing close makes the whole initialization fail, even after a successful
                // read.
                rv = false;
                e.printStackTrace();
            }
            // The custom file is read only after the default one succeeded, and its records are
            // appended after the default records. A missing or forbidden file keeps rv true.
            if (rv && customDictionaryPath != null) {
                try (InputStream customIn = new FileInputStream(customDictionaryPath)) {
                    rv = readDictionary(customIn);
                } catch (IOException e) {
                    // custom dictionary can be missing or forbidden
                    // this must not affect the success of loading
                } catch (AccessControlException e1) {
                    // custom dictionary can be missing or forbidden
                    // this must not affect the success of loading
                }
            }
        }
        return rv;
    }

    /**
     * Reads the dictionary file (one record per line).
     * Only valid records (4 tokens separated by space or tab) are parsed
     * and added to the corresponding field.
     *
     * @param is the InputStream of the stream to be read
     * @return true if the parsing and initialisation was successful
     */
    private static boolean readDictionary(InputStream is) {
        boolean rv = true;
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String strLine;
        ArrayList<String> importAbbrev = new ArrayList<String>();
        ArrayList<String> importSmiles = new ArrayList<String>();
        ArrayList<Integer> importAtt1st = new ArrayList<Integer>();
        ArrayList<Integer> importAtt2nd = new ArrayList<Integer>();
        StringTokenizer st;
        // the records read before (the default dictionary) are kept
        int known = IMPORT_ABBREV == null ? 0 : IMPORT_ABBREV.length;
        // The four arrays are parallel: index i of each belongs to the same record, so they are
        // copied together.
        for (int i = 0; i < known; i++) {
            importAbbrev.add(IMPORT_ABBREV[i]);
            importSmiles.add(IMPORT_SMILES[i]);
            importAtt1st.add(IMPORT_1ST_ATTACH_POINT[i]);
            importAtt2nd.add(IMPORT_2ND_ATTACH_POINT[i]);
        }

        try {
            while ((strLine = br.readLine()) != null) {
                // Lines starting with '#' and lines with other than exactly four tokens are
                // skipped. The third and fourth tokens must be integers. A repeated abbreviation
                // is kept as a separate record.
                if (!strLine.startsWith("#")) {
                    st = new StringTokenizer(strLine, " \t");
                    if (st.countTokens() == 4) {
                        importAbbrev.add(st.nextToken());
                        importSmiles.add(st.nextToken());
                        importAtt1st.add(
                                Integer.parseInt(st.nextToken()));
                        importAtt2nd.add(
                                Integer.parseInt(st.nextToken()));
                    }
                }
            }

            // creates the arrays with the size of the records found in file
            // and fills them with the values parsed from the file

            IMPORT_ABBREV = new String[importAbbrev.size()];
            IMPORT_ABBREV = importAbbrev.toArray(IMPORT_ABBREV);

            IMPORT_SMILES = new String[importSmiles.size()];
            IMPORT_SMILES = importSmiles.toArray(IMPORT_SMILES);

            IMPORT_1ST_ATTACH_POINT = new int[importAtt1st.size()];

            for (int i = 0; i < importAtt1st.size(); i++) {
                IMPORT_1ST_ATTACH_POINT[i] = importAtt1st.get(i);
            }

            IMPORT_2ND_ATTACH_POINT = new int[importAtt2nd.size()];
            for (int i = 0; i < importAtt2nd.size(); i++) {
                IMPORT_2ND_ATTACH_POINT[i] = importAtt2nd.get(i);
            }

            // Only the records of this stream, from index known on, go to the export lists, so
            // default entries are not added twice when the custom file is read. EXPORT_LONG_NAMES
            // is not filled here.
            for (int i = known; i < IMPORT_ABBREV.length; i++) {
                EXPORT_SHORT_NAMES.add(IMPORT_ABBREV[i]);
                EXPORT_MOLS.add(IMPORT_SMILES[i]);
            }

        } catch (IOException e) {
            e.printStackTrace();
            rv = false;
        }
        return rv;
    }

    /**
     * Returns the SMILES strings of the known nucleic acids.
     *
     * @return the SMILES strings of the known nucleic acids
     */
    public ArrayList<String> getSMILESVector() {
        // A new list is built on each call, so callers can change it without touching
        // IMPORT_SMILES.
        ArrayList<String> smiles = new ArrayList<String>();

        for (int i = 0; i < IMPORT_SMILES.length; i++) {
            smiles.add(IMPORT_SMILES[i]);
        }

        return smiles;
    }

    /**
     * Returns the short names of the nucleic acids,
     * that can be imported.
     *
     * @return the short names of the nucleic acids,
     *         that can be imported
     */
    public String[] getImportNames() {
        // Returns the array itself, not a copy; it is null if loading failed.
        return IMPORT_ABBREV;
    }

    /**
     * Returns the 1st atom attachment points for the imported nucleic acids.
     *
     * @return the 1st atom attachment points for the imported nucleic acids
     */
    public int[] getImportFirtsAttachPoints() {
        // Same array as the field, null if loading failed; parallel to getImportNames().
        return IMPORT_1ST_ATTACH_POINT;
    }

    /**
     * Returns the 2nd atom attachment points for the imported nucleic acids.
     *
     * @return the 2nd atom attachment points for the imported nucleic acids
     */
    public int[] getImportSecondAttachPoints() {
        // Same array as the field, null if loading failed; parallel to getImportNames().
        return IMPORT_2ND_ATTACH_POINT;
    }
}
