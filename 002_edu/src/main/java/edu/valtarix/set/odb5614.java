package edu.valtarix.set;

/**
 * odb5614
 * 可放入和取出元素的队列, 成员与IQueue相同
 *
 */
public interface odb5614 extends IQueue {

}
