/*
 * Gives an updatable object's metadata, its wrapped object and per-key updators, and declares
 * three reserved key constants.
 */
package edu.valtarix.model.data;

public interface IUpdatable extends IHaveMeta
{
	public String ID_KEY = "@odb7748";
	
	public String FUNCTIONS_KEY = "@functions";
	
	public String GETTER_KEY = "@odb846";
	
	public IUpdator getUpdator(Object key);
	
	public Object getObject();
}
