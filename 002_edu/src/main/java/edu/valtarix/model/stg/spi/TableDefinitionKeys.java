/*
 * Element and attribute names that TableDefinitionParser looks up in a table definition tree, plus
 * the engine name used when no engine is given.
 */
package edu.valtarix.model.stg.spi;

public interface TableDefinitionKeys
{
	String NAME = "name";
	/**
	 * Alias of NAME, so both keys read the same attribute.
	 */
	String TABLE_NAME = NAME;
	String ID_FIELD = "idField";
	String FIRST_FLAG_ELEMENT = "odb6986";
	String SECOND_FLAG_ELEMENT = "odb6988";
	String ID_GENERATOR_ATTR = "odb6979";
	String THIRD_FLAG_ELEMENT = "odb7486";
	String ENGINE_ELEMENT = "odb1315";
	String DEFAULT_ENGINE = "default";
}
