/*
 * Process that can give up control with suspend and take it back with resume. The three integer
 * constants declared here are not referenced by either method.
 */
package edu.valtarix.service;

/**
 * 必须配合{@link IProcess}实现的过程，即运行最关键的线程begin后，控制权交给外部
 * 后续回调时需要外部再次控制权，即到resume接口被调用，离开resume后用户再取
 * 得控制权。
 *
 */
public interface ISuspendable {
    public static final int VALUE_11 = 11;
    public static final int VALUE_12 = 12;
    public static final int VALUE_13 = 13;

    public void suspend();
    public void resume();
}
