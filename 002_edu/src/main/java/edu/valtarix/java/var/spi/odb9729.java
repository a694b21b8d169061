package edu.valtarix.java.var.spi;

/**
 * The fields read from the type table and from the value table of the table variable sets.
 */
public interface odb9729 {
	/** fields of the type table. The id-field is first */
	public final static String[] odb9755 = VarFields.BASE_FIELDS;

	/** fields of the value table. The id-field is first */
	public final static String[] odb9757 = VarFields.SECONDARY_FIELDS;
}
