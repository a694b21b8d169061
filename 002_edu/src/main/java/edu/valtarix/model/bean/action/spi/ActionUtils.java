package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.ICloneable;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.BeanAction;
import edu.valtarix.model.bean.action.Filter;
import edu.valtarix.model.data.util.DataAccessor;
import edu.valtarix.set.odb2087.ScopedArgs;
import edu.valtarix.set.odb2087.VarScopes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Helpers of the actions run against ActionArgs: copies of action, expression and filter lists,
 * scopes of the args, and the items a loop iterates.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ActionUtils {

	/**
	 * The class of a type name.
	 */
	public static Class loadType(String typeName) {
		return ClassUtils.stringToClass(typeName);
	}

	/**
	 * A new list holding a clone of every expression; null entries stay null, a null list stays
	 * null.
	 */
	public static List cloneExprs(List exprs) {
		if (exprs == null)
			return null;
		List copy = new ArrayList(exprs.size());
		for (int i = 0, n = exprs.size(); i < n; i++) {
			Expression expr = (Expression) exprs.get(i);
			copy.add(expr == null ? null : expr.clone());
		}
		return copy;
	}

	/**
	 * A new list holding a clone of every action; null entries stay null, a null list stays null.
	 */
	public static List cloneActions(List actions) {
		if (actions == null)
			return null;
		List copy = new ArrayList(actions.size());
		for (int i = 0, n = actions.size(); i < n; i++) {
			BeanAction action = (BeanAction) actions.get(i);
			copy.add(action == null ? null : action.clone());
		}
		return copy;
	}

	/**
	 * A new list holding a clone of every filter, in the same order.
	 */
	public static List copyFilters(List filters) {
		List copy = new Vector(filters.size());
		for (int i = 0, n = filters.size(); i < n; i++)
			copy.add(((Filter) filters.get(i)).clone());
		return copy;
	}

	/**
	 * A new list holding a clone of every ICloneable element and the other elements as they are;
	 * a null list stays null.
	 */
	public static List copyList(List list) {
		if (list == null)
			return null;
		List copy = new Vector(list.size());
		for (int i = 0, n = list.size(); i < n; i++) {
			Object o = list.get(i);
			copy.add(o instanceof ICloneable ? ((ICloneable) o).clone() : o);
		}
		return copy;
	}

	/**
	 * Sets up the variables of a scope. With localScope a new scope is pushed (args must then be
	 * VarScopes; ScopedArgs also import importVars from the enclosing scope); vars are then stored
	 * in the current scope, and every name of exportVars not set there is declared in it as null.
	 */
	public static void enterScope(Map vars, boolean localScope, Collection importVars,
			ActionArgs args, Collection exportVars) {
		if (localScope) {
			if (args instanceof ScopedArgs)
				((ScopedArgs) args).push(null, importVars);
			else
				((VarScopes) args).push();
		}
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
	 * The items of the expression value, or of its property when one is named; null when there
	 * is nothing to iterate.
	 */
	public static Iterator iterate(ActionArgs args, Expression expr, String property) {
		Map vars = args.getVars();
		Object value = expr.evaluate(vars);
		if (value != null && property != null)
			value = DataAccessor.getProperty(value, property, false);
		return DataAccessor.iteratorOf(value, vars, null);
	}
}
