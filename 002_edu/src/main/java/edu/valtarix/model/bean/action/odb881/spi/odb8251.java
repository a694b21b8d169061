package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb3289;
import edu.valtarix.model.bean.action.spi.odb3310;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "cp:holder" tag: marks a named place in the compiled template; the bodies that "cp:insert"
 * tags of the same compilation give for that name run there, in the order they were inserted,
 * whether they come before or after the holder.
 */
public class odb8251 implements odb3273, odb3364 {
	public static final odb8251 odb1215 = new odb8251();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "name" };

	/**
	 * Compiler attribute under which the holders of one compilation are kept by name.
	 */
	static final String HOLDERS_ATTR = "_tplHolders";

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		String name = odb883.odb8685(info, "name");
		return getHolder(compiler, name);
	}

	/**
	 * The holder of the name in this compilation; the first call for a name creates it.
	 */
	static Holder getHolder(odb3272 compiler, String name) {
		Map holders = (Map) compiler.getAttribute(HOLDERS_ATTR);
		if (holders == null) {
			holders = new HashMap();
			compiler.setAttribute(HOLDERS_ATTR, holders);
		}
		Holder holder = (Holder) holders.get(name);
		if (holder == null) {
			holder = new Holder(name, new ArrayList());
			holders.put(name, holder);
		}
		return holder;
	}

	/**
	 * Runs the inserted actions in order; with none inserted it does nothing. It is not an
	 * action group, so that the compiler keeps it in place while it is still empty.
	 */
	static class Holder extends odb3289 {
		private static final long serialVersionUID = 1L;

		String name;
		List actions;

		Holder(String name, List actions) {
			Debug.check(name);
			this.name = name;
			this.actions = actions;
		}

		void add(odb880 action) {
			Debug.check(action);
			actions.add(action);
		}

		public Object clone() {
			return new Holder(name, odb3310.odb8139(actions));
		}

		public void beanAction(odb865 args, IServiceContext context) {
			for (int i = 0, n = actions.size(); i < n; i++) {
				((odb880) actions.get(i)).beanAction(args, context);
			}
		}
	}
}
