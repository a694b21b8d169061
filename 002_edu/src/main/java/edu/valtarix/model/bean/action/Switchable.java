/*
 * Declares an on/off flag that can be read and set.
 */
package edu.valtarix.model.bean.action;

public interface Switchable {
	
	boolean isEnabled();
	
	void setEnabled(boolean enabled);

}
