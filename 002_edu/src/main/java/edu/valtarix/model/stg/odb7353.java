package edu.valtarix.model.stg;

import edu.valtarix.io.stm.odb7354;
import edu.valtarix.io.stm.odb7355;

/**
 * A resource that can be opened as a stream with the given parameters.
 */
public interface odb7353 extends IStorageMoniker {
	public odb7354 odb7356(odb7355 parameters);
}
