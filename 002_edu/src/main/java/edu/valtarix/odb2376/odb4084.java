package edu.valtarix.odb2376;

/**
 * Facts about the file system that path handling needs, as SystemInfo finds them.
 */
public final class odb4084 {

	/**
	 * True when the file system tells file names apart by case.
	 */
	public static boolean odb4088() {
		return SystemInfo.isCaseSensitive();
	}
}
