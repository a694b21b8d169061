/*
 * Holds two Map references set through setters. The setters store the given maps as they are, and
 * both fields stay null until set.
 */
package edu.valtarix.java.util;

import java.util.Map;

/********************************
 * 两个Map的数据结构
 ********************************/
public class DualMaps {
	Map primaryMap;
	Map secondaryMap;

	public DualMaps() {
	}

	public Map getPrimaryMap() {
		return primaryMap;
	}

	public Map getSecondaryMap() {
		return secondaryMap;
	}

	public void setPrimaryMap(Map primaryMap) {
		this.primaryMap = primaryMap;
	}

	public void setSecondaryMap(Map secondaryMap) {
		this.secondaryMap = secondaryMap;
	}

}
