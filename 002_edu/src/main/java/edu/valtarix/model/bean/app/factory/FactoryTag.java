/*
 * Builds a new IFactory from a factory tree, or adds a tree's content to an existing one. The tree
 * parser is read from the "odb8102.xml" resource, located relative to this class, and cached in a
 * static field. Each parse call runs a fresh odb8030 processor over the tree with that parser and
 * returns the processor's result.
 */
package edu.valtarix.model.bean.app.factory;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFactory;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.proc.odb8015;
import edu.valtarix.model.bean.proc.odb8030;
import edu.valtarix.model.bean.proc.odb851;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.odb852;

public class FactoryTag {

	static odb851 parser;

	static String configFile = "odb8102.xml";

	static Class factoryTagClass;

	/**
	 * A missing config resource throws the missing-config error. The parser is cached only after
	 * odb8015.parse succeeds, so a failed load is tried again on the next call.
	 */
	public static odb851 getParser() {
		if (parser != null)
			return parser;
		Class c = factoryTagClass;
		if (c == null) {
			try {
				c = Class.forName("edu.valtarix.model.bean.app.factory.FactoryTag");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			factoryTagClass = c;
		}
		TreeNode configNode = odb852.odb855(c, configFile);
		if (configNode == null)
			throw Exceptions.code("factory.CAN_err_factory_missing_config_file");
		parser = odb8015.parse(configNode);
		return parser;
	}

	/**
	 * Creates a factory from a factory declaring info node.
	 */
	public static IFactory parse(TreeNode factoryTag, IServiceContext context) {
		odb8030 proc = new odb8030();
		proc.setServiceContext(context);
		getParser().process(factoryTag, proc);
		return (IFactory) proc.getResult();
	}

	/**
	 * append some content to existed factory.
	 */
	public static IFactory parse(TreeNode factoryTag, IFactory factory,
			IServiceContext context) {
		Debug.check(factory);
		odb8030 proc = new odb8030();
		proc.odb5630().put(FactoryProcessor.FACTORY, factory);
		proc.setServiceContext(context);
		getParser().process(factoryTag, proc);
		return (IFactory) proc.getResult();
	}
}
