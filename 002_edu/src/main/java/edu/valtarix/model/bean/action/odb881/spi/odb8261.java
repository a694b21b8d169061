package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared SecondComparisonTag that TplTags registers for the "l:ne" tag.
 */
public class odb8261 extends SecondComparisonTag {
	public static final SecondComparisonTag odb1215 = INSTANCE;
}
