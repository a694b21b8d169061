/*
 * Visitor base whose single-argument callbacks all return true and whose two-argument forms ignore
 * the path and delegate to them, so subclasses need only override the single-argument forms.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.odb2162;
import edu.valtarix.model.tree.odb3921;

public class NoopVisitor implements odb2162, odb3921
{
	public boolean odb2171(Object node)
	{
		return(true);
	}

	public boolean odb2173(Object node)
	{
		return(true);
	}

	public boolean odb2174(Object node)
	{
		return(true);
	}

	public boolean odb2171(Object node, Object path)
	{
		return(odb2171(node));
	}

	public boolean odb2173(Object node, Object path)
	{
		return(odb2173(node));
	}

	public boolean odb2174(Object node, Object path)
	{
		return(odb2174(node));
	}
}
