package edu.valtarix.java.odb840;

import java.util.Map;

public interface ContextualExpression extends Expression
{
    /**
     * Lets a caller test a context before calling evaluate.
     */
    boolean canEvaluate(Map context);
}
