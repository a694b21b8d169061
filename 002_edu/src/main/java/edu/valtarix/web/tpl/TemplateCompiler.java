package edu.valtarix.web.tpl;

/**
 * The template compiler that WebBACType creates per request: TplCompiler with the web tags, or
 * in raw mode with c:include and web:text only.
 */
public class TemplateCompiler extends TplCompiler {

	public TemplateCompiler() {
		super();
	}

	public TemplateCompiler(boolean raw) {
		super(raw);
	}
}
