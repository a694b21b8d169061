/*
 * Specializes odb8678 with the odb8679 returned by odb6727.odb2810(), shared through INSTANCE.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb6721.core.comparator.odb6727;
import edu.valtarix.java.odb6721.odb8679;

public class SecondComparisonTag extends odb8678 {
	public static final SecondComparisonTag INSTANCE = new SecondComparisonTag();

	@Override
	protected odb8679 odb8682() {
		return odb6727.odb2810();
	}
}
