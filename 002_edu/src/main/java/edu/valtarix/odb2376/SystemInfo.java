/*
 * Holds static helpers that read JVM system properties, plus two values fixed once when the class
 * is initialized. Case sensitivity is taken from File.equals, which compares paths by the platform
 * file system's rules. If the lower-cased and upper-cased forms of the canonical current directory
 * compare unequal, paths count as case sensitive. The line separator is read once and cached. The
 * other getters read their property fresh on each call.
 */
package edu.valtarix.odb2376;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.io.File;
import java.io.IOException;

public final class SystemInfo {
	static boolean caseSensitive;
	static String lineSeparator;
	static {
		// Resolving the directory can throw from getCanonicalCurrentDir; if it does,
		// initialization of this class fails.
		String path = getCanonicalCurrentDir();
		File lowerFile = new File(path.toLowerCase()),
		     upperFile = new File(path.toUpperCase());
		// Example: for a current directory "/Home", on a file system that ignores case the two
		// File objects are equal, so caseSensitive is false.
		caseSensitive = !lowerFile.equals(upperFile);
		lineSeparator = System.getProperty("line.separator");
	}
	
	public static String getCanonicalCurrentDir() {
		File dir = new File("."); 
		try {
			dir = dir.getCanonicalFile();
			return dir.getPath();
		}
		catch(IOException ioe) {
			// The IOException is not rethrown as is; what Exceptions.source returns is thrown
			// instead.
			throw Exceptions.source(ioe);
		}
	}
	public static String getTempDir() {
		return System.getProperty("java.io.tmpdir");
	}
	public static String getUserDir() {
		return System.getProperty("user.dir");
	}
	public static String getLineSeparator() {
		return lineSeparator;
	}
	public static String getOsName() {
		return System.getProperty("os.name");
	}
	public static String getOsVersion() {
		return System.getProperty("os.version");
	}
	public static boolean isCaseSensitive() {
		return caseSensitive;
	}		
	
	/**
	 * Unlike the other getters this one is not static, so it needs a SystemInfo instance.
	 */
	public String getPathSeparator() {
		return File.pathSeparator;
	}
	
	public static void printProperties() {
		System.getProperties().list(System.out);
	}
	
	public static void main(String[] args) {
		Debug.check(!isCaseSensitive());
		// Array classes of primitive types report a null class loader, because the bootstrap
		// loader defines them.
		Debug.check(new int[2].getClass().getClassLoader() == null);
		printProperties();
	}
}
