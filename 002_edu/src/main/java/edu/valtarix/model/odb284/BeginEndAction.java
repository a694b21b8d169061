package edu.valtarix.model.odb284;

/**
 * This rule should apply both logic to the begin and the end.
 * 
 */
public interface BeginEndAction extends BeginAction, odb7595 {
}
