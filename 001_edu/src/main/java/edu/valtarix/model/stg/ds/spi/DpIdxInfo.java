/*
 * Groups allNames, mainIdx, subIdxList and subDps in package-visible fields; the constructor
 * stores its arguments as given, with no copying or checks.
 */
package edu.valtarix.model.stg.ds.spi;

import java.util.List;

public class DpIdxInfo {
	List allNames;

	NameIndex mainIdx;

	List subIdxList;

	List subDps;

	public DpIdxInfo(List allNames, NameIndex mainIdx, List subIdxList,
			List subDps) {
		this.allNames = allNames;
		this.mainIdx = mainIdx;
		this.subIdxList = subIdxList;
		this.subDps = subDps;
	}
}
