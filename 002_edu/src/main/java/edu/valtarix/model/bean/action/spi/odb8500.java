package edu.valtarix.model.bean.action.spi;

import edu.valtarix.set.odb2087.ScopedArgs;
import edu.valtarix.set.odb2087.odb5629;
import edu.valtarix.set.odb2087.VarStack;

import java.util.Collection;
import java.util.Map;

/**
 * odb865 arguments whose variables live in a stack of scopes: the root scope holds the variables
 * given at construction, and local scopes are pushed and popped over it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class odb8500 extends odb8212 implements odb5629, ScopedArgs {
	VarStack stack;

	public odb8500() {
		this.stack = new VarStack();
	}

	/**
	 * The given map itself becomes the root scope, so the caller sees what the actions store in
	 * it; a null map gives a new empty root.
	 */
	public odb8500(Map vars) {
		this.stack = new VarStack(vars);
	}

	public Map getVars() {
		return stack.getVars();
	}

	public Map odb5630() {
		return stack.getRootVars();
	}

	public Map odb5631() {
		return stack.getParentVars();
	}

	public boolean odb5633(Object key) {
		return stack.containsVar(key);
	}

	public Object odb5634(Object key) {
		return stack.getVar(key);
	}

	public Map getRootVars() {
		return stack.getRootVars();
	}

	public Map getParentVars() {
		return stack.getParentVars();
	}

	public int depth() {
		return stack.depth();
	}

	public Map getVars(int level) {
		return stack.getVars(level);
	}

	public boolean containsVar(Object key) {
		return stack.containsVar(key);
	}

	public Object getVar(Object key) {
		return stack.getVar(key);
	}

	public void push() {
		stack.push();
	}

	public void push(Map vars, Collection importedVars) {
		stack.push(vars, importedVars);
	}

	public void pop() {
		stack.pop();
	}

	public void pushShared() {
		stack.pushShared();
	}

	public void popKeep() {
		stack.popKeep();
	}

	public Map getBaseVars() {
		return stack.getRootVars();
	}
}
