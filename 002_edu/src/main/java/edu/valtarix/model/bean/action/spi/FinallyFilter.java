/*
 * Filter that never blocks execution and does nothing in prepare; its work happens in exit, which
 * runs the wrapped action with the same args and context. evaluate always returns true.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.AbstractFilter;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.service.IServiceContext;

import lombok.SneakyThrows;

/**
 * Invoke a filter when exiting the invocation scope.
 */
public class FinallyFilter extends AbstractFilter {
    private static final long serialVersionUID = 5658261681830849054L;
    Action action;

    /**
     * Ctor.
     */
    public FinallyFilter(String position, Action action) {
        super(position);

        Debug.check(action);

        this.action = action;
    }

    public boolean isThreadSafe() {
        return true;
    }

    @SneakyThrows
    public Object clone() {
        // Clone calls clone on the wrapped action and keeps the same position string.
        return new FinallyFilter(position, (Action) action.clone());
    }

    public boolean evaluate(ActionArgs args, IServiceContext context) {
        // proceed with normal execution
        return true;
    }

    public void prepare(ActionArgs args, IServiceContext context) {
        // do nothing
    }

    public void exit(ActionArgs args, IServiceContext context) {
        // Any exception thrown by the action propagates to the caller of exit.
        action.beanAction(args, context);
    }
}
