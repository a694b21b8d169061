package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The ConfiguredContext under the name that the template tests create, named by its root path.
 */
public class odb882 extends ConfiguredContext {
	public odb882(String name) {
		super(name);
	}
}
