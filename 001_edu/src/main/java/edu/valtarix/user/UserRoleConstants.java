/*
 * Camel-case property names and fixed values for users, roles, sessions, groups and modules. They
 * also name the referenced data sources and mappings, and the locator file that AuthSystem loads.
 * Classes implement this interface to use the names unqualified, as AuthSystem does.
 */
package edu.valtarix.user;

public interface UserRoleConstants {
	
	/**
	 * A string id, unlike the numeric status and rank values below.
	 */
	public static final String SYS_USER_ID="0";

	/**
	 * Sentinel for a rank that cannot be determined; real ranks are expected to be non-negative.
	 */
	public static final int UNKNOWN_USER_RANK=-1;
	
	public static final String AUDIT_TIME_NAME="auditTime";
	
	/**id of an access session
	 */
	public static final String SESSION_ID_NAME="sessionId";

	public static final String USER_ID_NAME="userId";
	
	public static final String ID_NAME="id";
	
	public static final String USER_NAME_NAME="userName";
	
	public static final String NAME_NAME="name";
	
	public static final String SHOW_NAME_NAME="showName";
	
	public static final String USER_PASS_NAME="userPass";
	
	public static final String ROLE_ID_NAME="roleId";
	
	public static final String ROLE_NAME_NAME="roleName";
	
	public static final String LAST_ACCESS_TIME_NAME="lastAccessTime";
	public static final String LOGIN_TIME_NAME="loginTime";
	public static final String LOGOUT_TIME_NAME="logoutTime";
	
	public static final String REMOTE_ADDR_NAME="remoteAddr";
	
	public static final String USER_ACTION_NAME="userAction";
	public static final String ACTION_RESULT_NAME="actionResult";
	public static final String ACTION_DETAILS_NAME="actionDetails";
	
	public static final String DOMAIN_ID_NAME="domainId";
	
	public static final String USER_RANK_NAME="userRank";

	public static final String GROUP_TYPE_NAME="groupType";
	
	public static final String GROUP_ID_NAME="groupId";
	public static final String MANAGE_GROUP_ID_NAME="manageGroupId";
	
	public static final String STATUS_NAME="status";
	/**
	 * String form of IUserStore.STATUS_ACTIVE, which is the int 1; compare like with like.
	 */
	public static final String STATUS_USER_ACTIVE="1";
	
	public static final String USER_MNG_GROUP_NAME="userMngGroup";
	public static final String APP_ENTRY_NAME="appEntry";
	
	public static final String USER_ACCESSIBLE_MODULES_NAME="userAccessibleModules";
	public static final String USER_ACTION_PERM_NAME="userActionPerm";
	public static final String OBJ_TYPE_NAME="objType";
	public static final String OBJ_ID_NAME="objId";
	public static final String OBJ_ACTION_NAME="objAction";
	public static final String USER_MODULE_ACTION_AUTH_NAME="userModuleActionAuth";
	
	public static final String USER_MODULE_AUTH_MAPPING_NAME="userModuleAuthMapping";
	public static final String ROLE_MODULE_AUTH_MAPPING_NAME="roleModuleAuthMapping";

	/**
	 * Names of the referenced data sources that each store is looked up by.
	 */
	public static final String REF_DS_USER_MNG_GROUP="dsUserMngGroup";
	
	public static final String REF_DS_USER_STORE="dsUserStore";
	public static final String REF_DS_ROLE_STORE="dsRoleStore";
	public static final String REF_DS_AUDIT_STORE="dsAuditStore";
	public static final String REF_DS_AUTH_STORE="dsAuthStore";
	public static final String REF_DS_VISIT_LOG="dsVisitLog";
	public static final String REF_DS_SUBSYSTEM_STORE="dsSubSystemStore";

	public static final String REF_DS_USER_GROUP_STORE="dsUserGroupStore";
	public static final String REF_DS_USER_DOMAIN_STORE="dsUserDomainStore";
	
	/**
	 * Names of the mappings used to relate users to groups, roles and domains.
	 */
	public static final String MAP_USER_TO_GROUP="mapUserToGroup";
	/**
	 * One statement declares five constants, covering both directions plus assigned and default
	 * variants.
	 */
	public static final String MAP_USER_TO_ROLE="mapUserToRole",
		MAP_ROLE_TO_USER="mapRoleToUser",
		MAP_USER_TO_DEFAULT_ROLE="mapUserToDefaultRole",
		MAP_USER_TO_ASSIGNED_ROLE="mapUserToAssignedRole",
		MAP_ROLE_TO_ASSIGNED_USER="mapRoleToAssignedUser";
	public static final String MAP_USER_TO_DOMAIN="mapUserToDomain";
	
	/**
	 * Passed with the DsAuthSystem class to DataSourceLoader.buildName to form the locator name
	 * that the AuthSystem static initializer uses.
	 */
	public static final String LOCATOR_AUTH_SYSTEM="AUTH_SYSTEM.xml";
}
