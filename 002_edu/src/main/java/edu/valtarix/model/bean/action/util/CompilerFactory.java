package edu.valtarix.model.bean.action.util;

import edu.valtarix.model.bean.action.odb881.Compiler;
import edu.valtarix.service.IServiceContext;

/**
 * Makes the template compiler for a service context; subclasses choose the compiler.
 */
public abstract class CompilerFactory {
	protected abstract Compiler createCompiler(IServiceContext context);
}
