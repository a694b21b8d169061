package edu.valtarix.model.odb284;

/**
 * Base of the rules that act when their node begins, such as object creation or adding an
 * attribute value; apply calls begin, as for BeginRule.
 */
public abstract class Rule extends BeginRule
{
}
