package edu.valtarix.config.spi;

/**
 * DbConfigGetter of the config of one object within a scope.
 */
public class odb12000 extends DbConfigGetter {

	public odb12000(String dbName, String tablePrefix, String scope, Object owner) {
		super(dbName, tablePrefix, scope, owner);
	}
}
