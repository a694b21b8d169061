/*
 * Optionally traces a message and sets a result, then always hands toLabel to args.odb8157.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;
import lombok.SneakyThrows;

import java.util.Map;

public class TraceResultAction extends odb3289 {
	private static final long serialVersionUID = -6090752028968515609L;
	odb841 traceExpr;
	String toLabel;
	odb841 resultExpr;

	public TraceResultAction(odb841 traceExpr, String toLabel,
			odb841 resultExpr) {
		this.traceExpr = traceExpr;
		this.toLabel = toLabel;
		this.resultExpr = resultExpr;
	}

	@SneakyThrows
	public Object clone() {
		return new TraceResultAction(traceExpr == null ? null
				: (odb841) traceExpr.clone(), toLabel,
				resultExpr == null ? null : (odb841) resultExpr
						.clone());
	}

	public void beanAction(odb865 args,
			IServiceContext context) {
		Map vars = args.getVars();
		// Each expression is optional and skipped when null; the trace is evaluated before the
		// result expression.
		if (traceExpr != null) {
			Object message = traceExpr.evaluate(vars);
			Debug.trace(message);
		}
		if (resultExpr != null) {
			Object returnValue = resultExpr.evaluate(vars);
			args.setResult(returnValue);
		}
		// Reached even when toLabel is null and when neither expression is set.
		args.odb8157(toLabel);
	}
}
