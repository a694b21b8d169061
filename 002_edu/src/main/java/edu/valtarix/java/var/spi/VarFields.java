/*
 * Column names shared by the variable tables, plus arrays that group them into select lists; the
 * four audit columns match the names AbstractTableSet fills in setData on every write.
 */
package edu.valtarix.java.var.spi;

/** the field names */
public interface VarFields {

	public final static String ID_FIELD = "ID";
	public final static String TYPE_FIELD = "odb9731";
	public final static String FIELD_A = "odb9733";
	public final static String FIELD_B = "odb9735";
	public final static String FIELD_C = "odb9737";
	public final static String NAME_FIELD = "odb8680";
	
	public final static String LEVEL_FIELD = "odb9740";
	public final static String FIELD_D = "odb9742";
	public final static String FIELD_E = "odb9744";
	public final static String FIELD_F = "odb9746";
	public final static String DESCRIPTION_FIELD = "odb9748";
	public final static String META_FIELD = "odb9750";
	
	/**
	 * These have no public modifier, but interface fields are implicitly public, static and final
	 * anyway.
	 */
	final static String CREATER_ID_FIELD = "CREATER_ID";
	final static String CREATE_TIME_FIELD = "CREATE_TIME";
	final static String UPDATER_ID_FIELD = "UPDATER_ID";
	final static String UPDATE_TIME_FIELD = "UPDATE_TIME";
	
	public final static String YES = "y";
	public final static String NO = "n";
	
	public final static String FIELD_G = "odb9754";
	
	public final static String[] BASE_FIELDS = new String[]{
		ID_FIELD, TYPE_FIELD, FIELD_B, FIELD_C, CREATER_ID_FIELD, CREATE_TIME_FIELD, UPDATER_ID_FIELD, UPDATE_TIME_FIELD
	};
	
	/**
	 * DbVarSet's Store selects these columns, with ID_FIELD first as AbstractTableSet's fields
	 * comment asks; toItem reads id, name, description and meta from the resulting row map.
	 */
	public final static String[] ALL_FIELDS = new String[]{
		ID_FIELD, NAME_FIELD, TYPE_FIELD, DESCRIPTION_FIELD, META_FIELD, 
		CREATER_ID_FIELD, CREATE_TIME_FIELD, UPDATER_ID_FIELD, UPDATE_TIME_FIELD
	};
	
	public final static String[] SECONDARY_FIELDS = new String[]{
		ID_FIELD, NAME_FIELD, TYPE_FIELD, FIELD_D, FIELD_E, 
		CREATER_ID_FIELD, CREATE_TIME_FIELD, UPDATER_ID_FIELD, UPDATE_TIME_FIELD
	};
}
