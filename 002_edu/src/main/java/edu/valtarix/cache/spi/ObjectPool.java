/*
 * Pools PoolEntry wrappers around objects made by an IType, limiting how many are handed out and
 * keeping some idle for reuse. getInstance may first run cleanIdle and then loops. takeIdle reuses
 * the oldest open idle entry, or creates one through createItem while fewer than maxSize are in
 * use. Otherwise the caller waits on the ready monitor until recycle, setWaitTimeout or close
 * notifies it, or its time runs out. recycle moves an entry from inUse back to idles, or closes it
 * once maxIdle idle entries exist. Each list is guarded by its own monitor, and the statistics
 * fields feed PoolStatistics.
 */
package edu.valtarix.cache.spi;

import edu.valtarix.cache.EnginePool;
import edu.valtarix.cache.IInstancePool;
import edu.valtarix.cache.IObjectPool;
import edu.valtarix.cache.PoolAware;
import edu.valtarix.cache.PoolEntry;
import edu.valtarix.cache.PoolStatistics;
import edu.valtarix.cache.odb5639;
import edu.valtarix.global.Debug;
import edu.valtarix.global.INeedClose;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.exceptions.PoolGetTimeoutException;
import edu.valtarix.global.util.CloseUtils;
import edu.valtarix.java.odb4540.odb10036;
import edu.valtarix.log.Log;
import edu.valtarix.log.LogFactory;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ObjectPool implements IInstancePool, EnginePool, odb5639, INeedClose,
        PoolStatistics, IObjectPool {
    static final Log log = LogFactory.getLog(ObjectPool.class);

    /**
     * getInstance waits on this monitor for a free slot. recycle notifies one waiter;
     * setWaitTimeout and close notify all of them.
     */
    Object ready = new Object();
    /**
     * This is volatile so that a close on one thread is seen by another thread's getInstance loop
     * without locking.
     */
    volatile boolean closed = false;
    /**
     * Holds the entries currently handed out. Code that reads or changes it synchronizes on the
     * list itself.
     */
    LinkedList inUse = new LinkedList();
    /**
     * Idle entries, oldest at the front. recycle and fillIdle add at the end, and takeIdle takes
     * from the front.
     */
    LinkedList idles = new LinkedList();
    int maxSize = 1;
    int waitingCount = 0;
    int maxIdle = 10;
    int minIdle = 0;
    int initialSize = 0;
    long waitTimeout = 30000;
    /**
     * 60 * 10000 is 600000 ms, or ten minutes. cleanIfDue uses it, and so does the cleaner it is
     * passed to.
     */
    long cleanInterval = 60 * 10000;
    long startTime = System.currentTimeMillis();
    int waitCount = 0;
    int getCount = 0;
    /**
     * Running sums of the idle and in-use counts seen at each successful get. Dividing them by
     * getCount gives the reported averages.
     */
    long totalIdle = 0;
    long totalInUse = 0;

    long lastCreateTime = 0;
    long lastRequestTime = 0;
    long lastGetTime = 0;
    long lastRecycleTime = 0;
    long lastCleanTime = 0;
    /**
     * Set while cleanIdle scans idles, so a nested call returns without scanning.
     */
    boolean cleaning = false;

    IType objectType;
    IType itemFactory;
    /**
     * Null until startCleaner runs; stopCleaner closes it and sets it back to null.
     */
    odb10036 cleaner;

    /**
     * Uses SimpleEntry wrappers. The object type is still unset here and must be given through
     * setInstanceType or setFactory before any item is created.
     */
    public ObjectPool(int maxSize) {
        itemFactory = new SimpleEntryFactory();
        setMaxSize(maxSize);
    }

    /**
     * createItem casts what itemFactory returns to PoolEntry, so the factory must produce
     * PoolEntry instances.
     */
    public ObjectPool(IType itemFactory, int maxSize) {
        Debug.check(itemFactory);
        this.itemFactory = itemFactory;
        setMaxSize(maxSize);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString()).append("=[inUse=").append(getInUseCount())
                .append(",idles=").append(getIdleCount()).append(
                ",maxSize=").append(getMaxSize()).append(
                ",odb12147=").append(new Date(lastCleanTime)).append("]");
        return sb.toString();
    }

    /**
     * Returns the live list, so a caller that iterates it must synchronize on it as this class
     * does.
     */
    public List getInUse() {
        return inUse;
    }

    public void setInstanceType(IType objectType) {
        Debug.check(objectType);
        this.objectType = objectType;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxIdle() {
        return maxIdle;
    }

    public int getIdleCount() {
        synchronized (idles) {
            return idles.size();
        }
    }

    public int getInUseCount() {
        synchronized (inUse) {
            return inUse.size();
        }
    }

    public int getWaitingCount() {
        return waitingCount;
    }

    public long getWaitTimeout() {
        return waitTimeout;
    }

    public long getCleanInterval() {
        return cleanInterval;
    }

    public boolean isCleanerRunning() {
        if (cleaner == null || cleaner.isClosed()) {
            return false;
        }
        return true;
    }

    public void setMaxSize(int maxSize) {
        if (maxSize <= 0) {
            throw Exceptions.code("odb5642.CAN_err_invalid_pool_max_size").param(maxSize);
        }
        this.maxSize = maxSize;
        // Shrinking maxSize closes only idle entries beyond the limit; in-use entries stay until
        // they are recycled or cleared. For example, with 3 in use, 4 idle and a new maxSize of 5,
        // n is 2, so the two oldest idle entries are closed and removed.
        int n = getInUseCount() + getIdleCount() - maxSize;
        if (n <= 0) {
            return;
        }
        synchronized (idles) {
            for (Iterator it = idles.iterator(); it.hasNext() && n > 0; n--) {
                PoolEntry item = (PoolEntry) it.next();
                CloseUtils.safeClose(item);
                it.remove();
            }
        }
    }

    /**
     * A value of 0 is accepted; recycle then closes every returned entry instead of keeping it.
     */
    public void setMaxIdle(int maxIdle) {
        if (maxIdle < 0) {
            throw Exceptions.code("odb5642.CAN_err_invalid_max_idle_count").param(maxIdle);
        }
        this.maxIdle = maxIdle;
    }

    /**
     * The cleaner refills the idle items up to this count, as far as maxSize allows.
     */
    public void setMinIdle(int minIdle) {
        if (minIdle < 0) {
            throw Exceptions.code("odb5642.CAN_err_invalid_min_idle_count").param(minIdle);
        }
        this.minIdle = minIdle;
    }

    /**
     * Count of idle items created as soon as the factory is set through setFactory.
     */
    public void setInitialSize(int initialSize) {
        if (initialSize < 0) {
            throw Exceptions.code("odb5642.CAN_err_invalid_initial_size").param(initialSize);
        }
        this.initialSize = initialSize;
    }

    /**
     * Sets the type that creates the pooled objects and creates the initial idle items.
     */
    public void setFactory(IType objectType) {
        setInstanceType(objectType);
        fillIdle(initialSize);
    }

    /**
     * Creates idle items until there are count of them, without going over maxSize in all.
     */
    void fillIdle(int count) {
        // Locks inUse and then idles. Any other code that nests these two locks must take them in
        // the same order.
        synchronized (inUse) {
            synchronized (idles) {
                // Example: with maxSize 5, 2 in use, no idle entries and count 4, items are
                // created until idles holds 3, the point where idles plus inUse reach maxSize.
                while (idles.size() < count && idles.size() + inUse.size() < getMaxSize()) {
                    PoolEntry item = createItem(null);
                    item.passivate();
                    idles.addLast(item);
                }
            }
        }
    }

    /**
     * Usage statistics of this pool as text.
     */
    public String getStats() {
        StringBuffer sb = new StringBuffer();
        sb.append("[getCount=").append(getGetCount()).append(",waitCount=").append(getWaitCount())
                .append(",averageIdle=").append(getAverageIdleCount()).append(",averageInUse=")
                .append(getAverageInUseCount()).append(",lastCreateTime=").append(getLastCreateTime())
                .append(",lastGetTime=").append(getLastGetTime()).append("]");
        return sb.toString();
    }

    public void setWaitTimeout(long timeout) {
        if (timeout <= 0) {
            throw Exceptions.code("odb5642.CAN_err_invalid_wait_timeout").param(timeout);
        }
        waitTimeout = timeout;
        // Wakes waiting callers so they retry at once. Each waiter still measures against the
        // timeout it was called with.
        synchronized (ready) {
            ready.notifyAll();
        }
    }

    public synchronized void setCleanInterval(long interval) {
        // The interval must be more than 10 ms.
        if (interval <= 10) {
            throw Exceptions.code("odb5642.CAN_err_invalid_clean_interval").param(interval);
        }
        cleanInterval = interval;
        // When a cleaner is running, this cleans at once, passes the new interval to the cleaner
        // and calls interrupt on it.
        if (isCleanerRunning()) {
            cleanIdle();
            cleaner.odb10038(interval);
            cleaner.interrupt();
        }
    }

    /**
     * Does nothing when the cleaner is already in the requested state. It is synchronized, like
     * setCleanInterval, so both use the cleaner field one at a time.
     */
    public synchronized void setCleanerEnabled(boolean enabled) {
        if (isCleanerRunning() == enabled) {
            return;
        }
        if (enabled) {
            startCleaner();
        } else {
            stopCleaner();
        }
    }

    void startCleaner() {
        // Closes any earlier cleaner before replacing it, so only the new one is kept.
        if (cleaner != null) {
            cleaner.close();
        }
        Runnable task = new Runnable() {
            public void run() {
                cleanIdle();
            }
        };
        // The cleaner is built from a task that runs cleanIdle, with cleanInterval as its
        // interval.
        cleaner = new odb10036(task, cleanInterval);
        cleaner.start();
    }

    void stopCleaner() {
        if (cleaner == null) {
            return;
        }
        cleaner.close();
        cleaner = null;
    }

    /**
     * Drops idle entries that report closed. Then, if minIdle is above 0 and the pool is open, it
     * refills idles up to minIdle through fillIdle. The cleaner, cleanIfDue and setCleanInterval
     * all call it.
     */
    void cleanIdle() {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer("odb5642::CAN_clean_pool::").append(
                    new Timestamp(System.currentTimeMillis())).toString());
        }
        // Recorded before scanning, so cleanIfDue measures its interval from the start of the last
        // clean.
        lastCleanTime = System.currentTimeMillis();
        try {
            synchronized (idles) {
                if (cleaning) return;
                cleaning = true;
                // Drops idle entries that report closed or whose check throws; entries whose check
                // throws are closed as they are dropped.
                for (Iterator it = idles.iterator(); it.hasNext();) {
                    PoolEntry item = (PoolEntry) it.next();
                    try {
                        if (item.checkClosed()) {
                            it.remove();
                        }
                    } catch (Exception e) {
                        log.error(e);
                        CloseUtils.safeClose(item);
                        it.remove();
                    }
                }
            }
        } finally {
            cleaning = false;
        }
        // A failure while refilling is logged and not thrown, so cleanIdle still returns normally
        // to the cleaner or to a getInstance caller.
        if (minIdle > 0 && !closed) {
            try {
                fillIdle(minIdle);
            } catch (Exception e) {
                log.error(e);
            }
        }
    }

    /**
     * Zeroes the counters and times and restarts startTime, so odb6494 reports the moment of the
     * reset.
     */
    public void resetStatistics() {
        waitCount = 0;
        getCount = 0;
        totalIdle = 0;
        totalInUse = 0;
        lastCreateTime = 0;
        lastRequestTime = 0;
        lastRecycleTime = 0;
        lastGetTime = 0;
        startTime = System.currentTimeMillis();
    }

    public Date odb6494() {
        return new Date(startTime);
    }

    public Date odb6495() {
        return new Date();
    }

    public int getWaitCount() {
        return waitCount;
    }

    public int getGetCount() {
        return getCount;
    }

    /**
     * Integer average of the idle counts seen before each successful get. For example, gets that
     * saw 2, 1 and 0 idle entries give totalIdle 3 divided by getCount 3, which is 1.
     */
    public int getAverageIdleCount() {
        if (getCount == 0) {
            return 0;
        }
        return (int) (totalIdle / getCount);
    }

    public int getAverageInUseCount() {
        if (getCount == 0) {
            return 0;
        }
        return (int) (totalInUse / getCount);
    }

    public Date getLastCreateTime() {
        return new Date(lastCreateTime);
    }

    public Date getLastRequestTime() {
        return new Date(lastRequestTime);
    }

    public Date getLastGetTime() {
        return new Date(lastGetTime);
    }

    public Date getLastRecycleTime() {
        return new Date(lastRecycleTime);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (closed) {
            return;
        }
        // closed is set first, so each getInstance loop throws on its next pass. The cleaner is
        // then stopped, all entries are closed, and waiters are woken to see the closed flag.
        closed = true;
        setCleanerEnabled(false);
        synchronized (inUse) {
            CloseUtils.safeCloseAll(inUse);
            inUse.clear();
        }
        synchronized (idles) {
            CloseUtils.safeCloseAll(idles);
            idles.clear();
        }
        synchronized (ready) {
            ready.notifyAll();
        }
    }

    /**
     * objectType must have been set, or the first creation fails.
     */
    Object createObject(Object args) {
        Object o = objectType.getInstance(args);
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer("odb5642.CAN_create_instance::")
                    .append(o).toString());
        }
        lastCreateTime = System.currentTimeMillis();
        if (o instanceof PoolAware) {
            ((PoolAware) o).setPool(this);
        }
        return o;
    }

    /**
     * The entry comes from itemFactory and the object from objectType, both given the same args.
     */
    PoolEntry createItem(Object args) {
        PoolEntry item = (PoolEntry) itemFactory.getInstance(args);
        Object o = createObject(args);
        item.setObject(o);
        return item;
    }

    /**
     * Takes an open idle item or creates one if the pool is not full; returns null otherwise.
     */
    Object takeIdle(Object args) {
        PoolEntry item = null;

        // Entries found closed are removed from idles without a close call. The first open entry
        // ends the scan.
        synchronized (idles) {
            for (Iterator it = idles.iterator(); it.hasNext();) {
                item = (PoolEntry) it.next();
                it.remove();
                if (!item.isClosed()) {
                    break;
                }
                item = null;
            }
        }

        synchronized (inUse) {
            // A new item is created only while fewer than maxSize entries are in use.
            if (item == null && inUse.size() < getMaxSize()) {
                item = createItem(args);
            }
            if (item != null) {
                Debug.check(item.getObject(),
                        "odb5642.CAN_err_null_pooled_item_object");
                item.activate();
                inUse.add(item);
            }
        }

        // Returns the pooled object, not its entry; recycle later finds the entry again by
        // identity.
        return item == null ? null : item.getObject();
    }

    public boolean isInstance(Object instance) {
        return objectType.isInstance(instance);
    }

    public boolean isAssignableFrom(Class type) {
        return objectType.isAssignableFrom(type);
    }

    public boolean isAssignableTo(Class type) {
        return objectType.isAssignableTo(type);
    }

    public Object getInstance(Object args) {
        return getInstance(waitTimeout, args);
    }

    /**
     * When no cleaner is running and more than cleanInterval ms have passed since the last clean,
     * this cleans on the calling thread. It returns the current time, which getInstance uses as
     * the request's start.
     */
    long cleanIfDue() {
        long now = System.currentTimeMillis();
        if (!isCleanerRunning() && now - lastCleanTime > cleanInterval) {
            lastCleanTime = now;
            cleanIdle();
        }
        return now;
    }

    /**
     * The timeout is in ms and must be positive. The call throws once the pool is closed, or
     * through onTimeout when it has waited past the timeout.
     */
    public Object getInstance(long timeout, Object args) {
        Debug.check(timeout > 0);
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer("odb5642.CAN_before_get_instance::")
                    .append(this).toString());
        }

        long start = cleanIfDue();

        lastRequestTime = start;
        long remaining = timeout;
        int waits = 0;
        while (true) {
            if (closed) {
                throw Exceptions.closed("odb5642.CAN_err_pool_closed").param(this);
            }
            // The counts are taken before takeIdle, so the statistics record the pool as the
            // request found it.
            int idleCount = getIdleCount();
            int inUseCount = getInUseCount();
            Object o = takeIdle(args);
            if (o != null) {
                // Synchronized on the pool, so concurrent gets do not lose updates to these
                // counters.
                synchronized (this) {
                    totalIdle += idleCount;
                    totalInUse += inUseCount;

                    lastGetTime = System.currentTimeMillis();
                    getCount++;
                }
                if (log.isDebugEnabled()) {
                    log.debug(new StringBuffer("odb5642.CAN_after_get_instance::")
                            .append(this).toString());
                }
                return o;
            }

            // Counts each failed retry after a wait, so a request that succeeds right after its
            // first wait adds nothing.
            if (waits > 0) {
                waitCount++;
            }

            if (waits > 0) {
                // Example: with a timeout of 30000 and 12000 ms elapsed, the next wait gets 18000
                // ms. Once elapsed reaches the timeout, onTimeout throws.
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed >= timeout) {
                    onTimeout(timeout);
                }
                remaining = timeout - elapsed;
            }
            Debug.check(remaining > 0);

            // inUse is re-read while holding ready. A recycle that empties a slot must take ready
            // to notify, so its notify cannot fall between this check and the wait.
            synchronized (ready) {
                int n = 0;
                synchronized (inUse) {
                    n = inUse.size();
                }
                // When the pool is not full, the loop retries at once instead of waiting.
                if (n >= getMaxSize()) {
                    waits++;
                    if (log.isDebugEnabled()) {
                        log.debug(new StringBuffer("odb5642.CAN_wait::")
                                .append(waits).toString());
                    }
                    waitingCount++;
                    try {
                        ready.wait(remaining);
                    } catch (InterruptedException e) {
                        throw Exceptions.source(e);
                    } finally {
                        // Decremented in finally, so the count stays correct when the wait times
                        // out or is interrupted.
                        waitingCount--;
                    }
                }
            }

        }
    }

    /**
     * Finds the entry by identity (==) among the in-use entries.
     */
    public void recycle(Object instance) {
        Debug.check(instance);
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer("odb5642.CAN_before_recycle::").append(this).toString());
        }
        PoolEntry item = null;
        synchronized (inUse) {
            for (Iterator it = inUse.iterator(); it.hasNext();) {
                PoolEntry entry = (PoolEntry) it.next();
                if (entry.getObject() == instance) {
                    item = entry;
                    it.remove();
                    break;
                }
            }
        }
        // An instance this pool does not know as in use is closed instead of pooled.
        if (item == null) {
            CloseUtils.safeClose(instance);
            if (log.isDebugEnabled()) {
                log.debug(new StringBuffer("odb5642.CAN_err_recyle_missing_object::").append(
                        this).append(",").append(instance).toString());
            }
            return;
        }
        // A closed entry is only dropped from inUse; it does not go back to idles.
        if (item.isClosed()) {
            return;
        }
        synchronized (idles) {
            // When idles already holds maxIdle items the entry is closed; a slot is free either
            // way, so one waiter is notified below (outside the idles lock).
            if (idles.size() >= maxIdle) {
                item.close();
            } else {
                item.passivate();
                idles.addLast(item);
            }
        }
        // notify wakes a single waiter, matching the one entry added or slot freed.
        synchronized (ready) {
            ready.notify();
        }
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer("odb5642.CAN_after_recycle::").append(this).toString());
        }
    }

    public void clearIdle() {
        synchronized (idles) {
            CloseUtils.safeCloseAll(idles);
            idles.clear();
        }
    }

    public void clearAll() {
        // Closes in-use entries as well. A later recycle of one of their objects finds no entry
        // and closes the object again.
        clearIdle();
        synchronized (inUse) {
            CloseUtils.safeCloseAll(inUse);
            inUse.clear();
        }
    }

    /**
     * Only idle entries are cleared; in-use entries are kept.
     */
    public void clear() {
        clearIdle();
    }

    /**
     * Hook for subclasses. The default throws PoolGetTimeoutException.
     */
    protected void onTimeout(long timeout) {
        throw new PoolGetTimeoutException("odb5642.CAN_err_get_instance_timeout");
    }

}
