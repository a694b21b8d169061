/*
 * Declares a storage moniker whose content can be read through a Reader.
 */
package edu.valtarix.model.stg;

import java.io.Reader;

public interface ITextStreamMoniker extends IStorageMoniker {

	public Reader getReader();
}
