/*
 * Shared string keys for tree node names, attributes and edit operations, kept in one interface so
 * users rely on the same spellings.
 */
package edu.valtarix.model.tree;

public interface TreeKeys {

	static final String CONTENT_LENGTH = "contentLength";

	static final String NAME_MAP = "nameMap";

	static final String NAME = "name";

	static final String ID = "id";

	static final String TYPE_NAME = "type";

	static final String REMOVE = "remove";

	static final String UPDATE = "update";

	static final String ADD = "add";

	static final String PATTERN = "pattern";

	static final String SHOW_NAME = "showName";

	static final String NODE_NAME = "node-name";

	static final String NODE_VALUE = "node-value";

	static final String ATTRIBUTE_NAME = "attribute-name";

	static final String ATTRIBUTE_VALUE = "attribute-value";

	static final String INSERT = "insert";

	static final String MERGE = "merge";

	static final String REPLACE = "replace";

	/**
	 * REMOVE_ITEM has the same value as REMOVE, so the two cannot be told apart once stored or
	 * compared as strings.
	 */
	static final String REMOVE_ITEM = "remove";

	static final String CLEAR = "clear";

	static final String BEFORE = "before";

	static final String XPATH = "xpath";

	static final String RECURSIVE = "recursive";

	static final String CASCADE = "cascade";

	static final String POSITION = "position";

	static final String TARGET = "target";

	static final String VALUE = "value";

	static final String ATTRIBUTES = "attributes";

	static final String CHILDREN = "children";

	/**
	 * The only key with angle brackets and an at sign, so it never equals any of the plain-word
	 * keys above.
	 */
	static final String OLD_VALUE = "<@oldValue>";

}
