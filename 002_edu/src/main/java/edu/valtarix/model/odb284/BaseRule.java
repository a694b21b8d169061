package edu.valtarix.model.odb284;

/**
 * Base of the rules that act both when their node begins and when it ends, such as a method call
 * whose arguments are collected in between; apply is refused, as for BeginEndRule.
 */
public abstract class BaseRule extends BeginEndRule
{
}
