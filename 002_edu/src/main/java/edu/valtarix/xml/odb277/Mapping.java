package edu.valtarix.xml.odb277;

import edu.valtarix.model.odb284.odb2191;

/**
 * The mapping that MappingBuilder.end() hands out: a MappingExecutor that can also be given the
 * XML text to parse.
 */
public class Mapping extends MappingExecutor {

	public Mapping(odb2191 set) {
		super(set);
	}

	/**
	 * Takes the string as the document itself, as fromString.
	 */
	public Mapping parse(String xml) {
		fromString(xml);
		return this;
	}
}
