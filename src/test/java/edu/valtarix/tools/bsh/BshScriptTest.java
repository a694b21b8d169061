/*
 * Writes BeanShell script files to a temporary folder and runs them through BshScript's main,
 * checking that variables carry from one file to the next and that errors come back as
 * RuntimeException; it also uses checkValid and the create, var and eval chain.
 */
package edu.valtarix.tools.bsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * BshScript [script.bsh ...]: runs script files in one interpreter; without arguments it checks
 * that a script parses.
 */
public class BshScriptTest {

	@Test
	public void runsScriptFilesInOneInterpreter() throws Exception {
		File dir = Files.createTempDirectory("bsh").toFile();
		File out = new File(dir, "out.txt");
		File first = write(dir, "a.bsh", "x = 2 + 3;");
		// The second script reads x from the first and writes it to out.txt; backslashes become
		// slashes so the path stays a valid string literal.
		File second = write(dir, "b.bsh", "w = new java.io.FileWriter(\"" + out.getPath().replace("\\", "/")
				+ "\"); w.write(\"x=\" + x); w.close();");
		BshScript.main(new String[] { first.getPath(), second.getPath() });
		// The text x=5 shows that both files ran in one interpreter.
		assertEquals("x=5", new String(Files.readAllBytes(out.toPath()), "UTF-8"));
		// With no arguments, main must return without throwing.
		BshScript.main(new String[0]);
	}

	@Test
	public void scriptErrorsRaise() throws Exception {
		File dir = Files.createTempDirectory("bsh").toFile();
		// A thrown exception, a parse error and a call to an undefined method must each reach the
		// caller as a RuntimeException.
		String[] bad = { "throw new Exception(\"boom\");", "x = (;", "missingMethod();" };
		for (int i = 0; i < bad.length; i++) {
			File f = write(dir, "s" + i + ".bsh", bad[i]);
			try {
				BshScript.main(new String[] { f.getPath() });
				fail(bad[i]);
			} catch (RuntimeException expected) {
			}
		}
		try {
			BshScript.checkValid("x = (");
			fail();
		} catch (RuntimeException expected) {
		}
		// y is bound to 3 in a new interpreter, and eval returns 6 as an Integer.
		assertEquals(Integer.valueOf(6), BshScript.create().var("y", Integer.valueOf(3)).eval("y * 2"));
	}

	static File write(File dir, String name, String text) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}
}
