/*
 * Template compiler for web pages. It registers the tag factories for c:, web: and some plain HTML
 * tags and reserves names the engine fills at render time. It also decides the literal text
 * emitted for the opening and closing of ordinary HTML elements. The no-argument constructor gives
 * the full tag set. The boolean constructor, used for raw templates, sets prefix "c", makes "c"
 * the default prefix, registers only c:include and web:text, and reserves fewer names. In node
 * mode both open and close produce node actions instead of text.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.TagDefinition;
import edu.valtarix.model.bean.action.odb881.spi.DataSourceTagDefinition;
import edu.valtarix.model.bean.action.odb881.spi.IncludeJsTagFactory;
import edu.valtarix.model.bean.action.odb881.spi.NoCacheTagFactory;
import edu.valtarix.model.bean.action.spi.TextAction;
import edu.valtarix.model.bean.action.spi.NodeTextAction;
import edu.valtarix.model.bean.action.spi.NodeEmptyAction;
import edu.valtarix.model.bean.action.tpl.TplCompilerBase;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.spi.NamePattern;

public class TplCompiler extends TplCompilerBase implements TplMarker{
	public TplCompiler(){
		// false is passed to the base constructor here; the raw constructor does not make this
		// call.
		super(false);
		
		String prefix="c:";
		TagRegistry.register(prefix+"include",IncludeTagFactory.INSTANCE);
		
		prefix="web:";
		TagRegistry.register(prefix+"text",TextTagFactory.INSTANCE);

		TagRegistry.register(prefix+"includeJs",IncludeJsTagFactory.INSTANCE);

		TagRegistry.register(prefix+"dump",DumpTagFactory.INSTANCE);
		TagRegistry.register(prefix+"nocache",new NoCacheTagFactory(NoCacheAction.INSTANCE));
		
		
		TagRegistry.register("link",LinkTagFactory.INSTANCE);
		// script, img and iframe go to factories registered in this constructor that take their
		// src or body into account, rather than being emitted as plain markup.
		TagRegistry.register("script",ScriptBlockTagFactory.INSTANCE);
		TagRegistry.register("img",SrcTagFactory.INSTANCE);
		TagRegistry.register("iframe",SrcTagFactory.INSTANCE);
		
		TagDefinition dataSource=new DataSourceTagDefinition();
		dataSource.setName("tpl:dataSource");
		dataSource.setPattern(new NamePattern("*"));
		dataSource.setNamespace(null);
		dataSource.setPosition(null);
		
		// These names match vars that TplEngine.createArgs puts in place at render time, and
		// reserving them keeps templates from declaring them.
		reservedVars.add("mainURL");
		reservedVars.add("$engineURL");
		reservedVars.add("objectManager");
		reservedVars.add("userContext");
	}
	public TplCompiler(boolean t){
		// The prefix is set before registration, so only the tags registered below are known in
		// this mode.
		setPrefix("c");
		String prefix="c:";
		TagRegistry.register(prefix+"include",IncludeTagFactory.INSTANCE);
		TagRegistry.setDefaultPrefix("c");
		prefix="web:";
		TagRegistry.register(prefix+"text",TextTagFactory.INSTANCE);
		
		reservedVars.add("mainURL");
		reservedVars.add("objectManager");
		reservedVars.add("userContext");
	}

	// tags that are always closed with an explicit end tag
	final static String[] BLOCK_TAGS={
			"html" , "script" , "frame" , "iframe",
			 "textarea" , "applet" , "title" ,"div",  
			 "style" ,
			
			"ul","td", "tr","table"  
			,"head","body",  
			"font",
			"select","span",
			"tbody","pre",
			"form","fieldset",
			"ol","dl","li",
			"h1","h2","h3","h4","h5","h6",
			"p",
	};
	/**
	 * Called where an element's start tag is ended. For example, "DIV" yields "></DIV>" because
	 * the lowercase form is in the list, while "br" yields "/>". The original spelling of the name
	 * is kept in the output.
	 */
	protected Action createCloseAction(String name)
	{
		if(isNodeMode())return new NodeEmptyAction();

		int n=BLOCK_TAGS.length;
		String lower=name.toLowerCase();
		for(int i=0;i<n;i++){
			if(BLOCK_TAGS[i].equals(lower)) {
				return new TextAction(new StringBuffer().append("></").append(name).append(">").toString());
			}
		}
		return new TextAction("/>");
	}
	protected Action createOpenAction(String name,TreeNode node)
	{
		// Checked before node mode, so a compiler that forbids output fails even when it would
		// only build nodes.
		if(isDisallowOut()) throw Exceptions.code("odb881.CAN_err_not_allow_node_text_out").param(node);

		if(isNodeMode())
		return new NodeTextAction(name);
		
		String text;
		// Each element except img starts on a new line; img stays inline so no whitespace is added
		// next to images in text.
		if(!"img".equalsIgnoreCase(name)) text=new StringBuffer("\r\n<").append(name).toString();
		else  text=new StringBuffer("<").append(name).toString();
		
		if(name.equalsIgnoreCase("html")){
			String docType=node.getDocType();
			// The document type text is put directly before "<html", so it is emitted only when
			// the template node carries one.
			if(docType != null) {
				text=new StringBuffer(docType).append(text).toString();
			}
		}
		return new TextAction(text);
	}

}
