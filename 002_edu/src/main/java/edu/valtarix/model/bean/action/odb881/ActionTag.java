/*
 * Describes a named tag that can be given a filter, namespace and position, uses accepts to decide
 * whether it handles a tree node, and can either apply to that node or parse it into an odb880.
 */
package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.global.IFilter;
import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public interface ActionTag
{
	public String getName();

	public void setName( String name );

	public void setFilter( IFilter filter );

	public void setNamespace( String namespace );

	public void setPosition( String position );

	public boolean accepts( TreeNode info );

	public odb866 apply( TreeNode info, IServiceContext context, ActionParser parser );

	public odb880 parse( TreeNode info, IServiceContext context, ActionParser parser );
}
