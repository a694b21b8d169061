/*
 * Serves resources from monikers registered in memory and keyed by their reference name. Lookups
 * go through getResourceMoniker, and content is then read from the moniker that is found.
 * canHandle accepts every reference, but getFile always throws because there is no file access. A
 * reference with no registered moniker gives null from both load methods.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.IBinaryStreamMoniker;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.stg.odb6318;
import edu.valtarix.model.stg.odb7344;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

public class MonikerLoader implements odb1776
{
	Map monikers = new HashMap();
	
	public void register(odb6318 moniker)
	{
		Debug.check(moniker);
		String name = moniker.getReferenceName();
		// A name that is already present throws, with the new moniker and the current map as
		// parameters, so the first registration stays in place.
		if (monikers.containsKey(name))
			throw Exceptions.code("stg.CAN_err_resource_moniker_already_exists").param(moniker).param(monikers);
		
		monikers.put(name, moniker);
	}

	public File getFile(String reference)
	{
		throw Exceptions.notAllowed();
	}

	public odb6318 getResourceMoniker(String reference)
	{
		return (odb6318)monikers.get(reference);
	}

	public boolean canHandle(String reference)
	{
		return true;
	}

	public boolean existsResource(String reference)
	{
		if (getResourceMoniker(reference) != null)
			return true;		
		return false;
	}

	public InputStream loadBinaryResource(String reference)
	{
		odb6318 moniker = getResourceMoniker(reference);
		if (moniker == null) return null;
		
		// The moniker is cast without a check, so a registered moniker that is not an
		// IBinaryStreamMoniker fails here with a ClassCastException.
		return ((IBinaryStreamMoniker)moniker).getInputStream();
	}

	public Reader loadTextResource(String reference)
	{
		odb6318 moniker = getResourceMoniker(reference);
		if (moniker == null) return null;
		
		// Reader-capable monikers are used directly. A binary one is wrapped in an
		// InputStreamReader with the platform default charset. Any other kind is an error.
		if (moniker instanceof odb7344)
		{
			return ((odb7344)moniker).getReader();
		}
		else if (moniker instanceof IBinaryStreamMoniker)
		{
			InputStream is = ((IBinaryStreamMoniker)moniker).getInputStream();
			if (is == null) return null;
			
			return new InputStreamReader(is);
		}
		
		throw Exceptions.code("stg.CAN_err_invalid_text_moniker").param(reference).param(moniker);
	}
}
