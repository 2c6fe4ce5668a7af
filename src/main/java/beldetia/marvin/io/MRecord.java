package beldetia.marvin.io;

import beldetia.struc.MPropertyContainer;

/**
 * One record of an input file: its place in the file, its text and properties.
 */
public class MRecord {

  /**
   * Both are byte offsets into the file, not character indexes.
   */
  private final long startPointer;
  private final long endPointer;
  private final int lastLine;
  private final String molSource;
  private final MPropertyContainer properties;
  private final int[] lineEnds;

  /**
   * @param startPointer the byte offset where the record starts
   * @param endPointer   the byte offset after the record
   * @param lastLine     the index of the record's last line
   * @param molSource    the text of the molecule, or null if it was skipped
   * @param properties   the properties of the record, or null if it was skipped
   * @param lineEnds     the ends of the record's lines, or null if it was skipped
   */
  public MRecord(long startPointer, long endPointer, int lastLine,
      String molSource, MPropertyContainer properties, int[] lineEnds) {
    this.startPointer = startPointer;
    this.endPointer = endPointer;
    this.lastLine = lastLine;
    this.molSource = molSource;
    this.properties = properties;
    // The array is stored and later returned as the same reference, not a copy, so changes made by
    // one holder show to all.
    this.lineEnds = lineEnds;
  }

  /**
   * @return the byte offset where the record starts
   */
  public long getStartPointer() {
    return startPointer;
  }

  /**
   * @return the byte offset after the record
   */
  public long getEndPointer() {
    return endPointer;
  }

  /**
   * @return the index of the record's last line
   */
  public int getLastLine() {
    return lastLine;
  }

  /**
   * @return the text of the molecule, or null if the record was skipped
   */
  public String getMolSource() {
    return molSource;
  }

  /**
   * @return the ends of the record's lines, or null if the record was skipped
   */
  public int[] getLineEnds() {
    // Each entry is a cumulative character length in the record's text. For "A-C\n" this gives
    // {4}.
    return lineEnds;
  }
}
