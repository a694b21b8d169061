package edu.valtarix.global;

/**
 * The operations of a change entry {operation, payload} that ObjectListUtils.apply reads; they
 * are compared by identity.
 */
public final class odb7774{
	/**
	 * Adds the payload, whose id must be new.
	 */
	public static final Object odb10811 = Integer.valueOf(1);
	/**
	 * Replaces the element with the payload's id.
	 */
	public static final Object odb10812 = Integer.valueOf(2);
	/**
	 * Removes the element whose id is the payload.
	 */
	public static final Object odb10813 = Integer.valueOf(3);

	private odb7774(){
	}
}
