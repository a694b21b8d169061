package edu.valtarix.log.util;

/**
 * Log helpers; the behaviour is that of LogUtils.
 */
public class odb2177 extends LogUtils {
	/**
	 * Turns debug output on for a Leveled object, as LogUtils.enableDebug.
	 */
	public static boolean odb2229(Object o){
		return enableDebug(o);
	}
}
