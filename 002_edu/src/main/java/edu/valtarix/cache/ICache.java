package edu.valtarix.cache;

import edu.valtarix.model.data.IGetter;
import edu.valtarix.model.data.odb5620;
import edu.valtarix.model.data.odb5621;

/**
 * Interface used for a cache
 *
 */
public interface ICache extends IGetter, odb5621, odb5620 {
}
