/*
 * Tag action that calls dump() on the service context when the context is Dumpable. When built
 * with hidden set, it writes "<!-- " before that call and "-->" after it to the output writer.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.global.Dumpable;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.OutputArgs;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.service.IServiceContext;

import java.io.IOException;
import java.io.Writer;

public class DumpAction implements Action{
	private static final long serialVersionUID = 2376646784675735752L;
	/**
	 * Chosen once by the factory from the tag's "hidden" attribute; clone() copies it into the new
	 * instance.
	 */
	boolean hidden;
	public DumpAction(boolean hidden){
		this.hidden=hidden;
	}
	public boolean isThreadSafe() {
		return true;
	}

	public Object clone() {
		return new DumpAction(hidden);
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		// Casting assumes the args passed at render time also implement OutputArgs.
		Writer out=((OutputArgs)args).getOut();
		try {
			if(hidden) out.write("<!-- ");
			if(context instanceof Dumpable){
				((Dumpable)context).dump();
			}
			if(hidden) out.write("-->");
		} catch (IOException e) {
			// Write failures on the template writer are rethrown through Exceptions.source as an
			// unchecked error.
			throw Exceptions.source(e);
		}
	}

}
