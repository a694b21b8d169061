/*
 * Feeds odb2129 callbacks into the builder from TreeBuilder.getInstance(), so odb2144 must run
 * before any other call. odb2160 opens a node, odb2152 sets its content and climbs back, endTree
 * ends the build and odb1905 returns the tree; namespaces are ignored.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb2129;
import edu.valtarix.model.tree.util.TreeBuilder;

import java.util.Map;

public class TreeBuilderHandler implements odb2129
{
	/* ------------------------------------------------------------
	 *  Static Interface
	 * ------------------------------------------------------------*/

		public static TreeBuilderHandler create()
		{
			return(new TreeBuilderHandler());
		}

	/* ------------------------------------------------------------
	 *  odb2129 Implements
	 * ------------------------------------------------------------*/

		TreeBuilder builder;

		public void odb2144()
		{
			builder = TreeBuilder.getInstance();
		}

		public void endTree()
		{
			builder.end();
		}

		public TreeNode odb1905()
		{
			return(builder.getTree());
		}

		public void odb2160(String namespace, String name, Map attributes)
		{
			// The first node becomes the root; each later node is opened after down() from the
			// current node.
			if (builder.getCurrentNode() != null)
			{
				builder.down();
			}

			builder.node(name, attributes, null);
		}

		public void odb2152(String namespace, String name, Object content)
		{
			builder.value(content);
			// up() is skipped when there is no parent, so the builder stays on the root.
			if ( builder.getParentNode() != null )
			{
				builder.up();
			}
		}
}
