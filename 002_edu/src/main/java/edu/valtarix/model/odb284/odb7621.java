package edu.valtarix.model.odb284;

/**
 * A rule that follows its own depth through down and up, as a LevelTracker.
 */
public interface odb7621 extends LevelTracker
{
}
