/*
 * No-op Filter base: after does nothing and before returns false, so a chain never stops here;
 * subclasses override only the hook they need.
 */
package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.model.bean.proc.ProcessContext;
import edu.valtarix.model.bean.proc.Filter;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.tree.TreeNode;

public class AbstractFilter implements Filter,ProcessorMarker {

    public void after(TreeNode node, ProcessContext context) {
        // do nothing 
    }

    public boolean before(TreeNode node, ProcessContext context) {
        return false;
    }

}
