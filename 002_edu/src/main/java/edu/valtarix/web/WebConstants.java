/*
 * Holds the shared names used across the web layer: request and servlet attribute keys, request
 * parameter names, page URLs, temp and upload directories, and the prefixes and suffixes used to
 * build keys.
 */
package edu.valtarix.web;

public interface WebConstants
{
//--------------- Constants ---------------
	String INCLUDE_REQUEST_URI = "javax.servlet.include.request_uri";
	/**
	 * Both this key and the one above are attribute names that the servlet specification sets on
	 * the request during an include.
	 */
	String INCLUDE_SERVLET_PATH = "javax.servlet.include.servlet_path";
	/**
	 * Servlet context attribute under which the container places its temporary working directory.
	 */
	String TEMP_DIR = "javax.servlet.context.tempdir";
	String FORWARD_SEEN = "javax.servlet.forward.seen";
	String WEB_ENGINE_URL = "/web_engine";
	/**
	 * Resolves to "/web_engine.jsp".
	 */
	String WEB_ENGINE_JSP_URL = WEB_ENGINE_URL + ".jsp";
	char DOT_CHAR = '.';
	String FILTER_FIELD = "filterField";
	String FILTER_VALUE = "filterValue";
	String FILTER_OP = "filterOp";
	String ORDER_FIELD = "orderField";
	String ORDER_VALUE = "orderValue";
	String PULL_RULE = "$pullRule";
	String WEB_ACTION = "WebAction";
	String WEB_OBJECT = "WebObject";
	String WEB_LISTENER = "WebListener";
	String WEB_CONFIG = "WebConfig";
	String BASE_WEB_CONFIG = "BaseWebConfig";
	String OBJECT_MANAGER = "objectManager";
	String OBJECT_NAME = "objectName";
	String OBJECT_EVENT = "objectEvent";
	String THIS_OBJ = "thisObj";
	String USER_CONTEXT = "userContext";
	String OBJECT_CONTEXT = "objectContext";
	String OBJECT_FACTORY = "objectFactory";
	String EVENT_TARGET = "eventTarget";
	String DOLLAR = "$";
	String RELATED_FIELD = "$relatedField";
	String RELATED_FIELD_VALUE = "$relatedFieldValue";
	String RELATED_NAME_FIELD = "$relatedNameField";
	String RELATED_NAME_FIELD_VALUE = "$relatedNameFieldValue";
	String OPS = "$ops";
	String ENGINE_URL = "$engineURL";
	String REQUEST = "request";
	String RESPONSE = "response";
	String OUT = "out";
	String CREATE_EMPTY_MANAGER = "$createEmptyManager";
	String PAGER = "pager";
	String PAGE_MOVE_NEXT = "pageMoveNext";
	String PAGE_MOVE_PREV = "pageMovePrev";
	String PAGE_MOVE_TO = "pageMoveTo";
	String PAGE_MOVE_FIRST = "pageMoveFirst";
	String PAGE_MOVE_LAST = "pageMoveLast";
	String PAGE_SIZE_ADJUST = "pageSizeAdjust";
	String PAGE_SIZE = "pageSize";
	String MOVE_TO_PAGE = "moveToPage";
	String MOVE_TO_ITEM = "moveToItem";
	int MAX_PAGE_SIZE = 1000;
	String FINISH_ATTR = "@finish";
	String EVENT_HANDLED_ATTR = "@eventHandled";
	String RETURN_VALUE = "returnValue";
	String EVENT_RESULT = "eventResult";
	String EVENT_OK = "eventOK";
	String TRUE_STRING = "true";
	String FALSE_STRING = "false";
	String ACT_MESSAGE = "actMessage";
	String REDIRECT_URL = "redirectURL";
	String GOBACK_URL = "gobackURL";
	String ERR_PREFIX = "err_";
	String MSG_PREFIX = "msg_";
	String ERROR_URL = "/error.jsp";
	String MESSAGE_URL = "/message.jsp";
	String NO_AUTH_URL = "/no_auth.jsp";
	String OPPOSE_URL = "/oppose.jsp";
	String REGISTER_WEB_OBJ_URL = "/registerWebObj.jsp";
	/**
	 * Ends with "/" because HttpServletContext.createTempFile requires a directory path ending
	 * with a slash.
	 */
	String TEMP_PATH = "/_temp/";
	/**
	 * Resolves to "/_temp/upload/", which HttpServletContext.getUploadRootPath creates on demand.
	 */
	String UPLOAD_PATH = TEMP_PATH + "upload/";
	String ACTION_PATH = "/_action/";
	String UPLOAD_KEY = "uploadKey";
	String UPLOAD_MONITOR = "uploadMonitor";
	String VIEW = "view";
	String FORWARD = "forward";
	String INCLUDE = "include";
	String VIEW_BEGIN = "viewBegin";
	String VIEW_END = "viewEnd";
	String PAGE_FROM = "pageFrom";
	String ACT = "act";
	String ACTION_METHODS = "@actionMethods";
	String WEB = "web";
	String NONE = "none";
	String CURRENT_PATH = "@currentPath";
	String TRANSIENT_VARS = "@transientVars";
	/**
	 * Request attribute under which HttpServletContext caches the args map once it is built.
	 */
	String ARGS_ATTR = "@args";
	/**
	 * Parameters whose names start with this prefix, for example ".id", are collected into the
	 * args map with the prefix kept.
	 */
	String ARGS_PREFIX = ".";
	String ARGS = "args";
	String CONTEXT = "context";
	String MAIN_URL = "mainURL";
	String TPL = "tpl";
	String TPL_PART = "tplPart";
	String WEB_OBJECT_VAR = "webObject";
	String LOGIN = "Login";
	String NONE_NAME = "None";
	/**
	 * Key read from the argument map in WebActionType.getInstance to name the created action
	 * object.
	 */
	String NAME = "name"; //name for WebActionType
	String LIST_SUFFIX = "_list";
	String XOBJ_SUFFIX = "_xobj";
}
