package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared ForEachTag that TplTags registers for the "c:forEach" tag.
 */
public class odb8245 extends ForEachTag {
	public static final ForEachTag odb1215 = INSTANCE;
}
