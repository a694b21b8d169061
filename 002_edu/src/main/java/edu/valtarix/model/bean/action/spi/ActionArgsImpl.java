package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.OutputActionArgs;
import edu.valtarix.model.bean.action.odb3288;

import java.io.Writer;

/**
 * The args that a page renders with: the stacked variables of DefaultActionArgs and the writer
 * that the page output goes to, for ActionArgs and odb865 output actions alike.
 */
public class ActionArgsImpl extends DefaultActionArgs implements OutputActionArgs, odb3288 {
	Writer out;

	public ActionArgsImpl(Writer out) {
		Debug.check(out);
		this.out = out;
	}

	public Writer getOut() {
		return out;
	}

	/**
	 * Callers that swap the writer restore the previous one themselves.
	 */
	public void setOut(Writer out) {
		this.out = out;
	}
}
