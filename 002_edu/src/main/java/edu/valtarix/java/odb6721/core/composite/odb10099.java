package edu.valtarix.java.odb6721.core.composite;

import edu.valtarix.java.odb6721.ObjectPredicate;
import edu.valtarix.java.odb6721.ObjectProcedure;

import java.util.Map;

/**
 * A procedure that runs one of two procedures on each object, chosen by a predicate.
 */
public class odb10099 implements ObjectProcedure {
	private static final long serialVersionUID = 1L;
	ObjectPredicate predicate;
	ObjectProcedure ifProc;
	ObjectProcedure elseProc;

	public odb10099(ObjectPredicate predicate, ObjectProcedure ifProc, ObjectProcedure elseProc) {
		this.predicate = predicate;
		this.ifProc = ifProc;
		this.elseProc = elseProc;
	}

	public void run(Object object, Map context) {
		if (predicate.test(object, context))
			ifProc.run(object, context);
		else
			elseProc.run(object, context);
	}
}
