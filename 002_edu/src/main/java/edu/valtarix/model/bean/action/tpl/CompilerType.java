/*
 * Describes the odb887 compiler class as a ClassType and builds configured compilers in
 * getInstance. Unless alwaysCreate is set, the first compiler built is kept in cp and returned on
 * later calls. setStrictMode, setNodeMode and setDisallowOut push their value into that kept
 * compiler. Changes to initAll, exTags and config only affect compilers built afterwards.
 */
package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.global.spi.ClassType;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

public class CompilerType extends ClassType {

	private static final long serialVersionUID = -6001047071410184556L;

	odb887 cp;

	TreeNode config;

	boolean initAll = true;

	boolean alwaysCreate = false;
	
	boolean strictMode = false;
	
	boolean disallowOut = false;
	
	boolean nodeMode = false;
	
	Map exTags;

	public CompilerType() throws ClassNotFoundException {
		// The class is looked up once by name and kept in the static compilerClass; if it is
		// missing, initClass throws NoClassDefFoundError.
		super(compilerClass == null ? (compilerClass = initClass())
				: compilerClass);
	}

	static Class compilerClass;

	static Class initClass() {
		try {
			return Class
					.forName("edu.valtarix.model.bean.action.tpl.odb887");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	public void setInitAll(boolean initAll) {
		this.initAll = initAll;
	}

	public void setAlwaysCreate(boolean alwaysCreate) {
		this.alwaysCreate = alwaysCreate;
		// Dropping the kept compiler ensures no earlier instance is handed out once every call
		// must build a fresh one.
		if (alwaysCreate) {
			cp = null;
		}
	}
	
	public void setStrictMode(boolean strictMode) {
		this.strictMode = strictMode;
		if (cp != null) {
			cp.setStrictMode(strictMode);
		}
	}

	public boolean isStrictMode() {
		return strictMode;
	}

	public boolean isDisallowOut() {
		return disallowOut;
	}
	
	public boolean isNodeMode() {
		return nodeMode;
	}

	public void setNodeMode(boolean nodeMode) {
		this.nodeMode = nodeMode;
		if (cp != null) {
			cp.setNodeMode(nodeMode);
		}
	}

	public void setDisallowOut(boolean disallowOut) {
		this.disallowOut = disallowOut;
		if (cp != null) {
			cp.setDisallowOut(disallowOut);
		}
	}

	public void setExTags(Map exTags) {
		this.exTags = exTags;
	}
	
	public void setConfig(TreeNode config) {
		this.config = config;
	}

	TreeNode cloneConfig() {
		if (config == null) {
			return null;
		}
		TreeNode copy = config.cloneNode();
		copy.setSystemId(config.getSystemId());
		return copy;
	}

	/**
	 * args is cast to IServiceContext and passed to odb906 and odb8404. The config is cloned with
	 * its system id kept, so each compiler works on its own copy of the tree.
	 */
	public Object getInstance(Object args) {
		if (!alwaysCreate && cp != null) {
			return cp;
		}
		odb887 tplc = createCompiler(args);
		
		if (exTags != null) {
			tplc.odb8308(exTags);
		}
		tplc.setStrictMode(strictMode);
		tplc.setDisallowOut(disallowOut);
		tplc.setNodeMode(nodeMode);
		IServiceContext context = (IServiceContext) args;

		TreeNode configCopy = cloneConfig();
		if (configCopy != null) {
			odb880 action = tplc.odb906(configCopy, context);

			tplc.odb8404(action, context);
		}
		if (!alwaysCreate) {
			cp = tplc;
		}
		return tplc;
	}

	protected odb887 createCompiler(Object o) {
		return new odb887(false, initAll);
	}
}
