package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared SynchronizedTag that TplTags registers for the "c:synchronized" tag.
 */
public class odb8273 extends SynchronizedTag {
	public static final SynchronizedTag odb1215 = INSTANCE;
}
