package edu.valtarix.config.spi;

import java.util.Properties;

/**
 * PropertiesConfigGetter over the properties loaded from a resource file.
 */
public class odb11894 extends PropertiesConfigGetter {

	public odb11894(Properties props) {
		super(props);
	}
}
