/*
 * Exposes a map of variables held by the implementing object.
 */
package edu.valtarix.set;

import java.util.Map;

/**
 * IVariablesHolder
 * 变量容器
 *
 */
public interface IVariablesHolder {

	Map getVars();
	
}
