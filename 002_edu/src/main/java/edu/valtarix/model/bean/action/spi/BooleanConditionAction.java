/*
 * Turns an action into a filter condition: evaluate runs the wrapped action and reads its result
 * as a boolean, while prepare does nothing. The instance is shared rather than copied, because
 * clone returns this.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.AbstractFilter;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.service.IServiceContext;

public class BooleanConditionAction extends AbstractFilter {
    private static final long serialVersionUID = -4389203923478840220L;
    Action action;

    public BooleanConditionAction(String position, Action action) {
        super(position);

        Debug.check(action);

        this.action = action;
    }

    public boolean isThreadSafe() {
        return true;
    }

    public Object clone() {
        return this;
    }

    public boolean evaluate(ActionArgs args, IServiceContext context) {
        // The result is cleared first so that a value left by an earlier action is not read as
        // this action's outcome.
        args.setResult(null);
        action.beanAction(args, context);

        return Coercions.toBoolean(args.getResult(), false);
    }

    public void prepare(ActionArgs args, IServiceContext context) {
        // do nothing
    }
}
