/*
 * Builds the tag set of a template language and turns tag elements into actions. A static, locked
 * registry gathers extra definitions through register and registerAll. Each instance built with
 * defaults passes fixed names under the prefixes c, fmt, x, l, loader, cp, o, pref and validate,
 * plus the registry's entries, to odb3380.odb5703, and calls odb3380.odb3383 with a prefix when a
 * commit flag is true. odb3278 and odb8378 turn names accepted by odb8287.odb8373 into odb8289 and
 * odb8288 actions and hand other names to the superclass. The remaining methods build the start,
 * close and end pieces of an element, either as odb3299 text actions or, when isNodeMode is true,
 * as node actions.
 */
package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.app.pref.tpl.odb8215;
import edu.valtarix.app.pref.tpl.odb8216;
import edu.valtarix.app.pref.tpl.odb8217;
import edu.valtarix.app.pref.tpl.odb8218;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb3295;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.odb881.odb8219;
import edu.valtarix.model.bean.action.odb881.spi.odb3294;
import edu.valtarix.model.bean.action.odb881.spi.odb3356;
import edu.valtarix.model.bean.action.odb881.spi.odb8220;
import edu.valtarix.model.bean.action.odb881.spi.odb8221;
import edu.valtarix.model.bean.action.odb881.spi.odb8222;
import edu.valtarix.model.bean.action.odb881.spi.odb8223;
import edu.valtarix.model.bean.action.odb881.spi.odb8224;
import edu.valtarix.model.bean.action.odb881.spi.odb8225;
import edu.valtarix.model.bean.action.odb881.spi.odb8226;
import edu.valtarix.model.bean.action.odb881.spi.odb8227;
import edu.valtarix.model.bean.action.odb881.spi.odb8228;
import edu.valtarix.model.bean.action.odb881.spi.odb8229;
import edu.valtarix.model.bean.action.odb881.spi.odb8230;
import edu.valtarix.model.bean.action.odb881.spi.odb8231;
import edu.valtarix.model.bean.action.odb881.spi.odb8232;
import edu.valtarix.model.bean.action.odb881.spi.odb8233;
import edu.valtarix.model.bean.action.odb881.spi.odb8234;
import edu.valtarix.model.bean.action.odb881.spi.odb8235;
import edu.valtarix.model.bean.action.odb881.spi.odb8236;
import edu.valtarix.model.bean.action.odb881.spi.odb8237;
import edu.valtarix.model.bean.action.odb881.spi.odb8238;
import edu.valtarix.model.bean.action.odb881.spi.odb8239;
import edu.valtarix.model.bean.action.odb881.spi.odb8240;
import edu.valtarix.model.bean.action.odb881.spi.odb8241;
import edu.valtarix.model.bean.action.odb881.spi.odb8242;
import edu.valtarix.model.bean.action.odb881.spi.odb8243;
import edu.valtarix.model.bean.action.odb881.spi.odb8244;
import edu.valtarix.model.bean.action.odb881.spi.odb8245;
import edu.valtarix.model.bean.action.odb881.spi.odb8246;
import edu.valtarix.model.bean.action.odb881.spi.odb8247;
import edu.valtarix.model.bean.action.odb881.spi.odb8248;
import edu.valtarix.model.bean.action.odb881.spi.odb8249;
import edu.valtarix.model.bean.action.odb881.spi.odb8250;
import edu.valtarix.model.bean.action.odb881.spi.odb8251;
import edu.valtarix.model.bean.action.odb881.spi.odb8252;
import edu.valtarix.model.bean.action.odb881.spi.odb8253;
import edu.valtarix.model.bean.action.odb881.spi.odb8254;
import edu.valtarix.model.bean.action.odb881.spi.odb8255;
import edu.valtarix.model.bean.action.odb881.spi.odb8256;
import edu.valtarix.model.bean.action.odb881.spi.odb8257;
import edu.valtarix.model.bean.action.odb881.spi.odb8258;
import edu.valtarix.model.bean.action.odb881.spi.odb8259;
import edu.valtarix.model.bean.action.odb881.spi.odb8260;
import edu.valtarix.model.bean.action.odb881.spi.odb8261;
import edu.valtarix.model.bean.action.odb881.spi.odb8262;
import edu.valtarix.model.bean.action.odb881.spi.odb8263;
import edu.valtarix.model.bean.action.odb881.spi.odb8264;
import edu.valtarix.model.bean.action.odb881.spi.odb8265;
import edu.valtarix.model.bean.action.odb881.spi.odb8266;
import edu.valtarix.model.bean.action.odb881.spi.odb8267;
import edu.valtarix.model.bean.action.odb881.spi.odb8268;
import edu.valtarix.model.bean.action.odb881.spi.odb8269;
import edu.valtarix.model.bean.action.odb881.spi.odb8270;
import edu.valtarix.model.bean.action.odb881.spi.odb8271;
import edu.valtarix.model.bean.action.odb881.spi.odb8272;
import edu.valtarix.model.bean.action.odb881.spi.odb8273;
import edu.valtarix.model.bean.action.odb881.spi.odb8274;
import edu.valtarix.model.bean.action.odb881.spi.odb8275;
import edu.valtarix.model.bean.action.odb881.spi.odb8276;
import edu.valtarix.model.bean.action.odb881.spi.odb8277;
import edu.valtarix.model.bean.action.odb881.spi.odb8278;
import edu.valtarix.model.bean.action.odb881.spi.odb8279;
import edu.valtarix.model.bean.action.odb881.spi.odb8280;
import edu.valtarix.model.bean.action.odb881.spi.odb8281;
import edu.valtarix.model.bean.action.odb881.spi.odb8282;
import edu.valtarix.model.bean.action.odb881.spi.odb8283;
import edu.valtarix.model.bean.action.odb881.spi.odb883;
import edu.valtarix.model.bean.action.spi.odb3299;
import edu.valtarix.model.bean.action.spi.odb3376;
import edu.valtarix.model.bean.action.spi.odb3377;
import edu.valtarix.model.bean.action.spi.odb8284;
import edu.valtarix.model.bean.action.spi.odb8285;
import edu.valtarix.model.bean.action.spi.odb8286;
import edu.valtarix.model.bean.action.spi.odb8287;
import edu.valtarix.model.bean.action.spi.odb8288;
import edu.valtarix.model.bean.action.spi.odb8289;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class TplTags extends odb8219 implements TplConstants {
	// global tag definitions: a single definition by full name, or a map of definitions by prefix
	static Map definitions = new Hashtable ();
	
	/**
	 * Adds one definition under its full name, for example c:foo. A name already present is
	 * rejected with tpl.CAN_err_alread_exist, whether it holds a single definition or a prefix map
	 * from registerAll, so a name can never be redefined here. The check and the put share the
	 * lock, so two threads can't both pass the check for the same name.
	 */
	public static void register (String name, odb3273 def) {
		Debug.check (name);
		Debug.check (def);
		synchronized (definitions) {
			if (definitions.containsKey (name)) {
				throw Exceptions.code ("tpl.CAN_err_alread_exist").param (name);
			}
			definitions.put (name, def);
		}
	}

	/**
	 * Merges defs into the map kept under prefix name, creating that map on first use. Unlike
	 * register, a duplicate key silently replaces the earlier entry. The name must not already
	 * hold a single definition from register, because the stored value is cast to Map. Keys of
	 * defs are bare tag names; the prefix and colon are added later by registerTags.
	 */
	public static void registerAll (String name, Map defs) {
		synchronized (definitions) {
			Map map = (Map)definitions.get (name);
			if (map == null) {
				map = new Hashtable ();
				definitions.put (name, map);
			}
			map.putAll (defs);
		}
	}

	/**
	 * Registers nothing and never reads the static registry.
	 */
	protected TplTags () {}
	
	/**
	 * Same as passing defaults true, so every standard prefix and the static registry are loaded.
	 */
	public TplTags (boolean commit) {
		this (commit, true);
	}

	/**
	 * Order matters for the global registry: registerDefaults runs after the class tags and before
	 * the pref and validate tags. Only the c prefix receives the caller's commit flag. Every other
	 * group, and the registry expansion, is passed false, so no odb3383 call is made for them
	 * here. With defaults false nothing is registered.
	 */
	public TplTags (boolean commit, boolean defaults) {
		if (defaults) {
			addCoreTags("c", commit);
			addFormatTags("fmt", false);
			addTransformTags("x", false);
			addLogicTags("l", false);
			addLoaderTags("loader", false);
			addCompileTags("cp", false);
			addClassTags("o", false);
			registerDefaults();
			addPrefTags("pref", false);
			addValidateTags("validate", false);
		}
	}
	
	/**
	 * Registers a subset of the core tags under the given prefix: text, decorator, div, ignore,
	 * include, lib, out, register and unregister. It reuses the same definitions as addCoreTags
	 * and makes no odb3383 call.
	 */
	protected void addPrefixTags (String prefix) {
		String tagPrefix = prefix + ":";

		odb3380.odb5703 ("#text", odb8316.odb1215);
		odb3380.odb5703 (tagPrefix + "decorator", odb8234.odb1215);
		odb3380.odb5703 (tagPrefix + "div", odb8235.odb1215);
		odb3380.odb5703 (tagPrefix + "ignore", odb8254.odb1215);
		odb3380.odb5703 (tagPrefix + "include", odb3356.odb1215);
		odb3380.odb5703 (tagPrefix + "lib", odb8258.odb1215);
		odb3380.odb5703 (tagPrefix + "out", odb8266.odb1215);
		odb3380.odb5703 (tagPrefix + "register", odb8269.odb1215);
		odb3380.odb5703 (tagPrefix + "unregister", odb8278.odb1215);
	}

	/**
	 * Each tag name is the prefix, a colon and the local name, so prefix c gives c:if. #text and
	 * tpl:define are passed without the prefix, so calling this for two prefixes passes those two
	 * names twice. print reuses the out class but through its odb8343 member, and meta shares the
	 * ignore definition. The commit step comes last, after every name of the prefix has been
	 * passed.
	 */
	protected void addCoreTags (String prefix, boolean commit) {
		String tagPrefix = prefix + ":";

		odb3380.odb5703 ("#text", odb8316.odb1215);
		odb3380.odb5703 (tagPrefix + "action", odb8220.odb1215);
		odb3380.odb5703 (tagPrefix + "call", odb8223.odb1215);
		odb3380.odb5703 (tagPrefix + "catch", odb8224.odb1215);
		odb3380.odb5703 (tagPrefix + "choose", odb8225.odb1215);
		odb3380.odb5703 (tagPrefix + "condition", odb8230.odb1215);
		odb3380.odb5703 (tagPrefix + "collect", odb8227.odb1215);
		odb3380.odb5703 (tagPrefix + "data", odb8232.odb1215);
		odb3380.odb5703 (tagPrefix + "debug", odb8233.odb1215);
		odb3380.odb5703 (tagPrefix + "decorator", odb8234.odb1215);
		odb3380.odb5703 (tagPrefix + "div", odb8235.odb1215);
		odb3380.odb5703 (tagPrefix + "exit", odb8240.odb1215);
		odb3380.odb5703 (tagPrefix + "expand", odb8241.odb1215);
		odb3380.odb5703 (tagPrefix + "ext", odb8242.odb1215);
		odb3380.odb5703 (tagPrefix + "eval", odb8239.odb1215);
		odb3380.odb5703 (tagPrefix + "filter", odb8243.odb1215);
		odb3380.odb5703 (tagPrefix + "final", odb8244.odb1215);
		odb3380.odb5703 (tagPrefix + "forEach", odb8245.odb1215);
		odb3380.odb5703 (tagPrefix + "function", odb8248.odb1215);
		odb3380.odb5703 (tagPrefix + "if", odb8253.odb1215);
		odb3380.odb5703 (tagPrefix + "ignore", odb8254.odb1215);
		odb3380.odb5703 (tagPrefix + "iif", odb8252.odb1215);
		odb3380.odb5703 (tagPrefix + "include", odb3356.odb1215);
		odb3380.odb5703 (tagPrefix + "invoke", odb8256.odb1215);
		odb3380.odb5703 (tagPrefix + "lib", odb8258.odb1215);
		odb3380.odb5703 (tagPrefix + "log", odb8259.odb1215);
		odb3380.odb5703 (tagPrefix + "once", odb8264.odb1215);
		odb3380.odb5703 (tagPrefix + "out", odb8266.odb1215);
		odb3380.odb5703 (tagPrefix + "path", odb8267.odb1215);
		odb3380.odb5703 (tagPrefix + "print", odb8266.odb8343);
		odb3380.odb5703 (tagPrefix + "meta", odb8254.odb1215);
		odb3380.odb5703 (tagPrefix + "nodecorator", odb8262.odb1215);
		odb3380.odb5703 (tagPrefix + "register", odb8269.odb1215);
		odb3380.odb5703 (tagPrefix + "remove", odb8270.odb1215);
		odb3380.odb5703 (tagPrefix + "script", odb3294.odb1215);
		odb3380.odb5703 (tagPrefix + "set", odb8272.odb1215);
		odb3380.odb5703 (tagPrefix + "synchronized", odb8273.odb1215);
		odb3380.odb5703 (tagPrefix + "throw", odb8274.odb1215);
		odb3380.odb5703 (tagPrefix + "tile", odb8275.odb1215);
		odb3380.odb5703 (tagPrefix + "unregister", odb8278.odb1215);
		odb3380.odb5703 (tagPrefix + "url", odb8279.odb1215);
		odb3380.odb5703 (tagPrefix + "treeWalk", odb8277.odb1215);
		odb3380.odb5703 (tagPrefix + "while", odb8282.odb1215);

		odb3380.odb5703 ("tpl:define", odb8276.odb1215);
		
		if (commit) {
			odb3380.odb3383 (prefix);
		}
	}
	
	/**
	 * Registers one tag, prefix:transform, which is x:transform under the default prefix.
	 */
	protected void addTransformTags (String prefix, boolean commit) {
		String tagPrefix = prefix + ":";

		odb3380.odb5703 (tagPrefix + "transform", odb8283.odb1215);
	}

	/**
	 * Registers formatNumber and formatDate, then calls odb3383 with the bare prefix when commit
	 * is true, in the same order as addCoreTags.
	 */
	protected void addFormatTags (String prefix, boolean commit) {
		String tagPrefix = prefix + ":";

		odb3380.odb5703 (tagPrefix + "formatNumber", odb8247.odb1215);
		
		odb3380.odb5703 (tagPrefix + "formatDate", odb8246.odb1215);
		
		if (commit) {
			odb3380.odb3383 (prefix);
		}
	}

	/**
	 * Registers the boolean and comparison tags, such as l:and and l:eq under the default prefix.
	 */
	protected void addLogicTags (String prefix, boolean commit) {
		String tagPrefix = prefix + ":";
		
		odb3380.odb5703 (tagPrefix + "and", odb8221.odb1215);
		odb3380.odb5703 (tagPrefix + "or", odb8265.odb1215);
		odb3380.odb5703 (tagPrefix + "not", odb8263.odb1215);
		odb3380.odb5703 (tagPrefix + "eq", odb8238.odb1215);
		odb3380.odb5703 (tagPrefix + "ne", odb8261.odb1215);
		odb3380.odb5703 (tagPrefix + "lt", odb8260.odb1215);
		odb3380.odb5703 (tagPrefix + "le", odb8257.odb1215);
		odb3380.odb5703 (tagPrefix + "gt", odb8250.odb1215);
		odb3380.odb5703 (tagPrefix + "ge", odb8249.odb1215);
		odb3380.odb5703 (tagPrefix + "odb8936", odb8268.odb1215);
	}

	/**
	 * loader:class uses odb8226, not the odb8236 that addClassTags uses, so the same local name
	 * maps to different definitions under the two prefixes.
	 */
	protected void addLoaderTags (String prefix, boolean commit) {
		String tagPrefix = prefix + ":";
		
		odb3380.odb5703 (tagPrefix + "bean", odb8222.odb1215);
		odb3380.odb5703 (tagPrefix + "class", odb8226.odb1215);
	}

	/**
	 * Registers five names, for example cp:compile and cp:run under the default prefix.
	 */
	protected void addCompileTags (String prefix, boolean commit) {
		String tagPrefix = prefix + ":";
		
		odb3380.odb5703 (tagPrefix + "compile", odb8228.odb1215);
		odb3380.odb5703 (tagPrefix + "run", odb8271.odb1215);
		odb3380.odb5703 (tagPrefix + "holder", odb8251.odb1215);
		odb3380.odb5703 (tagPrefix + "insert", odb8255.odb1215);
		odb3380.odb5703 (tagPrefix + "rt", odb8231.odb1215);
	}
	
	/**
	 * Registers o:class and o:object under the default prefix.
	 */
	protected void addClassTags (String prefix, boolean commit) {
		String tagPrefix = prefix + ":";
		
		odb3380.odb5703 (tagPrefix + "class", odb8236.odb1215);
		odb3380.odb5703 (tagPrefix + "object", odb8237.odb1215);
	}
	
	/**
	 * Registers four pref loading tags, such as pref:load and pref:loadKeys.
	 */
	protected void addPrefTags (String prefix, boolean commit) {
		String tagPrefix = prefix + ":";
		
		odb3380.odb5703 (tagPrefix + "load", odb8215.odb1215);
		odb3380.odb5703 (tagPrefix + "loadKeys", odb8216.odb1215);
		odb3380.odb5703 (tagPrefix + "loadVars", odb8218.odb1215);
		odb3380.odb5703 (tagPrefix + "loadProps", odb8217.odb1215);
	}
	
	/**
	 * validate:collect uses odb8281, not the odb8227 behind c:collect, so collect means different
	 * tags under the two prefixes.
	 */
	protected void addValidateTags (String prefix, boolean commit) {
		String tagPrefix = prefix + ":";
		
		odb3380.odb5703 (tagPrefix + "collect", odb8281.odb1215);
		odb3380.odb5703 (tagPrefix + "check", odb8280.odb1215);		
	}

	/**
	 * Turns a map of bare names into prefixed registrations: with prefix fmt and key currency, the
	 * name passed on is fmt:currency. A null map returns at once, without the commit step. Every
	 * value must be an odb3273, or the cast fails.
	 */
	public void registerTags (String prefix, Map tags, boolean commit) {
		if (tags == null) {
			return;
		}
		String tagPrefix = prefix + ":";
		for (Iterator it = tags.entrySet().iterator (); it.hasNext ();) {
			Map.Entry entry = (Map.Entry)it.next ();
			String name = tagPrefix + entry.getKey ();
			odb3273 def = (odb3273)entry.getValue ();
			odb3380.odb5703 (name, def);
		}
		if (commit) {
			odb3380.odb3383 (prefix);
		}
	}

	/**
	 * Walks a registry shaped like definitions. A value that is a single definition is passed
	 * under its key as the full name. Any other value is treated as a prefix map and expanded by
	 * registerTags without commit. Holding the store's lock during the walk keeps register and
	 * registerAll from changing the map mid-iteration when store is definitions, since they lock
	 * the same object.
	 */
	public void registerDefaults (Map store) {
		synchronized (store) {
			for (Iterator it = store.entrySet().iterator (); it.hasNext ();) {
				Map.Entry entry = (Map.Entry)it.next ();
				String name = (String)entry.getKey ();
				Object o = entry.getValue ();
				if (o instanceof odb3273) {
					odb3380.odb5703 (name, (odb3273)o);
				} else {
					registerTags (name, (Map)o, false);
				}
			}
		}
	}
	
	/**
	 * Loads the static registry into this instance.
	 */
	public void registerDefaults () {
		registerDefaults (definitions);
	}

	/**
	 * Only names accepted by odb8287.odb8373 are handled here; all others go to the superclass.
	 * odb8375 first gathers the attributes into attrs, then odb3304 decides whether the element is
	 * wrapped. Only then is the end action from odb3436 appended, so in text mode a wrapped
	 * element ends with />. The gathered action is resolved through odb883.getAction and packaged
	 * with the tag and the wrapped flag.
	 */
	public odb880 odb3278 (TreeNode info, IServiceContext context) {
		String name = info.getName ();
		if (!odb8287.odb8373 (name)) {
			return super.odb3278 (info, context);
		}
				
		odb8287 tag = new odb8287 (name);
		odb8229 attrs = new odb8229 ();
		odb8375 (attrs, info, context);
		boolean wrapped = odb3304 (attrs, info, context);
		if (wrapped) {
			// closed
			odb880 action = odb3436 (name);
			attrs.odb3307 (action);
		}
		odb880 resolved = odb883.getAction (attrs.getAction ());
		return new odb8289 (tag, resolved,
				wrapped);
	}

	/**
	 * Node mode is checked before the odb8373 test, so in node mode every name becomes an odb8284,
	 * including names the superclass would handle. Its value is turned into a string, parsed by
	 * odb3295.odb3361 and passed with a null node name. Outside node mode, accepted names pair an
	 * odb8287 with the action from valueToAction, and the rest go to the superclass.
	 */
	protected odb880 odb8378 (String name, Object value) {
		if (isNodeMode ()) {
			String nodeName = null;
			odb841 parsed = odb3295.odb3361 (Coercions.toString (value, null));
			return new odb8284 (nodeName, name, parsed);
		}
		if (!odb8287.odb8373 (name)) {
			return super.odb8378 (name, value);
		}
		odb8287 tag = new odb8287 (name);
		odb880 valueAction = valueToAction (value);
		return new odb8288 (tag,
				valueAction);
	}

	/**
	 * The disallow check comes first, so it throws even in node mode. In text mode each opening
	 * tag starts on a new CRLF line, so name p yields the text \r\n<p.
	 */
	protected odb880 odb3438 (String name, TreeNode node) {
		if (isDisallowOut ()) {
			throw Exceptions.code ("odb881.CAN_err_not_allow_node_text_out").param (node);
		}
		if (isNodeMode ()) {
			return new odb3376 (name);
		}
		return new odb3299 (new StringBuffer ("\r\n<").append (name).toString ());
	}

	/**
	 * Ends the opening tag: > in text mode, an odb8286 in node mode; the name is not read.
	 */
	protected odb880 tagClose (String name) {
		if (isNodeMode ()) {
			return new odb8286();
		}
		return new odb3299 (">");
	}

	/**
	 * Gives the closing tag of an element, for example </p> for name p. In node mode it returns an
	 * odb3377, the same class odb3436 returns.
	 */
	protected odb880 endTag (String name) {
		if (isNodeMode ()) {
			return new odb3377 ();
		}
		return new odb3299 (new StringBuffer ("</").append (name).append (">").toString ());
	}

	/**
	 * Gives the self-closing end /> in text mode; odb3278 appends it when an element is wrapped.
	 */
	protected odb880 odb3436 (String name) {
		if (isNodeMode ()) {
			return new odb3377 ();
		}
		return new odb3299 ("/>");
	}

	/**
	 * Returns a text action even in node mode. For name id it yields a space and id=, and the text
	 * holds no quote characters.
	 */
	protected odb880 attributeStart (String name) {
		return new odb3299 (new StringBuffer (" ").append (name).append ("=").toString ());
	}
	
	/**
	 * Delegates to odb8384.odb8385; odb8378 uses it for the value of an accepted tag outside node
	 * mode.
	 */
	protected odb880 valueToAction (Object value) {
		return odb8384.odb8385 (value);
	}
	
	/**
	 * In node mode the value is turned into a string, parsed and wrapped in an odb8285. In text
	 * mode odb8384.odb8387 is called with true.
	 */
	public odb880 outputValue (Object value) {
		if (isNodeMode ()) {
			odb841 parsed = odb3295.odb3361 (Coercions.toString (value, null));
			return new odb8285 (parsed);
		}
		return odb8384.odb8387 (value, true);
	}
}
