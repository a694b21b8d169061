/*
 * Builds a processor tree from processor tags through one ProcessorBuilder kept in the "builder"
 * context property. The outermost tag creates the builder and returns its finished result. Nested
 * processor tags register under their tag attribute one level down, and filter tags add filters
 * through the builder.
 */
package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.proc.CompositeProcessor;
import edu.valtarix.model.bean.proc.Filter;
import edu.valtarix.model.bean.proc.ProcessContext;
import edu.valtarix.model.bean.proc.ProcessorBuilder;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.bean.proc.Processor;
import edu.valtarix.model.tree.TreeNode;

public class ProcessorTagProcessor extends CompositeProcessor {

    public ProcessorTagProcessor() {
        addSubProcessor("filter", new FilterTagProcessor());
        // Nested processor tags are handled by this same instance, which is what makes the parsing
        // recursive.
        addSubProcessor("processor", this);
        addSubProcessor("define", new DefineProcessor());

        addSubProcessor("import", new ImportProcessor());
        addSubProcessor("apply", new ApplyProcessor());
    }

    public void process(TreeNode node, ProcessContext context) {

        String tag = node.attribute("tag").stripedStringValue();

        if (tag == null)
            throw Exceptions.code("tpl.CAN_err_processor_no_tag_arg").param(
                    node);

        Processor proc;
        // A class attribute loads a custom processor; otherwise an empty composite wrapped in
        // FilteredProcessor is used.
        if (node.hasAttribute("class"))
            proc = (Processor) ProcessorUtils.loadObject(node,
                    Processor.class);
        else
            proc = new FilteredProcessor(new CompositeProcessor());

        ProcessorBuilder builder = (ProcessorBuilder) context.getProperties()
                .get("builder");
        if (builder == null) {
            builder = ProcessorBuilder.define(proc);
            // The builder is stored before the children are processed, so nested tags find it
            // instead of starting a new one.
            context.getProperties().put("builder", builder);
            super.process(node, context);
            context.setResult(builder.end());
        } else {
            builder.processor(tag, proc);
            // down and up bracket the processing of the children.
            builder.down();
            super.process(node, context);
            builder.up();
            context.setResult(builder.getRoot());
        }
    }

    public class FilterTagProcessor implements Processor, ProcessorMarker {

        public void process(TreeNode node, ProcessContext context) {
            ProcessorBuilder builder = (ProcessorBuilder) context
                    .getProperties().get("builder");

            Filter filter = (Filter) ProcessorUtils.loadObject(node,
                    Filter.class);
            builder.filter(filter);
            context.setResult(this);
        }
    }
}
