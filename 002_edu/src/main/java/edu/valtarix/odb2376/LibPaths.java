/*
 * Reports whether a non-null path matches either of two fixed prefixes through odb2226.startsWith,
 * and returns false for null.
 */
package edu.valtarix.odb2376;

import edu.valtarix.util.odb2226;

public class LibPaths {
	public static boolean isLibPath(String path) {
		if(path == null) return false;
		if(!odb2226.startsWith(path,"/odb11151-INF/lib")
		&& !odb2226.startsWith(path,"/odb11151-INF/odb4796")) {
			return false;
		}
		return true;
	}
}
