package edu.valtarix.java.odb840;

import java.util.Map;

/**
 * An expression that can tell beforehand whether a context lets it be evaluated.
 */
public interface odb5237 extends odb841
{
    boolean canEvaluate(Map context);
}
