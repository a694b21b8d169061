/*
 * Compiles each call of a declared library tag where it is used. compile checks the call node and
 * gets the definition body from buildTagAction. That body is compiled in the calling compiler's
 * scope with the call's cp: arguments, meta and tagBody set, and they are put back afterwards.
 * compile then wraps the body in scope and condition filters built from the call's run-time
 * attributes.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb1821;
import edu.valtarix.java.odb840.odb6720;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.AbstractActionCompiler;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.bean.action.odb881.TagProcessor;
import edu.valtarix.model.bean.action.spi.ActionAdapter;
import edu.valtarix.model.bean.action.spi.odb3310;
import edu.valtarix.model.bean.action.spi.odb8445;
import edu.valtarix.model.bean.action.spi.odb8570;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tag that a library loaded by an AbstractActionCompiler declares, the plain-family form of
 * LibraryTag: the definition is read the same way, and each call compiles the definition's body
 * with the calling compiler, whose scope holds the compile-time args.
 */
public class DeclaredTag extends LibraryTag implements TagProcessor
{
	public DeclaredTag(TreeNode node, IServiceContext ctx, AbstractActionCompiler compiler)
	{
		super(node, compiler.getReservedNames());
	}
	
	/**
	 * Builds the action from the definition node as LibraryTag.buildTagAction does, with the
	 * compiler's scope as the compile-time args.
	 */
	Action buildTagAction(TreeNode node, IServiceContext ctx, AbstractActionCompiler compiler)
	{
		odb865 scope = (odb865) compiler.getScope();
		// An attribute on the call node overrides the definition's default, e.g.
		// tpl:localScope="false" on one call turns off the local scope for that call only.
		boolean localScope = node.attribute("tpl:localScope").booleanValue(this.localScope);
		boolean internal = node.attribute("tpl:internal").booleanValue(this.internal);
		
		List args = node.attribute("tpl:args").listValue();
		// Extra args are meant only for local-scope tags; otherwise a warning is logged and
		// compilation goes on.
		if ((args != null) && !localScope)
		{
			log.warn(new StringBuffer("odb881.CAN_err_only_localScope_tag_allow_ext_args::")
					.append(node).toString());
		}
		List cpArgs = odb3310.odb8454(args, "cp:");
		
		// The scope belongs to the compiler and is shared with the caller, so its tagBody and meta
		// are kept here and put back in finally, null included.
		Object savedTagBody = scope.getArg("tagBody");
		Object savedMeta = scope.getArg("meta");
		
		Map tagContext = ActionUtils.extractCpArgs(node);
		if (!localScope && !internal)
		{
			tagContext = addDefaults(tagContext, this.cpArgs);
		}
		
		// A body tag clones the caller's node with tpl:tag set to c:div and keeps its document url
		// and system id; a tagBody the caller passed itself is not replaced.
		if ("bodyTag".equals(type))
		{
			TreeNode tagChild = node.cloneNode();
			String sourceDoc = node.getDocUrl();
			if (sourceDoc != null)
			{
				tagChild.setDocUrl(sourceDoc);
			}
			tagChild.setSystemId(node.getSystemId());
			tagChild.setAttribute("tpl:tag", "c:div");
			if (tagContext == null)
			{
				tagContext = new HashMap(1);
			}
			if (!tagContext.containsKey("tagBody"))
			{
				tagContext.put("tagBody", new odb6720(tagChild));
			}
		}
		
		// Meta comes from the call node, then from its tpl:meta child, and last from the
		// definition node inside the try.
		Object meta = loadMeta(node, ctx);
		if (meta == null && node.existingChild("tpl:meta") != null)
		{
			meta = parseMetaNode(node.existingChild("tpl:meta"), ctx);
		}
		
		// Paths in the definition resolve against the library's document while it compiles; the
		// previous path is restored in finally.
		String currentPath = this.node.getDocUrl();
		String savedPath = null;
		odb1821 sctx = null;
		if (currentPath != null && ctx instanceof odb1821)
		{
			sctx = (odb1821) ctx;
			savedPath = sctx.changeCurrentPath(currentPath);
		}
		
		Map cpVars = null;
		try
		{
			// odb8452 takes a map from the scope keyed by the tag context names, and finally hands
			// it back through odb8453; this happens for shared-scope non-internal calls only.
			if (!localScope && !internal && tagContext != null)
			{
				cpVars = odb3310.odb8452(scope, tagContext.keySet());
			}
			if (meta == null)
			{
				meta = loadMeta(this.node, ctx);
			}
			odb3310.odb3331(tagContext, localScope, cpImportVars, scope, cpArgs);
			scope.setArg("meta", meta);
			scope.setArg("$context", ctx);
			
			// The definition body is compiled with the caller's compiler, so it sees the args,
			// meta and $context just set in its scope; getAction unwraps an empty or single-item
			// list.
			Action rtn = ActionUtils.compileFilterTarget(this.node, ctx, compiler, true);
			rtn = ActionUtils.getAction(rtn);
			if (rtn == null)
			{
				log.warn(new StringBuffer("odb881.CAN_err_lib_tag_no_action::")
						.append(this.node).toString());
			}
			return rtn;
		}
		finally
		{
			odb3310.pop(scope, localScope);
			if (!localScope && !internal)
			{
				odb3310.odb8453(scope, cpVars);
			}
			scope.setArg("tagBody", savedTagBody);
			scope.setArg("meta", savedMeta);
			if (sctx != null)
			{
				sctx.changeCurrentPath(savedPath);
			}
		}
	}
	
	/**
	 * Handles one call of the tag as LibraryTag.odb906 does; the compiler is the
	 * AbstractActionCompiler that hands itself to its tag processors.
	 */
	public Action compile(TreeNode node, IServiceContext ctx, TagCompiler compiler)
	{
		// Throws ClassCastException unless the compiler is an AbstractActionCompiler.
		AbstractActionCompiler builder = (AbstractActionCompiler) compiler;
		if ("bodyTag".equals(type))
		{
			ActionUtils.checkChildren(node, demandChild, otherChild);
		}
		
		boolean localScope = node.attribute("tpl:localScope").booleanValue(this.localScope);
		boolean internal = node.attribute("tpl:internal").booleanValue(this.internal);
		
		List args = node.attribute("tpl:args").listValue();
		if ((args != null) && !localScope)
		{
			log.warn(new StringBuffer("odb881.CAN_err_only_localScope_tag_allow_ext_args::")
					.append(node).toString());
		}
		ActionUtils.checkArgs(node, demandArgs, otherArgs);
		
		// The definition is compiled anew for each call with that call's attributes; a null body
		// makes the whole call compile to null after a warning.
		Action body = buildTagAction(node, ctx, builder);
		if (body == null)
		{
			log.warn(new StringBuffer("odb881.CAN_err_lib_tag_no_action::").append(this.node)
					.append(",").append(node).toString());
			return null;
		}
		odb880 rtn = ActionAdapter.adapt(body);
		
		String sourceDoc = node.getDocUrl();
		String saved = null;
		odb1821 sctx = null;
		// The path is switched to the caller's document while its attributes and body are read.
		if (sourceDoc != null && ctx instanceof odb1821)
		{
			sctx = (odb1821) ctx;
			saved = sctx.changeCurrentPath(sourceDoc);
		}
		
		Map tagContext = null;
		try
		{
			tagContext = ActionUtils.filterArgs(node);
			if (!internal && !localScope)
			{
				tagContext = addDefaults(tagContext, this.localArgs);
			}
			rtn = ActionUtils.addScopeFilter(rtn, tagContext, localScope, this.importVars, args);
			
			// A condition tag filters the caller's body with the tag action.
			if ("conditionTag".equals(type))
			{
				// A condition tag must have a body at the call site; otherwise the exception names
				// both the call node and the definition.
				Action filterBody = ActionUtils.compileFilterTarget(node, ctx, builder, true);
				filterBody = ActionUtils.getAction(filterBody);
				if (filterBody == null)
				{
					throw Exceptions.code("odb881.CAN_err_condition_tag_no_body").param(node)
							.param(this.node);
				}
				rtn = ActionUtils.addFilter(ActionAdapter.adapt(filterBody), new odb8445("first", rtn));
			}
			else if (!"bodyTag".equals(type) && node.hasBody())
			{
				// Reached only for simple tags, which are neither condition nor body tags, when
				// they are called with a body.
				throw Exceptions.code("odb881.CAN_err_simple_tag_disallow_body").param(node)
						.param(this.node);
			}
		}
		finally
		{
			if (sctx != null)
			{
				sctx.changeCurrentPath(saved);
			}
		}
		
		// Shared-scope non-internal calls are wrapped in odb8570 with the names from this call's
		// tag context.
		if (!localScope && tagContext != null && !internal)
		{
			rtn = new odb8570(new ArrayList(tagContext.keySet()), rtn);
		}
		// Every part is an Action as well: the adapted body, the WrappedAction and odb8570.
		return (Action) rtn;
	}
}
