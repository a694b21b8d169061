package edu.valtarix.model.bean.action.spi;

/**
 * OutArgs under the name the template tests create: stacked variables, a result and an output
 * writer that is kept in memory until one is set.
 */
public class odb885 extends OutArgs {

	public odb885() {
		super();
	}
}
