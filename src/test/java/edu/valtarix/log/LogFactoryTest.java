package edu.valtarix.log;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * A message written through LogFactory reaches commons-logging's own (JDK) logging, not a no-op
 * logger.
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
}
