package edu.valtarix.model.data;

/**
 * An IUpdatable whose updators are odb7751.
 */
public interface odb7746 extends IUpdatable
{
	public odb7751 getUpdator(Object key);
}
