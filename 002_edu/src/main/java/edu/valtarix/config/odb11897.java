package edu.valtarix.config;

/**
 * Getter and updater of the config of one object within a scope, as IObjectConfigManager gives
 * them.
 */
public interface odb11897 {

	/** the config getter of the object */
	public IConfigGetter odb11903(String scope, Object object);

	/** the config updator of the object */
	public IConfigUpdator odb11904(String scope, Object object, Object updater);
}
