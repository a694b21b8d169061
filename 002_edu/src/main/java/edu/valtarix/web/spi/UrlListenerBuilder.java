/*
 * Builds UrlEventListener beans from a URL expression, parsed once in the constructor or given
 * ready-made. buildBean evaluates it against the bean arguments, and clone returns this same
 * instance, so the parsed expression is shared.
 */
package edu.valtarix.web.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb3295;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

public class UrlListenerBuilder implements IBeanBuilder {

	odb841 expr;

	public UrlListenerBuilder(odb841 expr) {
		Debug.check(expr);
		this.expr = expr;
	}

	public UrlListenerBuilder(String url) {
		Debug.check(url);
		this.expr = odb3295.odb3302(url);
	}

	public Object clone() {
		return this;
	}

	public Object buildBean(Map args, IServiceContext context) {
		Debug.check(args);
		String name = (String) args.get("name");
		// The args map must contain a "name" entry, or building fails with an error code.
		if (name == null) {
			throw Exceptions.code("tpl.CAN_err_url_listener_no_name");
		}
		// The expression is evaluated against the bean args. A null result is an error, and any
		// other result is turned into the URL with toString. Each call returns a new listener.
		Object o = this.expr.evaluate(args);
		if (o == null) {
			throw Exceptions.code("tpl.CAN_err_url_listener_null_url").param(
					this.expr);
		}
		String url = o.toString();
		return new UrlEventListener(url);
	}

}
