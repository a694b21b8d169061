/*
 * Counts nesting depth: down adds one and up subtracts one, and neither uses the context map.
 * Level 0 is the root, level 1 is level one, and a negative level marks the end.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

import java.util.Map;

/**
 * implement a simple tracker implementation.
 */

public class LevelCounter implements LevelTracker
{
	int level = 0;
	
	public void down(Map context)
	{
		level ++;
	}
	
	public void up(Map context)
	{
		level --;
		// One step above the root is allowed, so isEnd can become true at -1; a level of -2 fails
		// the check.
		Debug.check(level >= -1);
	}
	
	public int getLevel()
	{
		return level;
	}
	
	public boolean isRoot()
	{
		if (level == 0)
			return true;
		else
			return false;
	}
	
	public boolean isEnd()
	{
		if (level < 0)
			return true;
		else
			return false;
	}

	public boolean isLevelOne()
	{
		if (level == 1)
			return true;
		else
			return false;
	}
}
