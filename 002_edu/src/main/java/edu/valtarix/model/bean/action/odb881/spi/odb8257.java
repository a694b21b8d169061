package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb6721.core.comparator.odb6726;
import edu.valtarix.java.odb6721.odb8679;

/**
 * The "l:le" tag: a comparison tag whose comparator is odb6726.
 */
public class odb8257 extends odb8678 {
	public static final odb8257 INSTANCE = new odb8257();

	public static final odb8257 odb1215 = INSTANCE;

	@Override
	protected odb8679 odb8682() {
		return odb6726.odb2810();
	}
}
