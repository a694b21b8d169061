package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared DumpTag that TplTags registers for the "c:debug" tag.
 */
public class odb8233 extends DumpTag {
	public static final DumpTag odb1215 = INSTANCE;
}
