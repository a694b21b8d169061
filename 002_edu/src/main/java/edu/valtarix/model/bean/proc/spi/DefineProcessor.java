/*
 * Stores the current node as a variable under its required name attribute; a missing name raises
 * an error.
 */
package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.proc.ProcessContext;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.bean.proc.Processor;
import edu.valtarix.model.tree.TreeNode;

public class DefineProcessor implements Processor, ProcessorMarker {

    public final static DefineProcessor INSTANCE = new DefineProcessor();

    public DefineProcessor() {
    }

    public void process(TreeNode node, ProcessContext context) {
        String name = node.attribute("name").stripedStringValue();

        if (name == null)
            throw Exceptions.code("tpl.CAN_err_no_name_arg").param(node);

        // Level -2 is passed to defineVar unchanged, and the context decides what that level
        // selects.
        context.defineVar(-2, name, node);

    }


}
