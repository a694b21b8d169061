/*
 * Runs one inner action through ActionExecutor together with the filter chain it inherits, so it
 * is both an Action and a FilterContainer. When debug is on, a failure is logged once per args
 * object, marked by an attribute, and then rethrown through Exceptions.source. addAction grows the
 * inner action from a single action into an ActionList; unwrap, getActions and isSingle report on
 * that shape.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.ActionExecutor;
import edu.valtarix.model.bean.action.ActionList;
import edu.valtarix.service.IServiceContext;

import java.util.List;

import lombok.SneakyThrows;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoggedAction extends FilterChain implements Action {
    private static final long serialVersionUID = -2370028681570702036L;
    Action action;
    static final Log log = LogFactory.getLog(LoggedAction.class);

    /**
     * Ctor.
     */
    public LoggedAction(Action action) {
        // This constructor gets its filters from FilterChain's no-argument constructor, which sets
        // an empty Vector.
        Debug.check(action);

        this.action = action;
    }

    public LoggedAction(List filters, Action action) {
        super(filters);

        Debug.check(action);

        this.action = action;
    }

    @SneakyThrows
    public Object clone() {
        // The copy is built by the two-argument constructor from copyFilters of the filters and a
        // clone of the inner action.
        return new LoggedAction(ActionUtils.copyFilters(this.filters),
            (Action) this.action.clone());
    }

    public void beanAction(ActionArgs args, IServiceContext context) {
        if (Debug.isOn()) {
            try {
                ActionExecutor.execute(this, action, args, context);
            } catch (Exception ex) {
                // log the failing action only once per args
                Object flag = args.getAttribute("@odb8483");
                if (flag == null) {
                    // Only a BaseAction exposes actionName, so a failure of any other action type
                    // is rethrown with no log line.
                    if (action instanceof BaseAction) {
                        log
                            .info(new StringBuffer(
                                "action.CAN_err_execute_action::").append(
                                ((BaseAction) action).actionName).toString());
                    }
                    args.setAttribute("@odb8483",
                        Boolean.TRUE);
                }
                throw Exceptions.source(ex);
            }
        } else {
            ActionExecutor.execute(this, action, args, context);
        }
    }

    public void addAction(Action action) {
        Debug.check(action);

        // Example: with a single action a, addAction(b) replaces it with a new ActionList holding
        // a then b; a later addAction(c) appends to that same list, giving a, b, c.
        if (this.action == null) {
            this.action = action;
        } else if (this.action instanceof ActionList) {
            ActionList list = (ActionList) this.action;

            list.addAction(action);
        } else {
            ActionList list = new ActionList();

            list.addAction(this.action);
            list.addAction(action);

            this.action = list;
        }
    }

    public Action unwrap() {
        // For a list, ActionList.unwrap decides what is returned; otherwise the single action
        // itself is returned.
        if (action instanceof ActionList) {
            ActionList list = (ActionList) action;

            return list.unwrap();
        } else {
            return action;
        }
    }

    public List getActions() {
        // Returns null when the inner action is a single action, so callers must check isSingle or
        // handle null.
        if (action instanceof ActionList) {
            ActionList list = (ActionList) action;

            return list.getActions();
        } else {
            return null;
        }
    }

    public boolean isSingle() {
        return !(action instanceof ActionList);
    }

    public Action getAction() {
        return this.action;
    }
}
