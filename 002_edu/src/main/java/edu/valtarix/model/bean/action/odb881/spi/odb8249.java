package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb6721.core.comparator.odb6724;
import edu.valtarix.java.odb6721.odb8679;

/**
 * The "l:ge" tag: a comparison tag whose comparator is odb6724.
 */
public class odb8249 extends odb8678 {
	public static final odb8249 INSTANCE = new odb8249();

	public static final odb8249 odb1215 = INSTANCE;

	@Override
	protected odb8679 odb8682() {
		return odb6724.odb2810();
	}
}
