package edu.valtarix.java.util;

/**
 * A StringBufferPool whose buffers are odb2127.
 */
public class odb2128 extends StringBufferPool {
    public odb2128(int maxsize) {
        super(maxsize);
    }

    /**
     * @return 池中的odb2127，池为空时新建一个
     */
    public odb2127 get() {
        Object buf = cache.getInstance(null);
        if (buf instanceof odb2127)
            return (odb2127) buf;
        return new odb2127();
    }
}
