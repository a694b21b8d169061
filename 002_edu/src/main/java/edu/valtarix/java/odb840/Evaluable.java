package edu.valtarix.java.odb840;

/**
 * An expression that tests a context with canEvaluate before it is evaluated; the member is that
 * of odb5237.
 */
public interface Evaluable extends odb5237
{
}
