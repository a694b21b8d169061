package edu.valtarix.model.odb284;

/**
 * Marks a begin rule that also acts at the end of its node, so that the rule set lists it among
 * the end rules too.
 */
public interface Applicable extends BeginEndAction
{
}
