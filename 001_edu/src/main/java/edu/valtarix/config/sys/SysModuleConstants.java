/*
 * Shared key names for subsystem, module, module function and module id values.
 */
package edu.valtarix.config.sys;

public interface  SysModuleConstants {
	public final static String SUB_SYSTEM_ID_NAME =  "subsystemId";
	public final static String MODULE_NAME =  "module";
	public final static String MODULE_FUNC_NAME =  "moduleFunc";
	public final static String MODULE_ID_NAME =  "moduleId";
}
