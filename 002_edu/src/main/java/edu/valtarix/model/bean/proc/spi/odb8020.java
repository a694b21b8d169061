package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.model.bean.proc.ContainerProcessor;
import edu.valtarix.model.bean.proc.NodeProcessor;
import edu.valtarix.model.bean.proc.ProcContext;
import edu.valtarix.model.bean.proc.ProcFilter;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.bean.proc.Resolvable;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.util.validate.IValidatable;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one node processor with filters. Each filter's accept runs in the order the filters were
 * added and can stop the processor from running; once the processor is done, filter runs in
 * reverse order.
 */
public class odb8020 implements NodeProcessor, Resolvable, IValidatable,
        ProcessorMarker {

    NodeProcessor proc;

    List filters = new ArrayList();

    public odb8020() {
    }

    public odb8020(NodeProcessor proc) {
        odb8029(proc);
    }

    /**
     * Sets the wrapped processor.
     */
    public void odb8029(NodeProcessor proc) {
        Debug.check(proc);
        this.proc = proc;
    }

    /**
     * Resolves the processor and every filter. With no filters the wrapper is dropped and the bare
     * processor is returned in its place.
     */
    public Object resolve() {
        proc = (NodeProcessor) ProcessorUtils.resolve(proc);
        filters = ProcessorUtils.resolveAll(filters);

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

    /**
     * Forwarded by reflection, so the wrapped processor must have an addSubProcessor method that
     * takes a name and a processor.
     */
    public void addSubProcessor(String name, NodeProcessor subProcessor) {
        Debug.check(subProcessor);
        if (proc == null)
            throw Exceptions.code("tpl.CAN_err_null_processor_add_sub").param(
                    subProcessor);
        MethodUtils.invokeMethod(proc, "addSubProcessor", new Object[] { name,
                subProcessor });
    }

    /**
     * Called by the container this wrapper is added to; handed on to the wrapped processor when
     * it takes a parent.
     */
    public void setParentProcessor(ContainerProcessor parent) {
        Debug.check(parent);
        if (proc != null
                && MethodUtils.getMethod(proc.getClass(), "setParentProcessor", 1) != null)
            MethodUtils.invokeMethod(proc, "setParentProcessor",
                    new Object[] { parent });
    }

    public void addFilter(ProcFilter filter) {
        Debug.check(filter);
        filters.add(filter);
    }

    public void process(TreeNode node, ProcContext context) {

        // Cleared first so a result left by an earlier node is never seen here.
        context.setResult(null);

        int n = filters.size();

        for (int i = 0; i < n; i++) {
            ProcFilter filter = (ProcFilter) filters.get(i);
            // A filter that does not accept the node skips the processor and every filter call.
            if (!filter.accept(node, context))
                return;
        }

        proc.process(node, context);

        for (int i = n - 1; i >= 0; i--) {
            ProcFilter filter = (ProcFilter) filters.get(i);
            filter.filter(node, context);
        }
    }

}
