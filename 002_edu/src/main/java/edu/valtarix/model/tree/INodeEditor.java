/*
 * Contract for changing a tree node: creating or removing children by INodeKey, renaming,
 * clearing, refreshing, and setting or removing single or multiple attributes. setAttribute and
 * removeAttribute each return an Object.
 */
package edu.valtarix.model.tree;

import java.util.Collection;
import java.util.Map;

public interface INodeEditor {

	static final String KEY = "odb691";

	public static final String DISABLED = "disabled";

	public static final String ENABLED = "enabled";

	TreeNode createChild(INodeKey key, boolean override);

	void rename(String newName);

	Object setAttribute(String key, Object attributeValue);

	void setAttributes(Map attributes);

	Object removeAttribute(String key);

	void removeAttributes(Collection keys);

	void clear();

	void removeChild(INodeKey key);

	void refresh();

}
