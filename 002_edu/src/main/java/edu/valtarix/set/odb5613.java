package edu.valtarix.set;

/**
 * odb5613
 * 有界的队列: 超过最大长度时放入失败(odb5616), 为空时取出失败(odb5618)
 *
 */
public interface odb5613 extends odb5614 {

}
