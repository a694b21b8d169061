package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IProducer;
import edu.valtarix.model.stg.ds.EnumItem;
import edu.valtarix.model.stg.ds.EnumLoader;
import edu.valtarix.model.stg.ds.IEnumInfo;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the enumerations described by the XML files of a directory. A root with a dataSource
 * attribute gives an enumeration read from that data source (its idField and valueField
 * attributes name the columns); otherwise each child gives an item from its id, code and value
 * attributes (without a code, the id is the code).
 */
public class MetaEnumLoader implements IProducer, DsConstants {
	String rootPath;

	public MetaEnumLoader(String rootPath) {
		Debug.check(rootPath);
		this.rootPath = rootPath;
	}

	/**
	 * Makes the enumerations of the files under rootPath the ones that EnumLoader loads; the
	 * in-memory ones are cached.
	 */
	public static void register(String rootPath) {
		EnumLoader.setEnumLoader(new CachedTreeNodeProducer(new MetaEnumLoader(rootPath)));
	}

	/**
	 * Null when there is no file of that name.
	 */
	public Object getInstance(String name, Object context) {
		File file = new File(rootPath, name);
		if (!file.exists())
			return null;
		TreeNode node = DomToTree.getInstance().transform(file);
		if (node == null)
			return null;
		String dsName = node.attribute(DATA_SOURCE_NAME).stripedStringValue();
		if (dsName != null) {
			String idField = node.attribute(ID_FIELD_NAME).stripedStringValue(IEnumInfo.ID_FIELD);
			String valueField = node.attribute(VALUE_FIELD_NAME).stripedStringValue(IEnumInfo.VALUE_FIELD);
			return new DsEnumInfo(dsName, idField, valueField);
		}
		int n = node.getChildCount();
		List items = new ArrayList(n);
		for (int i = 0; i < n; i++) {
			TreeNode child = node.child(i);
			String id = child.attribute(ID_NAME).stripedStringValue();
			Debug.check(id);
			String code = child.attribute(CODE_NAME).stripedStringValue(id);
			items.add(new EnumItem(id, code, child.getAttribute(VALUE_NAME)));
		}
		return new CacheEnumInfo(items);
	}
}
