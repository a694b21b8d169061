package test.edu.thu;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.FileUtils;

import java.io.File;

import test.UnitTest;

public class TempFileTest extends UnitTest {
	/**
	 * for reflection
	 * 
	 * @param name
	 *            name
	 */
	public TempFileTest(String name) {
		super(name);
	}

	/**
	 * for reflection
	 */
	public TempFileTest() {
	}

	/**
	 * test method, DO NOT change the name of the method.
	 */
	public void testAll() {
		// Called twice on one directory to check that repeated calls do not collide.
		FileUtils.createTempFile(new File("c:/test/thu"));
		FileUtils.createTempFile(new File("c:/test/thu"));
		try {
			// The JDK call throws IOException if the directory is missing. Checked exceptions are
			// rethrown unchecked below.
			File.createTempFile("odb252", "odb253", new File("c:/test/thu"));
			File.createTempFile("odb252", "odb253", new File("c:/test/thu"));
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	/**
	 * test main method
	 * 
	 * @param args
	 *            not used
	 */
	public static void main(String[] args) {
		UnitTest.exec(new TempFileTest());
	}
}
