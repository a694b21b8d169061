package edu.valtarix.model.odb284;

/**
 * Base type of the mapping rules that a rule set holds; RuleInfo tells begin and end rules apart
 * by the subtypes odb7572 and odb7595.
 */
public interface odb2190
{
}
