/*
 * Contract that the ant project, property and run parsers implement to turn one tree node into an
 * odb880.
 */
package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public interface ActionTagParser
{
	public odb880 parse( TreeNode info, IServiceContext context, ActionParser parser );
}
