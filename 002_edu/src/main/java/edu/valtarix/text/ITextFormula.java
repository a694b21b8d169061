package edu.valtarix.text;

import edu.valtarix.global.IHaveName;

import java.util.Collection;

/**
 * a formula  is a text block with variable which can be filled with different values
 * so as to get different instance of the same formula
 */
public interface ITextFormula extends ITextBlock, IHaveName {
    //string var name
    String FORMULA = "formula";

    //string , var array
    String VARS = "vars";

    /**
     * Names of the variables that can be filled to get different instances of this formula.
     */
    Collection getVarNames();

}
