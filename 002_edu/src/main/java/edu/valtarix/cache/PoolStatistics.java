package edu.valtarix.cache;

import edu.valtarix.service.odb6487.odb6493;

import java.util.Date;

/**
 * Statistics data for a pool.
 *
 */
public interface PoolStatistics extends odb6493 {
    /**
     * @return Returns waited count
     */
    int getWaitCount();

    /**
     * @return Returns get count
     */
    int getGetCount();

    /**
     * @return Returns average idle count
     */
    int getAverageIdleCount();

    /**
     * @return Returns average inuse count
     */
    int getAverageInUseCount();

    /**
     * @return Returns last request time
     */
    Date getLastRequestTime();

    /**
     * @return Returns last get time
     */
    Date getLastGetTime();

    /**
     * @return Returns last create time
     */
    Date getLastCreateTime();

    /**
     * @return Returns last recycle time
     */
    Date getLastRecycleTime();
}
