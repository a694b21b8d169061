package edu.valtarix.web.tags;

import edu.valtarix.global.Debug;

/**
 * Holder for tree tag attributes, handed to the tree view page as the "treeArgs" request
 * attribute. Every setter except setDynamic runs Debug.check on its argument before storing it.
 */
public class TreeArgs {
	String name;
	
	String data;
	
	String scope;
	
	String style;
	
	String action;
	
	/**
	 * Stays false unless the tag sets the dynamic attribute.
	 */
	boolean dynamic = false;
	
	String rootId;
	
	String selected;

	/**
	 * @return Returns the action.
	 */
	public String getAction() {
		return action;
	}

	/**
	 * @param action The action to set.
	 */
	public void setAction(String action) {
		Debug.check(action);
		this.action = action;
	}

	/**
	 * @return Returns the data.
	 */
	public String getData() {
		return data;
	}

	/**
	 * @param data The data to set.
	 */
	public void setData(String data) {
		// TreeTag requires data before rendering. The other fields may stay null.
		Debug.check(data);
		this.data = data;
	}

	/**
	 * @return Returns the dynamic.
	 */
	public boolean isDynamic() {
		return dynamic;
	}

	/**
	 * @param dynamic The dynamic to set.
	 */
	public void setDynamic(boolean dynamic) {
		this.dynamic = dynamic;
	}

	/**
	 * @return Returns the rootId.
	 */
	public String getRootId() {
		return rootId;
	}

	/**
	 * @param rootId The rootId to set.
	 */
	public void setRootId(String rootId) {
		Debug.check(rootId);
		this.rootId = rootId;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		Debug.check(name);
		this.name = name;
	}

	/**
	 * @return Returns the scope.
	 */
	public String getScope() {
		return scope;
	}

	/**
	 * @param scope The scope to set.
	 */
	public void setScope(String scope) {
		Debug.check(scope);
		this.scope = scope;
	}

	/**
	 * @return Returns the selected.
	 */
	public String getSelected() {
		return selected;
	}

	/**
	 * @param selected The selected to set.
	 */
	public void setSelected(String selected) {
		Debug.check(selected);
		this.selected = selected;
	}

	/**
	 * @return Returns the style.
	 */
	public String getStyle() {
		return style;
	}

	/**
	 * @param style The style to set.
	 */
	public void setStyle(String style) {
		Debug.check(style);
		this.style = style;
	}
}
