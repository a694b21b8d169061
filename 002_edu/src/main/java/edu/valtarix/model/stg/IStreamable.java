/*
 * Declares a storage moniker that opens an odb7354 in a given odb7355 mode.
 */
package edu.valtarix.model.stg;

import edu.valtarix.io.stm.odb7354;
import edu.valtarix.io.stm.odb7355;

public interface IStreamable extends IStorageMoniker {

	public odb7354 open(odb7355 mode);
}
