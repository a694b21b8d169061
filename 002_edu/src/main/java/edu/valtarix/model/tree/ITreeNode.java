package edu.valtarix.model.tree;

import edu.valtarix.global.IHaveName;
import edu.valtarix.model.data.IHaveAttribute;

import java.util.List;

public interface ITreeNode extends IHaveName, IHaveAttribute {

	/**
	 * get attribute
	 * 
	 * @param key
	 *            key name
	 * @return attribute value
	 */
	public Object getAttribute(String key);

	/**
	 * May return null when there are no children, as BeanTreeNode does.
	 */
	List getChildren();

	Object getContent();

	boolean supportChild();

	boolean hasChild();

}
