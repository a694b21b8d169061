/*
 * Runs the Diff tool through ToolRunner twice, once logging to a file and once quiet without a
 * log, while System.out is captured to show that nothing reaches the console. System.out and
 * System.err are both saved first and restored in finally.
 */
package edu.valtarix.tools.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * ToolRunner &lt;class&gt; &lt;logPath&gt; &lt;configPath&gt; &lt;verbose&gt; &lt;profile&gt; &lt;quiet&gt;
 * [args...]: runs another tool's main with its output sent to a log file or dropped.
 */
public class ToolRunnerTest {

	@Test
	public void runsAToolWithItsOutputInTheLog() throws Exception {
		File dir = Files.createTempDirectory("runner").toFile();
		File o = write(dir, "old.txt", "a\nb\n");
		File n = write(dir, "new.txt", "a\nc\n");
		File log = new File(dir, "log.txt");
		String diff = "edu.valtarix.tools.odb4821.Diff";
		PrintStream oldOut = System.out;
		PrintStream oldErr = System.err;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console, true));
		try {
			// The arguments are the tool class, the log path, config "null", verbose false,
			// profile "null" and quiet false, followed by the two files, which go on to the tool.
			ToolRunner.main(new String[] { diff, log.getPath(), "null", "false", "null", "false", o.getPath(), n.getPath() });
			// Installs the capture again before the second run, in case the first run replaced
			// System.out.
			System.setOut(new PrintStream(console, true));
			// quiet without a log: the output goes nowhere
			ToolRunner.main(new String[] { diff, "null", "null", "false", "null", "true", o.getPath(), n.getPath() });
		} finally {
			System.setOut(oldOut);
			System.setErr(oldErr);
		}
		String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
		// The second lines differ, b against c, so the diff reports 2c2 and the new line as "> c".
		assertTrue(text, text.contains("2c2"));
		assertTrue(text, text.contains("> c"));
		// Nothing from either run reached the captured console.
		assertEquals("", console.toString());
	}

	static File write(File dir, String name, String text) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}
}
