package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared LogTag that TplTags registers for the "c:log" tag.
 */
public class odb8259 extends LogTag {
	public static final LogTag odb1215 = INSTANCE;
}
