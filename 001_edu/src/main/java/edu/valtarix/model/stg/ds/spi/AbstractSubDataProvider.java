package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.config.IConfigInfo;
import edu.valtarix.config.IConfigurable;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.ISubDataProvider;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Query;
import edu.valtarix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the sub data providers: the key and value names that join the records of a data source
 * to their sub records, and the operations the provider takes part in. In the config node each
 * field child of keyFields and of valueFields gives a localName and a foreignName (the local one
 * when missing), and the "for" attribute of actions lists the operations (add, update, remove,
 * get); without it every operation is on.
 */
public abstract class AbstractSubDataProvider implements ISubDataProvider, IConfigurable, DsConstants {
	protected boolean forAdd = true;
	protected boolean forRemove = true;
	protected boolean forUpdate = true;
	protected boolean forGet = true;
	protected List localKeyNames;
	protected List foreignKeyNames;
	protected List localValueNames;
	protected List foreignValueNames;

	public void setConfig(IConfigInfo config) {
		TreeNode node = TreeNode.toNode(config);
		TreeNode keys = node.existingChild(KEY_FIELDS_NAME);
		if (keys != null) {
			localKeyNames = new ArrayList();
			foreignKeyNames = new ArrayList();
			readNames(keys, localKeyNames, foreignKeyNames);
		}
		TreeNode values = node.existingChild(VALUE_FIELDS_NAME);
		if (values != null) {
			localValueNames = new ArrayList();
			foreignValueNames = new ArrayList();
			readNames(values, localValueNames, foreignValueNames);
		}
		TreeNode actions = node.existingChild(ACTIONS_NAME);
		String ops = actions == null ? null : actions.attribute(FOR_NAME).stripedStringValue();
		if (ops != null) {
			List list = StringUtils.stripedSplit(ops, ',');
			forAdd = list.contains(ADD_NAME);
			forRemove = list.contains(REMOVE_NAME);
			forUpdate = list.contains(UPDATE_NAME);
			forGet = list.contains(GET_NAME);
		}
	}

	static void readNames(TreeNode fields, List localNames, List foreignNames) {
		int n = fields.getChildCount();
		for (int i = 0; i < n; i++) {
			TreeNode field = fields.child(i);
			String localName = field.attribute(LOCAL_NAME_NAME).stripedStringValue();
			Debug.check(localName);
			localNames.add(localName);
			foreignNames.add(field.attribute(FOREIGN_NAME_NAME).stripedStringValue(localName));
		}
	}

	/**
	 * Pairs names with values by position.
	 */
	protected Map toMap(List names, List values) {
		Debug.check(names);
		Debug.check(values);
		Debug.check(names.size() == values.size());
		int n = names.size();
		Map map = new HashMap(n);
		for (int i = 0; i < n; i++)
			map.put(names.get(i), values.get(i));
		return map;
	}

	/**
	 * The query for the sub records of the given foreign key values.
	 */
	protected Query makeCond(List keys) {
		return Query.begin().condition().eq(toMap(foreignKeyNames, keys)).end();
	}

	/**
	 * The single local value name of a provider that maps one field.
	 */
	protected String getLocalValueName() {
		Debug.check(localValueNames != null && localValueNames.size() == 1);
		return (String) localValueNames.get(0);
	}

	public boolean isForAdd() {
		return forAdd;
	}

	public boolean isForRemove() {
		return forRemove;
	}

	public boolean isForUpdate() {
		return forUpdate;
	}

	public boolean isForGet() {
		return forGet;
	}

	public List getLocalKeyNames() {
		return localKeyNames;
	}

	public List getForeignKeyNames() {
		return foreignKeyNames;
	}

	public List getLocalValueNames() {
		return localValueNames;
	}

	public List getForeignValueNames() {
		return foreignValueNames;
	}

	public void setForAdd(boolean f) {
		forAdd = f;
	}

	public void setForRemove(boolean f) {
		forRemove = f;
	}

	public void setForUpdate(boolean f) {
		forUpdate = f;
	}

	public void setForGet(boolean f) {
		forGet = f;
	}

	public void setLocalKeyNames(List list) {
		localKeyNames = list;
	}

	public void setForeignKeyNames(List list) {
		foreignKeyNames = list;
	}

	public void setLocalValueNames(List list) {
		localValueNames = list;
	}

	public void setForeignValueNames(List list) {
		foreignValueNames = list;
	}

	/**
	 * A sub provider takes no parameters.
	 */
	public boolean isParameterizable() {
		return false;
	}

	public Object parameterize(Map params) {
		return this;
	}
}
