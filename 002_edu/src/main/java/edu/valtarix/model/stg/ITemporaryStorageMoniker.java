/*
 * Declares a binary stream moniker that also needs to be closed.
 */
package edu.valtarix.model.stg;

import edu.valtarix.global.INeedClose;

public interface ITemporaryStorageMoniker extends IBinaryStreamMoniker,INeedClose {
}
