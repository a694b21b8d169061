/*
 * Holds a template action with its parameter list and a local-scope flag; the flag is read and
 * changed through ScopedAction's isLocalScope and setLocalScope.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.ScopedAction;
import edu.valtarix.service.IServiceContext;

import java.util.List;

import lombok.SneakyThrows;

public class TemplateWrapper implements Action, ScopedAction {
    private static final long serialVersionUID = -2991168197510011459L;
    Action tpl;
    List params;
    boolean localScope;

    /**
     * Ctor.
     */
    public TemplateWrapper(Action tpl, List args, boolean localScope) {
        Debug.check(tpl);

        this.tpl = tpl;
        this.params = args;
        this.localScope = localScope;
    }

    public boolean isThreadSafe() {
        return true;
    }

    @SneakyThrows
    public Object clone() {
        // Clone calls clone on the template but passes the same params list, so both wrappers
        // share that list.
        return new TemplateWrapper((Action) tpl.clone(), params, localScope);
    }

    public boolean isLocalScope() {
        return localScope;
    }

    /**
     * localScope can change after construction, and a clone takes the value the flag has when it
     * is cloned.
     */
    public void setLocalScope(boolean value) {
        this.localScope = value;
    }

    public void beanAction(ActionArgs args, IServiceContext context) {
        throw Exceptions.notAllowed();
    }
}
