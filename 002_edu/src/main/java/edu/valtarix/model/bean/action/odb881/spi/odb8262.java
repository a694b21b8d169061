package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared NameTag that TplTags registers for the "c:nodecorator" tag.
 */
public class odb8262 extends NameTag {
	public static final NameTag odb1215 = INSTANCE;
}
