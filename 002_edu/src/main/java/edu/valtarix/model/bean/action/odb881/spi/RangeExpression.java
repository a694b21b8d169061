/*
 * A numeric range expression: begin, end and step are evaluated in the given context and handed to
 * odb693. Cloning copies each sub-expression that is present.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb7775;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.set.odb153.odb693;

import java.util.Map;

public class RangeExpression implements odb841,odb7775 {

	odb841 begin,end,step;

	public RangeExpression(odb841 begin, odb841 end, odb841 step) {
		this.begin = begin;
		this.end = end;
		this.step = step;
	}

	public Object clone() {
		try {
			return new RangeExpression(begin == null ? null
					: (odb841) begin.clone(), end == null ? null
					: (odb841) end.clone(), step == null ? null
					: (odb841) step.clone());
		} catch (Throwable e) {
			// Failures from clone are rethrown unchanged and unchecked through sneakyThrow.
			throw sneakyThrow( e);
		}
	}

	public String odb8494() {
		return "";
	}

	public String odb8495(Map vars) {
		return "";
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
	public Object evaluate(Map context) {
		Number first = null;
		Number last = null;
		Number increment = null;
		if (begin != null) {
			first = Coercions.toJavaInteger(begin.evaluate(context), 0);
		}
		if (end != null) {
			last = Coercions.toJavaInteger(end.evaluate(context), -1);
		}
		if (step != null) {
			increment = Coercions.toJavaInteger(step.evaluate(context), 1);
		}
		// An end is required at evaluation time. A missing end expression, or one that does not
		// coerce to a number, is traced and gives null.
		if (last == null) {
			Debug.traceErr("odb881.CAN_err_iteration_no_end_arg::" + last);
			return null;
		}
		// begin defaults to 0 and step to 1 when their expressions are absent.
		if (first == null)
			first = new Integer(0);
		if (increment == null)
			increment = new Integer(1);
		else {
			// Only a zero step is rejected. A negative step passes through to odb693, as in begin
			// 5, end 1, step -1.
			if (increment.intValue() == 0) {
				Debug.traceErr("odb881.CAN_err_invalid_step::" + increment);
				return null;
			}
		}
		return new odb693(first, last, increment);
	}
	private static final long serialVersionUID = -270140636706517762L;
}
