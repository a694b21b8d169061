package edu.valtarix.model.stg;

/**
 * A moniker whose content can be read as text.
 */
public interface odb7344 extends ITextStreamMoniker {
}
