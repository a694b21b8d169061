package edu.valtarix.tools.odb4821;

/**
 * 行过滤器.
 * <p>
 * 主要被{@link Diff}用来决定是否将一个Diff忽略.
 */
interface LineFilter {
    /**
     * 判断是否是可以忽略的行.
     *
     * @param line Line of text
     * @return true to ignore the line
     */
    boolean execute(Object line);
}
