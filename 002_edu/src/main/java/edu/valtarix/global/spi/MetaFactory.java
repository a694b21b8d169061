/*
 * Builds objects from metadata documents kept in a tree store. getInstance looks up the name in
 * the store, parses the node's content into a model tree, and calls the type factory with the
 * model's type and the model as arguments; named results receive the requested name. Type
 * registration is delegated to the inner factory, a SimpleFactory unless replaced. The store must
 * be set through setMetaStore or setMetaPath before getInstance, which dereferences it directly.
 */
package edu.valtarix.global.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFactory;
import edu.valtarix.global.IHaveName;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.io.vfs.VFS;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Set;

public class MetaFactory implements IFactory {
	public static final String TYPE_NAME = "type";
	IFactory factory;
	TreeNode metaStore;

	public MetaFactory() {
		factory = new SimpleFactory();
	}
	
	public void setMetaStore(TreeNode metaStore) {
		Debug.check(metaStore);
		this.metaStore = metaStore;
	}

	public void setMetaPath(String path) {
		Debug.check(path);
		// The resolved node is kept even when it is null or has no children; that case is only
		// logged, so later lookups then fail.
		metaStore = VFS.resolve("local", path);
		if (metaStore == null || metaStore.supportChild() == false) {
			Debug.traceErr("global.CAN_err_invalid_meta_dir::" + path);
		} else {
			Debug.trace("odb8931=" + metaStore.getPath());
		}
	}

	public void setObjectFactory(IFactory factory) {
		Debug.check(factory);
		this.factory = factory;
	}

	public boolean existsType(String typeName) {
		return factory.existsType(typeName);
	}

	public void registerType(String typeName, IType itype) {
		factory.registerType(typeName, itype);
	}

	public void unregisterType(String typeName) {
		factory.unregisterType(typeName);
	}

	public IType getRegisteredType(String typeName) {
		return factory.getRegisteredType(typeName);
	}

	public Set getRegisteredTypeNames() {
		return factory.getRegisteredTypeNames();
	}

	protected Object createInstance(String name, TreeNode theModel) {
		if (theModel == null) {
			throw Exceptions.code("factory.CAN_err_no_meta").param(name);
		}
		// The type comes from the "type" attribute and defaults to the model's own element name.
		String type = theModel.attribute(TYPE_NAME).stringValue(theModel.getName());
		Object theObject = factory.getInstance(type, theModel);
		if (theObject instanceof IHaveName)
			((IHaveName) theObject).setName(name);
		return theObject;
	}
	
	public Object getInstance(String name, Object args) {
		final TreeNode ref = metaStore.selectNode(name);
		if (ref == null) {
			// A name with no entry in the store yields null rather than an error.
			return null;
		}
		InputStream in = (InputStream) ref.getContent(2);
		TreeNode theModel;
		try {
			theModel = DomToTree.getInstance().transform(new InputStreamReader(in));
			theModel.setSystemId(name);
		} finally {
			// Closing in finally releases the stream even when parsing throws.
			IoUtils.safeClose(in);
		}
		return createInstance(name, theModel);
	}
}
