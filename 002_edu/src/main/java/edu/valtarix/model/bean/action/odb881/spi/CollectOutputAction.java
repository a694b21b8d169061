package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb3288;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

/**
 * Runs an action with its output sent to another writer: the writer that outExpr gives, or a new
 * one whose text is stored in the variable.
 */
class CollectOutputAction implements odb880
{
	private static final long serialVersionUID = 1L;

	odb841 outExpr;
	String varName;
	odb880 action;

	public CollectOutputAction(odb841 outExpr, String varName, odb880 action)
	{
		Debug.check(action);
		this.outExpr = outExpr;
		this.varName = varName;
		this.action = action;
	}

	public boolean isThreadSafe()
	{
		return true;
	}

	@SuppressWarnings("unchecked")
	public void beanAction(odb865 args, IServiceContext context)
	{
		odb3288 page = (odb3288) args;
		Map vars = args.getVars();
		Writer out = outExpr != null ? (Writer) outExpr.evaluate(vars) : new StringWriter();
		Writer savedOut = page.getOut();
		page.setOut(out);
		try {
			action.beanAction(args, context);
		}
		finally {
			// the previous writer is restored even when the action fails
			page.setOut(savedOut);
		}
		if (varName != null)
			vars.put(varName, out.toString());
	}

	public Object clone()
	{
		return new CollectOutputAction(outExpr == null ? null : (odb841)outExpr.clone(), varName,
				(odb880)action.clone());
	}
}
