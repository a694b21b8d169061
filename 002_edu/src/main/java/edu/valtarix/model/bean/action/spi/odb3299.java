/*
 * Each run writes the same text to the writer of the odb3288 args; an IOException becomes the
 * unchecked error that Exceptions.source returns.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb3288;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;

import java.io.IOException;

/**
 * Writes a fixed text to the output of the arguments, which must be odb3288.
 */
public class odb3299 extends odb3289 {
	private static final long serialVersionUID = 1L;

	/**
	 * The only instance state; the shallow copy from odb3289.clone shares this immutable string.
	 */
	String text;

	public odb3299(String text) {
		Debug.check(text);
		this.text = text;
	}

	public void beanAction(odb865 args, IServiceContext context) {
		try {
			((odb3288) args).getOut().write(text);
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	public String toString() {
		return text;
	}
}
