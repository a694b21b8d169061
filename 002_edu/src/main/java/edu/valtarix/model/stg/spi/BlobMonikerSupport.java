/*
 * Static helpers that create, look up and delete blob monikers through the store returned by
 * odb7473.getInstance(). create builds an odb7472 with a fresh id and saves it with its owner
 * before returning it. load fetches by id and casts the result, and remove deletes by id for the
 * given deleter.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.log.Log;
import edu.valtarix.log.LogFactory;
import edu.valtarix.model.stg.odb811;

import java.util.Random;

public abstract class BlobMonikerSupport implements odb811
{
	static Log log = LogFactory.getLog(BlobMonikerSupport.class);
	static Random rand = new Random();
	
	final static String ID_PREFIX = "odb7471";
	
	protected BlobMonikerSupport()
	{		
	}
	
	static String generateId()
	{
		// The id is the fixed prefix followed by the digits of a random long; it is not checked
		// against ids already stored.
		return ID_PREFIX + Math.abs(rand.nextLong());
	}

	public static odb811 create(String mimeType, TableFieldLocator locator, Object owner)
	{
		String id = generateId();
		odb811 moniker = new odb7472(id, mimeType, locator);
		odb7473.getInstance().save(moniker, owner);
		return moniker;
	}
	
	public static odb811 load(String id)
	{
		Object o = odb7473.getInstance().load(id);	
		if (o == null) 
			return null;
		
		// An object of another type is only logged here, and the cast that follows then fails with
		// a ClassCastException.
		if (!(o instanceof odb811))
			log.error("stg.CAN_err_load_blob_moniker_invalid_type::" + id);
		
		return (odb811)o;
	}

	public static void remove(String id, Object deleter)
	{
		odb7473.getInstance().remove(id, deleter);
	}	
}
