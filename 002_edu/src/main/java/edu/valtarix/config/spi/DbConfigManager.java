/*
 * Config manager backed by a set of prefixed database tables. It hands out getters and updators
 * for system-wide and per-user variables, each built fresh from the stored data source and prefix,
 * so every call returns a new object. The public system and user methods delegate to the
 * coded-name methods that construct them.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.IConfigGetter;
import edu.valtarix.config.IConfigManager;
import edu.valtarix.config.IConfigUpdator;
import edu.valtarix.config.odb11896;
import edu.valtarix.config.odb11897;
import edu.valtarix.config.odb11902;

public class DbConfigManager extends BaseDbConfigManager implements
		IConfigManager, odb11896, odb11897, odb11902, ConfigTableConstants {

	String dataSource;

	String prefix;

	String varsInfoTable;

	public DbConfigManager(String dataSource, String prefix) {
		super(dataSource, prefix);
		this.dataSource = dataSource;
		this.prefix = prefix;
		// The info table name is built the same way the base class builds its vars table names,
		// with a null prefix becoming the text null.
		varsInfoTable = new StringBuffer(String.valueOf(prefix)).append(VARS_INFO_SUFFIX)
				.toString();
	}

	public IConfigGetter system() {
		return odb11899();
	}

	public IConfigGetter user(Object user) {
		return odb11898(user);
	}

	public IConfigUpdator systemUpdator(Object updater) {
		return odb11901(updater);
	}

	public IConfigUpdator userUpdator(Object user, Object updater) {
		return odb11900(user, updater);
	}

	public IConfigGetter odb11899() {
		// The system getter reads the shared vars and info tables with no user filter.
		return new DbConfigGetter(dataSource, varsInfoTable, varsTable);
	}

	public IConfigUpdator odb11901(Object updater) {
		return new DbConfigUpdator(dataSource, varsInfoTable, varsTable, updater);
	}

	public IConfigGetter odb11898(Object user) {
		// Per-user getters take the prefix and build all four table names themselves.
		return new UserDbConfigGetter(dataSource, prefix, user);
	}

	public IConfigUpdator odb11900(Object user, Object updater) {
		return new UserDbConfigUpdator(dataSource, prefix, user, updater);
	}

	public IConfigGetter odb11903(String user, Object service) {
		return new odb12000(dataSource, prefix, user, service);
	}

	public IConfigUpdator odb11904(String user, Object service,
			Object updater) {
		return new odb12001(dataSource, prefix, user, service,
				updater);
	}
}
