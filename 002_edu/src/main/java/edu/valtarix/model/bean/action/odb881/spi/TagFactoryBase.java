package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.Compiler;
import edu.valtarix.model.bean.action.odb881.TagFactory;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * A tag factory for tags that refer to a resource by their src attribute: the url is resolved
 * against the context and handed to createAction.
 */
public abstract class TagFactoryBase implements TagFactory, TagMarker {

	public static final String[] ATTR_NAMES = new String[] { "src", "inheritParams" };

	public Action create(TreeNode info, IServiceContext context, Compiler compiler) {
		String url = TagUtils.resolveAttr(info, "src", context);
		if (url == null)
			throw Exceptions.code("odb881.CAN_err_missing_src_arg").param(info);
		return createAction(url, info, context, compiler);
	}

	protected abstract Action createAction(String url, TreeNode info, IServiceContext context,
			Compiler compiler);
}
