/*
 * Deletes one named variable from the call's variable map; an absent name leaves the map
 * unchanged, as with Map.remove. Clone makes a new instance with the same name.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

public class RemoveVarAction extends odb3289 {
	private static final long serialVersionUID = 3240486557217776973L;
	String name;

	public RemoveVarAction(String name) {
		Debug.check(name);
		this.name = name;
	}

	public void beanAction(odb865 args,
			IServiceContext context) {
		Map vars = args.getVars();
		vars.remove(name);
	}

	public Object clone() {
		return new RemoveVarAction(name);
	}

}
