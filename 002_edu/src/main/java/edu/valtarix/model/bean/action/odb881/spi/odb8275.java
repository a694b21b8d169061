package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared ForEachTag that TplTags registers for the "c:tile" tag: the children are repeated
 * for each of the items.
 */
public class odb8275 extends ForEachTag {
	public static final ForEachTag odb1215 = INSTANCE;
}
