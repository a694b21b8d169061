/*
 * Filter whose process method passes the current context result to a named method on an object
 * stored as a variable. The result is validated and resolved first, then given as the single
 * argument.
 */
package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.model.bean.proc.ProcessContext;
import edu.valtarix.model.bean.proc.Resolvable;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.util.validate.IValidatable;

import java.util.Map;

public class InvokeMethodProcessor extends AbstractFilter implements
        IValidatable {

    String varName;

    String methodName;

    int level;

    public InvokeMethodProcessor() {

    }

    public InvokeMethodProcessor(String varName, String methodName, int level) {
        setVarName(varName);
        setMethodName(methodName);
        setLevel(level);
    }

    public void setVarName(String varName) {
        Debug.check(varName);
        this.varName = varName;
    }

    public void setMethodName(String methodName) {
        Debug.check(methodName);
        this.methodName = methodName;
    }

    public void setLevel(int level) {
        // Levels must be zero or negative.
        Debug.check(level<=0);
        this.level = level;
    }

    public void validate() {
        if (varName == null || varName.length() == 0)
            throw Exceptions.code("tpl.CAN_err_varName_not_set").param(this);
        if (methodName == null || methodName.length() == 0)
            throw Exceptions.code("tpl.CAN_err_methodName_not_set").param(this);
    }

    public void process(TreeNode node, ProcessContext context) {
        Object result = context.getResult();
        Map vars = context.getVars(level);
        // The variable must exist at the configured level; a missing or null entry raises the
        // missing-var error.
        Object target = vars.get(varName);
        if (target == null)
            throw Exceptions.code("tpl.CAN_err_missing_var").param(
                    varName);

        if (result instanceof IValidatable)
            ((IValidatable) result).validate();

        // Validation runs before resolve, and the method receives the resolved object, not the
        // original.
        if (result instanceof Resolvable)
            result = ((Resolvable) result).resolve();

        // For example, varName "list" with methodName "add" calls add(result) on the list
        // variable.
        MethodUtils.invokeMethod(target, methodName, new Object[] { result });
    }

}
