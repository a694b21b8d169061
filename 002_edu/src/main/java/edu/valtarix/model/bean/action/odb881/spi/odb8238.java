package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb6721.core.comparator.odb6722;
import edu.valtarix.java.odb6721.odb8679;

/**
 * The "l:eq" tag: a comparison tag whose comparator is odb6722.
 */
public class odb8238 extends odb8678 {
	public static final odb8238 INSTANCE = new odb8238();

	public static final odb8238 odb1215 = INSTANCE;

	@Override
	protected odb8679 odb8682() {
		return odb6722.odb2810();
	}
}
