package edu.valtarix.model.data;

import java.io.Serializable;

/**
 * Extends Serializable, so any state an implementation keeps must be serializable too.
 */
public interface IFunction extends Serializable
{
	/**
	 * @param target
	 *            Method's owner object.
	 * @param args
	 *            Method's arguments, in an array.
	 */
	public Object invoke(Object target, Object args);
}
