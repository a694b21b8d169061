package edu.valtarix.text;

import edu.valtarix.global.IFilter;

/**
 * define text based filter object which can be used to filter some text
 *
 * @see TextMatcher
 */
public interface ITextFilter extends IFilter {
    /**
     * filter a text copy .keep the orgText unchanged
     *
     * @param orgText the original text
     * @return filtered text
     */
    String filter(String orgText);

    /**
     * check if result is OK
     *
     * @param orgText original text before filtering
     * @throws TextException some error message
     */
    void check(String orgText) throws TextException;
}
