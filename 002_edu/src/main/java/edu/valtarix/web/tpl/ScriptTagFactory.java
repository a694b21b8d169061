/*
 * Compiles a script tag into a single text action at compile time. By default ("inlined" true) it
 * loads the resource named by "src" and embeds its text inside a CDATA-commented block. Otherwise
 * it emits a src attribute that refers to the file. If the assembled markup contains "${", it is
 * parsed as an expression so the placeholders are filled per render.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.io.IoUtils;
import edu.valtarix.java.odb840.ExpressionParser;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.Compiler;
import edu.valtarix.model.bean.action.odb881.TagFactory;
import edu.valtarix.model.bean.action.odb881.spi.AttrAwareFactory;
import edu.valtarix.model.bean.action.odb881.spi.TagUtils;
import edu.valtarix.model.bean.action.spi.ExpressionAction;
import edu.valtarix.model.bean.action.spi.TextAction;
import edu.valtarix.model.stg.TextResourceLoader;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.io.Reader;

public class ScriptTagFactory implements TagFactory, AttrAwareFactory,TplMarker{
	public static final ScriptTagFactory INSTANCE=new ScriptTagFactory();
	public Action create(TreeNode info, IServiceContext context, Compiler compiler) {
		String url=TagUtils.resolveAttr(info, "src",context);
		// Inlining is the default; only an explicit false keeps the external src reference.
		boolean inlined=info.attribute("inlined").booleanValue(true);
		StringBuffer buf=new StringBuffer();
		buf.append("<").append("script").append(' ');
		if(!inlined){
			// With no src attribute, this emits a bare "<script >" element.
			if(url != null) buf.append("src").append("=\"").append(url).append("\" ");
			buf.append(">");
		}else{
			// The //<![CDATA[ ... //]]> wrapper lets embedded script contain < and & without
			// breaking XML parsing, while the // keeps the markers invisible to JavaScript.
			buf.append(">//<![CDATA[\r\n");
			TextResourceLoader loader=(TextResourceLoader)context;
			Reader reader=loader.loadTextResource(url);
			try{
				// A missing resource adds nothing, leaving an empty CDATA block, and the reader is
				// still closed.
				if(reader != null) {
					String text=IoUtils.toString(reader);
					buf.append(text);
				}
			}finally{
				IoUtils.safeClose(reader);
			}
			buf.append("\r\n//]]>\r\n");
		}
		
		buf.append("</").append("script").append(">\r\n");
		String text=buf.toString();
		// For example, inlined text containing "${user}" becomes an ExpressionAction evaluated on
		// each render, while plain text is emitted unchanged by TextAction.
		if(text.indexOf("${")>=0){
			return new ExpressionAction(ExpressionParser.getInstance().parse(text));
		}else{
			return new TextAction(text);
		}
	}

}
