package edu.valtarix.model.bean.action.spi;

/**
 * The BreakAction under the name that the exit tag creates: breaks out of the loop with the label.
 */
public class odb8558 extends BreakAction {
	private static final long serialVersionUID = 1L;

	public odb8558(String name) {
		super(name);
	}
}
