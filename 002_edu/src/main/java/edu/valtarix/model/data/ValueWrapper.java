package edu.valtarix.model.data;

/**
 * Wraps one value, which getObject hands out.
 */
public interface ValueWrapper
{
	public Object getObject();
}
