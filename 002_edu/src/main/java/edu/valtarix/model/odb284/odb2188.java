package edu.valtarix.model.odb284;

/**
 * Skips the object on top of the stack: it is popped when the node ends, as PopRule.
 */
public class odb2188 extends PopRule
{
}
