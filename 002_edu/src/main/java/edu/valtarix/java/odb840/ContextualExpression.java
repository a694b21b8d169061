/*
 * An expression that reports whether a context allows its evaluation.
 */
package edu.valtarix.java.odb840;

import java.util.Map;

public interface ContextualExpression extends Expression, odb5237
{
    boolean canEvaluate(Map context);
}
