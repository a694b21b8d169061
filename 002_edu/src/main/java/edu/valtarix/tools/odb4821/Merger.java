package edu.valtarix.tools.odb4821;

/**
 * 合并.
 */
public interface Merger {
    /**
     * 合并左右边的处理结果.
     *
     * @param left        baseline左边的
     * @param right       baseline右边的
     * @param baseLineIdx baseline的索引
     * @return 合并结果
     */
    public Object merge(Object left, Object right, int baseLineIdx);
}
