package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.bean.action.odb881.TagDefinition;
import edu.valtarix.model.tree.spi.NamePattern;

/**
 * The tpl:dataSource rule of DataSourceAction as a tag definition: the pattern selects the nodes
 * whose tpl:dataSource value is moved into their content or value attribute.
 */
public class DataSourceTagDefinition extends DataSourceAction implements TagDefinition {

	public void setPattern(NamePattern pattern) {
		setMatch(pattern);
	}
}
