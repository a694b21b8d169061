/*
 * A named odb7526 service context that also holds a configuration map, created empty per instance
 * and returned directly by getConfig.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.stg.spi.odb7526;
import edu.valtarix.service.IServiceContext;

import java.util.HashMap;
import java.util.Map;

public class ConfiguredContext extends odb7526 implements IServiceContext {
	public ConfiguredContext(String name) {
		super(name);
	}

	Map config=new HashMap();

	public Map getConfig() {
		return config;
	}

}
