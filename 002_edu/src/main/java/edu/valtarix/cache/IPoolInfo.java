package edu.valtarix.cache;

import edu.valtarix.service.odb6487.odb6491;

/**
 * State and configuration of a pool
 *
 */
public interface IPoolInfo extends odb6491 {
    /**
     * @return Returns true if this pool is closed
     */
    boolean isClosed();

    /**
     * @return Returns count of idle item
     */
    int getIdleCount();

    /**
     * @return Returns count of in use item
     */
    int getInUseCount();

    /**
     * @return Returns count of callers waiting for an item
     */
    int getWaitingCount();

    /**
     * @return Returns Maximum count of item in idle state
     */
    int getMaxIdle();

    /**
     * @return Returns maximum count of whole item
     */
    int getMaxSize();

    /**
     * @return Returns timeout time to wait a instance
     */
    long getWaitTimeout();

    /**
     * @return Returns time to be used for clean pool automatically
     */
    long getCleanInterval();
}
