/*
 * Level rule that also tracks levels itself through down and up.
 */
package edu.valtarix.model.odb284;

public interface TrackedRule extends LevelRule, LevelTracker
{
}
