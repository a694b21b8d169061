/*
 * Prepares a file by numeric flag and reports whether it is usable. Flag 4 creates
 * unconditionally, 1 creates only if missing, 3 only checks existence, and 2 demands absence and
 * then creates; any other flag throws. Unlike the local and ftp creators, flag 3 on a missing file
 * returns false instead of throwing, which lets LocalFileSystem.resolve return null.
 */
package edu.valtarix.io.vfs.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.odb10548;

/**
 * 作用：用于file的创建
 */
public class SpiFileCreator {

	/**
	 * 根据标志准备file，supportChild为true表示后面可能会有子节点创建，创建本file后为本file添加子节点
	 * @param file 要准备的文件
	 * @param supportChild 是否按目录创建
	 * @param flag 准备标志
	 * @return 文件是否可用
	 */
	public static boolean prepare(odb10548 file, boolean supportChild, int flag) {
		boolean isExisted = false;

		// 直接创建
		if(flag == 4){
			isExisted = create(file, supportChild);
		}
		// 不存在时创建，已存在即可
		else if(flag == 1){
			if(!file.exists()){
				isExisted = create(file, supportChild);
			}else{
				isExisted = true;
			}
		}
		else if(flag == 3){
			if(!file.exists())
				return isExisted;
			isExisted = true;
		}
		else if(flag == 2){
			if(file.exists())
				throw Exceptions.code("vfs.CAN_err_file_already_exists").param(file.getAbsolutePath());
			isExisted = create(file, supportChild);
		}
		else{
			throw Exceptions.code("vfs.CAN_err_flag_unknown").param(new Integer(flag));
		}
		return isExisted;
	}

	protected static boolean create(odb10548 file, boolean supportChild) {
		if (supportChild) {
			return file.mkdirs();
		} else {
			// 为本file提供创建支持
			if(file.getParentFile() != null && !prepare(file.getParentFile(), true, 1))
				return false;
			// 创建本file
			else if(file.createNewFile())
				return true;
			else return false;
		}
	}

}
