/*
 * Defines the contract for parsed expressions (getText, toCode and evaluate) and names the
 * reserved context keys.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.ICloneable;

import java.util.Map;

public interface Expression extends ICloneable, odb841
{
    String STRICT_MODE_CONFIG = "el_config.strict_mode";
    String SYS_VAR_CONTEXT = "$context";
    String SYS_VAR_THIS_CONTEXT = "$thisContext";
    String SYS_VAR_THIS_OBJ = "thisObj";
    String SYS_VAR_TRANSIENT_VARS = "$transientVars";
    String SYS_VAR_OUT = "$out";
    String SYS_VAR_RETURN_VALUE = "$returnValue";
    String SYS_VAR_ARGS = "$args";
    /**
     * Most reserved keys start with this prefix; thisObj and the strict mode key do not.
     */
    String SYS_VAR_PREFIX = "$";


    String getText();

    String toCode(Map vars);

    /**
     * Evaluate the expression
     * 
     * @param context
     *            the variables available to the expression
     */
    Object evaluate(Map context);

    /**
     * odb8494 and odb8495 delegate to getText and toCode, so implementers only write those two.
     */
    default String odb8494()
    {
        return getText();
    }

    default String odb8495(Map vars)
    {
        return toCode(vars);
    }
}
