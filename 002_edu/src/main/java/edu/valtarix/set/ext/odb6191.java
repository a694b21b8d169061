package edu.valtarix.set.ext;

/**
 * odb6191
 * 稀疏数组: 只保存被设置过的下标及其值, 成员与SparseArray相同
 *
 */
public class odb6191 extends SparseArray {

	public odb6191() {
		super();
	}

}
