package edu.valtarix.java.var.spi;

/**
 * TableVarValueSet over a table of the given database engine.
 */
public class odb1132 extends TableVarValueSet {

	public odb1132(String dataSource, String tableName) {
		super(dataSource, tableName);
	}
}
