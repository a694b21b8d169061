/*
 * Holds the full names of the user-related data source definitions, each built once when the
 * interface initialises by resolving an XML file name relative to this interface's class. The
 * build methods differ only in file name. The constants at the end call them in declaration order,
 * so a build method must not read a constant declared after it.
 */
package edu.valtarix.user.spi;

import edu.valtarix.model.stg.ds.DataSourceLoader;

public interface DsUserConstants {
	static String buildUserMngGroupName(){
		Class c;
		try {
			// A failed lookup becomes NoClassDefFoundError, an Error, so a failure here stops the
			// interface from initialising and none of the constants can be used.
			c = Class.forName("edu.valtarix.user.spi.DsUserConstants");
		} catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
		}
		return DataSourceLoader.buildName(c,"USER_MNG_GROUP.xml");
	}
	static String buildUserInfoName(){
		Class c;
		try {
			c = Class.forName("edu.valtarix.user.spi.DsUserConstants");
		} catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
		}
		return DataSourceLoader.buildName(c,"USER_INFO.xml");
	}
	static String buildRoleInfoName(){
		Class c;
		try {
			c = Class.forName("edu.valtarix.user.spi.DsUserConstants");
		} catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
		}
		return DataSourceLoader.buildName(c,"ROLE_INFO.xml");
	}
	static String buildUserAuditName(){
		Class c;
		try {
			c = Class.forName("edu.valtarix.user.spi.DsUserConstants");
		} catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
		}
		return DataSourceLoader.buildName(c,"USER_AUDIT.xml");
	}
	static String buildVisitLogName(){
		Class c;
		try {
			c = Class.forName("edu.valtarix.user.spi.DsUserConstants");
		} catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
		}
		return DataSourceLoader.buildName(c,"USER_VISIT_LOG.xml");
	}
	static String buildUserGroupName(){
		Class c;
		try {
			c = Class.forName("edu.valtarix.user.spi.DsUserConstants");
		} catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
		}
		return DataSourceLoader.buildName(c,"USER_GROUP.xml");
	}
	static String buildUserDomainName(){
		Class c;
		try {
			c = Class.forName("edu.valtarix.user.spi.DsUserConstants");
		} catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
		}
		return DataSourceLoader.buildName(c,"USER_DOMAIN_INFO.xml");
	}
	/**
	 * Interface fields are implicitly public, static and final, so these names are fixed once the
	 * build methods run at initialisation; DsRoleStore's no-argument constructor reads
	 * DS_ROLE_INFO.
	 */
	static String DS_USER_MNG_GROUP = buildUserMngGroupName();
	static String DS_USER_INFO = buildUserInfoName();
	static String DS_ROLE_INFO = buildRoleInfoName();
	static String DS_USER_AUDIT = buildUserAuditName();
	static String DS_VISIT_LOG = buildVisitLogName();
	static String DS_USER_GROUP = buildUserGroupName();
	static String DS_USER_DOMAIN = buildUserDomainName();
}
