package edu.valtarix.java.var;

import java.util.List;

/**
 * A set of variable informations kept under layered names.
 */
public interface odb9680 {
	public odb9680 getSubSet(String subName);

	/** the variable of the name, or null */
	public odb9679 odb9682(String name);

	/** the names of all variables */
	public List odb9681();

	/** the variables under the sub name */
	public List odb9683(String subName);

	/** delete the variable */
	public void odb9687(String key, Object modifierId);

	/** delete the variable and its substructure */
	public void odb9688(String key, Object modifierId);

	public void clear(Object modifier);

	/** create or change the variable */
	public void odb9685(odb9679 value, Object modifierId);
}
