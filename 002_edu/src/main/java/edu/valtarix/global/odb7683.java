package edu.valtarix.global;

import java.util.Map;

/**
 * Object that exposes its context map.
 */
public interface odb7683{
	public Map getContext();
}
