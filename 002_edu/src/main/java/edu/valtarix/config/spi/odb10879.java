package edu.valtarix.config.spi;

import edu.valtarix.config.IConfigInfo;

/**
 * ConfigurableInjector: gives the config info to each IConfigurable instance.
 */
public class odb10879 extends ConfigurableInjector {

	public odb10879(IConfigInfo config) {
		super(config);
	}
}
