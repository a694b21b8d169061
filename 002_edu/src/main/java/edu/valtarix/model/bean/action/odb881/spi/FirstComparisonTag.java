/*
 * Specializes odb8678 with the odb8679 returned by odb6725.odb2810(), shared through INSTANCE.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb6721.core.comparator.odb6725;
import edu.valtarix.java.odb6721.odb8679;

public class FirstComparisonTag extends odb8678 {
	public static final FirstComparisonTag INSTANCE = new FirstComparisonTag();

	@Override
	protected odb8679 odb8682() {
		return odb6725.odb2810();
	}
}
