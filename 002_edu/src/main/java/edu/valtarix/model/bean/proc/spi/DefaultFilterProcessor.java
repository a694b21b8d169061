/*
 * Adds a new DefineVarFilter to the ProcessorBuilder that an enclosing processor tag keeps under
 * the "builder" context property.
 */
package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.model.bean.proc.ProcessContext;
import edu.valtarix.model.bean.proc.ProcessorBuilder;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.bean.proc.Processor;
import edu.valtarix.model.tree.TreeNode;

public class DefaultFilterProcessor implements Processor, ProcessorMarker {

    public void process(TreeNode node, ProcessContext context) {

        ProcessorBuilder builder = (ProcessorBuilder) context.getProperties()
                .get("builder");
        // The filter is built with the no-argument constructor, so no name, type or level is set.
        builder.filter(new DefineVarFilter());
    }

}
