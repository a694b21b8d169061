package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.ActionScope;

/**
 * The arguments that a compiler keeps for the actions it runs while compiling: the stacked
 * variables of DefaultActionArgs.
 */
public class DefaultActionScope extends DefaultActionArgs implements ActionScope {
}
