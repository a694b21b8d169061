/*
 * Extends IHaveAttribute with a bulk put, a clear, and removal of attributes by a collection of
 * keys.
 */
package edu.valtarix.model.data;

import java.util.Collection;
import java.util.Map;

public interface ISupportAttribute extends IHaveAttribute
{
	public void putAttributes(Map attribtes);

	public void clearAttributes();

	public void removeAttributes(Collection keys);
}
