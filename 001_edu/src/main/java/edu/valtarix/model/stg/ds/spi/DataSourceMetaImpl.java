package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.config.BaseConfig;
import edu.valtarix.db.IDbCommand;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.EntityRelation;
import edu.valtarix.model.stg.ds.IDataSourceReference;
import edu.valtarix.model.stg.ds.QueryItem;
import edu.valtarix.model.stg.ds.QueryMeta;
import edu.valtarix.model.stg.ds.filter.IDataSourceInterceptor;
import edu.valtarix.model.tree.TreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The meta of a data source read from its dataSource node (the ds.xml format): the fields, the
 * special fields (pk, key, name, group, order, layer code), the references and mappings to other
 * data sources, the keys, relations, queries and modes, the commands and the filter. Each simple
 * property is read from the attribute of that name, or else from the child element of that name.
 * The node carries this meta under {@link DataSourceMeta#META_TAG_NAME}.
 */
public class DataSourceMetaImpl extends DataSourceMeta implements DsConstants {
	TreeNode node;
	String dataSourceName;
	String modeName;
	/**
	 * Field name to FieldMeta, in the order of the fields node.
	 */
	Map fieldsMap = new LinkedHashMap();
	String pkField;
	String keyField;
	String nameField;
	String groupField;
	String groupEnum;
	String orderField;
	boolean defaultOrder;
	char layerCodeSeparator;
	String layerCodeField;
	String layerLevelField;
	String parentIdField;
	boolean contextualizable;
	boolean cacheable;
	/**
	 * Reference name to DataSourceReference.
	 */
	Map references = new HashMap();
	String refererName;
	String refereeName;
	/**
	 * Mapping name to DataSourceMapping.
	 */
	Map mappings = new HashMap();
	List keys;
	List entityRelations;
	QueryMeta queryMeta;
	QueryItem quickQuery;
	Map commands;
	IDataSourceInterceptor filter;
	/**
	 * "inTransformer:field" or "outTransformer:field" to the ITransformer of that node of the
	 * field (null when it has none), loaded on first use.
	 */
	Map transformers = new HashMap();

	public DataSourceMetaImpl(TreeNode node) {
		Debug.check(node);
		this.node = node;
		dataSourceName = text(node, NAME_NAME);
		modeName = node.attribute(MODE_NAME).stripedStringValue(DEFAULT_MODE_VALUE);
		setTypeField(text(node, TYPE_FIELD_NAME));

		TreeNode fields = node.existingChild(FIELDS_NAME);
		if (fields != null) {
			for (int i = 0, n = fields.getChildCount(); i < n; i++) {
				FieldMeta fld = new FieldMeta(fields.child(i));
				Debug.check(fld.getName(), "ds.CAN_err_field_no_name");
				fieldsMap.put(fld.getName(), fld);
			}
		}

		pkField = text(node, PK_FIELD_NAME);
		keyField = text(node, KEY_FIELD_NAME);
		if (keyField == null)
			keyField = pkField;
		nameField = text(node, NAME_FIELD_NAME);
		groupField = text(node, GROUP_FIELD_NAME);
		groupEnum = text(node, GROUP_ENUM_NAME);
		orderField = text(node, ORDER_FIELD_NAME);
		defaultOrder = Coercions.toBoolean(text(node, DEFAULT_ORDER_NAME), false);
		// the tree settings stand in a <treeMeta> child, or else at the top level
		TreeNode treeMeta = node.existingChild(TREE_META_NAME);
		if (treeMeta == null)
			treeMeta = node;
		layerCodeSeparator = Coercions.toChar(text(treeMeta, LAYER_CODE_SEPARATOR_NAME), '.');
		layerCodeField = text(treeMeta, LAYER_CODE_FIELD_NAME);
		layerLevelField = text(treeMeta, LAYER_LEVEL_FIELD_NAME);
		parentIdField = text(treeMeta, PARENT_ID_FIELD_NAME);
		contextualizable = Coercions.toBoolean(text(node, CONTEXTUALIZABLE_NAME), false);
		// The config value is the default; the cacheable property overrides it.
		boolean useCache = Coercions.toBoolean(BaseConfig.getVar(VAR_DS_META_USE_CACHE), false);
		cacheable = Coercions.toBoolean(text(node, CACHEABLE_NAME), useCache);

		TreeNode refs = node.existingChild(REFERENCES_NAME);
		if (refs != null) {
			for (int i = 0, n = refs.getChildCount(); i < n; i++) {
				DataSourceReference ref = new DataSourceReference(refs.child(i));
				references.put(ref.getReferenceName(), ref);
			}
		}
		// <mapping><referer>major</referer><referee>client</referee></mapping>
		TreeNode mapping = node.existingChild(MAPPING_NAME);
		if (mapping != null) {
			refererName = text(mapping, "referer");
			refereeName = text(mapping, "referee");
		}
		// <mappings><mapping name="x" src="ds" keyField="a" valueFields="b,c"/></mappings>
		TreeNode maps = node.existingChild(MAPPINGS_NAME);
		if (maps != null) {
			for (int i = 0, n = maps.getChildCount(); i < n; i++) {
				TreeNode m = maps.child(i);
				String name = text(m, NAME_NAME);
				Debug.check(name, "ds.CAN_err_mapping_no_name");
				mappings.put(name, new DataSourceMapping(text(m, SRC_NAME), text(m, KEY_FIELD_NAME),
						DataSourceReference.names(m, VALUE_FIELDS_NAME)));
			}
		}
		// <keys><key name="k" fields="a,b"/></keys>
		TreeNode keysNode = node.existingChild(KEYS_NAME);
		if (keysNode != null) {
			keys = new ArrayList(keysNode.getChildCount());
			for (int i = 0, n = keysNode.getChildCount(); i < n; i++) {
				TreeNode k = keysNode.child(i);
				keys.add(new KeyMeta(text(k, NAME_NAME), DataSourceReference.names(k, FIELDS_NAME)));
			}
		}
		TreeNode rels = node.existingChild(RELATIONS_NAME);
		if (rels != null) {
			entityRelations = new ArrayList(rels.getChildCount());
			for (int i = 0, n = rels.getChildCount(); i < n; i++)
				entityRelations.add(makeRelation(rels.child(i)));
		}
		queryMeta = QueryMeta.fromTreeNode(node.existingChild(QUERIES_NAME), false);
		quickQuery = QueryItem.parseQuickQuery(node.existingChild(QUICK_QUERY_NAME));

		node._setHiddenVar(META_TAG_NAME, this);
	}

	static String text(TreeNode node, String name) {
		return DataSourceReference.text(node, name);
	}

	/**
	 * A relation node: name, type, showName, visible, default, relatedObject, relatedEntity,
	 * localField, localNameField, relatedField, relatedNameField, mappingField,
	 * mappingNameField, mappingEnum, viewType and selector (a comma separated list).
	 */
	static EntityRelation makeRelation(TreeNode r) {
		EntityRelation rel = new EntityRelation();
		String name = text(r, NAME_NAME);
		Debug.check(name, "ds.CAN_err_relation_no_name");
		rel.setName(name);
		rel.setType(text(r, DsConstants.TYPE_NAME));
		String showName = text(r, SHOW_NAME_NAME);
		rel.setShowName(showName == null ? name : showName);
		rel.setVisible(Coercions.toBoolean(text(r, VISIBLE_NAME), true));
		rel.setDefault(Coercions.toBoolean(text(r, DEFAULT_NAME), false));
		rel.setRelatedObjectName(text(r, RELATED_OBJECT_NAME));
		rel.setRelatedEntityName(text(r, RELATED_ENTITY_NAME));
		rel.setLocalField(text(r, LOCAL_FIELD_NAME));
		rel.setLocalNameField(text(r, LOCAL_NAME_FIELD_NAME));
		rel.setRelatedField(text(r, RELATED_FIELD_NAME));
		rel.setRelatedNameField(text(r, RELATED_NAME_FIELD_NAME));
		rel.setMappingField(text(r, MAPPING_FIELD_NAME));
		rel.setMappingNameField(text(r, MAPPING_NAME_FIELD_NAME));
		rel.setMappingEnum(text(r, MAPPING_ENUM_NAME));
		rel.setViewType(text(r, VIEW_TYPE_NAME));
		List selectors = DataSourceReference.names(r, SELECTOR_NAME);
		if (selectors != null)
			rel.setSelectors(new HashSet(selectors));
		return rel;
	}

	/**
	 * The meta of a mode of base: a copy of the base node in which every attribute and child of
	 * the mode node replaces the one of the same name. It keeps the commands, filter and name of
	 * base.
	 */
	public static DataSourceMetaImpl makeMeta(TreeNode modeMeta, DataSourceMetaImpl base) {
		Debug.check(modeMeta);
		Debug.check(base);
		TreeNode merged = base.node.cloneNode();
		Iterator it = modeMeta.attributes().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			if (!NAME_NAME.equals(e.getKey()))
				merged.setAttribute((String) e.getKey(), e.getValue());
		}
		merged.setAttribute(MODE_NAME, modeMeta.attribute(NAME_NAME).stripedStringValue());
		for (int i = 0, n = modeMeta.getChildCount(); i < n; i++) {
			TreeNode child = modeMeta.child(i);
			merged.removeChild(child.getName());
			merged.appendChild(child.cloneNode());
		}
		DataSourceMetaImpl meta = new DataSourceMetaImpl(merged);
		meta.setMetaName(base.getMetaName());
		meta.dataSourceName = base.dataSourceName;
		meta.commands = base.commands;
		meta.filter = base.filter;
		return meta;
	}

	/**
	 * The mode child of the meta node whose name is mode, or null.
	 */
	public TreeNode getModeMeta(String mode) {
		for (int i = 0, n = node.getChildCount(); i < n; i++) {
			TreeNode child = node.child(i);
			if (MODE_NAME.equals(child.getName())
					&& mode.equals(child.attribute(NAME_NAME).stripedStringValue()))
				return child;
		}
		return null;
	}

	public TreeNode toNode() {
		return node;
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	public String getModeName() {
		return modeName;
	}

	public String getPkField() {
		return pkField;
	}

	public String getKeyField() {
		return keyField;
	}

	public String getNameField() {
		return nameField;
	}

	public String getGroupField() {
		return groupField;
	}

	public String getGroupEnum() {
		return groupEnum;
	}

	public String getOrderField() {
		return orderField;
	}

	public boolean getDefaultOrder() {
		return defaultOrder;
	}

	public Map getFieldsMap() {
		return fieldsMap;
	}

	/**
	 * Whether the field is in the selection. all takes every field; listable, viewable,
	 * updatable, addable, queriable and visible take the fields whose flag of that name is not
	 * false; any other selector takes the fields whose flag of that name is true or whose selector
	 * list holds it.
	 */
	boolean isSelected(FieldMeta fld, String selector) {
		if (SELECTOR_ALL.equals(selector))
			return true;
		if (SELECTOR_LISTABLE.equals(selector) || SELECTOR_VIEWABLE.equals(selector)
				|| SELECTOR_UPDATABLE.equals(selector) || SELECTOR_ADDABLE.equals(selector)
				|| SELECTOR_QUERIABLE.equals(selector) || SELECTOR_VISIBLE.equals(selector))
			return fld.flag(selector, true);
		if (fld.flag(selector, false))
			return true;
		List selectors = DataSourceReference.names(fld.toNode(), SELECTOR_NAME);
		return selectors != null && selectors.contains(selector);
	}

	/**
	 * A new list each time, in field order.
	 */
	public List getSelectedFieldNames(String selector) {
		List ret = new ArrayList();
		Iterator it = fieldsMap.values().iterator();
		while (it.hasNext()) {
			FieldMeta fld = (FieldMeta) it.next();
			if (isSelected(fld, selector))
				ret.add(fld.getName());
		}
		return ret;
	}

	/**
	 * The field nodes of the selection, in field order.
	 */
	public List getSelectedFields(String selector) {
		List ret = new ArrayList();
		Iterator it = fieldsMap.values().iterator();
		while (it.hasNext()) {
			FieldMeta fld = (FieldMeta) it.next();
			if (isSelected(fld, selector))
				ret.add(fld.toNode());
		}
		return ret;
	}

	public List getExportableFieldNames() {
		List ret = new ArrayList();
		Iterator it = fieldsMap.values().iterator();
		while (it.hasNext()) {
			FieldMeta fld = (FieldMeta) it.next();
			if (fld.isExportable())
				ret.add(fld.getName());
		}
		return ret;
	}

	public List getFieldNamesByAttribute(String attrName, Object attrValue) {
		List ret = new ArrayList();
		Iterator it = fieldsMap.values().iterator();
		while (it.hasNext()) {
			FieldMeta fld = (FieldMeta) it.next();
			if (attrValue.equals(fld.value(attrName)))
				ret.add(fld.getName());
		}
		return ret;
	}

	public List getFieldNamesWithAttribute(String attrName) {
		List ret = new ArrayList();
		Iterator it = fieldsMap.values().iterator();
		while (it.hasNext()) {
			FieldMeta fld = (FieldMeta) it.next();
			if (fld.value(attrName) != null)
				ret.add(fld.getName());
		}
		return ret;
	}

	public List getFieldsByAttribute(String attrName, Object attrValue) {
		List ret = new ArrayList();
		Iterator it = fieldsMap.values().iterator();
		while (it.hasNext()) {
			FieldMeta fld = (FieldMeta) it.next();
			if (attrValue.equals(fld.value(attrName)))
				ret.add(fld.toNode());
		}
		return ret;
	}

	public IDataSourceReference getReferer() {
		return refererName == null ? null : (IDataSourceReference) references.get(refererName);
	}

	public IDataSourceReference getReferee() {
		return refereeName == null ? null : (IDataSourceReference) references.get(refereeName);
	}

	/**
	 * The reference of that name; the names referer and referee, when no reference has them,
	 * give the referer and the referee.
	 */
	public IDataSourceReference getReference(String name) {
		IDataSourceReference ref = (IDataSourceReference) references.get(name);
		if (ref != null)
			return ref;
		if ("referer".equals(name))
			return getReferer();
		if ("referee".equals(name))
			return getReferee();
		return null;
	}

	/**
	 * The data source of the reference of that name, or null.
	 */
	public DataSourceLocation getLocation(String name) {
		IDataSourceReference ref = (IDataSourceReference) references.get(name);
		if (ref == null)
			return null;
		return new DataSourceLocation(ref.getRefDataSourceName());
	}

	public DataSourceMapping getMapping(String name) {
		return (DataSourceMapping) mappings.get(name);
	}

	public char getLayerCodeSeparator() {
		return layerCodeSeparator;
	}

	public String getLayerCodeField() {
		return layerCodeField;
	}

	public String getLayerLevelField() {
		return layerLevelField;
	}

	public String getParentIdField() {
		return parentIdField;
	}

	public void setCommands(Map commands) {
		this.commands = commands;
	}

	/**
	 * The argument names of the command, or null when there is no such command.
	 */
	public List getCommandArgNames(String commandName) {
		if (commands == null)
			return null;
		IDbCommand cmd = (IDbCommand) commands.get(commandName);
		if (cmd == null)
			return null;
		return cmd.getArgNames();
	}

	/**
	 * Runs the command of that name in the transaction db; an unknown command throws.
	 */
	public Object execute(TransactionMode db, String commandName, Map args) {
		IDbCommand cmd = commands == null ? null : (IDbCommand) commands.get(commandName);
		if (cmd == null)
			throw Exceptions.code("ds.CAN_err_unknown_command").param(commandName).param(dataSourceName);
		return cmd.execute(db, args);
	}

	public IDataSourceInterceptor getFilter() {
		return filter;
	}

	public void setFilter(IDataSourceInterceptor filter) {
		this.filter = filter;
	}

	public boolean isContextualizable() {
		return contextualizable;
	}

	public boolean isCacheable() {
		return cacheable;
	}

	public List getKeys() {
		return keys;
	}

	public List getEntityRelations() {
		return entityRelations;
	}

	public QueryMeta getQueryMeta() {
		return queryMeta;
	}

	public QueryItem getQuickQuery() {
		return quickQuery;
	}

	/**
	 * The baseName of the field, else its name; a name that is no field is returned as it is.
	 */
	public String getBaseName(String name) {
		FieldMeta fld = (FieldMeta) fieldsMap.get(name);
		if (fld == null)
			return name;
		String baseName = fld.text(BASE_NAME_NAME);
		return baseName == null ? name : baseName;
	}

	/**
	 * Puts the default value of each field missing from info; then a field that is not nullable
	 * (the pk field aside, which the provider fills) must have a value, or this throws.
	 */
	public void checkDefaultValues(Map info) {
		Iterator it = fieldsMap.values().iterator();
		while (it.hasNext()) {
			FieldMeta fld = (FieldMeta) it.next();
			String name = fld.getName();
			if (info.get(name) == null) {
				Object def = fld.value(DEFAULT_NAME);
				if (def != null)
					info.put(name, def);
				else if (!fld.isNullable() && !name.equals(pkField))
					throw Exceptions.code("ds.CAN_err_field_not_nullable").param(name).param(dataSourceName);
			}
		}
	}

	/**
	 * The values keyed by base name, each passed through the inTransformer of its field; names
	 * that are no field are kept as they are. The transEntryRef flag and the updater are not used
	 * by this meta.
	 */
	public Map transformIn(Map values, boolean transEntryRef, Object dataSourceOrSchema) {
		if (values == null)
			return null;
		Map ret = new HashMap(values.size());
		Iterator it = values.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			String name = (String) e.getKey();
			Object value = e.getValue();
			ITransformer trans = getTransformer(name, IN_TRANSFORMER_NAME);
			if (trans != null)
				value = trans.transform(value);
			ret.put(getBaseName(name), value);
		}
		return ret;
	}

	/**
	 * The transformer built from the class attribute of the child nodeName (inTransformer or
	 * outTransformer) of the field, or null.
	 */
	synchronized ITransformer getTransformer(String name, String nodeName) {
		String key = nodeName + ':' + name;
		if (transformers.containsKey(key))
			return (ITransformer) transformers.get(key);
		ITransformer trans = null;
		FieldMeta fld = (FieldMeta) fieldsMap.get(name);
		TreeNode t = fld == null ? null : fld.toNode().existingChild(nodeName);
		if (t != null)
			trans = (ITransformer) ClassUtils.stringToObject(t.attribute(CLASS_NAME).stripedStringValue());
		transformers.put(key, trans);
		return trans;
	}
}
