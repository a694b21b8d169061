/*
 * Declares an odb6611 type that gives access to its storage moniker.
 */
package edu.valtarix.model.stg;

import edu.valtarix.global.odb6611;

public interface IMonikerHolder extends odb6611 {
	
	public IStorageMoniker getMoniker();
}
