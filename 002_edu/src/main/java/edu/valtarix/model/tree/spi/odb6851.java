package edu.valtarix.model.tree.spi;

/**
 * Base of the child lists that belong to a parent node; see AbstractNodeList.
 */
public abstract class odb6851 extends AbstractNodeList
{
	protected odb6851(int initialCapacity)
	{
		super(initialCapacity);
	}

	protected odb6851()
	{
	}
}
