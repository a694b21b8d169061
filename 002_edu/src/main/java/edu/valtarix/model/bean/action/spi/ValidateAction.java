/*
 * Runs a validator over the current variables, after first exposing the arguments and the context
 * to it as "$args" and "$context".
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.validate.IValidator;

import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ValidateAction extends odb3289 {

    private static final long serialVersionUID = -5441589223603099301L;

    IValidator validator;
    String varName;

    public ValidateAction(IValidator validator, String varName) {
        Debug.check(validator);
        this.validator = validator;
        this.varName = varName;
    }

    @Override
    public void beanAction(odb865 args, IServiceContext context) {
        Map vars = args.getVars();
        vars.put("$args", args);
        vars.put("$context", context);
        // Without varName, the return of checkValid is discarded. With varName, only a non-null
        // exception is stored, so a passing check leaves any earlier value of that variable in
        // place.
        if (varName == null) {
            validator.checkValid(null, vars);
        } else {
            Exception e = validator.getValidateException(null, vars);
            if (e != null)
                vars.put(varName, e);
        }
    }
}
