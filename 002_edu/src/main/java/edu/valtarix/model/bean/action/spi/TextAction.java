/*
 * Each run writes the same text, set once at construction, to the writer of the args; an
 * IOException is rethrown as the unchecked error that Exceptions.source returns.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.OutputArgs;
import edu.valtarix.service.IServiceContext;

import java.io.IOException;

/**
 * Writes a fixed text to the output of the args, which must be OutputArgs.
 */
public class TextAction extends AbstractBeanAction {
	private static final long serialVersionUID = 1L;

	String text;

	public TextAction(String text) {
		Debug.check(text);
		this.text = text;
	}

	/**
	 * Args that are not OutputArgs fail the cast with a ClassCastException, so nothing is written.
	 */
	public void beanAction(ActionArgs args, IServiceContext context) {
		try {
			((OutputArgs) args).getOut().write(text);
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	public String toString() {
		return text;
	}
}
