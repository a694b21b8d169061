package edu.valtarix.web.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.web.HttpServletContext;

import java.io.IOException;
import java.io.Writer;

/**
 * Finishes the response after a page has been rendered: what was written is flushed to the
 * client.
 */
public class ResponseFinisher {

	public static void finish(HttpServletContext context) {
		Writer out = context.getOut();
		if (out == null)
			return;
		try {
			out.flush();
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}
}
