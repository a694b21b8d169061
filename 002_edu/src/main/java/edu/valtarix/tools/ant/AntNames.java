/*
 * Shared string keys for Ant-style project and target settings, such as name, depends, if, unless
 * and project. AntProjects implements this interface and reads its target argument map by these
 * keys.
 */
package edu.valtarix.tools.ant;

public interface AntNames {
	/**
	 * "default"
	 */
	String DEFAULT = "default";
	/**
	 * "file:"
	 */
	String FILE_PREFIX = "file:";
	String ANT = "ant";
	String BASEDIR = "basedir";
	String CHECK = "check";
	/**
	 * "cp"
	 */
	String CP = "cp";
	/**
	 * Same value as DEFAULT. getDefaultProject looks projects up by this key, and
	 * executeTarget(String) passes the literal "default", so both must stay equal.
	 */
	String DEFAULT_PROJECT = "default";
	String DEPENDS = "depends";
	String DESCRIPTION = "description";
	String ID = "id";
	String IF = "if";
	String NAME = "name";
	String NONE = "none";
	String PROJECT = "project";
	String PROPERTY = "property";
	String RT = "rt";
	String RUN = "run";
	String SRC = "src";
	String TARGET = "target";
	String TASKDEF = "taskdef";
	String TYPEDEF = "typedef";
	String UNLESS = "unless";
	String USE_EL = "useEL";
	/**
	 * "value"
	 */
	String VALUE = "value";
	
}
