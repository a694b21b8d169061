/*
 * Loads another XML file named by the src attribute and runs its tree through the parent
 * processor. The path is resolved against the current path. During the nested run the current path
 * is switched to the imported file, so relative imports inside it resolve from there.
 */
package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.PathContext;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.proc.TreeProcessor;
import edu.valtarix.model.bean.proc.ProcessContext;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.bean.proc.Processor;
import edu.valtarix.model.stg.ResourceLoader;
import edu.valtarix.model.stg.spi.SourceFile;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.util.XmlParser;

public class ImportProcessor implements Processor, ProcessorMarker {

    TreeProcessor parent;

    public ImportProcessor(TreeProcessor parent) {
        Debug.check(parent);
        this.parent = parent;
    }

    public ImportProcessor() {

    }

    public void setParentProcessor(TreeProcessor parent) {
        Debug.check(parent);
        this.parent = parent;
    }

    public void process(TreeNode node, ProcessContext context) {

        String src = node.attribute("src").stripedStringValue();
        if (src == null)
            throw Exceptions.code("tpl.CAN_err_no_file_arg").param(node);

        // The context must also be a PathContext and a ResourceLoader; either cast throws
        // otherwise.
        PathContext pathContext = (PathContext) context;
        src = pathContext.getAbsolutePath(src);

        ResourceLoader loader = (ResourceLoader) context;
        TreeNode info = XmlParser.getInstance().parse(
                new SourceFile(src), loader);
        if (info == null)
            throw Exceptions.code("tpl.CAN_err_import_no_content").param(src)
                    .param(node);

        // The finally block restores the previous path even when processing throws, so a failed
        // import does not leave later relative paths resolving from the wrong file.
        String previousPath = pathContext.changeCurrentPath(src);
        try {
            parent.processTree(info, context);
        } finally {
            pathContext.changeCurrentPath(previousPath);
        }
    }
}
