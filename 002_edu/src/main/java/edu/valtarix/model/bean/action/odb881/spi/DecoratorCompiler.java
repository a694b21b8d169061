/*
 * Compiles a decorator tag into a Decorator instance, configures it from the tag and adds it to
 * the CompileContext rather than returning it as an action. The instance comes from
 * TagUtils.newInstance. Only match is required; name, namespace and position may stay null.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.Decorator;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.spi.TreeMatcher;
import edu.valtarix.service.IServiceContext;

public class DecoratorCompiler implements TagCompiler, TagMarker {
	public static final DecoratorCompiler INSTANCE = new DecoratorCompiler();

	public static final String[] ATTRIBUTES = new String[] { "name", "match",
		"namespace", "position",
		"type", "class" };

	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx) {
		TagUtils.checkAttributes(info, ATTRIBUTES);
		String name = info.attribute("name").stripedStringValue();
		String match = TagUtils.optString(info, "match");
		if (match == null) {
			throw Exceptions.code("odb881.CAN_err_decorator_no_match_arg").param(info);
		}
		String namespace = info.attribute("namespace").stripedStringValue();
		String pos = info.attribute("position").stripedStringValue();

		// A created object that is not a Decorator is rejected, and the error carries the object
		// itself.
		Object o = TagUtils.newInstance(info, context, compileCtx);
		if (o instanceof Decorator) {
			Decorator decorator = (Decorator) o;
			decorator.setName(name);
			decorator.setMatch(new TreeMatcher(match));
			decorator.setNamespace(namespace);
			decorator.setPosition(pos);
			compileCtx.addDecorator(decorator);
			// Returning null means the tag contributes nothing at run time; its effect is the
			// registration above.
			return null;
		}
		else {
			throw Exceptions.code("odb881.CAN_err_invalid_decorator_type").param(o);
		}
	}
}
