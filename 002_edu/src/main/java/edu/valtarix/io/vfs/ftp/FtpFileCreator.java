/*
 * Makes a file or directory ready according to a numeric flag, using the handle's own exists,
 * mkdirs and createNewFile calls. prepare picks the action and create builds the node. For a plain
 * file, create first calls prepare on the parent with flag 1, so missing ancestors are made one
 * level at a time up the chain.
 */
package edu.valtarix.io.vfs.ftp;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.odb10548;

/**
 * 作用：用于file的创建
 */
public class FtpFileCreator {

	/**
	 * 根据标志准备file，supportChild为true表示后面可能会有子节点创建，创建本file后为本file添加子节点
	 * @param file 要准备的文件
	 * @param supportChild 是否按目录创建
	 * @param flag 准备标志
	 * @return 创建是否成功
	 */
	public static boolean prepare(odb10548 file, boolean supportChild, int flag) {
		boolean isExisted = false;

		// 直接创建
		if (flag == 4) {
			isExisted = create(file, supportChild);
		}
		// 不存在时创建，已存在即可
		else if (flag == 1) {
			if (!file.exists()) {
				isExisted = create(file, supportChild);
			} else {
				isExisted = true;
			}
		} else if (flag == 3) {
			if (!file.exists())
				throw Exceptions.code("vfs.CAN_err_file_not_exists").param(
						file.getAbsolutePath());
		} else if (flag == 2) {
			if (file.exists())
				throw Exceptions.code("vfs.CAN_err_file_already_exists").param(
						file.getAbsolutePath());
			isExisted = create(file, supportChild);
		} else {
			throw Exceptions.code("vfs.CAN_err_flag_unknown").param(
					new Integer(flag));
		}
		return isExisted;
	}

	/**
	 * When supportChild is true the whole directory path is made. Otherwise the parent path is
	 * made as directories first, and then the file itself.
	 */
	protected static boolean create(odb10548 file, boolean supportChild) {
		if (supportChild) {
			return file.mkdirs();
		} else {
			// 为本file提供创建支持
			if (!prepare(file.getParentFile(), true, 1))
				return false;
			// 创建本file
			else if(file.createNewFile())
				return true;
			return false;
		}
	}

}
