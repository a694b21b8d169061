/*
 * Parses, builds and compares object names of the form path@type(args)$ext, where the part before
 * '@' is a slash-separated scope. Every scope these methods produce starts and ends with '/', and
 * a missing or empty scope becomes "/". parseObjectName and buildObjectName(String[]) convert
 * between a name and its four parts. getPath extracts the scope, which isSameScope, isInScope and
 * commonScope then compare case-insensitively. resolveObjectName places a relative name under a
 * scope.
 */
package edu.valtarix.global.om.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.UrlUtils;

public final class ObjectNames {
	/**
	 * Returns {path, type, args, ext}; args and ext are null when absent. Trace for "a\b@T(x)$e":
	 * pos is 3, so path becomes "/a/b/", ext is "e", and the parenthesis at 5 and its closing one
	 * at 7 give type "T" and args "x".
	 */
	public static final String[] parseObjectName(String name) {
		Debug.check(name);
		int pos = name.indexOf('@');
		if (pos < 0) {
			pos = -1;
		}
		String path;
		// An '@' at index 0 means an empty scope, so it is treated like no '@' and the path is
		// "/".
		if (pos <= 0) {  
			path = "/";
		} else {
			path = name.substring(0, pos);
			if (path.indexOf('\\') >= 0) {
				path = path.replace('\\', '/');
			}
			if (path.charAt(path.length() - 1) != '/') {
				path += "/";
			}
			if (path.charAt(0) != '/') {
				path = "/" + path;
			}
		}

		int index = name.lastIndexOf('$');
		String ext;
		if (index < 0) {
			index = name.length();
			ext = null;
		} else {
			ext = name.substring(index + 1);
		}
		String args;
		String type;
		int start = name.indexOf('(', pos);
		if (start < 0) {
			args = null;
			// Without arguments, the type runs up to the last '$', or to the end of the name.
			type = name.substring(pos + 1, index);
		} else {
			int j = name.indexOf(')', start);
			// An unclosed parenthesis makes the whole parse fail with null rather than throw.
			if (j <= 0) {
				return null;
			}
			type = name.substring(pos + 1, start);
			args = name.substring(start + 1, j);
		}
		return new String[] { path, type, args, ext };
	}

	public static final String getPath(String objectName) {
		if (objectName == null) {
			return "/";
		}
		int i = objectName.indexOf('@');
		if (i <= 0) {
			return "/";
		}
		String scope = objectName.substring(0, i);
		if (scope.indexOf('\\') >= 0) {
			scope = scope.replace('\\', '/');
		}
		if (scope.charAt(scope.length() - 1) != '/') {
			scope += "/";
		}
		if (scope.charAt(0) != '/') {
			scope = "/" + scope;
		}
		return scope;
	}

	/**
	 * Compares only the length of the first scope, so "/a/" against "/a/b/" is true but the
	 * reverse is false.
	 */
	public final static boolean isSameScope(String obj1, String obj2) {
		String scope1 = getPath(obj1);
		String scope2 = getPath(obj2);
		return scope1.regionMatches(true, 0, scope2, 0, scope1.length());
	}

	public static final boolean isInScope(String scope, String objectName) {
		Debug.check(scope.endsWith("/"));
		String path = getPath(objectName);
		return isUnderScope(scope, path);
	}

	/**
	 * Requires path to be strictly longer than scope, so a scope is never under itself.
	 */
	public static final boolean isUnderScope(String scope, String path) {
		if (path.length() <= scope.length()) {
			return false;
		}
		return scope.regionMatches(true, 0, path, 0, scope.length());
	}

	public static final String buildObjectName(String path, String objectName) {
		if (path == null) {
			return resolveObjectName(null, objectName);
		}
		if (objectName == null) {
			return path;
		}
		String scope = getPath(path);
		return resolveObjectName(scope, objectName);
	}

	public static final String resolveObjectName(String scope, String objectName) {
		if (objectName == null || objectName.length() <= 0) {
			return null;
		}
		if (scope == null || scope.length() <= 0) {
			scope = "/";
		}
		Debug.check(scope.endsWith("/"));
		int pos = objectName.indexOf('@');
		if (pos < 0) {
			return scope + "@" + objectName;
		}
		if (pos == 0) {
			return scope + objectName;
		}
		if (objectName.charAt(0) == '/') {
			scope = normalizeScope(objectName.substring(0, pos));
		} else {
			scope += objectName.substring(0, pos);
			scope = normalizeScope(scope);
		}
		return scope += objectName.substring(pos);
	}

	public static String normalizeScope(String scope) {
		if (scope == null || scope.length() <= 0) {
			return "/";
		}
		scope = UrlUtils.normalize(scope);
		if (scope.charAt(0) != '/') {
			scope = "/" + scope;
		}
		if (scope.charAt(scope.length() - 1) != '/') {
			scope += "/";
		}
		return scope;
	}

	public static final String buildObjectName(String items[]) {
		Debug.check(items.length == 4);

		final StringBuffer sb = new StringBuffer();
		sb.append(items[0]);
		sb.append('@');
		sb.append(items[1]);
		if (items[2] != null) {
			sb.append('(');
			sb.append(items[2]);
			sb.append(')');
		}
		if (items[3] != null) {
			sb.append('$');
			sb.append(items[3]);
		}
		return sb.toString();
	}

	public final static String commonScope(String obj1, String obj2) {
		String scope1;
		if (obj1 == null) {
			scope1 = "/";
		} else {
			scope1 = getPath(obj1);
		}

		String scope2;
		if (obj2 == null) {
			scope2 = "/";
		} else {
			scope2 =getPath(obj2);
		}

		return commonPrefix(scope1, scope2);
	}

	/**
	 * If one scope is a prefix of the other, the longer one is returned. Otherwise the result is
	 * the longest shared prefix that ends at '/': "/a/bc/" and "/a/bd/" differ at index 4, and
	 * stepping back to the '/' at 3 gives "/a/".
	 */
	public final static String commonPrefix(String scope1, String scope2) {

		if (scope1 == null) {
			scope1 = "/";
		}
		if (scope2 == null) {
			scope2 = "/";
		}
		Debug.check(scope1);
		Debug.check(scope2);

		Debug.check(scope1.charAt(0) == '/');
		Debug.check(scope2.charAt(0) == '/');
		Debug.check(scope1.indexOf('@') < 0);
		Debug.check(scope2.indexOf('@') < 0);

		if (scope1.length() >= scope2.length()
				&& scope1.regionMatches(true, 0, scope2, 0, scope2.length())) {
			return scope1;
		} else if (scope1.length() < scope2.length()
				&& scope1.regionMatches(true, 0, scope2, 0, scope1.length())) {
			return scope2;
		}

		int max = Math.min(scope1.length(), scope2.length());
		int i = 0;
		while (i < max) {
			if (scope1.charAt(i) != scope2.charAt(i)) {
				break;
			}
			i++;
		}
		// Steps back from the first differing character to the nearest '/', so a partly matching
		// segment is dropped.
		i--;
		while (i > 0) {
			if (scope1.charAt(i) == '/') {
				break;
			}
			i--;
		}
		Debug.check(scope1.charAt(i) == '/');
		return scope1.substring(0, i + 1);
	}

	/**
	 * The type ends at the first '(' if present, otherwise at the last '$' or the end; with no '@'
	 * it starts at index 0.
	 */
	public static String getObjectType(String id) {
		int start = id.indexOf('@');
		int para = id.indexOf('(');
		int ext = id.lastIndexOf('$');
		if (ext < 0) {
			ext = id.length();
		}

		if (para < 0) {
			para = Math.min(ext, id.length());
		}

		if (start < 0) {
			start = -1;
		}
		return id.substring(start + 1, para);
	}

	public static String getArguments(String objectName) {
		int start = objectName.indexOf('(');
		if (start < 0) {
			return null;
		}
		start++;
		int end = objectName.indexOf(')', start);
		// An opening parenthesis without a closing one is an error here, whereas parseObjectName
		// returns null.
		if (end < 0) {
			throw Exceptions.code("object.CAN_err_invalid_ext_format");
		}
		return objectName.substring(start, end);
	}
}
