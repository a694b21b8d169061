/*
 * Gives stream access to a URL. Both stream getters share one cached URLConnection, which
 * connection configures once, and they turn an IOException into the unchecked exception from
 * Exceptions.source.
 */
package edu.valtarix.io.stm.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.stm.odb7354;
import edu.valtarix.io.stm.odb7355;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;

/**
 * The resource at a URL, opened through one URLConnection whose request properties are the
 * given parameters. The connection is made on the first getInputStream or getOutputStream.
 */
public class odb7548 implements odb7354 {
	URL url;
	odb7355 parameters;
	URLConnection conn;

	public odb7548(URL url, odb7355 parameters) {
		this.url = url;
		this.parameters = parameters;
	}

	/**
	 * Whichever stream call comes first opens the connection, so that call alone decides doOutput.
	 * Request properties must be set here, before getInputStream or getOutputStream connects.
	 */
	URLConnection connection(boolean output) throws IOException {
		if (conn == null) {
			conn = url.openConnection();
			if (output)
				conn.setDoOutput(true);
			if (parameters != null) {
				Iterator it = parameters.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					// String.valueOf turns a null key or value into the text "null".
					conn.setRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
				}
			}
		}
		return conn;
	}

	public InputStream getInputStream() {
		try {
			return connection(false).getInputStream();
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	public OutputStream getOutputStream() {
		try {
			return connection(true).getOutputStream();
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}
}
