/*
 * Loads entities by class name, by id or one field's value.
 */
package edu.valtarix.service;

public interface IEntityLoader
{
	Object get(String className, Object id);
	Object getByField(String className, String fieldName, Object value);
}
