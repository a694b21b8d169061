/*
 * Wraps an odb1900 filter as an odb3920: the path argument is dropped and each node goes to the
 * wrapped filter's matching method, while odb6801 returns 0.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.odb1900;
import edu.valtarix.model.tree.odb3920;

public class FilterAdapter implements odb3920
{
	odb1900 filter;

	public FilterAdapter(odb1900 filter)
	{
		this.filter = filter;	
	}

	public int odb6801()
	{
		return(0);
	}

	public boolean odb4001(Object node, Object path)
	{
		return(filter.odb4001(node));
	}

	public boolean odb4000(Object node, Object path)
	{
		return(filter.odb4000(node));
	}

}
