package edu.valtarix.model.odb284;

/**
 * Marks a rule that acts when a node begins; RuleInfo.setRule flags any implementor of this type
 * as a begin rule, and BeginAction is the form the rule processor calls.
 */
public interface odb7572 extends odb2190
{
}
