package edu.valtarix.model.odb284;

/**
 * Marks a node whose rules must leave the stack as they found it, as StackSizeUnchangedRule.
 */
public class odb2189 extends StackSizeUnchangedRule
{
}
