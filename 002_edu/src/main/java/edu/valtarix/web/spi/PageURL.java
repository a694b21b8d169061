/*
 * Builds a page URL from a context path, a base path and an ordered list of query parameters. Each
 * parameter is a String[] row of name and value, and a name may repeat. The mutators change this
 * object and return it, so calls can be chained. newInstance and copy return new objects.
 * Parameters whose names start with '$' count as persistent. The "$ops" parameter holds a string
 * of one-letter page flags, such as 'r' for read-only and 'c' for card. toString, buildQuery and
 * the ajax builders turn the state into a URL-encoded query or a JavaScript snippet.
 */
package edu.valtarix.web.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.util.StringUtils;
import edu.valtarix.web.odb2404;
import edu.valtarix.web.util.odb2695;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PageURL implements odb2404.odb2406 {

	String contextPath;

	String basePath;

	List params;

	String encoding;

	public PageURL(String basePath) {
		this(null, basePath, null, null);
	}

	public PageURL(String contextPath, String basePath, List params,
			String encoding) {
		this.contextPath = (contextPath == null) ? "" : contextPath;
		this.basePath = (basePath == null) ? "" : basePath;
		// The list itself is copied, so adding or removing rows here does not change the caller's
		// list, but the String[] rows are the same objects.
		this.params = (params == null) ? (new ArrayList(5)) : (new ArrayList(
				params));
		this.encoding = encoding;
	}

	public String getContextPath() {
		return contextPath;
	}

	public odb2404.odb2406 removeContextPath() {
		contextPath = "";
		return this;
	}

	// relative paths are resolved against the directory of basePath
	String resolvePath(String path) {
		// Null or empty gives "". Example: basePath "/app/list.jsp" and path "edit.jsp" give
		// "/app/edit.jsp". A path with backslashes such as "\x.jsp" becomes "/x.jsp" and is kept
		// as an absolute path. When basePath has no '/', the path is returned unchanged.
		if ((path == null) || (path.length() <= 0)) {
			return "";
		}
		path = path.replace('\\', '/');
		if (path.startsWith("/")) {
			return path;
		}
		int pos = basePath.lastIndexOf('/');
		if (pos >= 0) {
			return new StringBuffer(String.valueOf(basePath.substring(0,
					pos + 1))).append(path).toString();
		} else {
			return path;
		}
	}

	public odb2404.odb2406 newInstance(String path) {
		// The new URL keeps the context path and encoding but starts with no parameters.
		return new PageURL(contextPath, resolvePath(path), null, encoding);
	}

	public odb2404.odb2406 copy() {
		return new PageURL(contextPath, basePath, params, encoding);
	}

	public odb2404.odb2406 path(String path) {
		// Unlike newInstance, this changes the base path in place and keeps every parameter.
		this.basePath = resolvePath(path);
		return this;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getBasePath() {
		return this.basePath;
	}

	void addParam(String name, Object value) {
		if (value == null) {
			value = ("");
		}
		params.add(new String[] { name, value.toString() });
	}

	public odb2404.odb2406 objectName(String objectName) {
		this.replace("objectName", objectName);
		return this;
	}

	public odb2404.odb2406 objectEvent(String objectEvent) {
		this.replace("objectEvent", objectEvent);
		return this;
	}

	public odb2404.odb2406 eventTarget(String eventTarget) {
		replace("eventTarget", eventTarget);
		return this;
	}

	/**
	 * Removes every row with this name, then appends, so a collection value can still leave
	 * several rows. A null or empty name does nothing.
	 */
	public odb2404.odb2406 replace(String name, Object value) {
		if ((name == null) || (name.length() <= 0)) {
			return this;
		}
		if (value == null) {
			value = ("");
		}
		remove(name);
		append(name, value);
		return this;
	}

	public odb2404.odb2406 remove(String name) {
		for (Iterator it = params.iterator(); it.hasNext();) {
			String[] row = (String[]) it.next();
			if (row[0].equals(name)) {
				it.remove();
			}
		}
		return this;
	}

	public odb2404.odb2406 append(String name, Object value) {
		if ((name == null) || (name.length() <= 0)) {
			return this;
		}
		// Collections and object arrays are flattened recursively, one row per element. For
		// example, append("id", ["1","2"]) adds ("id","1") and ("id","2"). Primitive arrays are
		// not Object[], so they fall through to toString.
		if (value instanceof Collection) {
			for (Iterator it = ((java.util.Collection) value).iterator(); it
					.hasNext();) {
				Object v = it.next();
				append(name, v);
			}

			return this;
		}
		if (value instanceof Object[]) {
			Object values[] = (Object[]) value;
			int n = values.length;
			for (int i = 0; i < n; i++) {
				append(name, values[i]);
			}

			return this;
		} else {
			addParam(name, value);
			return this;
		}
	}

	public odb2404.odb2406 replaceMap(Map vars) {
		if ((vars == null) || vars.isEmpty()) {
			return this;
		}
		for (Iterator it = vars.entrySet().iterator(); it.hasNext();) {
			// Each key is cast to String, so a map with a non-String key fails here with
			// ClassCastException.
			java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
			replace((String) entry.getKey(), entry.getValue());
		}

		return this;
	}

	public odb2404.odb2406 appendMap(Map vars) {
		if ((vars == null) || vars.isEmpty()) {
			return this;
		}
		for (Iterator it = vars.entrySet().iterator(); it.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
			append((String) entry.getKey(), entry.getValue());
		}

		return this;
	}

	public odb2404.odb2406 appendQueryString(String queryString) {
		if ((queryString == null) || (queryString.length() <= 0)) {
			return this;
		} else {
			Map params = odb2695.parseQueryString(queryString);
			return appendMap(params);
		}
	}

	public odb2404.odb2406 replaceQueryString(String queryString) {
		if ((queryString == null) || (queryString.length() <= 0)) {
			return this;
		} else {
			Map params = odb2695.parseQueryString(queryString);
			return replaceMap(params);
		}
	}

	public odb2404.odb2406 appendList(List params) {
		if (params == null) {
			return this;
		}
		int n = params.size();
		for (int i = 0; i < n; i++) {
			// Each element must be a String[] name/value row, the same shape this class stores.
			String row[] = (String[]) params.get(i);
			append(row[0], row[1]);
		}

		return this;
	}

	public String getParam(String name) {
		int n = params.size();
		for (int i = 0; i < n; i++) {
			String row[] = (String[]) params.get(i);
			// Returns the value of the first row with a matching name, or null when no row
			// matches.
			if (row[0].equals(name)) {
				return row[1];
			}
		}

		return null;
	}

	public List getParams() {
		return params;
	}

	public String getOps() {
		return getParam("$ops");
	}

	public boolean containsOp(String op) {
		if ((op == null) || (op.length() <= 0)) {
			return false;
		}
		String ops = getOps();
		if (ops == null) {
			return false;
		}
		// Every character of op must occur in $ops. With ops "rc", "cr" is true and "rx" is false.
		for (int i = 0, n = op.length(); i < n; i++) {
			if (ops.indexOf(op.charAt(i)) < 0) {
				return false;
			}
		}

		return true;
	}

	public odb2404.odb2406 setOp(String op) {
		if ((op == null) || (op.length() <= 0)) {
			return this;
		}
		String ops = getOps();
		if (ops == null) {
			// With no $ops row yet, op is stored exactly as given, with no check for repeated
			// letters.
			return append("$ops", op);
		}
		// Only missing letters are added, in order. With ops "r", setOp("cr") gives "rc".
		for (int i = 0, n = op.length(); i < n; i++) {
			if (ops.indexOf(op.charAt(i)) < 0) {
				ops = (new StringBuffer(String.valueOf(ops))).append(
						op.charAt(i)).toString();
			}
		}

		return replace("$ops", ops);
	}

	public odb2404.odb2406 setOps(String ops) {
		return replace("$ops", ops);
	}

	public odb2404.odb2406 removeOp(String op) {
		if ((op == null) || (op.length() <= 0)) {
			return this;
		}
		String ops = getOps();
		if ((ops == null) || (ops.length() <= 0)) {
			return this;
		}
		String tmp = "";
		// Keeps each ops character not found in op. With ops "rca", removeOp("c") gives "ra".
		for (int i = 0, n = ops.length(); i < n; i++) {
			char c = ops.charAt(i);
			if (op.indexOf(c) < 0) {
				tmp = (new StringBuffer(String.valueOf(tmp))).append(c)
						.toString();
			}
		}

		setOps(tmp);
		return this;
	}

	public String persistParamsToJsMap() {
		return EngineURL.paramsToJsMap(getPersistParams());
	}

	// persistent parameters are those whose name starts with '$'
	public List getPersistParams() {
		// The result holds the same String[] rows as params, not copies.
		List result = new ArrayList(params.size());
		for (int i = 0, n = params.size(); i < n; i++) {
			String p[] = (String[]) params.get(i);
			if ((p[0] != null) && p[0].startsWith("$")) {
				result.add(p);
			}
		}

		return result;
	}

	/**
	 * Produces a JavaScript array of pairs, such as [["$a","1"],["$b","2"]]. Null names or values
	 * become "" and each string goes through StringUtils.escape. A comma goes between entries but
	 * not after the last one.
	 */
	public String persistParamsToJs() {
		List persistParams = getPersistParams();
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i = 0, n = persistParams.size(); i < n; i++) {
			String p[] = (String[]) persistParams.get(i);
			sb.append("[\"");
			String name = Coercions.toString(p[0], "");
			sb.append(StringUtils.escape(name));
			sb.append("\",\"");
			String value = Coercions.toString(p[1], "");
			sb.append(StringUtils.escape(value));
			sb.append("\"]");
			if (i != n - 1) {
				sb.append(",");
			}
		}

		sb.append("]");
		return sb.toString();
	}

	public String ajaxMain() {
		StringBuffer sb = new StringBuffer();
		// Always encodes the query as UTF-8, whatever the encoding field holds. ajax() below
		// builds the same chain without setUrl.
		sb.append("new js.Ajax()").append(".setContextPath('").append(
				contextPath).append("')").append(".setUrl('").append(basePath)
				.append("')").append(".appendQueryString('").append(
						StringUtils.escape(buildQuery("UTF-8"))).append("')");
		return sb.toString();
	}

	public String ajax() {
		StringBuffer sb = new StringBuffer();
		sb.append("new js.Ajax()").append(".setContextPath('").append(
				contextPath).append("')").append(".appendQueryString('").append(
				StringUtils.escape(buildQuery("UTF-8"))).append("')");
		return sb.toString();
	}

	public boolean isReadOnlyPage() {
		return containsOp("r");
	}

	public boolean isCardPage() {
		return containsOp("c");
	}

	String buildQuery(String encoding) {
		StringBuffer sb = new StringBuffer();
		buildQuery(sb, encoding);
		return sb.toString();
	}

	void buildQuery(StringBuffer sb, String encoding) {
		int n = params.size();
		try {
			// Each pair is prefixed with '&', so a non-empty result starts with '&'. Rows with a
			// null name are skipped.
			for (int i = 0; i < n; i++) {
				String row[] = (String[]) params.get(i);
				String name = row[0];
				String value = row[1];
				if (name == null) {
					continue;
				}
				sb.append("&").append(URLEncoder.encode(name, encoding))
						.append("=");
				// URLEncoder turns spaces into '+'. An unsupported encoding name throws, and the
				// exception goes through Exceptions.source.
				sb.append(URLEncoder.encode(value, encoding));
			}

		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	public String toString() {
		// With no encoding set, UTF-8 is used.
		return toString((encoding == null) ? "UTF-8" : encoding);
	}

	public String toString(String encoding) {
		StringBuffer sb = new StringBuffer();
		sb.append(contextPath);
		sb.append(basePath);
		// If basePath already has '?', the parameters follow it directly. Example: "/ctx" +
		// "/a/b.jsp" with (x,"1 2") gives "/ctx/a/b.jsp?&x=1+2".
		if (basePath.indexOf('?') < 0) {
			sb.append('?');
		}
		buildQuery(sb, encoding);
		return sb.toString();
	}

	public String toUTF8() {
		return toString("UTF-8");
	}

	public odb2404.odb2413 getLocation() {
		return new odb2404.odb2413(this);
	}
}
