package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared OrTag that TplTags registers for the "l:or" tag.
 */
public class odb8265 extends OrTag {
	public static final OrTag odb1215 = INSTANCE;
}
