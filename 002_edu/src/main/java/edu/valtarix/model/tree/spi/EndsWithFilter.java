/*
 * Filter whose odb4000 accepts an object when its toString() ends with the stored suffix.
 */
package edu.valtarix.model.tree.spi;

public class EndsWithFilter extends odb7201
{
	String suffix;

	public EndsWithFilter(String suffix)
	{
		this.suffix = suffix;
	}

	public boolean odb4000(Object object)
	{
		String key;
		key = object.toString();
		return(key.endsWith(suffix));
	}
}
