/*
 * Declares a serializable, reference-named storage handle that also carries attributes.
 */
package edu.valtarix.model.stg;

import edu.valtarix.model.data.IHaveAttribute;

import java.io.Serializable;

public interface IStorageMoniker extends Serializable,IReferenceNamed,IHaveAttribute {
	/**
	 * These constants are attribute names, for example "contentLength" and "lastModified".
	 */
	public static final String CONTENT_LENGTH_ATTR = "contentLength";
	public static final String LAST_MODIFIED_ATTR = "lastModified";
	public static final String DATA_ID_ATTR = "dataId";
	public static final String DATA_NAME_ATTR = "dataName";
	


}
