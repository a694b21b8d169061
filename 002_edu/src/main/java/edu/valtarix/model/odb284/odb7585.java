package edu.valtarix.model.odb284;

/**
 * A rule that acts both when a node begins and when it ends; its apply is refused, as for
 * BeginEndRule.
 */
public interface odb7585 extends BeginEndAction
{
}
