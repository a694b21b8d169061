/*
 * Implements IEntityLoader by passing each lookup, by id or by one field value, to the
 * EntityManager singleton.
 */
package edu.valtarix.service.util;

import edu.valtarix.service.EntityManager;
import edu.valtarix.service.IEntityLoader;

public class EntityLoader implements IEntityLoader {
	public Object get(String entityName, Object id) {
		return EntityManager.getInstance().get(entityName, id);
	}
	public Object getByField(String entityName, String fieldName, Object fieldValue) {
		return EntityManager.getInstance().getByField(entityName, fieldName, fieldValue);
	}
	
}
