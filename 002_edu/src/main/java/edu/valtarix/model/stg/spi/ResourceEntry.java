/*
 * Pairs a data id with an odb6318 resource. Both setters pass their value through Debug.check
 * before storing it, and the two-argument constructor goes through those setters. The no-argument
 * constructor leaves both fields null until they are set.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb6611;
import edu.valtarix.model.stg.odb6318;

public class ResourceEntry implements odb6611
{
	String dataId;
	odb6318 resource;
	
	public ResourceEntry()
	{
	}

	public ResourceEntry(String dataId, odb6318 resource)
	{
		odb7477(dataId);
		odb7478(resource);
	}
	
	public String getId()
	{
		return dataId;
	}
	
	public odb6318 odb7331()
	{
		return resource;
	}

	public void odb7477(String dataId)
	{
		Debug.check(dataId);
		this.dataId = dataId;
	}

	public void odb7478(odb6318 resource)
	{
		Debug.check(resource);
		this.resource = resource;
	}

}
