/*
 * Recycles FastStringBuffer instances through an ObjectCache limited by maxsize: get reuses a
 * cached buffer or makes a new one, and put empties a buffer before handing it back.
 */
package edu.valtarix.java.util;

import edu.valtarix.cache.spi.ObjectCache;

/** 用法说明：
 * StringBuffer缓冲池
 * 1. 避免了独占，因此该定义可以出现在全局范围
 * 2. 既然池定义跟全体数据一致了，因此一些操作也一并可以跟全局的实体保持一致。
 */
public class StringBufferPool {
    final public static String NAME = "odb10030";
    
    ObjectCache cache;
    
    public StringBufferPool(int maxsize) {
        cache = new ObjectCache(maxsize);
    }
    
    /**
     * @return 池中的FastStringBuffer，池为空时新建一个
     */
    public FastStringBuffer get() {
        FastStringBuffer add = (FastStringBuffer) cache.getInstance(null);
        if (add == null)
            add = new FastStringBuffer();
        return add;
    }
    
    public void put(FastStringBuffer buf ) {
        // setLength(0) keeps the grown array, so a reused buffer starts empty with its capacity
        // intact.
        buf.setLength(0);
        cache.recycle(buf);
    }
    
    /** 清空整个池。
     */
    public void clear() {
        cache.clear();
    }
}
