package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.PathTrackingContext;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.ActionParser;
import edu.valtarix.model.bean.action.odb881.ActionTagParser;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.set.odb2216.LibraryTags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The "c:lib" tag: declares a tag library under a namespace, from the document that src names or
 * from the tag's own children. An unqualified child declares the tag namespace:name as a
 * LibraryTag; a qualified child is a library action that may only have compile-time effects; a
 * tpl:init child runs once, at compile time, against the compiler's args. The library gives no
 * action. A src already loaded into the namespace is not loaded again.
 */
public class odb8258 implements odb3273, odb3364 {
	public static final odb8258 odb1215 = new odb8258();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "src", "namespace", "override",
			"sealed", "localScope", "internal" };

	/**
	 * Compiler attribute under which the libraries of one compilation are kept.
	 */
	static final String LIBRARIES_ATTR = "_tplLibraries";

	static Log log = LogFactory.getLog(odb8258.class);

	/**
	 * override lets a declared tag replace one of the same name, sealed closes the namespace to
	 * later declarations. localScope and internal on the library are the defaults of its tags that
	 * do not set them.
	 */
	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		String namespace = odb883.odb8681(info, "namespace");
		if (namespace == null)
			throw Exceptions.code("odb881.CAN_err_lib_no_namespace_arg").param(info);
		boolean override = info.attribute("override").booleanValue(false);
		boolean sealed = info.attribute("sealed").booleanValue(false);
		Libraries libs = getLibraries(compiler);

		// A library from src is known by its url and namespace, an inline one by its node.
		TreeNode lib = info;
		String urlKey = null;
		if (info.hasAttribute("src")) {
			String url = odb883.odb8832(info, context);
			urlKey = new StringBuffer(url).append(",").append(namespace).toString();
			if (libs.loadedUrls.contains(urlKey)) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer("odb881.CAN_load_lib_exists::").append(urlKey)
							.toString());
				return null;
			}
			if (!(context instanceof odb1776))
				throw Exceptions.code("odb881.CAN_err_lib_context_not_loader").param(info);
			lib = odb883.odb957(url, (odb1776) context);
			if (lib == null)
				throw Exceptions.code("odb881.CAN_err_lib_load_fail").param(url).param(info);
		} else if (libs.loadedNodes.containsKey(info)) {
			return null;
		}

		String docUrl = lib.getDocUrl();
		PathTrackingContext pathCtx = null;
		String oldPath = null;
		if (docUrl != null && context instanceof PathTrackingContext) {
			pathCtx = (PathTrackingContext) context;
			oldPath = pathCtx.changeCurrentPath(docUrl);
		}
		odb880 initAction = null;
		boolean hasInit = false;
		try {
			for (int i = 0, n = lib.getChildCount(); i < n; i++) {
				TreeNode child = lib.child(i);
				String name = child.getName();
				if (name.startsWith("#")) {
					// Only blank text may stand between the declarations.
					if (child.stripedStringValue() != null)
						throw Exceptions.code("odb881.CAN_err_not_allow_action_in_lib").param(
								child);
				} else if (name.equals(TPL_INIT)) {
					if (hasInit)
						throw Exceptions.code("odb881.CAN_err_lib_has_multiple_run_once")
								.param(info);
					hasInit = true;
					initAction = odb883.getAction(odb883.odb3304(child, context, compiler));
				} else if (LibraryTags.isLibraryAction(name)) {
					if (compiler.odb906(child, context) != null)
						throw Exceptions.code("odb881.CAN_err_not_allow_action_in_lib").param(
								child);
				} else {
					inheritDefault(info, child, LOCAL_SCOPE);
					inheritDefault(info, child, INTERNAL);
					boolean virtual = child.attribute(VIRTUAL).booleanValue(false);
					registerTag(compiler, child, namespace, name, new LibraryTag(child, context,
							compiler), override || virtual, virtual);
				}
			}
			if (urlKey != null)
				libs.loadedUrls.add(urlKey);
			else
				libs.loadedNodes.put(info, Boolean.TRUE);
			if (sealed)
				libs.getLibrary(compiler, namespace).sealed = true;
			if (initAction != null)
				initAction.beanAction(compiler.odb5258(), context);
		} finally {
			if (pathCtx != null)
				pathCtx.changeCurrentPath(oldPath);
		}
		return null;
	}

	void inheritDefault(TreeNode lib, TreeNode child, String attr) {
		if (lib.hasAttribute(attr) && !child.hasAttribute(attr))
			child.setAttribute(attr, lib.getAttribute(attr));
	}

	/**
	 * Declares a tag under a qualified name prefix:local, for the tags that define tags, such as
	 * "c:function" and "c:filter".
	 */
	static void registerTag(odb3272 compiler, TreeNode info, String qname, odb3273 tag,
			boolean override) {
		int pos = qname.indexOf(':');
		if (pos <= 0 || pos == qname.length() - 1)
			throw Exceptions.code("odb881.CAN_err_tag_name_no_namespace").param(qname).param(info);
		registerTag(compiler, info, qname.substring(0, pos), qname.substring(pos + 1), tag,
				override, false);
	}

	/**
	 * A virtual tag must replace a tag already declared; otherwise a declared name may only be
	 * replaced with override.
	 */
	static void registerTag(odb3272 compiler, TreeNode info, String namespace, String name,
			odb3273 tag, boolean override, boolean virtual) {
		Library library = getLibraries(compiler).getLibrary(compiler, namespace);
		if (library.sealed)
			throw Exceptions.code("odb881.CAN_err_lib_namespace_sealed").param(namespace).param(
					info);
		boolean exists = library.tags.containsKey(name);
		if (virtual && !exists)
			throw Exceptions.code("odb881.CAN_err_virtual_tag_not_declared").param(info);
		if (exists && !override)
			throw Exceptions.code("odb881.CAN_err_lib_tag_already_exists").param(name).param(
					info);
		library.tags.put(name, tag);
	}

	static Libraries getLibraries(odb3272 compiler) {
		Libraries libs = (Libraries) compiler.getAttribute(LIBRARIES_ATTR);
		if (libs == null) {
			libs = new Libraries();
			compiler.setAttribute(LIBRARIES_ATTR, libs);
		}
		return libs;
	}

	/**
	 * The libraries of one compilation by namespace, and what has been loaded into them.
	 */
	static class Libraries {
		Map libraries = new HashMap();
		Set loadedUrls = new HashSet();
		Map loadedNodes = new IdentityHashMap();

		/**
		 * The first call for a namespace gives the compiler the library as the parser of that
		 * namespace.
		 */
		Library getLibrary(odb3272 compiler, String namespace) {
			Library library = (Library) libraries.get(namespace);
			if (library == null) {
				library = new Library();
				libraries.put(namespace, library);
				compiler.addTagParser(namespace, library);
			}
			return library;
		}
	}

	/**
	 * The tags of one namespace by local name; a name of the namespace that is not declared is an
	 * error.
	 */
	static class Library implements ActionTagParser {
		Map tags = new HashMap();
		boolean sealed;

		public odb880 parse(TreeNode info, IServiceContext context, ActionParser parser) {
			String name = info.attribute(TPL_TAG_NAME).stripedStringValue(info.getName());
			odb3273 tag = (odb3273) tags.get(name.substring(name.indexOf(':') + 1));
			if (tag == null)
				throw Exceptions.code("odb881.CAN_err_unknown_tag").param(name).param(info);
			return tag.odb906(info, context, (odb3272) parser);
		}
	}
}
