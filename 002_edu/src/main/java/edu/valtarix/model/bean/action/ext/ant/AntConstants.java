/*
 * Shared constants for the ant tag support: the namespace and its prefix, the args attribute key
 * holding projects, and boolean strings.
 */
package edu.valtarix.model.bean.action.ext.ant;

import edu.valtarix.tools.ant.odb635;

public interface AntConstants extends odb635
{
	public static final String NAMESPACE = "ant";
	public static final String NAMESPACE_PREFIX = NAMESPACE + ":";

	public static final String CP_VALUE_KEY = "cp:value";
	public static final String PROJECTS_ATTRIBUTE = "__ant_projects__";

	public static final String TRUE_VALUE = "true";
	public static final String FALSE_VALUE = "false";
}
