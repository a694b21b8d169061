package edu.valtarix.java.var.spi;

/**
 * TableVarTypeSet over a table of the given database engine.
 */
public class odb1117 extends TableVarTypeSet {

	public odb1117(String dataSource, String tableName) {
		super(dataSource, tableName);
	}
}
