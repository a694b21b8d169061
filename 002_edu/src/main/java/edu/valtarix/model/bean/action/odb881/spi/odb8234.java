package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared DecoratorFactory that TplTags registers for the "c:decorator" tag.
 */
public class odb8234 extends DecoratorFactory {
	public static final DecoratorFactory odb1215 = INSTANCE;
}
