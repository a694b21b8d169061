/*
 * Turns each visited row, given as an Object array or a List, into a new tree node, passing
 * element i to binding i. It reports no headers, ignores setHeaders and supports no feature.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.table.IRowVisitor;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.ITreeNodeBinding;

import java.util.List;

public class TreeNodeRowVisitor implements IRowVisitor
{
    protected String nodeName;
    protected List bindings;

    public TreeNodeRowVisitor(List bindings)
    {
        this(bindings, "li");
    }

    public TreeNodeRowVisitor(List bindings, String nodeName)
    {
        //valid check
        Debug.check(bindings != null && bindings.size() > 0);
        Debug.check(nodeName);

        //assign members
        this.bindings = bindings;
        this.nodeName = nodeName;
    }

    /**
     * Leaves bindings null, so a subclass has to set them before visitRow runs.
     */
    protected TreeNodeRowVisitor()
    {
        this.nodeName = "li";
    }

    /**
     * {@inheritDoc}
     */
	public List getHeaders() {
		return null;
	}
    /**
     * {@inheritDoc}
     */
	public void setHeaders(List headers) {}
    /**
     * {@inheritDoc}
     */
	public boolean supportFeature(int feature) {
        return false;
	}
    /**
     * {@inheritDoc}
     */
	public Object visitRow(Object obj, int rowIndex) {
		// A null row yields no node.
		if (obj == null) return null;
		
		//create a node
		TreeNode node = TreeNode.make(this.nodeName);
		
		int n = this.bindings.size();
		for(int i = 0; i < n; ++i)
        {
            ITreeNodeBinding binding = (ITreeNodeBinding)bindings.get(i);
            Object o;
            // Any row that is not an Object[] is cast to List; for example, row [7, "x"] with two
            // bindings sets 7 through the first and "x" through the second.
            if(obj instanceof Object[])
            	o = ((Object[])obj)[i];
            else o = ((List)obj).get(i);
            binding.setValue(node, o);
        }
        
        return node;
	}

}
