/*
 * Writes an evaluated message to the default log at a fixed level, optionally gated by a
 * condition.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.log.Log;
import edu.valtarix.log.LogFactory;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;
import lombok.SneakyThrows;

import java.util.Map;

public class LogAction extends odb3289 implements odb8484 {
	private static final long serialVersionUID = -8093246302462886760L;
	/**
	 * Taken once per instance at construction; a null logger makes every call trace an error and
	 * return.
	 */
	Log logger = LogFactory.getDefaultLog();
	odb841 condition;
	int level;
	odb841 message;

	public LogAction(odb841 condition, int level, odb841 message) {
		Debug.check(message);
		this.condition = condition;
		this.level = level;
		this.message = message;
	}

	@SneakyThrows
	public Object clone() {
		return new LogAction(condition == null ? null
				: (odb841) condition.clone(), level,
				(odb841) message.clone());
	}

	public void beanAction(odb865 args,
			IServiceContext context) {
		if (logger == null) {
			Debug.traceErr("bean.CAN_err_no_default_logger");
			return;
		}
		// The level filter comes first. With a log level of 3, actions at level 2 return here and
		// levels 3 and above go on, so neither condition nor message is evaluated for filtered
		// calls.
		if (logger.getLogLevel() > level)
			return;
		Map vars = args.getVars();
		if (condition != null) {
			boolean b = Coercions
					.toBoolean(condition.evaluate(vars), true);
			if (!b) {
				return;
			}
		}
		Object o = message.evaluate(vars);
		logger.write(level, o);
	}

}
