/*
 * Callback that acts on the map passed to apply.
 */
package edu.valtarix.model.odb284;

import java.util.Map;

public interface MapApplier
{
	public void apply(Map object);
}
