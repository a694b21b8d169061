/*
 * Compiles a link tag. The href is checked first, and the tag is compiled normally. When
 * "tpl:once" is true, the compiled action is wrapped in OnceAction keyed by the href text.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.Compiler;
import edu.valtarix.model.bean.action.odb881.TagFactory;
import edu.valtarix.model.bean.action.odb881.spi.AttrAwareFactory;
import edu.valtarix.model.bean.action.odb881.spi.TagUtils;
import edu.valtarix.model.bean.action.spi.OnceAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class LinkTagFactory implements TagFactory, AttrAwareFactory,TplMarker{

	public static final LinkTagFactory INSTANCE=new LinkTagFactory();
	public Action create(TreeNode info, IServiceContext context,
			Compiler compiler) {
		TagUtils.checkUrlAttr(info, "href",context);
		boolean once=info.attribute("tpl:once").booleanValue(false);
		Action action=compiler.compileTag(info,context);
		// The raw href string is the OnceAction key, so links whose href text is identical share
		// one key.
		if(once){
			String src=info.attribute("href").stringValue();
			action=TagUtils.getAction(action);
			action=new OnceAction(src,action);
		}
		return action;
	}
	
}
