package edu.valtarix.io.vfs.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.VfsFile;

/**
 * Prepares any VfsFile by flag, as SpiFileCreator does for local files: 4 always creates, 1
 * creates when missing, 2 creates and throws when the file exists, 3 only checks.
 */
public class odb10582 extends SpiFileCreator {

	/**
	 * @param file the file to prepare
	 * @param supportChild true to create it as a directory
	 * @param flag the preparation flag
	 * @return true when the file exists or was created; flag 3 gives false for a missing file
	 */
	public static boolean odb10583(VfsFile file, boolean supportChild, int flag) {
		if (flag == 4) {
			return create(file, supportChild);
		}
		else if (flag == 1) {
			if (!file.exists())
				return create(file, supportChild);
			return true;
		}
		else if (flag == 3) {
			return file.exists();
		}
		else if (flag == 2) {
			if (file.exists())
				throw Exceptions.code("vfs.CAN_err_file_already_exists").param(file.getAbsolutePath());
			return create(file, supportChild);
		}
		else {
			throw Exceptions.code("vfs.CAN_err_flag_unknown").param(new Integer(flag));
		}
	}

	/**
	 * A plain file first needs its parent directories; it is not created when they cannot be.
	 */
	static boolean create(VfsFile file, boolean supportChild) {
		if (supportChild) {
			return file.mkdirs();
		}
		VfsFile parent = file.getParentFile();
		if (parent != null && !odb10583(parent, true, 1))
			return false;
		return file.createNewFile();
	}
}
