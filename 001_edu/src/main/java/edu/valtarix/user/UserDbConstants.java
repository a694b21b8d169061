/*
 * Snake-case storage names for user, role, domain, visit, audit and group data. Many have
 * camel-case partners in UserRoleConstants, for example USER_ID "user_id" pairs with USER_ID_NAME
 * "userId".
 */
package edu.valtarix.user;

public interface UserDbConstants {
	String USER_ID="user_id";
	String USER_NAME="user_name";
	String USER_RANK="user_rank";
	String USER_PASS="user_pass";
	String USER_STATUS="user_status";
	String USER_DESC="user_desc";
	
	/**
	 * Fields tied to a visit session: times and the remote address.
	 */
	String LOGIN_TIME="login_time";
	String LOGOUT_TIME="logout_time";
	String LAST_ACCESS_TIME="last_access_time";
	String REMOTE_ADDR="remote_addr";
	
	/**
	 * Role fields, including obj_auth.
	 */
	String ROLE_ID="role_id";
	String ROLE_NAME="role_name";
	String ROLE_RANK="role_rank";
	String OBJ_AUTH="obj_auth";
	String ROLE_DESC="role_desc";

	String DOMAIN_ID="domain_id";
	String DOMAIN_NAME="domain_name";
	String DOMAIN_DESC="domain_desc";
	String DOMAIN_USER_RANK="domain_user_rank";
	
	String ROLE_DOMAIN="role_domain";
	String USER_DOMAIN="user_domain";
	
	/**
	 * Keys that link a session to the object an action touched.
	 */
	String SESSION_ID="session_id";
	String OBJ_ID="obj_id";
	String OBJ_TYPE="obj_type";

	String GROUP_ID="group_id";
	String GROUP_NAME="group_name";
	String GROUP_DESC="group_desc";

	String RANK_DESC="rank_desc";
	
	String RANK_VALUE="rank_value";
	
	/**
	 * Fields describing an action and its result, matching IActionResultInfo data.
	 */
	String USER_ACTION="user_action";
	String ACTION_RESULT="action_result";
	String ACTION_DETAILS="action_details";
	
	String USER_ROLE_GROUP_ID="user_role_group_id";
	
	/**
	 * Names of the stores themselves, such as user_info and user_audit, rather than field names.
	 */
	String USER_INFO="user_info";
	String USER_ROLE_INFO="user_role_info";
	String USER_ROLE_MAPPING="user_role_mapping";
	String USER_ROLE_AUTH="user_role_auth";
	String USER_DOMAIN_INFO="user_domain_info";
	String USER_DOMAIN_MAPPING="user_domain_mapping";
	String USER_RANK_INFO="user_rank_info";
	String USER_VISIT_LOG="user_visit_log";
	String USER_AUDIT="user_audit";
	
	String USER_GROUP_INFO="user_group_info";
	String USER_GROUP_MAPPING="user_group_mapping";
}
