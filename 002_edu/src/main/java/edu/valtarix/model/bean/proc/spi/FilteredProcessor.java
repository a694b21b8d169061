/*
 * Wraps a node processor with an ordered list of filters. process clears the result, calls each
 * filter's before in list order, runs the wrapped processor, then calls each after in reverse
 * order. Sub-processors added here are forwarded by reflection to the wrapped processor. resolve
 * collapses the wrapper to the bare processor when there are no filters.
 */
package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.model.bean.proc.CompositeProcessor;
import edu.valtarix.model.bean.proc.Filter;
import edu.valtarix.model.bean.proc.NodeProcessor;
import edu.valtarix.model.bean.proc.ProcessContext;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.bean.proc.Processor;
import edu.valtarix.model.bean.proc.Resolvable;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.util.validate.IValidatable;

import java.util.ArrayList;
import java.util.List;

public class FilteredProcessor implements Processor, Resolvable, IValidatable,
        ProcessorMarker {

    NodeProcessor proc;

    List filters = new ArrayList();

    public FilteredProcessor() {
        this(new CompositeProcessor());
    }

    public FilteredProcessor(NodeProcessor proc) {
        setProcessor(proc);
    }

    public Object resolve() {
        proc = (NodeProcessor) ProcessorUtils.resolve(proc);
        filters = ProcessorUtils.resolveAll(filters);

        // With filters [A, B] this returns itself; with none, it returns the resolved inner
        // processor, so no wrapper stays in the chain.
        if (filters.isEmpty())
            return proc;
        return this;
    }

    public void validate() {
        if (proc == null)
            throw Exceptions.code("tpl.CAN_err_processor_property_not_set")
                    .param(this);
        ProcessorUtils.validate(proc);
        ProcessorUtils.validateAll(filters);
    }

    public NodeProcessor getProcessor() {
        return proc;
    }

    public void setProcessor(NodeProcessor proc) {
        Debug.check(proc);
        this.proc = proc;
    }

    public void addSubProcessor(String name, Processor subProcessor) {
        Debug.check(subProcessor);
        if (proc == null)
            throw Exceptions.code("tpl.CAN_err_null_processor_add_sub").param(
                    subProcessor);
        // The wrapped processor needs an addSubProcessor method that accepts these two arguments,
        // looked up by reflection.
        MethodUtils.invokeMethod(proc, "addSubProcessor", new Object[] { name,
                subProcessor });
    }

    public void addFilter(Filter filter) {
        Debug.check(filter);
        filters.add(filter);
    }

    public void process(TreeNode node, ProcessContext context) {

        context.setResult(null);

        int n = filters.size();

        for (int i = 0; i < n; i++) {
            Filter filter = (Filter) filters.get(i);
            // A true from any before skips the wrapped processor and every after hook, including
            // those of filters that already ran.
            if (filter.before(node, context))
                return;
        }

        proc.process(node, context);

        for (int i = n - 1; i >= 0; i--) {
            Filter filter = (Filter) filters.get(i);
            filter.after(node, context);
        }
    }

}
