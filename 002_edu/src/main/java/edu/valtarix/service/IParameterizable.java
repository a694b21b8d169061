/*
 * Object that says whether it takes parameters and returns an object built from a parameter map.
 */
package edu.valtarix.service;

import java.util.Map;

/**
 * 在服务中可以用参数调节的对象
 */
public interface IParameterizable {
	public boolean isParameterizable();
	
	public Object parameterize(Map params);
}
