package edu.valtarix.model.bean.action.tpl;

/**
 * The "#text" tag of TplTags under the name it registers; the behaviour is that of
 * TplActionFactory.
 */
public class odb8316 extends TplActionFactory {

	public static final odb8316 odb1215 = new odb8316();
}
