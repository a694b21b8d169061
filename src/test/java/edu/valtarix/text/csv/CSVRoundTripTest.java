/*
 * Writes rows with CSVWriter and reads them back with CSVReader, checking the exact text in
 * between; a second test gives the reader hand-written input with mixed line ends and blank lines.
 * Reading goes one line at a time through getAllFieldsInLine, which returns null once the input is
 * used up.
 */
package edu.valtarix.text.csv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * What CSVWriter writes, CSVReader reads back field for field: commas, quotes and line breaks
 * inside quoted fields, empty fields and the line endings of other writers.
 */
public class CSVRoundTripTest {

	@Test
	public void quotedFieldsSurviveRoundTrip() throws Exception {
		StringWriter out = new StringWriter();
		CSVWriter w = new CSVWriter(out);
		List names = Arrays.asList("id", "note", "empty");
		// With a null row map the names themselves are written as the header line.
		w.writeln(names, (Map) null);
		Map row = new HashMap();
		row.put("id", Integer.valueOf(7));
		// A comma, quotes that get doubled and a CRLF inside the value force quoting; the Integer
		// 7 is written as text.
		row.put("note", "a,b \"c\"\r\nnext");
		w.writeln(names, row);
		// An empty string and a null both come out as empty fields, so the reader returns "" where
		// the null was.
		w.writeln(Arrays.asList("", "x", null));
		assertEquals("id,note,empty\r\n7,\"a,b \"\"c\"\"\r\nnext\",\r\n,x,\r\n", out.toString());

		CSVReader r = new CSVReader(new StringReader(out.toString()));
		assertEquals(names, r.getAllFieldsInLine());
		assertEquals(Arrays.asList("7", "a,b \"c\"\r\nnext", ""), r.getAllFieldsInLine());
		assertEquals(Arrays.asList("", "x", ""), r.getAllFieldsInLine());
		assertNull(r.getAllFieldsInLine());
	}

	@Test
	public void readerSkipsEmptyLinesAndTakesAnyLineEnd() throws Exception {
		// The input mixes a lone CR, LF, blank lines and an LF inside quotes; the doubled quote
		// after d reads back as one quote.
		CSVReader r = new CSVReader(new StringReader("a,b\r\rc,\"d\"\"\"\n\n\"e\nf\",g"));
		assertTrue(r.hasNonEmptyNextLine());
		// A second call without reading in between must not skip a line, since the next read still
		// returns a and b.
		assertTrue(r.hasNonEmptyNextLine());
		assertEquals(Arrays.asList("a", "b"), r.getAllFieldsInLine());
		assertTrue(r.hasNonEmptyNextLine());
		assertEquals(Arrays.asList("c", "d\""), r.getAllFieldsInLine());
		assertTrue(r.hasNonEmptyNextLine());
		assertEquals(Arrays.asList("e\nf", "g"), r.getAllFieldsInLine());
		assertFalse(r.hasNonEmptyNextLine());
		assertNull(r.getAllFieldsInLine());
	}
}
