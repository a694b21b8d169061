package edu.valtarix.model.bean.proc;

/**
 * An object that can be replaced by its resolved form once it has been built, e.g. a filtered
 * processor without filters by the bare processor.
 */
public interface Resolvable {

	/**
	 * @return the object to use in place of this one
	 */
	Object resolve();
}
