/*
 * Turns a log tag into an odb8560 carrying an optional test expression, a numeric level and the
 * message expression. Exactly one level is chosen, by checking the level attributes in a fixed
 * order. A tag with none of them is rejected.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8560;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class LogTag implements odb3273, odb3364 {
	public static final LogTag INSTANCE = new LogTag();
	
	public static final String[] ATTRIBUTE_NAMES = new String[] {"test","trace","debug","info","warn","error","fatal"};

	@Override
	public odb880 odb906(TreeNode info, IServiceContext context,
			odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		
		// test may be absent; it is passed on as is with the level and message.
		odb841 test = odb883.odb6747(info, "test");
		
		int level = 0;
		odb841 message = null;
		
		// levels: 1 trace, 2 debug, 3 info, 4 warn, 5 error, 6 fatal
		if(info.hasAttribute("trace")){
			level = 1;
			message = odb883.odb6749(info, "trace");
		}else if(info.hasAttribute("debug")){
			level = 2;
			message = odb883.odb6749(info, "debug");
		}else if(info.hasAttribute("info")){
			level = 3;
			message = odb883.odb6749(info, "info");
		}else if(info.hasAttribute("warn")){
			level = 4;
			message = odb883.odb6749(info, "warn");
		}else if(info.hasAttribute("error")){
			level = 5;
			message = odb883.odb6749(info, "error");
		}else if(info.hasAttribute("fatal")){
			level = 6;
			message = odb883.odb6749(info, "fatal");
		}else{
			throw Exceptions.code("odb881.CAN_err_log_action_has_no_message_arg")
						.param(info);
		}
		
		// level is always 1 to 6 here, since the no-level case has already thrown.
		return new odb8560(test, level, message);
	}

}
