/*
 * Adapts a TreeNode to the JAXP Result interface. The system id is not held in a field but stored
 * on the node as the hidden variable "@systemId".
 */
package edu.valtarix.xml.xslt;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;

import javax.xml.transform.Result;

/**
 * Result that holds the tree node produced by a transformation.
 *
 */
public class TreeNodeResult implements Result, IXObject
{

	/**
	 * Leaves node null, so getSystemId and setSystemId throw NullPointerException until
	 * setTreeNode is called.
	 */
	public TreeNodeResult()
	{
	}

	public TreeNodeResult(TreeNode node)
	{
		Debug.check(node);
		this.node = node;
	}

	public TreeNode toNode()
	{
		return node;
	}

	public TreeNode getTreeNode()
	{
		return node;
	}

	public void setTreeNode(TreeNode node)
	{
		this.node = node;
	}
	
	public String getSystemId()
	{
    	// XsltHelper.getSource falls back to this same hidden variable when no system id is
    	// passed.
    	return (String) node._getHiddenVar("@systemId");
	}

    public void setSystemId(String systemId)
    {
    	node._setHiddenVar("@systemId", systemId);
    }
    
	TreeNode node;
}
