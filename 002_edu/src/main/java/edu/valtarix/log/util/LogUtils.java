/*
 * Turns on debug output for any Leveled object and reports whether it could.
 */
package edu.valtarix.log.util;

import edu.valtarix.log.Leveled;

public class LogUtils {

	public static boolean enableDebug(Object o){
		if(o instanceof Leveled){
			Leveled l = (Leveled)o;
			// A threshold of 4 becomes 2, while a threshold of 1 already shows debug and is kept.
			if(!l.isDebugEnabled()){
				l.setLogLevel(2);
			}
			return true;
		}else{
			return false;
		}
	}
	
}
