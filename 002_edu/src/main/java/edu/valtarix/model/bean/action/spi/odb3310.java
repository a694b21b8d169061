package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.ExpressionUtils;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.tree.util.TreeBuilder;
import edu.valtarix.set.odb2087.ScopedArgs;
import edu.valtarix.set.odb2087.odb5629;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the odb880 actions and their compilers: scopes of the arguments, the tree builder of
 * node output, and copies of action and parameter lists.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class odb3310 {
	/**
	 * Attribute of the arguments under which the tree builder of node output is kept.
	 */
	public static final String TREE_BUILDER_ATTR = "$treeBuilder";

	/**
	 * The tree builder that node output of these arguments goes to; the first call creates it.
	 */
	public static TreeBuilder odb5260(odb865 args) {
		TreeBuilder builder = (TreeBuilder) args.getAttribute(TREE_BUILDER_ATTR);
		if (builder == null) {
			builder = TreeBuilder.getInstance();
			args.odb8152(TREE_BUILDER_ATTR, builder);
		}
		return builder;
	}

	/**
	 * Sets up the variables of a scope. With localScope a new scope is pushed that imports
	 * importVars from the enclosing one (args must then be ScopedArgs); vars are then stored in the
	 * current scope, and every name of exportVars not set there is declared in it as null.
	 */
	public static void odb3331(Map vars, boolean localScope,
			Collection importVars, odb865 args, Collection exportVars) {
		// The values are expressions of the tag's attributes, evaluated in the enclosing scope.
		vars = ExpressionUtils.evaluateMap(vars, args.getVars());
		if (localScope)
			((ScopedArgs) args).push(null, importVars);
		Map current = args.getVars();
		if (vars != null)
			current.putAll(vars);
		if (exportVars != null) {
			for (Iterator i = exportVars.iterator(); i.hasNext();) {
				Object name = i.next();
				if (!current.containsKey(name))
					current.put(name, null);
			}
		}
	}

	/**
	 * Closes the scope that odb3331 opened; does nothing unless localScope is set.
	 */
	public static void pop(odb865 args, boolean localScope) {
		if (localScope)
			((odb5629) args).pop();
	}

	/**
	 * The values that the names have now in the current variables, to be put back with odb8453;
	 * a name that is not set is kept with a null value.
	 */
	public static Map odb8452(odb865 args, Collection names) {
		if (names == null)
			return null;
		Map vars = args.getVars();
		Map saved = new HashMap(names.size());
		for (Iterator i = names.iterator(); i.hasNext();) {
			Object name = i.next();
			saved.put(name, vars.get(name));
		}
		return saved;
	}

	/**
	 * Puts back the values saved by odb8452; a name saved with null is removed.
	 */
	public static void odb8453(odb865 args, Map saved) {
		if (saved == null)
			return;
		Map vars = args.getVars();
		for (Iterator i = saved.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			if (entry.getValue() == null)
				vars.remove(entry.getKey());
			else
				vars.put(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * The names that start with the prefix, in their order; null when there are none or the list
	 * is null.
	 */
	public static List odb8454(List names, String prefix) {
		if (names == null)
			return null;
		List result = new ArrayList();
		for (int i = 0, n = names.size(); i < n; i++) {
			String name = (String) names.get(i);
			if (name.startsWith(prefix))
				result.add(name);
		}
		return result.isEmpty() ? null : result;
	}

	/**
	 * The classes that the type names give; null for a null or empty list.
	 */
	public static List odb8450(List typeNames) {
		return ClassUtils.stringToClass(typeNames);
	}

	/**
	 * A new list holding a clone of every action; null stays null.
	 */
	public static List odb8139(List actions) {
		if (actions == null)
			return null;
		int n = actions.size();
		List copy = new ArrayList(n);
		for (int i = 0; i < n; i++) {
			odb880 action = (odb880) actions.get(i);
			copy.add(action == null ? null : action.clone());
		}
		return copy;
	}

	/**
	 * A new list of the parameters, each an Object[] copied with clones of the expressions in it;
	 * null stays null.
	 */
	public static List odb8451(List params) {
		if (params == null)
			return null;
		int n = params.size();
		List copy = new ArrayList(n);
		for (int i = 0; i < n; i++) {
			Object[] param = ((Object[]) params.get(i)).clone();
			for (int j = 0; j < param.length; j++) {
				if (param[j] instanceof odb841)
					param[j] = ((odb841) param[j]).clone();
			}
			copy.add(param);
		}
		return copy;
	}
}
