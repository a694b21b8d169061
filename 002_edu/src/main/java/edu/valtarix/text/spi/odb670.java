package edu.valtarix.text.spi;

import edu.valtarix.text.ITextTemplate;

/**
 * The text template type of TextTemplate and TextFormula, with text, params and replace.
 */
public interface odb670 extends ITextTemplate
{
}
