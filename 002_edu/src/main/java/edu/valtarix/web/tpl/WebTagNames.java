/*
 * Shared string constants for template tag handling, mostly lower-case HTML element names.
 * Implementing classes such as ScriptAction and ScriptTagBuilder use them without qualification.
 */
package edu.valtarix.web.tpl;

public interface WebTagNames {
	String WEB = "web";

	String JSP = "jsp";
	
	String INCLUDE_JS = "includeJs";
	
	String INCLUDE_CSS = "includeCss";
	
	String NOCACHE = "nocache";
	
	String HIDDEN = "hidden";
	
	/**
	 * A numeric character reference, which is valid in XML output, unlike the HTML-only named
	 * entity.
	 */
	String NBSP = "&#160;";
	
	String BR = "<br/>";

	String IMG = "img";
	
	String LINK = "link";
	
	String SCRIPT = "script";
	
	String IFRAME = "iframe";
	
	String FRAME = "frame";
	
	String TEXTAREA = "textarea";
	
	String APPLET = "applet";
	
	String TITLE = "title";
	
	String DIV = "div";
	
	String STYLE = "style";

	String UL = "ul";
	
	String TD = "td";
	
	String TR = "tr";
	
	String TABLE = "table";
	
	String HEAD = "head";
	
	String BODY = "body";
	
	String SPAN = "span";
	
	String FONT = "font";
	
	String TBODY = "tbody";
	
	String PRE = "pre";

	String SELECT = "select";
	
	String FORM = "form";
	
	String FIELDSET = "fieldset";
	
	String OL = "ol";
	
	String DL = "dl";
	
	String LI = "li";
	
	String H1 = "h1";
	
	String H2 = "h2";
	
	String H3 = "h3";

	String H4 = "h4";
	
	String H5 = "h5";
	
	String H6 = "h6";

	String P = "p";

	String HTML = "html";
	
	String LINK_ELEMENT = LINK;
	
	/**
	 * Resolves to "web:link".
	 */
	String WEB_LINK = WEB + ":" + LINK;
	
	/**
	 * The request attribute key that WebBACType.createCompiler checks when choosing a compiler.
	 */
	String USE_RAW_TEMPLATE_ATTR = "@useRawTemplate";
}
