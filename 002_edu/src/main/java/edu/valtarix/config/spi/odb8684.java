package edu.valtarix.config.spi;

import java.util.Map;

/**
 * MapPropertyInjector: sets the properties of the map on each instance.
 */
public class odb8684 extends MapPropertyInjector {

	public odb8684(Map map) {
		super(map);
	}
}
