package edu.valtarix.model.bean.proc;

import edu.valtarix.model.tree.TreeNode;

import java.util.Map;

/**
 * The context of {@link Processor}s: a {@link ProcContext} whose root variables serve as the
 * properties shared by all processors of one run.
 */
public interface ProcessContext extends ProcContext {

	/**
	 * The properties shared by all processors of one run: the root variables.
	 */
	default Map getProperties() {
		return odb5630();
	}

	/**
	 * Defines the node <i>node</i> under <i>name</i> at the scope level <i>level</i>, where
	 * {@link #getNode(String)} finds it.
	 */
	default void defineVar(int level, String name, TreeNode node) {
		putNode(level, name, node);
	}
}
