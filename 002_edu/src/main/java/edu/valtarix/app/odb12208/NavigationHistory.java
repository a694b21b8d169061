/*
 * Keeps a position index, starting at 0, and a linked list of visited history entries.
 */
package edu.valtarix.app.odb12208;

import java.util.LinkedList;
import java.util.List;

public class NavigationHistory {

	int position = 0;
	List history = new LinkedList();
	
	public void goBack() {
		
	}
	
	
}
