/*
 * An expression that evaluates items in the given context, turns the result into an iterator
 * through odb2523.odb6139 and returns an odb688 over that iterator with bounds taken from begin,
 * end and step. A result that gives no iterator evaluates to null. Cloning copies each
 * sub-expression that is present.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb7775;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.util.odb2523;
import edu.valtarix.set.odb153.odb688;

import java.util.Iterator;
import java.util.Map;

public class ItemsRangeExpression implements odb841,odb7775 {
	odb841 items,begin,end,step;

	public ItemsRangeExpression(odb841 items, odb841 begin, odb841 end,
			odb841 step) {
		Debug.check(items);
		this.items = items;
		this.begin = begin;
		this.end = end;
		this.step = step;
	}

	public Object clone() {
		try {
			return new ItemsRangeExpression((odb841) items.clone(),
					begin == null ? null : (odb841) begin.clone(),
					end == null ? null : (odb841) end.clone(),
					step == null ? null : (odb841) step.clone());
		} catch (Throwable e) {
			// sneakyThrow rethrows whatever clone threw, unchanged and unchecked, because T is
			// inferred as RuntimeException.
			throw sneakyThrow( e);
		}
	}

	public String odb8494() {
		return "";
	}

	public String odb8495(Map vars) {
		return "";
	}

	public Object evaluate(Map context) {
		Object source = items.evaluate(context);
		Iterator iterator = odb2523.odb6139(source, null, null);
		if (iterator == null)
			return null;

		Number first = null;
		Number last = null;
		Number increment = null;
		if (begin != null) {
			first = Coercions.toJavaInteger(begin.evaluate(context), 0);
		}
		if (end != null) {
			// Without an end expression, last stays null and is passed to odb688 as null.
			last = Coercions.toJavaInteger(end.evaluate(context), -1);
		}
		if (step != null) {
			increment = Coercions.toJavaInteger(step.evaluate(context), 1);
		}
		// begin defaults to 0 and step to 1 when their expressions are absent.
		if (first == null)
			first = new Integer(0);
		if (increment == null)
			increment = new Integer(1);
		else {
			// Only positive steps are allowed here, so a step of 0 or -1 is traced and the result
			// is null, whereas RangeExpression accepts negative steps.
			if (increment.intValue() <= 0) {
				Debug.traceErr("odb881.CAN_err_invalid_step::" + increment);
				return null;
			}
		}
		return new odb688(iterator, first, last, increment);
	}
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
	private static final long serialVersionUID = 1330318548972324440L;
}
