package edu.valtarix.java.var.spi;

/**
 * The columns of the variable table of DsVarValueSet, in the order its row parser reads them.
 */
public interface DsVarConstants {
	public static final String[] VAR_FIELDS = new String[]{
		"var_name", "var_type", "value_type", "str_value", "num_value", "date_value", "blob_value"
	};
}
