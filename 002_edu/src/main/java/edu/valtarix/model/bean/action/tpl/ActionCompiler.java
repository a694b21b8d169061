package edu.valtarix.model.bean.action.tpl;

/**
 * The template compiler that a bean action compiler type creates for a context.
 */
public class ActionCompiler extends odb887 {

	public ActionCompiler() {
		this(false);
	}

	public ActionCompiler(boolean commit) {
		super(commit);
	}
}
