/*
 * Declares a named enum as a list of EnumItem, looked up by name or by value, with existence and
 * emptiness checks.
 */
package edu.valtarix.model.stg.ds;

import java.util.List;

public interface IEnumInfo extends IItemsProvider {
	/**
	 * Field names are "id" and "value".
	 */
	public static final String ID_FIELD = "id";
	public static final String VALUE_FIELD = "value";

	public EnumItem getItem(String name);
	public Object getItemValue(String name);
	public List getItems();
	public boolean existsItem(String name);
	public boolean isEmpty();
	public EnumItem getItemByValue(Object value);
}
