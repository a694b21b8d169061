/*
 * Reads two text files into line arrays, has odb4820 build a linked list of changes, and prints
 * them either as a normal diff or as an ed-style script. DiffFormatter walks that list one hunk at
 * a time: format cuts off each hunk, computeRanges fills the shared range and count fields, and
 * the subclass printHunk reads those fields to write a header and the lines. An optional
 * LineFilter lets a hunk made only of ignorable lines be dropped. All output goes through one
 * buffered PrintWriter on standard output, which format flushes once at the end.
 */
package edu.valtarix.tools.odb4821;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * 文本Diff工具.
 */
public class Diff {

    /**
     * 格式化输出Diff.
     */
    public static abstract class DiffFormatter {

        /**
         * 初始化输出(老代码，新代码).
         */
        protected DiffFormatter(Object[] oldLines, Object[] newLines) {
            this.oldLines = oldLines;
            this.newLines = newLines;
        }

        /**
         * 忽略(修改)的行.
         */
        protected LineFilter ignore = null;

        /**
         * 旧代码.
         */
        protected Object[] oldLines;

        /**
         * 新代码.
         */
        protected Object[] newLines;

        /**
         * 旧代码起始行.
         */
        protected int startOld;

        /**
         * 旧代码结束行.
         */
        protected int endOld;

        /**
         * 新代码起始行.
         */
        protected int startNew;

        /**
         * 新代码结束行.
         */
        protected int endNew;

        /**
         * 删除的行数.
         */
        protected int deletedCount;

        /**
         * 新增的行数.
         */
        protected int addedCount;

        /**
         * 将Diff结果输出到标准输出.
         */
        protected PrintWriter out = new PrintWriter(new OutputStreamWriter(System.out));

        /**
         * 将Diff结果格式化输出到文本.
         *
         * @param script change链表.
         */
        public void format(odb4820.change script) {
            // Each pass cuts off one hunk. findHunkEnd picks its last change, the link after it is
            // saved and then cleared so printHunk sees only this hunk, and it is restored
            // afterwards so the caller's list stays linked as before.
            odb4820.change next = script;
            while (next != null) {
                odb4820.change t = next;
                odb4820.change end = this.findHunkEnd(next);
                next = end.link;
                end.link = null;
                this.printHunk(t);
                end.link = next;
            }
            // The writer has no auto-flush, so without this call the buffered diff would never
            // reach standard output.
            this.out.flush();
        }

        /**
         * 找到一个差异块的结尾.
         * <p>
         * 不同格式在这里处理不同
         *
         * @param hunk changes.
         * @return the end change.
         */
        protected odb4820.change findHunkEnd(odb4820.change hunk) {
            // By default every change is its own hunk; an override that returns a later change
            // groups several changes into one hunk.
            return hunk;
        }

        /**
         * 计算差别在代码内的范围.
         *
         * @param hunk change链表.
         */
        protected void computeRanges(odb4820.change hunk) {
            int oldEnd = 0;
            int newEnd = 0;
            int deleted = 0;
            int inserted = 0;
            // With no filter every hunk counts as a real change and the filter loops below never
            // run. With a filter, the hunk stays ignorable until some deleted or inserted line is
            // not matched by it.
            boolean hasChange = this.ignore == null;
            inserted = 0;
            deleted = 0;
            // The range starts at the first change's positions and, after the loop, ends at the
            // last change's. A side with zero lines gets an end one below its start; for example,
            // start 4 with count 0 gives end 3.
            int oldStart = hunk.odb5022;
            int newStart = hunk.odb5023;
            for (odb4820.change next = hunk; next != null; next = next.link) {
                oldEnd = next.odb5022 + next.odb2896 - 1;
                newEnd = next.odb5023 + next.odb4924 - 1;
                deleted += next.odb2896;
                inserted += next.odb4924;
                int i = next.odb5022;
                while (i <= oldEnd && !hasChange) {
                    if (!this.ignore.execute(this.oldLines[i])) {
                        hasChange = true;
                    }
                    ++i;
                }
                i = next.odb5023;
                while (i <= newEnd && !hasChange) {
                    if (!this.ignore.execute(this.newLines[i])) {
                        hasChange = true;
                    }
                    ++i;
                }
            }
            this.startOld = oldStart;
            this.endOld = oldEnd;
            this.startNew = newStart;
            this.endNew = newEnd;
            // A hunk made only of ignored lines reports zero counts, which makes printHunk skip
            // it.
            if (!hasChange) {
                inserted = 0;
                deleted = 0;
            }
            this.deletedCount = deleted;
            this.addedCount = inserted;
        }

        /**
         * 将一个差异块输出.
         *
         * @param hunk change objects.
         */
        protected abstract void printHunk(odb4820.change hunk);

        /**
         * 将一行文本打到输出上.
         *
         * @param prefix text prefix.
         * @param line   text line.
         */
        protected void printLine(String prefix, Object line) {
            this.out.println(prefix + line.toString());
        }

        /**
         * 将代码的行数输出.
         *
         * @param separator separator char.
         * @param start     start value.
         * @param end       end value.
         */
        protected void printRange(char separator, int start, int end) {
            // Positions are zero-based inside the code and printed one-based. The range 4..6
            // prints "5,7"; the empty range start 4, end 3 prints just 4, the line after which the
            // other side's text sits.
            ++start;
            ++end;
            if (end > start) {
                this.out.print(new StringBuffer().append(start).append(separator).append(end).toString());
            } else {
                this.out.print(end);
            }
        }

        /**
         * 根据新增和删除的行数计算变化字符.
         *
         * @param newCount 新的行数.
         * @param oldCount 老的行数.
         * @return the char.
         */
        public static char changeCode(int newCount, int oldCount) {
            // Zero new lines means delete, zero old lines means add, and anything else means
            // change; for example, 3 added and 0 deleted gives 'a'.
            char changeChar = 'c';
            if (newCount == 0) {
                changeChar = 'd';
            } else if (oldCount == 0) {
                changeChar = 'a';
            }
            return changeChar;
        }
    }

    /**
     * 格式化正常Diff.
     */
    public static class NormalFormatter extends DiffFormatter {
        /**
         * 创建一个正规格式化工具.
         *
         * @param oldLines 老程序的行.
         * @param newLines 新程序的行.
         */
        public NormalFormatter(Object[] oldLines, Object[] newLines) {
            super(oldLines, newLines);
        }

        /**
         * 格式化一个Diff点.
         *
         * @param hunk the diff指针.
         */
        protected void printHunk(odb4820.change hunk) {
            this.computeRanges(hunk);
            // When both counts are zero, from an empty or wholly ignored hunk, nothing is printed.
            if (this.deletedCount == 0 && this.addedCount == 0) {
                return;
            }
            // The header is the old range, the letter and the new range, for example "5,7c5".
            this.printRange(',', this.startOld, this.endOld);
            this.out.print(changeCode(this.addedCount, this.deletedCount));
            this.printRange(',', this.startNew, this.endNew);
            this.out.println();
            if (this.deletedCount != 0) {
                for (int i = this.startOld; i <= this.endOld; ++i) {
                    this.printLine("< ", this.oldLines[i]);
                }
            }
            // The "---" separator appears only when the hunk both removes and adds lines.
            if (this.addedCount != 0 && this.deletedCount != 0) {
                this.out.println("---");
            }
            if (this.addedCount != 0) {
                for (int i = this.startNew; i <= this.endNew; ++i) {
                    this.printLine("> ", this.newLines[i]);
                }
            }
        }
    }

    /**
     * 格式化成UNIX ED命令Diff.
     */
    public static class EdFormatter extends DiffFormatter {
        /**
         * 创建一个ED格式化工具.
         *
         * @param oldLines 老程序的行.
         * @param newLines 新程序的行.
         */
        public EdFormatter(Object[] oldLines, Object[] newLines) {
            super(oldLines, newLines);
        }

        /**
         * 格式化一个Diff点.
         *
         * @param hunk the diff指针.
         */
        protected void printHunk(odb4820.change hunk) {
            // True while ed is in text input mode after the header command. It turns false once a
            // literal "." line has forced input to end, so the next line first needs a fresh
            // append command.
            boolean hasSpecialSubst = true;
            this.computeRanges(hunk);
            if (this.deletedCount == 0 && this.addedCount == 0) {
                return;
            }
            this.printRange(',', this.startOld, this.endOld);
            // Only the old range and the letter are written, as an ed command; for 'd' no text
            // follows, so no closing "." is printed.
            this.out.println(changeCode(this.addedCount, this.deletedCount));
            if (this.addedCount != 0) {
                for (int i = this.startNew; i <= this.endNew; ++i) {
                    if (!hasSpecialSubst) {
                        // Reopens input after the line just written. New line i sits at one-based
                        // position i - startNew + startOld + 1, so appending after i - startNew +
                        // startOld puts it in place.
                        this.out.println(i - this.startNew + this.startOld + "a");
                        hasSpecialSubst = true;
                    }
                    // A line holding only "." would end ed input. It is therefore written as "..",
                    // input is closed, and a substitute on its one-based position turns ".." back
                    // into ".".
                    if (".".equals(this.newLines[i])) {
                        this.out.println("..");
                        this.out.println(".");
                        this.out.println(i - this.startNew + this.startOld + 1 + "s/^\\.\\././");
                        hasSpecialSubst = false;
                        continue;
                    }
                    this.printLine("", this.newLines[i]);
                }
                // Closes input mode, unless the last line was a "." whose input was already closed
                // above.
                if (hasSpecialSubst) {
                    this.out.println(".");
                }
            }
        }
    }

    /**
     * 读取一个文件到字符串数组.
     *
     * @param name 文件名称.
     * @return 字符串数组包含每一个文件的行.
     * @throws java.io.IOException on error.
     */
    public static String[] readLines(String name)
            throws IOException {
        // The reader is closed in finally even if a read fails; an empty file yields a zero-length
        // array.
        BufferedReader reader = new BufferedReader(new FileReader(name));
        Vector<String> v = new Vector<String>();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                v.addElement(line);
            }
        } finally {
            reader.close();
        }
        String[] ret = new String[v.size()];
        v.copyInto(ret);
        return ret;
    }

    /**
     * 执行 Diff.
     *
     * @param argv command line arguments.
     * @throws java.io.IOException if error reading input files.
     */
    public static void main(String[] argv)
            throws IOException {
        // The last two arguments are always the old and new files, so at least two are needed. Any
        // option must come before them, and only "-e" as argv[0] is recognised.
        int lindex = argv.length - 2;
        String[] oldLines = Diff.readLines(argv[lindex]);
        String[] newLines = Diff.readLines(argv[lindex + 1]);
        odb4820 diff = new odb4820(oldLines, newLines);
        // The same flag goes to odb5028 and selects EdFormatter, so the change list and the
        // formatter agree.
        boolean useEdScript = "-e".equals(argv[0]);
        odb4820.change script = diff.odb5028(useEdScript);
        // A null change list writes a fixed message to standard error and produces no diff output.
        if (script == null) {
            System.err.println("odb3156 odb4887");
        } else {
            DiffFormatter fmt = null;
            if (useEdScript) {
                fmt = new EdFormatter(oldLines, newLines);
            } else {
                fmt = new NormalFormatter(oldLines, newLines);
            }
            fmt.format(script);
        }
    }
}
