/*
 * beanAction casts the args to OutputArgs, so the args must implement that type, and writes the
 * parts in the order addPart added them. Each part's action receives the args and context, not the
 * Writer passed to Part. IOException from writing is rethrown through Exceptions.source.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.OutputArgs;
import edu.valtarix.service.IServiceContext;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a result element holding one tplPart element per added part, each
 * filled by the output of the part's action.
 */
public class ResultAction extends BaseAction {
    private static final long serialVersionUID = -6186937214678436809L;
    List parts;

    public static class Part {
        public String id;
        public Action action;

        public Part(String id, Action action) {
            this.id = id;
            this.action = action;
        }

        public void beanAction(Writer out, ActionArgs args,
            IServiceContext context) throws IOException {
            out.write("<");
            out.write("tplPart");
            out.write(" ");
            out.write("id");
            out.write("=\"");
            out.write(id);
            // Example: id "p1" produces <tplPart id="p1" > with a space before the closing
            // bracket.
            out.write("\" ");
            out.write(">");
            // The action writes the part's content between the opening and closing tags, using the
            // args it is given.
            action.beanAction(args, context);
            out.write("</");
            out.write("tplPart");
            out.write(">");
        }
    }

    public ResultAction() {
        parts = new ArrayList();
    }

    /**
     * The size sets only the initial capacity; the list still starts empty.
     */
    public ResultAction(int size) {
        parts = new ArrayList(size);
    }

    public void addPart(String id, Action action) {
        parts.add(new Part(id, action));
    }

    public void beanAction(ActionArgs args, IServiceContext context) {
        // Args that do not implement OutputArgs fail this cast with ClassCastException.
        Writer out = ((OutputArgs) args).getOut();
        try {
            out.write("<");
            out.write("result");
            out.write(">");

            // n is read once, so parts added while writing are not emitted in this pass.
            for (int i = 0, n = parts.size(); i < n; i++) {
                Part part = (Part) parts.get(i);

                part.beanAction(out, args, context);
            }

            out.write("</");
            out.write("result");
            out.write(">");
        } catch (IOException ex) {
            throw Exceptions.source(ex);
        }
    }
}
