package edu.valtarix.model.stg.spi;

import edu.valtarix.global.IUniqueIdGenerator;

/**
 * The table meta of a table definition or a tree binding.
 */
public class odb7003 extends TableMeta {
	public odb7003() {
	}

	public odb7003(String tableName, String idName) {
		super(tableName, idName);
	}

	public odb7003(TableMeta src) {
		super(src);
	}

	/**
	 * Sets the id column.
	 */
	public void odb7492(String idName) {
		setIdName(idName);
	}

	public void odb7013(IUniqueIdGenerator generator) {
		setIdGenerator(generator);
	}

	/**
	 * Sets whether creating a record stamps its creater and create time.
	 */
	public void odb7011(boolean flag) {
		setRecordCreateStamp(flag);
	}

	/**
	 * Sets whether updating a record stamps its updater and update time.
	 */
	public void odb7012(boolean flag) {
		setRecordUpdateStamp(flag);
	}

	/**
	 * Sets whether a record may be created with an id given by the caller.
	 */
	public void odb7493(boolean flag) {
		setAllowSpecifiedId(flag);
	}
}
