package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared BeanAction that TplTags registers for the "loader:bean" tag.
 */
public class odb8222 extends BeanAction {
	public static final BeanAction odb1215 = INSTANCE;
}
