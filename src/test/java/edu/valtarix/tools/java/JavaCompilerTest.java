/*
 * Calls JavaCompiler's main with a source file, an output folder and an optional class path, and
 * also uses its create, source and exec chain, checking the class file it writes and the error
 * codes it raises.
 */
package edu.valtarix.tools.java;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * JavaCompiler &lt;source.java&gt; &lt;outputDir&gt; [classPath]: compiles one source file.
 */
public class JavaCompilerTest {

	@Test
	public void compilesASourceFileIntoTheOutputFolder() throws Exception {
		File dir = Files.createTempDirectory("javac").toFile();
		// Hello refers to Lib, which exists only under the lib folder, so the compile needs the
		// third argument.
		File src = write(dir, "Hello.java", "package h; public class Hello { Lib lib; }");
		write(dir, "lib/h/Lib.java", "package h; public class Lib {}");
		File out = new File(dir, "out");
		out.mkdir();
		// The third argument is the lib folder, where h/Lib.java lives.
		JavaCompiler.main(new String[] { src.getPath(), out.getPath(), new File(dir, "lib").getPath() });
		// The class file follows the package, h/Hello.class, inside the output folder.
		assertTrue(new File(out, "h/Hello.class").isFile());
	}

	@Test
	public void badSourceOrMissingOutputRaises() throws Exception {
		File dir = Files.createTempDirectory("javac").toFile();
		File src = write(dir, "Bad.java", "public class Bad { int x = ; }");
		try {
			// The syntax error must come back as a RuntimeException whose message holds the
			// compile error code.
			JavaCompiler.main(new String[] { src.getPath(), dir.getPath() });
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("java.CAN_err_compile"));
		}
		try {
			// No output folder is set, which must raise the no-output-path error.
			JavaCompiler.create().source(src.getPath()).exec();
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.toString(), e.toString().contains("CAN_err_compile_no_output_path"));
		}
	}

	static File write(File dir, String name, String text) throws Exception {
		File f = new File(dir, name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}
}
