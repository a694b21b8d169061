/*
 * Creates a FactoryType named by the tag's "name" attribute and lets the child tags fill it
 * through odb8063. It then registers the type in the FactoryInfo's factory and restores the
 * caller's object. A missing name throws before any type is made.
 */
package edu.valtarix.model.bean.app.factory;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.model.bean.proc.odb8005;
import edu.valtarix.model.bean.proc.odb8044;
import edu.valtarix.model.tree.TreeNode;
import lombok.SneakyThrows;

public class TypeProcessor extends odb8044 implements FactoryTagNames {

	@Override
	@SneakyThrows
	public void process(TreeNode info, odb8005 proc) {

		Object context = proc.getObject();
		String name = info.attribute("name").stripedStringValue();
		if (name == null)
			throw Exceptions.code("factory.CAN_err_type_no_name")
					.param(name);
		// The constructor declares ClassNotFoundException, and @SneakyThrows lets it escape
		// without a throws clause.
		FactoryType type = new FactoryType(name);

		proc.setObject(type);
		super.process(info, proc);
		proc.setResult(type);

		FactoryInfo factoryInfo = (FactoryInfo) proc.odb5630().get(FACTORY_INFO);
		factoryInfo.getFactory().registerType(name, type);
		proc.setObject(context);
	}

	/**
	 * "object" is checked first: a name containing it sets the object builder. A name containing
	 * "listener" is first wrapped by the active scope's listeners through applyListeners and then
	 * set as the listener builder. A repeat of either kind throws in FactoryType.
	 */
	@Override
	protected void odb8063(TreeNode info, odb8005 proc) {
		String name = info.getName();
		FactoryType type = (FactoryType) proc.getObject();
		if (name.indexOf("object") >= 0) {
			type.setObjectBuilder((IBeanBuilder) proc.getResult());
		} else if (name.indexOf("listener") >= 0) {
			IBeanBuilder builder = (IBeanBuilder) proc.getResult();
			FactoryInfo factoryInfo = (FactoryInfo) proc.odb5630().get(
					FACTORY_INFO);
			builder = factoryInfo.applyListeners(builder);
			type.setListenerBuilder(builder);
		}
	}
}
