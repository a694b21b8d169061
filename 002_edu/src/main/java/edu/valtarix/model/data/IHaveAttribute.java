/*
 * Exposes an object's attributes as a Map through one getter.
 */
package edu.valtarix.model.data;

import java.util.Map;

public interface IHaveAttribute
{
	public Map getAttributes();
}
