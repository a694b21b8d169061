package edu.valtarix.model.bean.action.spi;

import java.util.Map;

/**
 * Gives the name of the element that a TagAction writes, from the variables of each call; null
 * writes no element.
 */
public interface TagNameResolver {
	public String resolve(Map vars);
}
