package edu.valtarix.java.odb840;

import edu.valtarix.global.ICloneable;

import java.util.Map;

/**
 * An expression as the actions and templates hold it: its text, the Java code that rebuilds it, and
 * its value in a context. Every Expression is one.
 */
public interface odb841 extends ICloneable, Expr
{
    /**
     * The expression text.
     */
    String odb8494();

    /**
     * Java source that builds this expression again.
     */
    String odb8495(Map vars);
}
