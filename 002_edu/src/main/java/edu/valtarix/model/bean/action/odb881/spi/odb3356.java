package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared IncludeAction that TplTags registers for the "c:include" tag.
 */
public class odb3356 extends IncludeAction {
	public static final IncludeAction odb1215 = INSTANCE;
}
