package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared LabelHandler that TplTags registers for the "c:exit" tag.
 */
public class odb8240 extends LabelHandler {
	public static final LabelHandler odb1215 = INSTANCE;
}
