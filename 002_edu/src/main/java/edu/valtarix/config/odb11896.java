package edu.valtarix.config;

/**
 * Getters and updaters of the system config and of the config of one user, as IConfigManager
 * gives them.
 */
public interface odb11896 {

	/** the system config getter */
	public IConfigGetter odb11899();

	/** the system config updator */
	public IConfigUpdator odb11901(Object updater);

	/** the config getter of the user */
	public IConfigGetter odb11898(Object user);

	/** the config updator of the user */
	public IConfigUpdator odb11900(Object user, Object updater);
}
