/*
 * Filter that lets normal execution go on and acts only when an exception reaches it. It stores
 * the throwable in the args variables under a configurable name and then runs its action. evaluate
 * always returns true and prepare does nothing.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.AbstractFilter;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.service.IServiceContext;

import lombok.SneakyThrows;

/**
 * Invoke a filter when exception is caught.
 */
public class CatchFilter extends AbstractFilter {
    private static final long serialVersionUID = 6507287874642653739L;
    String exception;
    Action action;

    /**
     * Ctor.
     */
    public CatchFilter(String position, String exception, Action action) {
        super(position);

        Debug.check(action);

        // With no name given, the throwable is stored under the same text as
        // ReservedVars.EXCEPTION.
        if (exception == null) {
            // default value
            exception = "exception";
        }

        this.exception = exception;
        this.action = action;
    }

    public boolean isThreadSafe() {
        return true;
    }

    @SneakyThrows
    public Object clone() {
        // Clone calls clone on the wrapped action and keeps the position and variable name;
        // SneakyThrows lets a checked CloneNotSupportedException pass without a throws clause.
        return new CatchFilter(position, exception, (Action) action.clone());
    }

    public boolean evaluate(ActionArgs args, IServiceContext context) {
        // proceed with normal execution
        return true;
    }

    public void prepare(ActionArgs args, IServiceContext context) {
        // do nothing
    }

    public int onException(Throwable t, ActionArgs args,
            IServiceContext context) {
        // save the exception
        args.getVars().put(exception, t);

        // execute action
        action.beanAction(args, context);

        return 2;
    }
}
