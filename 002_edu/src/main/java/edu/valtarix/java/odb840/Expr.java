package edu.valtarix.java.odb840;

import java.util.Map;

/**
 * Something the tag compilers evaluate against the variables of a context. Every odb841, so every
 * Expression, is one.
 */
public interface Expr
{
    Object evaluate(Map context);
}
