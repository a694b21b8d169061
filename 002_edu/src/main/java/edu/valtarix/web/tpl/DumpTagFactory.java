/*
 * Builds a DumpAction for a dump tag, reading its "hidden" attribute (false when absent), so each
 * tag occurrence gets its own action.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.Compiler;
import edu.valtarix.model.bean.action.odb881.TagFactory;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class DumpTagFactory implements TagFactory,TplMarker{
	public static final DumpTagFactory INSTANCE=new DumpTagFactory();
	public Action create(TreeNode info, IServiceContext context,
			Compiler compiler) {
		boolean hidden=info.attribute("hidden").booleanValue(false);
		return new DumpAction(hidden);
	}
}
