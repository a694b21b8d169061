package edu.valtarix.model.bean.proc;

import edu.valtarix.model.tree.TreeNode;

/**
 * Builds node processors from a processor config node, as {@link odb851}s.
 */
public class odb8015 extends ProcessorBuilder {

	public odb8015(NodeProcessor proc) {
		super(proc);
	}

	/**
	 * Parses the config like {@link ProcessorBuilder#parse(TreeNode)}; a parsed processor that is
	 * not an odb851 is wrapped in one that hands it the context.
	 */
	public static odb851 parse(TreeNode info) {
		final NodeProcessor proc = ProcessorBuilder.parse(info);
		if (proc == null || proc instanceof odb851)
			return (odb851) proc;
		return new odb851() {
			public void process(TreeNode node, odb8005 context) {
				proc.process(node, context);
			}
		};
	}
}
