/*
 * Helpers that turn attribute names into binding objects and pass them to the tree row visitor and
 * result-set parsers. attributeBindings first maps each name list, given as a List or an array, to
 * one AttributeBinding per name, in order. The rowParser variants also create a new TreeNode named
 * by current, which the parser receives.
 */
package edu.valtarix.model.tree.stg.util;

import edu.valtarix.db.IResultSetRowParser;
import edu.valtarix.db.IResultSetSingleRowParser;
import edu.valtarix.model.data.table.IRowVisitor;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.ITreeNodeBinding;
import edu.valtarix.model.tree.stg.ITreeNodeColumnBinding;
import edu.valtarix.model.tree.stg.spi.AttributeBinding;
import edu.valtarix.model.tree.stg.spi.AttributeColumnBinding;
import edu.valtarix.model.tree.stg.spi.ResultSetSingleNodeParser;
import edu.valtarix.model.tree.stg.spi.TreeRowParser;
import edu.valtarix.model.tree.stg.spi.TreeRowVisitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TreeBindings
{
	public static ITreeNodeBinding attributeBinding(String attribute)
	{
		return new AttributeBinding(attribute);
	}

	public static ITreeNodeColumnBinding attributeColumnBinding(String attribute,
			String column)
	{
		return new AttributeColumnBinding(attribute, column);
	}

	/**
	 * Builds one AttributeBinding per element and keeps their order. Each element is cast to
	 * String, so an element that is not a String throws ClassCastException. An empty list gives an
	 * empty list.
	 */
	public static List attributeBindings(List attributes)
	{
		List list = new ArrayList(attributes.size());

		int i = 0, n = attributes.size();
		while(i < n)
		{
			String s = (String) attributes.get(i);
			ITreeNodeBinding binding = new AttributeBinding(s);
			list.add(binding);
			i++;
		}
		return list;
	}

	public static List attributeBindings(String[] attributes)
	{
		return attributeBindings(Arrays.asList(attributes));
	}

	/**
	 * The bindings argument holds attribute names, not binding objects; they are converted here
	 * before they reach TreeRowVisitor.
	 */
	public static IRowVisitor parseNode(String current, List bindings)
	{

		List children = attributeBindings(bindings);
		return new TreeRowVisitor(children, current);
	}

	public static IResultSetRowParser rowParser(String current, String col,
			List bindings)
	{
		TreeNode node = TreeNode.make(current);
		List children = attributeBindings(bindings);
		return new TreeRowParser(node, children, col);
	}

	/**
	 * Same as the three-argument form but with no child bindings, using the two-argument
	 * TreeRowParser constructor.
	 */
	public static IResultSetRowParser rowParser(String current, String col)
	{
		TreeNode node = TreeNode.make(current);
		return new TreeRowParser(node, col);
	}

	public static IResultSetRowParser rowParser(String current, String col,
			String[] bindings)
	{
		return rowParser(current, col, Arrays.asList(bindings));
	}

	public static IResultSetSingleRowParser singleRowParser(String col,
			List bindings)
	{
		List children = attributeBindings(bindings);
		return new ResultSetSingleNodeParser(children, col);
	}

	public static IResultSetSingleRowParser singleRowParser(String col,
			String[] bindings)
	{
		return singleRowParser(col, Arrays.asList(bindings));
	}
}
