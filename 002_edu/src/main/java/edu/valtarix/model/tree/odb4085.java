package edu.valtarix.model.tree;

import edu.valtarix.global.IFilter;

/**
 * One step of a parsed tree path, linked to the steps after it: odb4096 is the step's name,
 * odb4097 the next step (null at the end) and odb6782 the filter a node must pass at this step.
 */
public interface odb4085 {
	String odb4096();

	odb4085 odb4097();

	IFilter odb6782();
}
