package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.proc.CompositeProcessor;
import edu.valtarix.model.bean.proc.NodeProcessor;
import edu.valtarix.model.bean.proc.ProcContext;
import edu.valtarix.model.bean.proc.ProcFilter;
import edu.valtarix.model.bean.proc.ProcessorBuilder;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.tree.TreeNode;

/**
 * Handles a processor tag of a processor config and builds the processor it declares. Its child
 * tags (filter, processor, define, import, apply) go to the sub-processors registered below.
 */
public class odb8023 extends CompositeProcessor {

    public odb8023() {
        addSubProcessor(FILTER, new FilterTagProcessor());
        // Registering itself lets processor tags nest to any depth.
        addSubProcessor(PROCESSOR, this);
        addSubProcessor(DEFINE, new odb8019());

        addSubProcessor(IMPORT, new odb8021());
        addSubProcessor(APPLY, new odb8016());
    }

    /**
     * The outermost tag puts a new builder under "builder" in the root variables and leaves
     * builder.end() as the result. Nested tags add their processor under their tag, go down for
     * their children and come back up.
     */
    public void process(TreeNode node, ProcContext context) {

        String tag = node.attribute(TAG).stripedStringValue();

        if (tag == null)
            throw Exceptions.code("tpl.CAN_err_processor_no_tag_arg").param(
                    node);

        // A "class" attribute loads that class with its "arg:" properties; otherwise an empty
        // composite is used. The builder wraps either one so that filters can be added.
        NodeProcessor proc;
        if (node.hasAttribute(CLASS))
            proc = (NodeProcessor) ProcessorUtils.loadObject(node,
                    NodeProcessor.class);
        else
            proc = new CompositeProcessor();

        ProcessorBuilder builder = (ProcessorBuilder) context.odb5630().get(
                BUILDER);
        if (builder == null) {
            builder = ProcessorBuilder.define(proc);
            context.odb5630().put(BUILDER, builder);
            super.process(node, context);
            context.setResult(builder.end());
        } else {
            builder.processor(tag, proc);
            builder.down();
            super.process(node, context);
            builder.up();
            context.setResult(builder.getRoot());
        }
    }

    /**
     * Handles a filter tag inside a processor tag: the filter named by "class" is added to the
     * processor being built.
     */
    public class FilterTagProcessor implements NodeProcessor, ProcessorMarker {

        public void process(TreeNode node, ProcContext context) {
            ProcessorBuilder builder = (ProcessorBuilder) context.odb5630()
                    .get(BUILDER);

            ProcFilter filter = (ProcFilter) ProcessorUtils.loadObject(node,
                    ProcFilter.class);
            builder.filter(filter);
            context.setResult(filter);
        }
    }
}
