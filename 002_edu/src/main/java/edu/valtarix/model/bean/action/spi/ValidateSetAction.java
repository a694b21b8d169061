/*
 * Validates the current variables against a named rule set of a validator set, after adding
 * "$args" and "$context" to the variables.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.validate.IValidatorSet;

import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ValidateSetAction extends odb3289 {

    private static final long serialVersionUID = -7655008440625716192L;

    IValidatorSet validatorSet;
    String varName;
    odb841 ruleSetExpr;

    public ValidateSetAction(IValidatorSet validatorSet, String varName,
                             odb841 ruleSetExpr) {
        Debug.check(validatorSet);
        this.validatorSet = validatorSet;
        this.varName = varName;
        this.ruleSetExpr = ruleSetExpr;
    }

    public void beanAction(odb865 args, IServiceContext context) {
        Map vars = args.getVars();
        vars.put("$args", args);
        vars.put("$context", context);
        String ruleSet = null;
        if (ruleSetExpr != null)
            ruleSet = Coercions.toString(ruleSetExpr.evaluate(vars), null);
        // A missing rule-set expression and a null result both select the rule set "default".
        if (ruleSet == null)
            ruleSet = "default";
        // With varName, the list from checkValid is stored even when it is empty. Without it,
        // validate is called and its outcome is left to the validator set.
        if (varName != null) {
            List results = validatorSet.checkValid(ruleSet, vars);
            vars.put(varName, results);
        } else {
            validatorSet.validate(ruleSet, vars);
        }
    }
}
