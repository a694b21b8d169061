/*
 * Turns XML bean-action definitions into a CompileResult, whether they come as a tree, a string, a
 * file or a named resource, and every entry point ends in compile. Each compile call builds a
 * fresh compiler and registers a new odb3335 part on it under "_tplActionPart". If a template is
 * set, compile then runs it through that compiler, compiles the content and stores the content's
 * action in the part. The template tree is kept across calls, while the compiler, the part and the
 * template target are created anew for each call.
 */
package edu.valtarix.model.bean.action.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb1821;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.spi.odb3364;
import edu.valtarix.model.bean.action.odb881.spi.odb883;
import edu.valtarix.model.bean.action.spi.odb886;
import edu.valtarix.model.bean.action.tpl.odb3335;
import edu.valtarix.model.bean.action.tpl.odb887;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.StringUtils;
import edu.valtarix.xml.dom.DomToTree;

import java.io.File;

public class BeanActionCompiler implements odb3364 {

	TreeNode template;

	/**
	 * Passed to the DOM parser by setTemplate(String) and odb8185; odb8186 passes true whatever
	 * this holds.
	 */
	boolean allowText = true;

	public BeanActionCompiler() {
	}

	public void setTemplate(TreeNode tpl) {
		this.template = tpl;
	}

	public void setTemplate(String text) {
		TreeNode tpl = DomToTree.getInstance().allowText(allowText).transform(
				text);
		setTemplate(tpl);
	}

	/**
	 * Rewrites the path only when the context is an odb1821; for any other context the argument is
	 * returned unchanged.
	 */
	public String changeCurrentPath(String arg, IServiceContext context) {
		if (context instanceof odb1821) {
			return ((odb1821) context).changeCurrentPath(arg);
		}
		return arg;
	}

	/**
	 * The template action is run against a target from createTemplateTarget and then dropped; only
	 * the content's action goes into the result. Both actions come from the same compiler
	 * instance, which holds actionPart, and the template runs first.
	 */
	public CompileResult compile(TreeNode content, IServiceContext context) {
		odb3272 compiler = createCompiler(context);
		odb3335 actionPart = new odb3335();

		compiler.setAttribute("_tplActionPart", actionPart);

		// the template is shared, so it is cloned under its own lock
		if (template != null) {
			TreeNode tpl;
			synchronized (template) {
				tpl = template.cloneNode();
			}
			odb880 action = compiler.odb906(tpl, context);
			action.beanAction(createTemplateTarget(), context);
		}

		odb880 action = compiler.odb906(content, context);
		actionPart.setAction(action);
		return new CompileResult(actionPart);
	}

	/**
	 * Compile bean action from xml string.
	 */
	public CompileResult odb8185(String text, IServiceContext context) {
		TreeNode info = DomToTree.getInstance().allowText(allowText).transform(
				text);
		return compile(info, context);
	}

	/**
	 * Compile bean action from a file.
	 */
	public CompileResult odb8186(File file, IServiceContext context) {
		TreeNode info = DomToTree.getInstance().allowText(true).transform(file);
		return compile(info, context);
	}

	/**
	 * Loads the definition as a resource, so the context must be an odb1776, otherwise the
	 * not-supported error is thrown, naming the resource. If ownType strips to null, the lookup
	 * uses the name alone; otherwise it uses the name and the stripped type. If the lookup finds
	 * nothing, the missing-resource error is thrown.
	 */
	public CompileResult odb3338(String name, String ownType, IServiceContext context) {
		Debug.check(name);
		if (!(context instanceof odb1776))
			throw Exceptions.code("odb881.CAN_err_context_not_support_load_resouce").param(name);

		TreeNode info;
		ownType = StringUtils.strip(ownType);
		if (ownType == null) {
			info = odb883.odb957(name,
					(odb1776) context);
		} else {
			info = odb883.odb8187(name, ownType,
					(odb1776) context);
		}

			if (info == null) {
				throw Exceptions.code("odb881.CAN_err_missing_resource").param(name);
			}
			return compile(info, context);
	}

	/**
	 * Override hook; the default returns a new odb887 on each call, so no compiler state carries
	 * over from one compile to the next.
	 */
	protected odb3272 createCompiler(IServiceContext context) {
		return new odb887(true);
	}

	public void odb8188(String name, String value, IServiceContext context) {
	}

	/**
	 * Override hook for the object the template action is run against; the default creates a new
	 * one per compile.
	 */
	protected odb865 createTemplateTarget() {
		return new odb886();
	}

}
