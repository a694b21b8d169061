package edu.valtarix.web.tpl;

import edu.valtarix.model.bean.action.tpl.ActionCompiler;

/**
 * The template compiler that WebBACType creates for a web request.
 */
public class TemplateCompiler extends ActionCompiler {

	public TemplateCompiler() {
		super();
	}

	public TemplateCompiler(boolean commit) {
		super(commit);
	}
}
