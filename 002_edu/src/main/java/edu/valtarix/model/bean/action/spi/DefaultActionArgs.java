/*
 * Keeps action variables in a VarStack and passes map and scope operations through to it. The
 * result is held under $returnValue in the current variable map, or in the result field when there
 * is no map. pop and exitScope read the result before the stack changes and write it back
 * afterwards. That way a result set inside a scope survives leaving the scope. onPush and onPop
 * are empty hooks.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.set.odb2087.VarScopes;
import edu.valtarix.set.odb2087.VarStack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DefaultActionArgs extends AbstractActionArgs implements
		ActionArgs, VarScopes {
	VarStack stack;

	List pending = new ArrayList();

	public DefaultActionArgs() {
		this.stack = new VarStack();
	}

	/**
	 * A null map gives the same empty stack as the no-argument constructor.
	 */
	public DefaultActionArgs(Map vars) {
		if (vars != null) {
			this.stack = new VarStack(vars);
		} else {
			this.stack = new VarStack();
		}
	}

	public Map getLocals() {
		return this.stack.getLocals();
	}

	public Map getGlobals() {
		return this.stack.getGlobals();
	}

	public void setResult(Object result) {
		Map vars = getVars();
		if (vars != null) {
			// A null result removes the key instead of storing null; getResult then returns null
			// because the key is missing.
			if (result == null) {
				vars.remove("$returnValue");
			} else {
				vars.put("$returnValue", result);
			}
		} else {
			this.result = result;
		}
	}

	public Object getResult() {
		Map vars = getVars();
		if (vars != null) {
			return vars.get("$returnValue");
		}
		return this.result;
	}

	public Map getVars() {
		return this.stack.getVars();
	}

	public Object getArg(String name) {
		return getVars().get(name);
	}

	public void setArg(String name, Object value) {
		getVars().put(name, value);
	}

	public void push(Map vars, Collection importVars) {
		this.stack.push(vars, importVars);
	}

	public void push() {
		this.stack.push();
	}

	public void enterScope() {
		this.stack.enterScope();
	}

	public void pop() {
		// Without this save and restore, a result set in the inner scope would be lost together
		// with the popped map.
		Object result = getResult();
		this.stack.pop();
		setResult(result);
	}

	public void exitScope() {
		Object result = getResult();
		this.stack.exitScope();
		setResult(result);
	}

	public boolean containsKey(Object key) {
		return this.stack.containsKey(key);
	}

	public int size() {
		return this.stack.size();
	}

	public Object get(Object key) {
		return this.stack.get(key);
	}

	public Map getVars(int i) {
		return this.stack.getVars(i);
	}

	public void onPush(Map vars, boolean scope) {
	}

	public void onPop() {
	}
}
