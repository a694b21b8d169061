package edu.valtarix.model.bean.action.spi;

/**
 * The RemoveVarAction under the name that the remove tag creates: removes a variable.
 */
public class odb8571 extends RemoveVarAction {
	private static final long serialVersionUID = 1L;

	public odb8571(String name) {
		super(name);
	}
}
