package beldetia.marvin.io.formats;

import beldetia.marvin.io.MRecord;
import beldetia.marvin.io.MRecordParseException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Base class of the readers that split an input file into records.
 * It reads the file line by line and keeps the byte position of each line.
 */
public abstract class AbstractMRecordReader {

  private final byte[] data;
  private final Charset charset;
  /**
   * Byte offset of the next unread line; lastLineStart keeps only the latest line's start.
   */
  private int pointer;
  private int lastLineStart;
  private int lineCount;
  /**
   * Line ends of the current record; endRecord clears them.
   */
  private final ArrayList<Integer> lineEnds = new ArrayList<Integer>();

  /**
   * @param in       the input file
   * @param encoding the character encoding of the file
   * @throws IOException if the file cannot be read
   */
  protected AbstractMRecordReader(InputStream in, String encoding)
      throws IOException {
    // The whole file is read into memory at once. The int pointer below indexes this array.
    data = in.readAllBytes();
    charset = Charset.forName(encoding);
  }

  /**
   * Reads the next record.
   *
   * @return the record, or null at the end of the file
   * @throws MRecordParseException if the record cannot be parsed
   * @throws IOException if the file cannot be read
   */
  public abstract MRecord nextRecord()
      throws MRecordParseException, IOException;

  /**
   * Skips the next record without parsing it.
   *
   * @return the record with its position only, or null at the end of the file
   * @throws MRecordParseException if the record cannot be parsed
   * @throws IOException if the file cannot be read
   */
  public abstract MRecord skipRecord()
      throws MRecordParseException, IOException;

  /**
   * @return the next line without its line end, or null at the end of the file
   */
  protected String readLine() {
    if (pointer >= data.length) {
      return null;
    }
    lastLineStart = pointer;
    int end = pointer;
    // Lines are split on the byte '\n'. This fits encodings such as UTF-8, where a newline is that
    // single byte and never part of another character.
    while (end < data.length && data[end] != '\n') {
      end++;
    }
    // The last line may have no newline; end + 1 would then pass the end of the data.
    pointer = Math.min(end + 1, data.length);
    // A trailing '\r' is dropped, so "ACGT\r\n" gives "ACGT". The guard keeps an empty line from
    // looking at the previous line's byte.
    if (end > lastLineStart && data[end - 1] == '\r') {
      end--;
    }
    lineCount++;
    return new String(data, lastLineStart, end - lastLineStart, charset);
  }

  /**
   * Puts back the last line read, so that the next {@link #readLine()} gives it again.
   */
  protected void putBackLine() {
    // Only the latest line can be put back. A second call restores the same position but lowers
    // lineCount again.
    pointer = lastLineStart;
    lineCount--;
  }

  /**
   * @return the byte offset of the next unread line
   */
  protected long getFilePointer() {
    // Counts bytes, so "é-x\n" in UTF-8 moves this by 5, not 4.
    return pointer;
  }

  /**
   * @return the number of lines read so far
   */
  protected int getLineCount() {
    return lineCount;
  }

  /**
   * Appends a line of the current record to its text and notes where the line ends.
   *
   * @param record the text of the record
   * @param line   the line to append
   */
  protected void appendLine(StringBuffer record, String line) {
    record.append(line).append('\n');
    // The end is the buffer length after the newline. For example, "# comment" then "ACGT" give
    // 10, then 15.
    lineEnds.add(record.length());
  }

  /**
   * Ends the current record and starts the next one.
   *
   * @param putBack true if the last line read belongs to the next record
   * @return the ends of the current record's lines in its text
   */
  protected int[] endRecord(boolean putBack) {
    if (putBack) {
      putBackLine();
      // The put-back line must be the last one appended, or the wrong end is removed.
      lineEnds.remove(lineEnds.size() - 1);
    }
    int[] ends = lineEnds.stream().mapToInt(Integer::intValue).toArray();
    lineEnds.clear();
    return ends;
  }
}
