/*
 * Reuses a factory preset under "factory" in the processing map or creates a SimpleFactory. It
 * publishes a FactoryInfo under "factoryInfo" before the child tags run, because they read it from
 * there.
 */
package edu.valtarix.model.bean.app.factory;

import edu.valtarix.global.IFactory;
import edu.valtarix.global.spi.SimpleFactory;
import edu.valtarix.model.bean.proc.odb8005;
import edu.valtarix.model.bean.proc.odb8044;
import edu.valtarix.model.tree.TreeNode;

public class FactoryProcessor extends odb8044 implements FactoryTagNames {

	@Override
	public void process(TreeNode info, odb8005 proc) {


		IFactory factory = (IFactory) proc.odb5630().get(FACTORY);
		if (factory == null) {
			factory = new SimpleFactory();
		}
		FactoryInfo factoryInfo = new FactoryInfo(factory);
		proc.odb5630().put(FACTORY_INFO, factoryInfo);

		super.process(info, proc);

		// Set after the children run, so whatever result a child left is replaced by the factory.
		proc.setResult(factory);
	}

}
