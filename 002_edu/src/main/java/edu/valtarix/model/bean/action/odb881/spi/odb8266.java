package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared ValueTags that TplTags registers: odb1215 for "c:out", odb8343 (body text taken
 * literally) for "c:print".
 */
public class odb8266 extends ValueTag {
	public static final ValueTag odb1215 = INSTANCE;

	public static final ValueTag odb8343 = NO_EL_INSTANCE;
}
