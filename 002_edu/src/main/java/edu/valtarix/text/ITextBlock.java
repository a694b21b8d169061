package edu.valtarix.text;

import java.util.List;

/**
 * a text block may contain simple text content,can also contain variables,such text block
 * can be used for create formatted text
 *
 * @see ITextFormula
 * @see TextMatcher
 */
public interface ITextBlock {

    /**
     * Interface constants are implicitly public static final. They are shared by every
     * implementing type, ITextFormula included.
     */
    String TEXT = "text";

    String PARAMS = "params";

    String NAME = "name";

    /**
     * get the text of current text block
     *
     * @return block text
     */
    String getText();

    /**
     * get all the parameters that this block used
     *
     * @return the params list
     */
    List getParams();

    boolean isEmpty();

    /**
     * append the input text to this text block.
     *
     * @param textBlock the appended text block.
     */
    void append(ITextBlock textBlock);

    /**
     * append the string text to this text block,
     *
     * @param s      string text
     * @param params the parameters of this text
     */
    void append(String s, List params);

    /**
     * replace the input matched text with specified textBlock
     *
     * @param name      name mark of target text
     * @param textBlock text for replace
     */
    void replace(String name, ITextBlock textBlock);

    /**
     * Same as replace with a text block, except the replacement is given as a string plus its
     * parameter list.
     */
    void replace(String name, String text, List params);
}
