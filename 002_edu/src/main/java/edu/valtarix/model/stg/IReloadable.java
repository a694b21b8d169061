/*
 * Declares an odb7334 type that can be reloaded through a no-argument call.
 */
package edu.valtarix.model.stg;

import edu.valtarix.global.odb7334;

public interface IReloadable extends odb7334{
	public void reload();
}
