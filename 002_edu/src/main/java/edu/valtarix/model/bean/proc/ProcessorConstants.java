/*
 * Shared names for processor configuration: the tag names, the setParentProcessor method name that
 * CompositeProcessor looks up reflectively, and the registry keys formed as processor-<tag>.
 */
package edu.valtarix.model.bean.proc;

public interface ProcessorConstants {
	String TAG = "tag";

	String ARG_PREFIX = "arg:";

	String SET_PARENT_PROCESSOR = "setParentProcessor";

	String ADD_SUB_PROCESSOR = "addSubProcessor";

	// Tag Names
	String CONFIG = "config";

	String IMPORT = "import";

	String DEFINE = "define";

	String APPLY = "apply";

	String SRC = "src";

	String NAME = "name";

	String TAG_NODE = "tag";

	String CLASS = "class";

	String BUILDER = "builder";

	String FILTER = "filter";

	String PROCESSOR = "processor";

	String OBJECT = "object";

	// Processor Names
	String PROCESSOR_CONFIG = PROCESSOR + '-' + CONFIG;

	String PROCESSOR_IMPORT = PROCESSOR + '-' + IMPORT;

	String PROCESSOR_DEFINE = PROCESSOR + '-' + DEFINE;

	String PROCESSOR_APPLY = PROCESSOR + '-' + APPLY;

	String PROCESSOR_OBJECT = PROCESSOR + '-' + OBJECT;
}
