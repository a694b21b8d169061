package edu.valtarix.global.om.spi;

/**
 * Object name helpers; each method is the one of ObjectNames that it hands on to.
 */
public final class odb1179 {

	/**
	 * Splits a name into {path, type, args, ext}, as ObjectNames.parseObjectName.
	 */
	public static final String[] odb1186(String name) {
		return ObjectNames.parseObjectName(name);
	}

	/**
	 * The scope part of an object name, as ObjectNames.getPath.
	 */
	public static final String odb1184(String objectName) {
		return ObjectNames.getPath(objectName);
	}

	/**
	 * The common scope of two object names, as ObjectNames.commonScope.
	 */
	public static final String odb1187(String obj1, String obj2) {
		return ObjectNames.commonScope(obj1, obj2);
	}

	/**
	 * Resolves an object name against a scope, as ObjectNames.resolveObjectName.
	 */
	public static final String odb1190(String scope, String objectName) {
		return ObjectNames.resolveObjectName(scope, objectName);
	}

	/**
	 * The text between the parentheses, as ObjectNames.getArguments.
	 */
	public static final String odb1192(String objectName) {
		return ObjectNames.getArguments(objectName);
	}

	/**
	 * Whether path lies strictly under scope, as ObjectNames.isUnderScope.
	 */
	public static final boolean odb10933(String scope, String path) {
		return ObjectNames.isUnderScope(scope, path);
	}

	/**
	 * The common prefix of two scopes, as ObjectNames.commonPrefix.
	 */
	public static final String odb10936(String scope1, String scope2) {
		return ObjectNames.commonPrefix(scope1, scope2);
	}

	public static final String buildObjectName(String path, String objectName) {
		return ObjectNames.buildObjectName(path, objectName);
	}

	public static final String buildObjectName(String items[]) {
		return ObjectNames.buildObjectName(items);
	}

	public static String getObjectType(String id) {
		return ObjectNames.getObjectType(id);
	}
}
