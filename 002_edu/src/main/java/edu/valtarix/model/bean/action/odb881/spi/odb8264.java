package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared OnceTag that TplTags registers for the "c:once" tag.
 */
public class odb8264 extends OnceTag {
	public static final OnceTag odb1215 = INSTANCE;
}
