package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.odb1900;

/**
 * Lets a one-node filter (odb1900) be passed where a pair filter (odb3920) is taken; see
 * FilterAdapter.
 */
public class odb3923 extends FilterAdapter
{
	public odb3923(odb1900 filter)
	{
		super(filter);
	}
}
