/*
 * Checks Diff's printed output by writing two texts into temporary files, calling Diff.main with
 * or without "-e" while stdout and stderr are captured, and comparing what was captured. The
 * platform line separator in stdout is turned into "\n", so the expected strings hold on any
 * system.
 */
package edu.valtarix.tools.odb4821;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Diff [-e] &lt;oldFile&gt; &lt;newFile&gt;: prints the difference of two text files in normal or
 * ed form.
 */
public class DiffTest {

	static final String OLD = "a\nb\nc\nd\n";
	static final String NEW = "a\nB\nc\nd\ne\n.\n";

	@Test
	public void printsNormalDiff() throws Exception {
		String[] out = run(OLD, NEW, false);
		assertEquals("2c2\n< b\n---\n> B\n4a5,6\n> e\n> .\n", out[0]);
	}

	@Test
	public void edScriptRunsBackwardsAndEscapesADotLine() throws Exception {
		String[] out = run(OLD, NEW, true);
		assertEquals("4a\ne\n..\n.\n6s/^\\.\\././\n2c\nB\n.\n", out[0]);
		out = run("a\nb\nc\n", "a\n", true);
		assertEquals("2,3d\n", out[0]);
	}

	@Test
	public void equalFilesPrintOnlyAMessage() throws Exception {
		String[] out = run(OLD, OLD, false);
		assertEquals("", out[0]);
		assertTrue(out[1].length() > 0);
	}

	/** Runs main on two files with the given texts; gives what it printed on stdout and stderr. */
	static String[] run(String oldText, String newText, boolean ed) throws Exception {
		File dir = Files.createTempDirectory("diff").toFile();
		File o = new File(dir, "old.txt");
		File n = new File(dir, "new.txt");
		Files.write(o.toPath(), oldText.getBytes("UTF-8"));
		Files.write(n.toPath(), newText.getBytes("UTF-8"));
		PrintStream oldOut = System.out;
		PrintStream oldErr = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		// Autoflush is on, so everything printed has reached the buffers when they are read.
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
		try {
			if (ed)
				Diff.main(new String[] { "-e", o.getPath(), n.getPath() });
			else
				Diff.main(new String[] { o.getPath(), n.getPath() });
		} finally {
			// The streams are restored in finally, so a failing main does not leave later tests
			// printing into these buffers.
			System.setOut(oldOut);
			System.setErr(oldErr);
		}
		String nl = System.getProperty("line.separator");
		// Stderr is left as it is, because only its length is checked.
		return new String[] { out.toString().replace(nl, "\n"), err.toString() };
	}
}
