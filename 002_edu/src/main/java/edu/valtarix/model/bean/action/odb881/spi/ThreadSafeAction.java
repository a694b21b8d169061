package edu.valtarix.model.bean.action.odb881.spi;

/**
 * Marks an action that keeps no state between runs, so one instance may run in several threads.
 */
public interface ThreadSafeAction {
}
