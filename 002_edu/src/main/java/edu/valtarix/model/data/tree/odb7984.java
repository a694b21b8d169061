package edu.valtarix.model.data.tree;

/**
 * The childWithAttr function of TreeModel; the behaviour is that of ChildWithAttrFunction.
 */
class odb7984 extends ChildWithAttrFunction {
	private static final long serialVersionUID = 1L;
}
