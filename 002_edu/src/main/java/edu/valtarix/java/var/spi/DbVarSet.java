package edu.valtarix.java.var.spi;

import edu.valtarix.java.var.IVarType;
import edu.valtarix.java.var.odb9679;
import edu.valtarix.java.var.odb9680;

import java.util.List;

/** implementation of variables which use database */
public class DbVarSet implements odb9680, VarFields {

	Store store;
	
	/**
	 * Binds AbstractTableSet to the var columns: NAME_FIELD is the layered key, LEVEL_FIELD gets
	 * the code level on insert, and META_FIELD holds XML.
	 */
	class Store extends AbstractTableSet {
		
		public Store(String dbEngineName, String tableName) {
			super(dbEngineName, tableName);
			idField = ID_FIELD;
			keyField = NAME_FIELD;
			levelField = LEVEL_FIELD;
			fields = ALL_FIELDS;
			metaField = META_FIELD;
		}
		
		/** create a sub set from start code */
		public Store(Store root, String start) {
			// All field settings come from the root, not from the other constructor.
			super(root, start);
		}

		/** create a var from a row */
		protected Object toItem(java.util.Map info) {
			// The ID column must be non-null, since toString is called on it.
			java.lang.String id = info.get(ID_FIELD).toString();
			edu.valtarix.db.tree.LayerCode varCode = new edu.valtarix.db.tree.LayerCode((String)info.get(NAME_FIELD));
			String description = (String)info.get(DESCRIPTION_FIELD);
			edu.valtarix.model.tree.TreeNode meta = this.readMeta(id, info);
			// The key as rewritten by getData or toItems, relative to the store's code.
			String name = (String)info.get(NAME_FIELD);
			odb9760 vv = new odb9760();
			vv.setDescription(description);
			vv.setName(name);
			vv.odb9761(meta);
			return vv;
		}
		
	}
	
	/** create a var set over a table of the given database engine */
	public DbVarSet(String dbEngineName, String tableName) {
		store = new Store(dbEngineName, tableName);
	}
	
	/** create from state objects */
	protected DbVarSet(Store store) {
		this.store = store;
	}
	
	/** get the sub set under the given name */
	public odb9680 getSubSet(String subName) {
		// Each call creates a new Store with its own transaction mode, nested under this set's
		// code.
		return new DbVarSet(new Store(this.store, subName));
	}
	
	/** get the variable of the name */
	public odb9679 odb9682(String name) {
		// Store.toItem yields odb9760 objects; the cast relies on that type being an odb9679.
		return (odb9679)store.getData(name);
	}
	
	/** list ids */
	public List odb9681() {
		return store.listIds();
	}
	
	/** list all values */
	public List odb9683(String subName) {
		return store.listRows(subName);
	}
	
	/** delete the variable */
	public void odb9687(String key, Object modifierId) {
		store.deleteData(key, modifierId);
	}

	/** delete the variable and its substructure */
	public void odb9688(String key, Object modifierId) {
		store.deleteTree(key, modifierId);
	}
	
	/** does nothing */
	public void clear(Object modifier) {
	}
	
	/** set code entry, including create and modify */
	public void odb9685(odb9679 value, Object modifierId) {
		edu.valtarix.global.Debug.check(modifierId);
		if (value == null) {
			return;
		}
		java.util.Map map = new java.util.HashMap();
		// getName is relative to this set's code; Store.setData resolves it to the full code.
		map.put(this.NAME_FIELD, value.getName());
		map.put(this.DESCRIPTION_FIELD, value.getDescription());
		edu.valtarix.model.tree.TreeNode metaTree = value.getMeta();
		if (metaTree != null) {
			map.put(this.META_FIELD, metaTree.toXml());
		}
		else {
			// Meta and type are put even when null, so they are always part of the written map.
			map.put(this.META_FIELD, null);
		}
		IVarType type = value.getType();
		if (type != null) {
			map.put(this.TYPE_FIELD, type.getName());
		}
		else {
			map.put(this.TYPE_FIELD, null);
		}
		store.setData(map, modifierId);
	}
	
}
