/*
 * Finds the shortest set of line deletions and insertions between two line arrays using Myers'
 * greedy search. The constructor turns lines into integer codes shared by both arrays. odb5028
 * trims equal lines at both ends, compare flags changed lines in changed0 and changed1, and
 * buildScript groups each run of flags into one change. odb5028 allocates fresh flag arrays, so
 * each call starts over.
 */
package edu.valtarix.tools.odb4821;

import java.util.HashMap;
import java.util.Map;

/**
 * 计算两组行之间的差异(最短编辑序列, Myers算法), 结果是change链表.
 */
public class odb4820 {

    /**
     * 一处差异: 从旧代码第odb5022行起删除odb2896行, 在新代码第odb5023行起插入odb4924行(行号从0开始).
     */
    public static class change {
        /**
         * 下一处差异.
         */
        public change link;

        /**
         * 旧代码中的起始行.
         */
        public int odb5022;

        /**
         * 新代码中的起始行.
         */
        public int odb5023;

        /**
         * 删除的行数.
         */
        public int odb2896;

        /**
         * 插入的行数.
         */
        public int odb4924;

        /**
         * old becomes link, so passing the current head prepends this change; buildScript passes
         * null and links the tail itself.
         */
        public change(int line0, int line1, int deleted, int inserted, change old) {
            this.odb5022 = line0;
            this.odb5023 = line1;
            this.odb2896 = deleted;
            this.odb4924 = inserted;
            this.link = old;
        }
    }

    /**
     * 旧代码各行的编号, 相等的行编号相同.
     */
    int[] codes0;

    /**
     * 新代码各行的编号.
     */
    int[] codes1;

    /**
     * 旧代码中被删除的行.
     */
    boolean[] changed0;

    /**
     * 新代码中被插入的行.
     */
    boolean[] changed1;

    /**
     * 比较旧代码和新代码, 行用equals比较.
     */
    public odb4820(Object[] oldLines, Object[] newLines) {
        // One map serves both arrays, so a line gets the same code in each: old {a, b} and new {b,
        // c} give codes0 {0, 1} and codes1 {1, 2}.
        Map codes = new HashMap();
        codes0 = encode(oldLines, codes);
        codes1 = encode(newLines, codes);
    }

    static int[] encode(Object[] lines, Map codes) {
        int[] ret = new int[lines.length];
        for (int i = 0; i < lines.length; i++) {
            Integer code = (Integer) codes.get(lines[i]);
            if (code == null) {
                code = Integer.valueOf(codes.size());
                codes.put(lines[i], code);
            }
            ret[i] = code.intValue();
        }
        return ret;
    }

    /**
     * 计算差异. reverse为true时链表从最后一处差异开始(ED脚本从后往前修改), 否则从第一处开始.
     * 没有差异时返回null.
     */
    public change odb5028(boolean reverse) {
        int n0 = codes0.length;
        int n1 = codes1.length;
        changed0 = new boolean[n0];
        changed1 = new boolean[n1];
        // Common lines at both ends stay out of the search.
        int start = 0;
        // For old {a, b, c} and new {a, x, c}, start becomes 1 and the suffix loop leaves end0 =
        // end1 = 2, so only compare(1, 2, 1, 2) is searched.
        while (start < n0 && start < n1 && codes0[start] == codes1[start]) {
            start++;
        }
        int end0 = n0;
        int end1 = n1;
        while (end0 > start && end1 > start && codes0[end0 - 1] == codes1[end1 - 1]) {
            end0--;
            end1--;
        }
        compare(start, end0, start, end1);
        return reverse ? buildReverseScript() : buildScript();
    }

    /**
     * 标记旧代码[from0,to0)与新代码[from1,to1)之间删除和插入的行.
     */
    void compare(int from0, int to0, int from1, int to1) {
        int n = to0 - from0;
        int m = to1 - from1;
        if (n == 0 || m == 0) {
            for (int i = from0; i < to0; i++) {
                changed0[i] = true;
            }
            for (int i = from1; i < to1; i++) {
                changed1[i] = true;
            }
            return;
        }
        int max = n + m;
        // offset keeps offset + k - 1 and offset + k + 1 inside v for every k from -max to max,
        // which is why v has 2 * max + 3 slots.
        int offset = max + 1;
        int[] v = new int[2 * max + 3];
        // trace[d] keeps the furthest x of each diagonal k after d edits, to walk the path back.
        int[][] trace = new int[max + 1][];
        int found = -1;
        for (int d = 0; d <= max && found < 0; d++) {
            for (int k = -d; k <= d; k += 2) {
                int x;
                // Step down from diagonal k + 1 (an insertion) on the lower edge or when that
                // diagonal reached further; otherwise step right from k - 1 (a deletion).
                if (k == -d || (k != d && v[offset + k - 1] < v[offset + k + 1])) {
                    x = v[offset + k + 1];
                } else {
                    x = v[offset + k - 1] + 1;
                }
                int y = x - k;
                while (x < n && y < m && codes0[from0 + x] == codes1[from1 + y]) {
                    x++;
                    y++;
                }
                v[offset + k] = x;
                if (x >= n && y >= m) {
                    found = d;
                    break;
                }
            }
            // This also runs for the d that finished, because break leaves only the inner loop.
            trace[d] = v.clone();
        }
        int x = n;
        int y = m;
        for (int d = found; d > 0; d--) {
            int[] prev = trace[d - 1];
            int k = x - y;
            int prevK;
            if (k == -d || (k != d && prev[offset + k - 1] < prev[offset + k + 1])) {
                prevK = k + 1;
            } else {
                prevK = k - 1;
            }
            int prevX = prev[offset + prevK];
            int prevY = prevX - prevK;
            while (x > prevX && y > prevY) {
                x--;
                y--;
            }
            if (x == prevX) {
                // came down: a line of the new code was inserted
                changed1[from1 + prevY] = true;
            } else {
                // came right: a line of the old code was deleted
                changed0[from0 + prevX] = true;
            }
            x = prevX;
            y = prevY;
        }
    }

    /**
     * 把连续的删除和插入合成一处差异, 按从前到后的顺序连成链表.
     */
    change buildScript() {
        change first = null;
        change last = null;
        int i0 = 0;
        int i1 = 0;
        int n0 = changed0.length;
        int n1 = changed1.length;
        // Unchanged lines advance both indices together, since the search pairs them one to one;
        // changed0 {F, T, F} with changed1 {F, T, T, F} gives change(1, 1, 1, 2).
        while (i0 < n0 || i1 < n1) {
            if ((i0 < n0 && changed0[i0]) || (i1 < n1 && changed1[i1])) {
                int line0 = i0;
                int line1 = i1;
                while (i0 < n0 && changed0[i0]) {
                    i0++;
                }
                while (i1 < n1 && changed1[i1]) {
                    i1++;
                }
                change c = new change(line0, line1, i0 - line0, i1 - line1, null);
                if (last == null) {
                    first = c;
                } else {
                    last.link = c;
                }
                last = c;
            } else {
                i0++;
                i1++;
            }
        }
        return first;
    }

    /**
     * 与buildScript相同的差异, 按从后到前的顺序连成链表.
     */
    change buildReverseScript() {
        change script = null;
        // Moves each change onto the front of script, turning the list around in place.
        for (change c = buildScript(); c != null;) {
            change next = c.link;
            c.link = script;
            script = c;
            c = next;
        }
        return script;
    }
}
