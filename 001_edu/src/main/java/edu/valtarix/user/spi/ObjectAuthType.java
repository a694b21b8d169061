package edu.valtarix.user.spi;

import edu.valtarix.user.IAuthType;

/**
 * Authorization on one object, given by its type and id.
 */
public class ObjectAuthType implements IAuthType {

	String objType;

	String objId;

	public ObjectAuthType(String objType, String objId) {
		this.objType = objType;
		this.objId = objId;
	}
}
