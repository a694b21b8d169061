package edu.valtarix.model.odb284;

import java.util.Map;

/**
 * maintain the level in the stack.
 * 
 */

public interface LevelTracker
{
	public void down(Map context);
	public void up(Map context);
	/**
	 * Current depth, as counted by the down and up calls so far.
	 */
	public int getLevel();	
}
