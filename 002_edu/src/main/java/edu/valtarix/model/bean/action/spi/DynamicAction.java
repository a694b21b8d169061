/*
 * Evaluates an expression to a BeanAction and runs it, optionally inside a new scope. A null value
 * is logged at debug level and ends the call; any other value that is not a BeanAction raises a
 * coded error. After the action runs, a local scope is popped in a finally block. If name is set,
 * the result is then copied into that variable. clone returns this same instance.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.log.Log;
import edu.valtarix.log.LogFactory;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.BeanAction;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.set.odb2087.VarScopes;

import java.util.List;
import java.util.Map;

public class DynamicAction implements BeanAction {
	private static final long serialVersionUID = 865620304033048499L;

	static final Log log;

	Expression expr;

	Map scopeVars;

	boolean localScope;

	List importNames;

	String name;

	static Class selfClass;

	static {
		Class cls;
		if ((cls = selfClass) == null)
			try {
				selfClass = cls = Class
						.forName("edu.valtarix.model.bean.action.spi.DynamicAction");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
		log = LogFactory.getLog(cls);
	}

	public DynamicAction(String name, Expression expr, Map scopeVars,
			List importNames, boolean localScope) {
		Debug.check(expr);
		this.name = name;
		this.expr = expr;
		this.scopeVars = scopeVars;
		this.importNames = importNames;
		this.localScope = localScope;
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		BeanAction action;
		// Clearing the result first means a null lookup leaves a null result, not a stale one.
		args.setResult(null);
		Map vars = args.getVars();
		Object value = this.expr.evaluate(vars);
		if (value == null) {
			log.debug("bean.CAN_err_missing_action::" + this.expr);
			return;
		}
		if (!(value instanceof BeanAction))
			throw Exceptions.code("bean.CAN_err_not_bean_action").param(value);
		action = (BeanAction) value;
		// Only a local scope is popped afterwards, and the pop casts args to VarScopes, so args
		// must implement VarScopes whenever localScope is true.
		ActionUtils.enterScope(this.scopeVars, this.localScope, this.importNames,
				args, null);
		try {
			action.beanAction(args, context);
		} finally {
			if (this.localScope) {
				VarScopes scoped = (VarScopes) args;
				scoped.pop();
			}
		}
		// setArg runs after the pop, so with a local scope the result is written to the map that
		// is current once the scope is gone.
		if (this.name != null)
			args.setArg(this.name, args.getResult());
	}

	public boolean isThreadSafe() {
		return true;
	}

	public Object clone() {
		return this;
	}
}
