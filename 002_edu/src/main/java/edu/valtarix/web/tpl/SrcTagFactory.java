package edu.valtarix.web.tpl;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.Compiler;
import edu.valtarix.model.bean.action.odb881.TagFactory;
import edu.valtarix.model.bean.action.odb881.spi.AttrAwareFactory;
import edu.valtarix.model.bean.action.odb881.spi.TagUtils;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * Factory of the tags that load a url from their src attribute, such as img and iframe.
 */
public class SrcTagFactory implements TagFactory, AttrAwareFactory, TplMarker {

	public static final SrcTagFactory INSTANCE = new SrcTagFactory();

	public Action create(TreeNode info, IServiceContext context, Compiler compiler) {
		// The src is checked before the tag is compiled, as LinkTagFactory does with href.
		TagUtils.checkUrlAttr(info, "src", context);
		return compiler.compileTag(info, context);
	}
}
