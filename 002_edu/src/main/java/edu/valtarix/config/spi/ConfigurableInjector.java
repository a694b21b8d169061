/*
 * Hands one shared config object to each target that implements IConfigurable and leaves any other
 * target untouched; odb7738 forwards to apply, and the args value is ignored.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.IConfigInfo;
import edu.valtarix.config.IConfigurable;
import edu.valtarix.config.odb8000;
import edu.valtarix.global.Debug;

/**
 * inject a IConfigInfo to IConfigurable object
 */
public class ConfigurableInjector implements odb8000 {

	IConfigInfo config;
	
	public ConfigurableInjector(IConfigInfo config){
		Debug.check(config);
		this.config=config;
	}
	
	public void apply(Object o, Object args) {
		if(o instanceof IConfigurable)
			((IConfigurable)o).setConfig(this.config);
	}

	public void odb7738(Object o, Object args) {
		apply(o, args);
	}

}
