/*
 * Runs a nested action with the args' writer swapped out. The writer comes from outExpr, or is a
 * new StringWriter when outExpr is absent, in which case its text is stored under name. The
 * previous writer is put back in a finally block, even when the nested action throws.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.WriterHolder;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.BeanAction;
import edu.valtarix.service.IServiceContext;

import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

public class CollectOutAction extends AbstractBeanAction {
    private static final long serialVersionUID = -4235764506675055911L;

    Expression outExpr;

    String name;

    BeanAction action;

    public CollectOutAction(Expression outExpr, String name, BeanAction action) {
        // At least one of outExpr and name must be set.
        Debug.check((outExpr != null || name != null));
        Debug.check(action);
        this.outExpr = outExpr;
        this.name = name;
        this.action = action;
    }

    public void beanAction(ActionArgs args, IServiceContext context) {
        Map vars = args.getVars();
        Writer out;
        if (outExpr != null) {
            Object arg = outExpr.evaluate(vars);
            // Any value that is not a Writer, null included, raises a coded error that carries the
            // value.
            if (!(arg instanceof Writer)) {
                throw Exceptions.code("odb905.CAN_err_collect_out_arg_not_writer").param(arg);
            }
            out = (Writer) arg;
        } else {
            out = new StringWriter();
        }
        // args must implement WriterHolder, or this cast throws ClassCastException.
        WriterHolder outArgs = (WriterHolder) args;
        Writer previousOut = outArgs.getOut();
        try {
            outArgs.setOut(out);
            action.beanAction(args, context);
            // The captured text is stored only when the StringWriter was used; a writer supplied
            // by outExpr keeps its own output.
            if ((outExpr == null) && (name != null)) {
                vars.put(name, out.toString());
            }
        } finally {
            outArgs.setOut(previousOut);
        }
    }
}
