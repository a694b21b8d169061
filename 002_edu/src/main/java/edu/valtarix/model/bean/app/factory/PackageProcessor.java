/*
 * Runs a package tag's children inside a scope named by its "name" attribute, so the listeners
 * they declare land there. Afterwards the current scope is reset to the root.
 */
package edu.valtarix.model.bean.app.factory;

import edu.valtarix.model.bean.proc.odb8005;
import edu.valtarix.model.bean.proc.odb8044;
import edu.valtarix.model.tree.TreeNode;

public class PackageProcessor extends odb8044 implements FactoryTagNames {

	public void process(TreeNode info, odb8005 proc) {
		FactoryInfo factory = (FactoryInfo) proc.odb5630().get(FACTORY_INFO);
		String packageName = info.attribute("name").stripedStringValue();
		factory.enterScope(packageName);
		super.process(info, proc);
		factory.exitScope();
	}

}
