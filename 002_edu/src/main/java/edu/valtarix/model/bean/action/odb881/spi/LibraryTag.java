/*
 * Defines a library tag from a definition node and expands each call of it. The constructor reads
 * the definition once and sorts its argument names into demand, other, local, import and cp:
 * lists. For each call, odb906 checks the call, then createAction builds the definition body with
 * the call's variables, meta and path set on the builder and restored afterward. The action is
 * then wrapped with the call's context, and for a conditionTag it becomes a filter over the call's
 * body. Public, non-internal calls are also wrapped in an odb8570 listing the exported names.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb1821;
import edu.valtarix.io.IoUtils;
import edu.valtarix.java.odb840.odb6719;
import edu.valtarix.java.odb840.odb6720;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.model.bean.IMetaParser;
import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb3310;
import edu.valtarix.model.bean.action.spi.odb8445;
import edu.valtarix.model.bean.action.spi.odb8570;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.BeanLoader;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.StringUtils;
import edu.valtarix.xml.dom.DomToTree;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.InputSource;

public class LibraryTag implements odb3273, odb3364
{
	static Log log = LogFactory.getLog(LibraryTag.class);
	
	/**
	 * 必须由主调指定的参数
	 */
	List demandArgs;
	
	/**
	 * 当由主调指定时设置到被调环境的局部(localScope)参数
	 */
	List otherArgs;
	
	/**
	 * 将调用者环境的指定参数引入到被调的局部空间
	 */
	List importVars;
	
	/**
	 * 用于局部(localScope)调用，可选，当 otherArgs不为空时，该变量才有效 otherArgs - importVars
	 */
	List localArgs;
	
	/**
	 * 用于局部(localScope)调用，可选，当 otherArgs不为空时，该变量才有效 cp:开始的参数名
	 */
	List cpArgs;
	
	/**
	 * 该Tag是否是bodyTag,下面的变量demandChild与otherChild有效 必须由主调指定的子节点名称，如果有多个，请用逗号分隔
	 */
	List demandChild;
	
	/**
	 * 当由主调指定时需要设置到被调的子节点名称，如果有多个，请用逗号分隔
	 */
	List otherChild;
	
	/**
	 * 用于公共(!localScope)调用，可选 importVars of cp:xxx
	 */
	List cpImportVars;
	
	/**
	 * 是否使用局部数据空间
	 */
	boolean localScope;
	
	/**
	 * 是否内部服务
	 */
	boolean internal;
	
	/**
	 * The definition node; its body is built for every call, and its doc URL becomes the current
	 * path while that happens.
	 */
	TreeNode node;
	String type;
	odb880 action;
	
	static final String[] ARG_NAMES = new String[] { "demandArgs", "otherArgs",
			"importVars", "localScope", "internal", "type", "virtual" };
	
	public LibraryTag(TreeNode node, IServiceContext ctx, odb3272 builder)
	{
		this(node, builder.odb8642());
	}
	
	/**
	 * Reads the definition; contextVars are the names of the variables that the compiler's
	 * runtime context provides.
	 */
	LibraryTag(TreeNode node, Collection contextVars)
	{
		Debug.check(node);
		odb883.odb3358(node, ARG_NAMES);
		
		this.node = node;
		// The values given are used when the attribute is missing: localScope true, internal
		// false, type simpleTag.
		localScope = node.attribute("localScope").booleanValue(true);
		internal = node.attribute("internal").booleanValue(false);
		
		type = node.attribute("type").stripedStringValue("simpleTag");
		if (!(("simpleTag".equals(type) || "conditionTag".equals(type) || "bodyTag"
				.equals(type))))
		{
			throw Exceptions.code("odb881.CAN_err_unknown_lib_tag_type").param(
					type).param(node);
		}
		
		String text = node.attribute("demandArgs").stripedStringValue();
		demandArgs = StringUtils.stripedSplit(text, ',');
		
		text = node.attribute("otherArgs").stripedStringValue();
		otherArgs = StringUtils.stripedSplit(text, ',');
		// When the attribute exists but splits to null, an empty list is kept, so a declared but
		// blank otherArgs differs from an absent one; only a non-null otherArgs later collects
		// import vars and yields local args.
		if (!(otherArgs != null || !node.hasAttribute("otherArgs")))
		{
			otherArgs = new ArrayList(0);
		}
		
		// A name listed in both lists counts as demanded only.
		if ((otherArgs != null) && (demandArgs != null))
		{
			otherArgs.removeAll(demandArgs);
		}
		
		text = node.attribute("importVars").stripedStringValue();
		importVars = StringUtils.stripedSplit(text, ',');
		
		// Context variable names are added to importVars; when there is no importVars attribute,
		// they become the whole list.
		if (importVars == null)
		{
			importVars = contextVars == null ? null
					: new ArrayList(contextVars);
		}
		else if (contextVars != null)
		{
			importVars.addAll(contextVars);
		}
		if (importVars != null)
		{
			cpImportVars = new ArrayList();
			// Each import var also becomes an other arg, and cp: names move out of importVars into
			// cpImportVars. Lists left empty are set to null. Example: cp:w,u gives importVars [u]
			// and cpImportVars [cp:w].
			for (Iterator i = importVars.iterator(); i.hasNext();)
			{
				String var = (String) i.next();
				
				if (((otherArgs != null) && !otherArgs.contains(var)))
				{
					otherArgs.add(var);
				}
				if (var.startsWith("cp:"))
				{
					cpImportVars.add(var);
					i.remove();
				}
			}
			if (importVars.isEmpty())
			{
				importVars = null;
			}
			if (cpImportVars.isEmpty())
			{
				cpImportVars = null;
			}
		}
		else
		{
			cpImportVars = null;
		}
		
		// cp: names that are not imported go to cpArgs, and plain names that are not imported go
		// to localArgs. Example: demandArgs x, otherArgs x,y,cp:z and importVars cp:w,u leave
		// otherArgs as [y, cp:z, cp:w, u], so localArgs is [y] and cpArgs is [cp:z].
		if ((otherArgs != null) && !otherArgs.isEmpty())
		{
			localArgs = new ArrayList();
			cpArgs = new ArrayList();
			
			int n = otherArgs.size();
			for (int i = 0; i < n; i++)
			{
				String arg = (String) otherArgs.get(i);
				if (arg.startsWith("cp:"))
				{
					if ((cpImportVars == null || !cpImportVars.contains(arg)))
					{
						cpArgs.add(arg);
					}
				}
				else if (!((importVars != null) && importVars.contains(arg)))
				{
					localArgs.add(arg);
				}
			}
			if (localArgs.isEmpty())
			{
				localArgs = null;
			}
			if (cpArgs.isEmpty())
			{
				cpArgs = null;
			}
		}
		
		if ("bodyTag".equals(type))
		{
			demandChild = node.attribute("demandChild").listValue(null);
			otherChild = node.attribute("otherChild").listValue(null);
			// As with otherArgs, an otherChild attribute that is present but blank becomes an
			// empty list instead of null.
			if (!(otherChild != null || !node.hasAttribute("otherChild")))
			{
				otherChild = Collections.EMPTY_LIST;
			}
		}
		
		if (localScope && !internal && cpImportVars == null)
		{
			if ("bodyTag".equals(type))
			{
				// TODO: 是否允许局部空间的使用body的tag ?
			}
			else
			{
				// TODO:集中在局部空间内部(!cp:)的simpleTag或者conditionTag
			}
		}
	}
	
	/**
	 * Builds the definition body for one call. tpl:localScope and tpl:internal on the call
	 * override the definition's flags for this call only. tagBody, meta, the current path and the
	 * odb3310 state are put back in finally, so nested tag calls see their own values.
	 */
	odb880 buildTagAction(TreeNode node, IServiceContext ctx,
			odb3272 builder)
	{
		boolean localScope = node.attribute("tpl:localScope").booleanValue(
				this.localScope);
		boolean internal = node.attribute("tpl:internal").booleanValue(
				this.internal);
		
		List args = node.attribute("tpl:args").listValue();
		// Extra args are meant only for local-scope calls; otherwise a warning is logged and
		// building goes on.
		if ((args != null) && !localScope)
		{
			log
					.warn(new StringBuffer(
							"odb881.CAN_err_only_localScope_tag_allow_ext_args::")
							.append(node).toString());
		}
		
		List cpArgs = odb3310.odb8454(args,
				"cp:");
		
		Object savedTagBody = builder.odb5258().getArg("tagBody");
		Object savedMeta = builder.odb5258().getArg("meta");
		
		Map tagContext = odb883.odb8840(node);
		// For a public, non-internal call, addDefaults fills each cp: arg missing from the call's
		// context with odb6719.odb1215.
		if (!localScope && !internal)
		{
			// 将默认值变量也压入
			tagContext = addDefaults(tagContext, this.cpArgs);
		}
		
		if ("bodyTag".equals(type))
		{
			// bodyTag 将body转为action保存在reserved 字段tagBody中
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
		
		// Meta comes from the call's tpl:meta attribute, else from its tpl:meta child, else,
		// inside the try, from the definition's tpl:meta attribute.
		Object meta = loadMeta(node, ctx);
		if (meta == null && node.existingChild("tpl:meta") != null)
		{
			meta = parseMetaNode(node.existingChild("tpl:meta"), ctx);
		}
		
		// The definition's doc URL becomes the current path only when that URL exists and ctx is
		// an odb1821; otherwise sctx stays null and finally restores nothing.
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
			if (!localScope && !internal)
			{
				if (tagContext != null)
				{
					// cpVars holds what odb3310.odb8452 returns for the context names, and finally
					// hands it to odb3310.odb8453 for the same kind of call.
					cpVars = odb3310.odb8452(
							builder.odb5258(), tagContext.keySet());
				}
			}
			
			if (meta == null)
			{
				meta = loadMeta(this.node, ctx);
			}
			
			// 指定host context以及variable context
			odb3310.odb3331(tagContext, localScope,
					cpImportVars, builder.odb5258(), cpArgs);
			builder.odb5258().setArg("meta", meta);
			builder.odb5258().setArg("$context", ctx);
			
			odb880 rtn = odb883.odb3304(
					this.node, ctx, builder);
			rtn = odb883.getAction(rtn);
			
			if (rtn == null)
			{
				log
						.warn(new StringBuffer(
								"odb881.CAN_err_lib_tag_no_action::")
								.append(this.node).toString());
			}
			
			return rtn;
		}
		finally
		{
			// This runs even when building throws: it calls odb3310.pop with the same localScope
			// before tagBody and meta get their saved values back.
			odb3310.pop(builder.odb5258(), localScope);
			if (!localScope && !internal)
			{
				odb3310.odb8453(builder.odb5258(), cpVars);
			}
			
			builder.odb5258().setArg("tagBody", savedTagBody);
			builder.odb5258().setArg("meta", savedMeta);
			
			if (sctx != null)
			{
				sctx.changeCurrentPath(savedPath);
			}
		}
	}
	
	odb880 createAction(TreeNode node, IServiceContext ctx,
			odb3272 builder)
	{
		return buildTagAction(node, ctx, builder);
	}
	
	/**
	 * Adds odb6719.odb1215 for each name that is not already a key, creating the map if it is
	 * null; existing values win, and a null defaultArgs returns the map unchanged. Example: {a=1}
	 * with [a, b] gives {a=1, b=odb6719.odb1215}.
	 */
	Map addDefaults(Map tagContext, List defaultArgs)
	{
		if (defaultArgs == null)
		{
			return tagContext;
		}
		if (tagContext == null)
		{
			tagContext = new HashMap(defaultArgs.size());
		}
		int j = defaultArgs.size();
		for (int i = 0; i < j; i++)
		{
			Object arg = defaultArgs.get(i);
			if (!(tagContext.containsKey(arg)))
			{
				tagContext.put(arg, odb6719.odb1215);
			}
		}
		return tagContext;
	}
	
	/**
	 * ct is cast to odb1776 to load the resource named by tpl:meta. No attribute gives null, while
	 * a missing resource or an empty document throws; the stream is closed either way.
	 */
	Object loadMeta(TreeNode node, IServiceContext ct)
	{
		String systemId = node.attribute("tpl:meta").stripedStringValue();
		if (systemId == null)
		{
			return null;
		}
		InputStream is = ((odb1776) ct).loadBinaryResource(systemId);
		if (is == null)
		{
			throw Exceptions.code("odb881.CAN_err_missing_meta_resource")
					.param(systemId);
		}
		try
		{
			InputSource in = new InputSource(is);
			in.setSystemId(systemId);
			TreeNode child = DomToTree.getInstance().allowText(true).transform(
					in);
			if (child == null)
			{
				throw Exceptions.code("odb881.CAN_err_empty_meta").param(systemId);
			}
			return parseMetaNode(child, ct);
		}
		finally
		{
			IoUtils.safeClose(is);
		}
	}
	
	/**
	 * A parser attribute selects an IMetaParser, by class name when the value holds a dot and by
	 * bean name otherwise. Without it, a class attribute calls that object's fromNode with the
	 * node; with neither attribute, the node itself is the meta.
	 */
	Object parseMetaNode(TreeNode meta, IServiceContext ct)
	{
		String parser = meta.attribute("parser").stripedStringValue();
		if (parser != null)
		{
			Object p = null;
			if (parser.indexOf('.') >= 0)
			{
				p = ClassUtils.stringToObject(parser);
			}
			else
			{
				p = BeanLoader.getBean(parser);
			}
			if (!(p instanceof IMetaParser))
			{
				throw Exceptions.code("odb881.CAN_err_not_meta_parser").param(p);
			}
			IMetaParser mp = (IMetaParser) p;
			return mp.parseMeta(meta, ct);
		}
		String clazz = meta.attribute("class").stripedStringValue();
		if (clazz != null)
		{
			Object p = ClassUtils.stringToObject(clazz);
			return MethodUtils.invokeMethod(p, "fromNode",
					new Object[] { meta });
		}
		return meta;
	}
	
	public odb880 odb906(TreeNode node,
			IServiceContext ctx, odb3272 builder)
	{
		if ("bodyTag".equals(type))
		{
			odb883.odb8847(node, demandChild,
					otherChild);
		}
		
		boolean localScope = node.attribute("tpl:localScope").booleanValue(
				this.localScope);
		boolean internal = node.attribute("tpl:internal").booleanValue(
				this.internal);
		
		List args = node.attribute("tpl:args").listValue();
		
		if ((args != null) && !localScope)
		{
			log
					.warn(new StringBuffer(
							"odb881.CAN_err_only_localScope_tag_allow_ext_args::")
							.append(node).toString());
		}
		odb3310.odb8454(args, "cp:");
		
		odb883.odb8844(node, demandArgs, otherArgs);
		
		// 下面的代码在外部环境中，属于调用库标签的环境
		// lib标签被解释成一个action,并且被调用
		// 启动上面的bodyTag 也就是保存body为一个action
		odb880 rtn = createAction(node, ctx, builder);
		if (rtn == null)
		{
			log
					.warn(new StringBuffer(
							"odb881.CAN_err_lib_tag_no_action::")
							.append(this.node).append(",").append(node)
							.toString());
			return null;
		}
		
		// While the action is wrapped, the current path is the call's doc URL, unlike
		// buildTagAction, and it is restored in finally.
		String sourceDoc = node.getDocUrl();
		String saved = null;
		
		odb1821 sctx = null;
		if (sourceDoc != null && ctx instanceof odb1821)
		{
			sctx = (odb1821) ctx;
			saved = sctx.changeCurrentPath(sourceDoc);
		}
		
		Map tagContext = null;
		try
		{
			tagContext = odb883.odb3327(node);
			
			// For a public, non-internal call, local args that the call leaves out are filled with
			// defaults.
			if (!internal && !localScope)
			{
				tagContext = addDefaults(tagContext, this.localArgs);
			}
			
			rtn = odb883.odb8852(rtn,
					tagContext, localScope, this.importVars, args);
			
			// A conditionTag's action becomes an odb8445 filter named first over the call's own
			// body, which must build to an action; the filtered body is what gets returned.
			if ("conditionTag".equals(type))
			{
				// 给真子节点加filter
				odb880 filterBody = odb883.odb3304(node, ctx, builder);
				filterBody = odb883.getAction(filterBody);
				if (filterBody == null)
				{
					throw Exceptions.code("odb881.CAN_err_condition_tag_no_body")
									.param(node).param(this.node);
				}
				odb866 filter = new odb8445(
						"first", rtn);
				
				filterBody = odb883.addFilter(filterBody, filter);
				rtn = filterBody;
			}
			else if ("bodyTag".equals(type))
			{ // 进行body embeding
			}
			else
			{
				// simpleTag 如果有body则出错
				if (node.hasBody())
				{
					throw Exceptions.code("odb881.CAN_err_simple_tag_disallow_body")
									.param(node).param(this.node);
				}
			}
		}
		finally
		{
			if (sctx != null)
			{
				sctx.changeCurrentPath(saved);
			}
		}
		
		// Only public, non-internal calls that have a context get the odb8570 wrapper, which lists
		// the context's keys, defaults included.
		if (!localScope && tagContext != null)
		{
			if (!internal)
			{
				List exported = new ArrayList(tagContext.keySet());
				rtn = new odb8570(exported,
						rtn);
			}
		}
		
		return rtn;
	}
	
}
