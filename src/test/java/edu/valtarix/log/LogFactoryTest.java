/*
 * Checks two logging paths. A LogFactory log must reach java.util.logging, seen by a handler added
 * to the root logger. A FileLog must append each message as a prefixed line, followed by the
 * exception and its stack. The handler is removed in finally so it does not collect records from
 * other tests.
 */
package edu.valtarix.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * A message written through LogFactory reaches commons-logging's own (JDK) logging, not a no-op
 * logger; a FileLog appends its messages to its file.
 */
public class LogFactoryTest {

	@Test
	public void infoIsWritten() {
		final List<String> seen = new ArrayList<String>();
		Handler h = new Handler() {
			public void publish(LogRecord r) { seen.add(r.getLevel() + " " + r.getMessage()); }
			public void flush() {}
			public void close() {}
		};
		Logger root = Logger.getLogger("");
		root.addHandler(h);
		try {
			LogFactory.getLog(LogFactoryTest.class).info("test info");
		} finally {
			root.removeHandler(h);
		}
		assertTrue(seen.toString(), seen.contains("INFO test info"));
	}

	@Test
	public void fileLogAppendsLinesAndTheStack() throws Exception {
		File file = new File(Files.createTempDirectory("log").toFile(), "app.log");
		FileLog log = new FileLog(file);
		log.info("x");
		log.error("y", new IllegalStateException("boom"));
		List<String> lines = Files.readAllLines(file.toPath());
		// Each message line has the form THU_LOG[...]::text; only that the bracket holds something
		// is checked, not what it holds.
		assertTrue(lines.toString(), lines.get(0).matches("THU_LOG\\[.+\\]::x"));
		assertTrue(lines.toString(), lines.get(1).matches("THU_LOG\\[.+\\]::y"));
		// The error's exception text follows its message line, and the stack frame after it names
		// this test method.
		assertEquals("java.lang.IllegalStateException: boom", lines.get(2));
		assertTrue(lines.toString(), lines.get(3).contains("fileLogAppendsLinesAndTheStack"));
	}
}
