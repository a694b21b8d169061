package edu.valtarix.model.bean.action.tpl;

/**
 * Compiler type of bean actions; the members are those of CompilerType. Subclasses choose the
 * compiler per context through createCompiler.
 */
public class odb5242 extends CompilerType {

	private static final long serialVersionUID = 1L;

	public odb5242() throws ClassNotFoundException {
	}
}
