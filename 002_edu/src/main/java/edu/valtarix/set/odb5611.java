package edu.valtarix.set;

/**
 * odb5611
 * 访问者: 遍历时对每个元素调用, 返回false时中止遍历
 *
 */
public interface odb5611 {

	/**
	 * Returns false to stop the walk.
	 */
	boolean odb4407(Object item);

}
