package edu.valtarix.java.var.spi;

import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.model.tree.TreeNode;

import java.util.List;
import java.util.Map;

/**
 * The table logic of AbstractTableSet for the variable tables of TableVarTypeSet and
 * TableVarValueSet. Subclasses set the key, fields, meta and level columns in the fields below;
 * they are handed to AbstractTableSet before each table operation.
 */
abstract public class odb9696 extends AbstractTableSet {

	/** the transaction mode which the set runs in */
	protected TransactionMode odb9700;

	/** the name of the key field */
	protected String odb9702;

	/** all fields. The id-field should be first */
	protected String[] odb9703;

	/** the meta data field */
	protected String odb9704;

	/** the level field */
	protected String odb9705;

	/** create a set over a table of the given database engine */
	public odb9696(String dbEngineName, String tableName) {
		super(dbEngineName, tableName);
		this.odb9700 = this.mode;
	}

	/** create a sub set with the same configuration */
	protected odb9696(odb9696 root, String code) {
		super(root.bind(), code);
		this.odb9700 = this.mode;
		this.odb9702 = root.odb9702;
		this.odb9703 = root.odb9703;
		this.odb9704 = root.odb9704;
		this.odb9705 = root.odb9705;
	}

	/** hand the columns set by the subclass to AbstractTableSet */
	private odb9696 bind() {
		this.keyField = this.odb9702;
		this.fields = this.odb9703;
		this.metaField = this.odb9704;
		this.levelField = this.odb9705;
		return this;
	}

	/** setup the condition which filter queries, updating, deletion */
	public void odb1139(Map condition) {
		setCondition(condition);
	}

	/** set the base layer code */
	public void odb9709(LayerCode base) {
		setCode(base);
	}

	/** get the layer code */
	public LayerCode odb9710() {
		return getCode();
	}

	/** resolve a layer code according to the code set */
	public LayerCode odb9707(String source) {
		return resolveCode(source);
	}

	/** get the transaction mode */
	protected TransactionMode odb9712() {
		return transactionMode();
	}

	/** compose an id query linked with the current conditions */
	protected SQL odb9713(String name) {
		bind();
		return idQuery(name);
	}

	/** does such variable exist */
	public boolean odb9715(String name) {
		bind();
		return exists(name);
	}

	/** create item from map; overridden by the subclasses */
	protected Object odb9718(Map info) {
		return super.toItem(info);
	}

	protected Object toItem(Map info) {
		return odb9718(info);
	}

	/** parse the meta xml of the row */
	protected TreeNode odb9719(String id, Map info) {
		bind();
		return readMeta(id, info);
	}

	/** list the keys relative to the current code */
	public List odb9720() {
		bind();
		return listIds();
	}

	/** list the items under the prefix */
	public List odb9721(String prefix) {
		bind();
		return listRows(prefix);
	}

	/** delete the variable */
	public void odb9722(String name, Object modifierId) {
		bind();
		deleteData(name, modifierId);
	}

	/** delete the variable and its substructure */
	public void odb9723(String prefix, Object modifierId) {
		bind();
		deleteTree(prefix, modifierId);
	}

	/** update a row, return the number of changed rows */
	protected int odb9724(TransactionMode mode, Map info, LayerCode code) {
		bind();
		return updateRow(mode, info, code);
	}

	/** insert a row, return its id */
	protected String odb9725(TransactionMode mode, Map info) {
		bind();
		return insertRow(mode, info);
	}

	public Object getData(String name) {
		bind();
		return super.getData(name);
	}

	public void setData(Map map, Object modifierId) {
		bind();
		super.setData(map, modifierId);
	}
}
