/*
 * Turns a multipart request into an ordinary one for the rest of the filter chain. Parts are
 * parsed once. Form fields become name-to-values arrays, which a ParameterOverrideRequest exposes
 * as parameters. File parts become UploadFileMoniker values, set on the object the request names.
 */
package edu.valtarix.web.servlet;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.om.IObject;
import edu.valtarix.web.WebEngine;
import edu.valtarix.web.spi.ParameterOverrideRequest;
import edu.valtarix.web.spi.WebDispatcher;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * Parses a multipart request (commons-fileupload): its form fields become request parameters, and
 * each file is put, as an UploadFileMoniker under the name of its field (e.g. "uploadedFile" for
 * FsWebAction Upload), on the object that the request names (objectName).
 */
public class MultipartFilter implements Filter {

	public void init(FilterConfig config) {
	}

	public void destroy() {
	}

	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		// Other requests go down the chain unparsed and unwrapped.
		if (!WebDispatcher.isMultipart(request)) {
			chain.doFilter(req, resp);
			return;
		}
		// Field values are decoded with the request's character encoding, or with UTF-8 when the
		// request names none.
		String encoding = request.getCharacterEncoding() == null ? "UTF-8" : request.getCharacterEncoding();
		Map params = new HashMap();
		Map files = new HashMap();
		List items;
		try {
			items = new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request);
			for (Iterator it = items.iterator(); it.hasNext();) {
				FileItem item = (FileItem) it.next();
				if (item.isFormField()) {
					// A repeated field name grows its array by one and keeps the arrival order:
					// fields a=1 then a=2 give {"1", "2"}.
					String[] old = (String[]) params.get(item.getFieldName());
					String[] values = new String[old == null ? 1 : old.length + 1];
					if (old != null)
						System.arraycopy(old, 0, values, 0, old.length);
					values[values.length - 1] = item.getString(encoding);
					params.put(item.getFieldName(), values);
				} else if (item.getName() != null && item.getName().length() > 0) {
					// File parts with an empty or missing file name are skipped, and a later file
					// of the same field replaces the earlier one.
					files.put(item.getFieldName(), new UploadFileMoniker(item));
				}
			}
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
		request = new ParameterOverrideRequest(request, params, true);
		if (!files.isEmpty()) {
			Object obj = null;
			try {
				// The object is looked up only when a file was uploaded, and with the wrapped
				// request, so the lookup sees the parsed form fields.
				obj = WebEngine.getObjectManager(request, (HttpServletResponse) resp).get(
						WebEngine.getObjectName(request));
			} finally {
				// Files that no object takes are deleted, also when the object is unknown.
				if (!(obj instanceof IObject))
					for (Iterator it = items.iterator(); it.hasNext();)
						((FileItem) it.next()).delete();
			}
			if (obj instanceof IObject) {
				for (Iterator it = files.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					((IObject) obj).set((String) entry.getKey(), entry.getValue());
				}
			}
		}
		// The wrapped request goes on, so later filters and servlets read the form fields as
		// parameters.
		chain.doFilter(request, resp);
	}
}
