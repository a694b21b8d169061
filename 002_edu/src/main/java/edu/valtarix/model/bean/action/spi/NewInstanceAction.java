/*
 * Creates an object from a type description, evaluated against the current variables, and makes it
 * the action result; when a variable name is given, the same instance is also stored under that
 * name.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class NewInstanceAction extends odb3289 {

    private static final long serialVersionUID = -1432736421187880467L;

    IType type;
    String varName;

    public NewInstanceAction(IType type, String varName) {
        Debug.check(type);
        this.type = type;
        this.varName = varName;
    }

    @Override
    public void beanAction(odb865 args, IServiceContext context) {
        Map vars = args.getVars();
        Object instance = type.getInstance(vars);
        args.setResult(instance);
        if (varName != null)
            vars.put(varName, instance);
    }

    @Override
    public Object clone() {
        // The copy shares the same type object instead of duplicating it.
        return new NewInstanceAction(type, varName);
    }
}
