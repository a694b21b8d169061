/*
 * String names of the attributes and template variables used when building layouts: layout
 * sources, the metadata and target variable names, inputor and viewer entries, and presentation
 * and field-permission settings.
 */
package edu.valtarix.web.layout;

public interface LayoutConstants {
	final static String NAME_NAME = "name";

	final static String LAYOUTS_NAME = "layouts";
	final static String LAYOUT_NAME = "layout";
	final static String DSMETA_NAME = "dsMeta";
	final static String VAR_NAME = "var";
	/**
	 * CardLayoutAction stores its result under this name when no var attribute is given.
	 */
	final static String SYS_VAR_RETURN_VALUE = "$returnValue";
	final static String INPUTOR_NAME = "inputor";
	final static String VALUE_NAME = "value";
	final static String INPUTORS_NAME = "inputors";
	final static String VIEWERS_NAME = "viewers";
	final static String VIEWER_NAME = "viewer";

	/**
	 * Attribute names for layout presentation settings, matching CardLayout's mode, style, size,
	 * class and popup properties, and for field nullable, updatable and addable flags.
	 */
	final static String MODE_NAME = "mode";
	final static String STYLE_NAME = "style";
	final static String WIDTH_NAME = "width";
	final static String HEIGHT_NAME = "height";
	final static String CLASS_NAME = "class";
	final static String POP_STYLE_NAME = "popStyle";
	final static String POP_CLASS_NAME = "popClass";
	final static String NULLABLE_NAME = "nullable";
	final static String UPDATABLE_NAME = "updatable";
	final static String ADDABLE_NAME = "addable";

}
