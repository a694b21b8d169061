/*
 * Prepares a file by the same numeric flags as the boolean creators, but returns nothing. The
 * results of mkdirs and createNewFile are dropped, so callers learn of trouble only through thrown
 * exceptions, such as flag 3 on a missing file or flag 2 on an existing one.
 */
package edu.valtarix.io.vfs.local;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.odb10548;

/**
 * 作用：用于file的创建
 */
public class LocalFileCreator {

	/**
	 * 根据标志准备file，supportChild为true表示后面可能会有子节点创建，创建本file后为本file添加子节点
	 * @param file 要准备的文件
	 * @param supportChild 是否按目录创建
	 * @param flag 准备标志
	 */
	public static void prepare(odb10548 file, boolean supportChild, int flag) {
		
		// 直接创建
		if(flag == 4){
			create(file, supportChild);
		}
		// 不存在时创建，已存在即可
		else if(flag == 1){
			if(!file.exists()){
				create(file, supportChild);
			}
		}
		else if(flag == 3){
			if(!file.exists())
				throw Exceptions.code("vfs.CAN_err_file_not_exists").param(file.getAbsolutePath());
		}
		else if(flag == 2){
			if(file.exists())
				throw Exceptions.code("vfs.CAN_err_file_already_exists").param(file.getAbsolutePath());
			create(file, supportChild);
		}
		else{
			throw Exceptions.code("vfs.CAN_err_flag_unknown").param(new Integer(flag));
		}
	}

	protected static void create(odb10548 file, boolean supportChild) {
		if (supportChild) {
			file.mkdirs();
		} else {
			// 为本file提供创建支持
			odb10548 parent = file.getParentFile();
			// The upward climb ends at the first existing ancestor, because flag 1 creates only
			// what is missing, or at a path with no parent.
			if (parent != null) {
				prepare(parent, true, 1);
			}
			// 创建本file
			file.createNewFile();
		}
	}

}
