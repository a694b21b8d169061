package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.spi.IteratorRepeatAction;
import edu.valtarix.model.bean.action.spi.odb8429;

/**
 * The "c:forEach" tag: the same attributes as "c:tile", but each item runs the whole body.
 */
public class odb8245 extends ForEachTag {
	public static final odb8245 odb1215 = new odb8245();

	protected odb8429 newLoopAction(odb841 items) {
		return new IteratorRepeatAction(items);
	}
}
