/*
 * Base for loops. beanAction builds an iterator from the expression and the optional property, may
 * store that iterator in the vars under iteratorName, and hands it with the vars to the subclass's
 * iterate. Body actions are collected through addAction, and subclasses call checkBreak to decide
 * whether a pending break ends this loop. copyTo lets a subclass's clone carry over every field,
 * running the body list through ActionUtils.copyList and cloning the expression.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.service.IServiceContext;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import lombok.SneakyThrows;

/**
 * <p>
 * Base for loop actions.
 * </p>
 */
public abstract class LoopAction extends BaseAction {
    /**
     * Compared against break labels in checkBreak; with a null label the loop stops only on
     * unlabeled breaks.
     */
    protected String label;
    protected List actions;
    protected Expression expr;
    protected String varName;
    /**
     * Passed with the expression to ActionUtils.iterate when the iterator is created.
     */
    protected String property;
    protected String iteratorName;

    /**
     * Ctor.
     */
    public LoopAction(Expression expr) {
        // The body list starts empty and is filled through addAction.
        this.actions = new Vector();

        // a loop needs an expression to generate the value to iterate
        Debug.check(expr);

        this.expr = expr;
    }

    public abstract Object clone();

    /**
     * Copy to target
     */
    @SneakyThrows
    protected void copyTo(LoopAction target) {
        target.label = this.label;
        target.actions = ActionUtils.copyList(this.actions);
        target.expr = (Expression) this.expr.clone();
        target.varName = this.varName;
        target.property = this.property;
        target.iteratorName = this.iteratorName;
    }

    public void setVarName(String varName) {
        this.varName = varName;
    }

    public void setProperty(String value) {
        this.property = value;
    }

    public void setIteratorName(String value) {
        this.iteratorName = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    // BaseAction overriden

    public void beanAction(ActionArgs args, IServiceContext context) {
        Map vars = args.getVars();

        Iterator iterator = createIterator(args, context);
        // A null iterator ends the action before any variable is set or iterate is called, so the
        // iteratorName entry is left unchanged.
        if (iterator == null) {
            return;
        }

        if (iteratorName != null) {
            // record the iterator object on caller's request
            vars.put(iteratorName, iterator);
        }

        iterate(iterator, vars, args, context);
    }

    // new methods

    /**
     * Create iterator
     */
    protected Iterator createIterator(ActionArgs args, IServiceContext context) {
        return ActionUtils.iterate(args, expr, property);
    }

    public void addAction(Action action) {
        if (action == null) {
            // Null body actions are rejected with a coded error, so actions added here are never
            // null.
            throw Exceptions.code("odb905.CAN_err_null_action_in_iteration");
        }
        actions.add(action);
    }

    protected boolean checkBreak(ActionArgs args) {
        // Example: with label "outer", a break labeled "outer" or an unlabeled break is cleared
        // and returns true. A break labeled "inner" returns false and stays pending for another
        // loop's check.
        if (!args.isBreaking()) {
            return false;
        }

        if (args.getBreakLabel() != null
            && !args.getBreakLabel().equals(label)) {
            return false;
        }

        // Once the break is cleared, enclosing loops and later actions see normal flow again.
        args.clearBreak();

        Debug.trace(new StringBuffer(
            "odb905.CAN_break_at_loop_label::").append(label).toString());

        return true;
    }

    /**
     * Iterate
     */
    protected abstract void iterate(Iterator iterator, Map vars,
        ActionArgs args, IServiceContext context);
}
