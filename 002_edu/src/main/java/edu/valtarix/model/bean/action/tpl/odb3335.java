package edu.valtarix.model.bean.action.tpl;

/**
 * The compiled template with its named parts, as filled through the "_tplActionPart" compiler
 * attribute; the members are those of TplEntry.
 */
public class odb3335 extends TplEntry {

	private static final long serialVersionUID = 1L;
}
