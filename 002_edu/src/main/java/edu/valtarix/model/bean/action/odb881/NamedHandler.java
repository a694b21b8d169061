package edu.valtarix.model.bean.action.odb881;

/**
 * A handler of an AbstractActionCompiler; handlers are removed by name.
 */
public interface NamedHandler {
	public String getName();
}
