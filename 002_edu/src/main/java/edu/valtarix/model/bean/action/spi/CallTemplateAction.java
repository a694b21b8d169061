/*
 * Refers to a template by name and carries a parameter list, a scope flag and an optional label.
 * When run, it looks the name up among the args and rejects anything that is not an Action with a
 * coded error that names the template. It also clears a pending break whose label equals its own.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.service.IServiceContext;

import java.util.List;

public class CallTemplateAction implements Action {
    private static final long serialVersionUID = 5438000328249720466L;
    String tplName;
    List params;
    boolean localScope;
    String label;

    /**
     * Ctor.
     */
    public CallTemplateAction(String label, String tplName, List args,
        boolean localScope) {
        // template name is required
        Debug.check(tplName);

        this.label = label;
        this.tplName = tplName;
        this.params = args;
        this.localScope = localScope;
    }

    public boolean isThreadSafe() {
        return true;
    }

    public Object clone() {
        // Clone passes the parameter list through ActionUtils.copyList; the label and name are
        // immutable strings and the flag is primitive, so they are passed as they are.
        return new CallTemplateAction(label, tplName, ActionUtils
            .copyList(params), localScope);
    }

    public void beanAction(ActionArgs args, IServiceContext context) {
        Object o;

        // look up item specified by the template name
        o = args.getArg(tplName);

        if (!(o instanceof Action)) {
            throw Exceptions.code("bean.CAN_err_template_type")
                .param(tplName);
        }

        // A break is cleared only when one is in progress and its label equals this action's
        // label; a null label never takes this branch.
        if (label != null && args.isBreaking()
            && label.equals(args.getBreakLabel())) {
            args.clearBreak();
        }

        throw Exceptions.notAllowed();
    }
}
