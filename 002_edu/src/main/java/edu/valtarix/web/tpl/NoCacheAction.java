/*
 * Action that marks the current HTTP response as not cacheable through HtmlUtils.setNoCache. It
 * has no state, so one shared instance is used everywhere.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.web.HttpServletContext;
import edu.valtarix.web.util.HtmlUtils;

import javax.servlet.http.HttpServletResponse;

public class NoCacheAction implements Action{
	private static final long serialVersionUID = -1294829216126634198L;
	public final static NoCacheAction INSTANCE=new NoCacheAction();
	public boolean isThreadSafe() {
		return true;
	}

	public Object clone() {
		// Returns the shared instance rather than a copy, because the action carries no per-use
		// state.
		return INSTANCE;
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		// Only works when rendering runs under an HttpServletContext; any other context fails the
		// cast.
		HttpServletContext cxt=(HttpServletContext)context;
		HtmlUtils.setNoCache((HttpServletResponse)cxt.getResponse());
	}

}
