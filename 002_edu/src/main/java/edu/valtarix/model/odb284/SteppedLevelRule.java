/*
 * Level rule that, as a Stepper, also receives next calls between elements.
 */
package edu.valtarix.model.odb284;

public interface SteppedLevelRule extends LevelRule, Stepper
{
}
