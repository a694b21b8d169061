package edu.valtarix.java.odb6721.odb6979;

import edu.valtarix.java.odb6721.ObjectProcedure;

import java.util.Map;

/**
 * A source of elements that hands each of them to a procedure. A procedure may stop it before
 * the last element.
 */
public interface odb10102 {
	void run(ObjectProcedure proc, Map context);

	void stop();
}
