package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared PredicateTag that TplTags registers for the "l:odb8936" tag.
 */
public class odb8268 extends PredicateTag {
	public static final PredicateTag odb1215 = INSTANCE;
}
