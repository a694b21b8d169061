package edu.valtarix.java.odb6721.core;

import edu.valtarix.java.odb6721.ObjectProcedure;

import java.util.Map;

/**
 * The procedure that does nothing, for the branch of a conditional procedure that has no work.
 */
public final class odb10096 implements ObjectProcedure {
	private static final long serialVersionUID = 1L;
	static final odb10096 INSTANCE = new odb10096();

	public static odb10096 odb2810() {
		return INSTANCE;
	}

	public void run(Object object, Map context) {
		// by definition nothing is done
	}

	private Object readResolve() {
		return INSTANCE;
	}
}
