/*
 * Repeats a body action while the condition coerces to true, with false as the default passed to
 * Coercions.toBoolean. When iteratorVarName is set, an odb6173 object is stored under it and
 * advanced with moveNext before each run of the body. A pending break addressed to this loop ends
 * it.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.set.odb153.odb6173;

import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class WhileAction extends odb3289 {

    private static final long serialVersionUID = -8873522995282623011L;

    String label;
    odb841 condition;
    odb880 body;
    String iteratorVarName;

    public WhileAction(String label, odb841 condition, odb880 body,
                       String iteratorVarName) {
        Debug.check(condition);
        Debug.check(body);
        this.label = label;
        this.condition = condition;
        this.body = body;
        this.iteratorVarName = iteratorVarName;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void beanAction(odb865 args, IServiceContext context) {
        Map vars = args.getVars();
        odb6173 iterator = null;
        if (iteratorVarName != null) {
            iterator = new odb6173();
            vars.put(iteratorVarName, iterator);
        }
        while (true) {
            if (!Coercions.toBoolean(condition.evaluate(vars), false)) {
                // The variable is removed only on this exit; a break or an exception leaves it
                // in vars.
                if (iteratorVarName != null)
                    vars.remove(iteratorVarName);
                break;
            }
            // moveNext runs only after the condition passes, so the object advances once per body
            // run and never for the final failing check.
            if (iterator != null)
                iterator.moveNext();
            body.beanAction(args, context);
            if (odb8444(args))
                break;
        }
    }

    // True when a break is pending, which ends this loop; consumes one that targets this loop
    // (unlabelled or matching label)
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected boolean odb8444(odb865 args) {
        if (!args.odb8135())
            return false;
        // A break labelled for another loop returns true without being consumed, so this loop
        // stops and an enclosing loop with the matching label consumes it. For example, a break
        // for "outer" passes through a loop labelled "inner".
        if (args.odb8156() != null
                && !args.odb8156().equals(label))
            return true;
        args.odb8158();
        return true;
    }
}
