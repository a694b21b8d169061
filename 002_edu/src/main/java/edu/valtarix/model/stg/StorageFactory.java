/*
 * Builds an odb7002 storage manager from a metadata tree; viewer returns that same manager, typed
 * as IStorageViewer.
 */
package edu.valtarix.model.stg;

import edu.valtarix.model.stg.spi.odb7002;
import edu.valtarix.model.tree.TreeNode;

public class StorageFactory {
	
	public static IStorageManager manager(TreeNode meta) {
		return new odb7002(meta);
	}
	
	public static IStorageViewer viewer(TreeNode meta) {
		return manager(meta);
	}
}
