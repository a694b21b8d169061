/*
 * Asks the bean context's runner for a builder for the current node and target. If a name is set,
 * the builder is also stored as a variable at the given level. It is always left as the context
 * result. The context passed to process must be a BeanContext, or the cast fails.
 */
package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.model.bean.proc.BeanContext;
import edu.valtarix.model.bean.proc.ProcessContext;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.bean.proc.Processor;
import edu.valtarix.model.tree.TreeNode;

public class BeanBuilderProcessor implements Processor, ProcessorMarker {

    String name;

    boolean allowDuplicate;

    int level;

    public BeanBuilderProcessor(String name, boolean allowDuplicate, int level) {
        this.name = name;
        this.allowDuplicate = allowDuplicate;
        this.level = level;
    }

    public BeanBuilderProcessor(String name) {
        this(name, false, 0);
    }

    public BeanBuilderProcessor() {
    }

    public void process(TreeNode node, ProcessContext context) {
        BeanContext beanContext = (BeanContext) context;
        IBeanBuilder builder = beanContext.getRunner().getBeanBuilder(node,
                beanContext.getTarget());

        // With no name, the builder only becomes the result and no variable is stored.
        if (name != null) {
            Object previous = context.getVars(level).put(name, builder);
            // The put happens before the check, so a duplicate has already overwritten the earlier
            // entry when the error is thrown.
            if (!allowDuplicate && previous != null)
                throw Exceptions.code(
                        "tpl.CAN_err_parse_duplicate_object").param(name).param(
                        node);
        }
        context.setResult(builder);
    }
}
