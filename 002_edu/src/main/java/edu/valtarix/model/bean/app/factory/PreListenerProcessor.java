/*
 * Builds a listener builder as ListenerProcessor does, then passes it to odb6528 on the current
 * scope's listeners, the same call ListenerProcessor uses for plain listener children.
 */
package edu.valtarix.model.bean.app.factory;

import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.model.bean.proc.odb8005;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.event.spi.odb6533;

public class PreListenerProcessor extends ListenerProcessor implements
		FactoryTagNames {

	@Override
	public void process(TreeNode info, odb8005 proc) {

		super.process(info, proc);
		FactoryInfo factoryInfo = (FactoryInfo) proc.odb5630().get(FACTORY_INFO);
		odb6533 listeners = factoryInfo.getCurrentScope().getListeners();
		listeners.odb6528((IBeanBuilder) proc.getResult());
	}
}
