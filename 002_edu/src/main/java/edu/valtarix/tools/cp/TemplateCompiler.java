package edu.valtarix.tools.cp;

import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.stg.odb1818;
import edu.valtarix.service.IServiceContext;

/**
 * Interface for template compiling tools.
 * 
 */
public interface TemplateCompiler {
	/**
	 * for loading sub-templates.
	 * @param rl
	 *            the resource loader.
	 */
	void setResourceLoader(odb1776 rl);
	void setArg(String arg, Object value);
	/**
	 * Compiles src together with targ using services from sc; the result type is left to the
	 * implementation.
	 */
	Object compile(odb1818 src, odb1818 targ, IServiceContext sc);
	void addTransform(odb1818 rt);
	
}
