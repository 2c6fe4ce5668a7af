/*
 * Checks how SingleLineRecordReader splits bytes into one-line records and what it reports for
 * each. The input has a comment line, a CRLF ending, a two-byte character and a final line with no
 * newline.
 */
package beldetia.marvin.io.formats;

import beldetia.marvin.io.MRecord;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SingleLineRecordReaderTest {

    @Test
    public void splitsLinesIntoRecords() throws Exception {
        // The é is two bytes in UTF-8, so "é-x\n" fills bytes 16 to 20 and the last line starts at
        // 21.
        byte[] text = "# comment\nACGT\r\n\u00e9-x\nA-C".getBytes(StandardCharsets.UTF_8);
        SingleLineRecordReader reader = new SingleLineRecordReader(new ByteArrayInputStream(text), "UTF-8");

        MRecord first = reader.nextRecord();
        assertEquals("ACGT\n", first.getMolSource());
        assertEquals(0, first.getStartPointer());
        // Offset 16 lies past both the CR and the LF, while the text keeps "ACGT\n" with the CR
        // dropped.
        assertEquals(16, first.getEndPointer());
        assertEquals(1, first.getLastLine());
        // The 10 is the end of "# comment" and its newline, and 15 adds "ACGT" and its newline.
        assertArrayEquals(new int[] {10, 15}, first.getLineEnds());

        MRecord skipped = reader.skipRecord();
        assertEquals(16, skipped.getStartPointer());
        assertEquals(21, skipped.getEndPointer());
        assertEquals(2, skipped.getLastLine());

        MRecord last = reader.nextRecord();
        assertEquals("A-C\n", last.getMolSource());
        assertEquals(21, last.getStartPointer());
        assertEquals(24, last.getEndPointer());
        // The final line has no newline in the file, yet its text ends with "\n", and the end
        // offset 24 is the file length.
        assertEquals(3, last.getLastLine());
        assertArrayEquals(new int[] {4}, last.getLineEnds());
        assertNull(reader.nextRecord());
        assertNull(reader.skipRecord());
    }
}
