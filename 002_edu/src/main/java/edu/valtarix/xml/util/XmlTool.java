package edu.valtarix.xml.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ResourceLoader;
import edu.valtarix.model.tree.TreeNode;

import java.util.List;

/**
 * XML helpers for the template compilers, such as applying an XSLT decorator to a template node.
 */
public class XmlTool
{
	static final XmlTool INSTANCE = new XmlTool();

	public static XmlTool getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Transforms node with the decorator stylesheet (a text resource of the loader) and puts the
	 * result in its place: node keeps its identity but takes the result's name, attributes,
	 * children and value. A transform that gives no node throws.
	 */
	public void applyDecorator(TreeNode node, String decoratorPath, ResourceLoader loader)
	{
		Debug.check(node);
		Debug.check(decoratorPath);

		TreeNode result = XsltTransformer.getInstance().transform(node, decoratorPath, loader);
		if (result == null)
			throw Exceptions.code("xml.CAN_err_transform_to_null_result").param(decoratorPath).param(node);

		node.clear();
		node.setName(result.getName());
		node.getAttributes().putAll(result.getAttributes());
		if (result.hasChild()) {
			List children = result.cloneChildren();
			for (int i = 0, n = children.size(); i < n; i++)
				node.appendChild((TreeNode) children.get(i));
		} else {
			node.setValue(result.objectValue());
		}
	}
}
