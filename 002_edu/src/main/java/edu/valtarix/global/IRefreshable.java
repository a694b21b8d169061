/*
 * Contract for objects with a no-argument refresh operation.
 */
package edu.valtarix.global;

/**
 * Refresh supported.
 */
public interface IRefreshable{
    public void refresh();
}
