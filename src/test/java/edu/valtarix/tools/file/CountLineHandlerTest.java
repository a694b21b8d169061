package edu.valtarix.tools.file;

import static org.junit.Assert.assertTrue;

import edu.valtarix.global.Debug;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * CountLineHandler &lt;dir&gt;: counts the code lines of the .java files under a folder.
 */
public class CountLineHandlerTest {

	@Test
	public void countsCodeLinesOfJavaFilesOnly() throws Exception {
		File dir = Files.createTempDirectory("count").toFile();
		File sub = new File(dir, "p");
		sub.mkdir();
		// Counted: "package p;", "class A {", "int x;". Skipped: import, comments, the lone brace.
		write(new File(sub, "A.JAVA"), "package p;\nimport java.util.List;\n// c\n/* d\n * e\n */\nclass A {\n  int x;\n}\n");
		write(new File(dir, "B.java"), "class B {}\n\n");
		write(new File(dir, "notes.txt"), "not counted\nat all\n");
		Debug.turnOn();
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			CountLineHandler.main(new String[] { dir.getPath() });
		} finally {
			System.setOut(old);
		}
		assertTrue(buf.toString(), buf.toString().contains("lines =4"));
	}

	static void write(File f, String text) throws Exception {
		Files.write(f.toPath(), text.getBytes("UTF-8"));
	}
}
