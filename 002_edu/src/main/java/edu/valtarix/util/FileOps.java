/*
 * Walks file trees with a chain of name filters and pluggable callbacks. A Navigator accumulates a
 * filter from each filter call, and forEach checks it on every entry before calling the Processor
 * hooks: processFile for files, and beginDir before and endDir after a directory's children. A
 * hook returning true stops the whole walk, and that true is returned up to the caller.
 * ErrorIgnoringProcessor wraps another processor so hook exceptions become false, optionally
 * recorded, and the walk goes on. REMOVER deletes files and then each directory once its contents
 * are done; CLEANER deletes files only.
 */
package edu.valtarix.util;

import edu.valtarix.global.IFilter;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.spi.CompositeFilter;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

public class FileOps {

    /**
     * By default beginDir never stops the walk, and endDir and processFile both delegate to
     * process, which returns false. A subclass can override process to treat files and finished
     * directories alike, or override single hooks. Returning true means stop.
     */
    public static abstract class Processor {
        public boolean beginDir(File dir) {
            return false;
        }

        public boolean endDir(File dir) {
            return process(dir);
        }

        public boolean processFile(File file) {
            return process(file);
        }

        public boolean process(File file) {
            return false;
        }
    }

    public static class Navigator {

        /**
         * Starts null, which accept treats as accept-all; each filter(...) call hands the current
         * value and the new filter to CompositeFilter.compose.
         */
        IFilter filter;

        public Navigator filter(IFilter filter) {
            this.filter = CompositeFilter.compose(this.filter, filter);
            return this;
        }

        /**
         * The pattern must match the whole file name, because matches() is used. For example
         * ".*\\.txt" accepts "a.txt", but "txt" does not.
         */
        public Navigator filter(String pattern) {
            return filter(new PatternFilter(pattern));
        }

        public Navigator name(String name, boolean ignoreCase) {
            return filter(new NameFilter(name, ignoreCase));
        }

        /**
         * The single-argument name, filterPostfix and filterPrefix variants all compare
         * case-insensitively.
         */
        public Navigator name(String name) {
            return name(name, true);
        }

        public Navigator filterPostfix(String postfix, boolean ignoreCase) {
            return filter(new PostfixFilter(postfix, ignoreCase));
        }

        public Navigator filterPostfix(String postfix) {
            return filterPostfix(postfix, true);
        }

        public Navigator filterPrefix(String prefix, boolean ignoreCase) {
            return filter(new PrefixFilter(prefix, ignoreCase));
        }

        public Navigator filterPrefix(String prefix) {
            return filterPrefix(prefix, true);
        }

        public boolean accept(File file) {
            if (filter != null && !filter.accept(file)) {
                return false;
            }
            return true;
        }

        /**
         * For a directory d holding file f, the call order is beginDir(d), processFile(f),
         * endDir(d). Returns true only if some hook asked to stop.
         */
        public boolean forEach(File file, Processor proc) {
            // The filter also applies to directories, so a rejected directory is skipped together
            // with everything below it.
            if (!accept(file)) {
                return false;
            }
            // A path that is neither a file nor a directory, such as one that does not exist, gets
            // no hook call and returns false.
            if (file.isFile()) {
                if (proc.processFile(file)) {
                    return true;
                }
            } else if (file.isDirectory()) {
                if (proc.beginDir(file)) {
                    return true;
                }
                // listFiles gives null when the directory cannot be listed. The children are then
                // skipped, but endDir is still called.
                File[] files = file.listFiles();
                if (files != null) {
                    int n = files.length;
                    for (int i = 0; i < n; i++) {
                        if (forEach(files[i], proc)) {
                            return true;
                        }
                    }
                }
                // endDir runs after the children, so REMOVER deletes a directory only after trying
                // to empty it.
                if (proc.endDir(file)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Recurses through the children with forEach, but the starting directory itself is neither
         * filtered nor passed to any hook. Returns false for a non-directory or an unlistable one.
         */
        public boolean forEachSub(File file, Processor proc) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    int n = files.length;
                    for (int i = 0; i < n; i++) {
                        if (forEach(files[i], proc)) {
                            return true;
                        }
                    }
                    return false;
                } else {
                    return false;
                }
            }
            return false;
        }

        /**
         * Visits only the immediate children and does not consult the filter. A child directory
         * gets beginDir and then endDir at once, with no descent into it.
         */
        public boolean forDirectSub(File file, Processor proc) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    int n = files.length;
                    for (int i = 0; i < n; i++) {
                        File f = files[i];
                        if (f.isFile()) {
                            if (proc.processFile(f)) {
                                return true;
                            }
                        } else if (f.isDirectory()) {
                            if (proc.beginDir(f)) {
                                return true;
                            }
                            if (proc.endDir(f)) {
                                return true;
                            }
                        }
                    }
                    return false;
                } else {
                    return false;
                }
            }
            return false;
        }
    }

    static class PatternFilter implements IFilter {
        Pattern pattern;

        public PatternFilter(String text) {
            pattern = Pattern.compile(text);
        }

        public boolean accept(Object o) {
            File f = (File) o;
            return pattern.matcher(f.getName()).matches();
        }
    }

    static class NameFilter implements IFilter {
        String name;
        boolean ignoreCase;

        public NameFilter(String name, boolean ignoreCase) {
            this.name = name;
            this.ignoreCase = ignoreCase;
        }

        public boolean accept(Object o) {
            File f = (File) o;
            return ignoreCase ? f.getName().equalsIgnoreCase(name) : f.getName()
                    .equals(name);
        }
    }

    static class PostfixFilter implements IFilter {
        String postfix;
        boolean ignoreCase;

        public PostfixFilter(String postfix, boolean ignoreCase) {
            this.ignoreCase = ignoreCase;
            // The postfix is lowercased once here, so accept only has to lowercase the name. For
            // example ".TXT" becomes ".txt" and then accepts "Notes.Txt".
            this.postfix = ignoreCase ? postfix.toLowerCase() : postfix;
        }

        public boolean accept(Object o) {
            File f = (File) o;
            return ignoreCase ? f.getName().toLowerCase().endsWith(postfix) : f
                    .getName().endsWith(postfix);
        }
    }

    static class PrefixFilter implements IFilter {
        String prefix;
        boolean ignoreCase;

        public PrefixFilter(String prefix, boolean ignoreCase) {
            this.ignoreCase = ignoreCase;
            // The prefix is lowercased once here, as in PostfixFilter, so accept only has to
            // lowercase the name.
            this.prefix = ignoreCase ? prefix.toLowerCase() : prefix;
        }

        public boolean accept(Object o) {
            File f = (File) o;
            return ignoreCase ? f.getName().toLowerCase().startsWith(prefix) : f
                    .getName().startsWith(prefix);
        }
    }

    /**
     * Wraps the three hooks Navigator calls. An exception from the wrapped processor turns into
     * false, so the walk continues past the failing entry.
     */
    public static class ErrorIgnoringProcessor extends Processor {

        Processor proc;
        List collector;

        public ErrorIgnoringProcessor(Processor proc) {
            this.proc = proc;
        }

        /**
         * Optional. Without a collector, caught exceptions are dropped. Returns this so the call
         * can be chained after ignoreError.
         */
        public ErrorIgnoringProcessor collector(List collector) {
            this.collector = collector;
            return this;
        }

        boolean collectError(Exception e, File file) {
            if (collector != null) {
                // The object built from Exceptions.fail() with the cause and the file is added to
                // the list, not thrown.
                collector.add(Exceptions.fail().cause(e).param(file));
            }
            return false;
        }

        public boolean beginDir(File dir) {
            try {
                return proc.beginDir(dir);
            } catch (Exception e) {
                return collectError(e, dir);
            }
        }

        public boolean endDir(File dir) {
            try {
                return proc.endDir(dir);
            } catch (Exception e) {
                return collectError(e, dir);
            }
        }

        public boolean processFile(File file) {
            try {
                return proc.processFile(file);
            } catch (Exception e) {
                return collectError(e, file);
            }
        }
    }

    public static final Processor REMOVER = new Processor() {
        @Override
        public boolean processFile(File file) {
            // A failed delete is accepted when the file is already gone. Otherwise the coded error
            // ends the walk, unless the processor is wrapped with ignoreError.
            if (!file.delete() && file.exists()) {
                throw Exceptions.code("file.CAN_err_delete_file_fail")
                        .param(file);
            }
            return false;
        }

        @Override
        public boolean endDir(File dir) {
            if (!dir.delete() && dir.exists()) {
                throw Exceptions.code("file.CAN_err_delete_dir_fail").param(dir);
            }
            return false;
        }
    };

    /**
     * Deletes files only. endDir falls back to the default process, which returns false, so
     * directories are kept.
     */
    public static final Processor CLEANER = new Processor() {
        @Override
        public boolean processFile(File file) {
            if (!file.delete() && file.exists()) {
                throw Exceptions.code("file.CAN_err_delete_file_fail")
                        .param(file);
            }
            return false;
        }
    };

    /**
     * A fresh Navigator is needed for each walk, because every filter call composes onto the
     * instance's existing filter.
     */
    public static Navigator navigator() {
        return new Navigator();
    }

    public static ErrorIgnoringProcessor ignoreError(Processor proc) {
        return new ErrorIgnoringProcessor(proc);
    }
}
