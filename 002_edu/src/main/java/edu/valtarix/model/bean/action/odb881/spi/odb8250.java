package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb6721.core.comparator.odb6723;
import edu.valtarix.java.odb6721.odb8679;

/**
 * The "l:gt" tag: a comparison tag whose comparator is odb6723.
 */
public class odb8250 extends odb8678 {
	public static final odb8250 INSTANCE = new odb8250();

	public static final odb8250 odb1215 = INSTANCE;

	@Override
	protected odb8679 odb8682() {
		return odb6723.odb2810();
	}
}
