/*
 * Hands the node and the bean context's target to the context's runner; the context must be a
 * BeanContext. INSTANCE is a shared instance with no state.
 */
package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.model.bean.proc.BeanContext;
import edu.valtarix.model.bean.proc.ProcessContext;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.bean.proc.Processor;
import edu.valtarix.model.tree.TreeNode;

public class ExecuteProcessor implements Processor, ProcessorMarker {

    public final static ExecuteProcessor INSTANCE = new ExecuteProcessor();

    public void process(TreeNode node, ProcessContext context) {
        
        BeanContext beanContext=(BeanContext)context;
        
        beanContext.getRunner().run(node, beanContext.getTarget());
    }
}
