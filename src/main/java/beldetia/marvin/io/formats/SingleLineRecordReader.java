/*
 * Splits a text stream into records of one data line each, where lines starting with "#" are
 * passed over and the span from the start pointer to the end pointer covers them along with the
 * data line. The constructor first offers the opening line to parseFieldNamesFromHeaderRow, and a
 * null result puts that line back so it is read as data. nextRecord runs parseFields on the data
 * line to get the record's source text and properties, while skipRecord reads the same lines and
 * keeps only the positions.
 */
package beldetia.marvin.io.formats;

import beldetia.marvin.io.MRecord;
import beldetia.marvin.io.MRecordParseException;
import beldetia.struc.MPropertyContainer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads input files containing multiple records in human-readable format
 * where one record is <em>usually</em> in one line.
 */

public class SingleLineRecordReader
    extends AbstractMRecordReader {

  protected String[] fieldNames;

  public SingleLineRecordReader(InputStream in, String encoding)
      throws IOException {
    super(in, encoding);
    String headerRow = readLine();
    if (headerRow == null) {
      return;
    }
    fieldNames = parseFieldNamesFromHeaderRow(headerRow);

    if (fieldNames == null) {
      // the first record must be available for fields parsing!
      putBackLine();
    }
  }

  @Override
  public MRecord nextRecord()
      throws MRecordParseException, IOException {
    long startPointer = getFilePointer();
    StringBuffer recordData = new StringBuffer();

    String line;
    // The loop ends at the first non-comment line or at end of input, so input holding only
    // comment lines yields null.
    do {
      line = readLine();
      if (line != null) {
        appendLine(recordData, line);
      }
    } while (line != null && isComment(line));

    if (line != null) {
      int lastLine = getLineCount() - 1;
      long endPointer = getFilePointer();
      int[] lineEnds = endRecord(false);
      MPropertyContainer props = new MPropertyContainer();
      String molSource = parseFields(line, props);
      // A source such as "CCO" becomes "CCO\n", while one already ending in "\n" or "\r" is kept
      // as it is.
      if (molSource != null &&
          (!molSource.endsWith("\n")) && (!molSource.endsWith("\r"))) {
        molSource += "\n";
      }
      return new MRecord(startPointer, endPointer, lastLine, molSource, props,
          lineEnds);
    }
    return null;
  }

  @Override
  public MRecord skipRecord()
      throws MRecordParseException, IOException {
    long startPointer = getFilePointer();

    String line;
    do {
      line = readLine();
    } while (line != null && isComment(line));

    if (line != null) {
      int lastLine = getLineCount() - 1;
      long endPointer = getFilePointer();
      // The span matches nextRecord, but the source, properties and line ends are all null.
      return new MRecord(startPointer, endPointer, lastLine, null, null, null);
    }
    return null;
  }

  protected boolean isComment(String line) {
    return line.startsWith("#");
  }

  protected String[] parseFieldNamesFromHeaderRow(String headerRow) {
    return null;
  }

  protected String parseFields(String line, MPropertyContainer p)
  {
    return line;
  }

}
