/*
 * Applies a map of properties to a target object through a helper, passing the exact and
 * ignoreUnknown flags; the context argument is not used.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.IConfigApplier;
import edu.valtarix.global.Debug;
import edu.valtarix.java.util.odb1149;

import java.util.Map;

public class MapConfigApplier implements IConfigApplier {

	Map props;

	boolean exact = true;

	boolean ignoreUnknown = false;
	
	public MapConfigApplier(Map props) {
		Debug.check(props);
		this.props = props;
	}

	public void apply(Object object, Object context) {
		odb1149.odb2402(object, props, exact, ignoreUnknown);
	}
}
