package edu.valtarix.config.spi;

/**
 * DbConfigUpdater of the config of one object within a scope.
 */
public class odb12001 extends DbConfigUpdater {

	public odb12001(String dbName, String tablePrefix, String scope, Object object, Object updater) {
		super(dbName, tablePrefix, scope, object, updater);
	}
}
