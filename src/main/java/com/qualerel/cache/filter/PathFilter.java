/*
 * Decides per file whether it passes a filter: ACCEPT_ALL passes every file, and
 * ExcludeRelatedFilter rejects any file whose absolute path and the subclass's root path contain
 * one another.
 */
package com.qualerel.cache.filter;

import java.io.File;

public interface PathFilter {
    AcceptAllFilter ACCEPT_ALL = new AcceptAllFilter();

    boolean accept(File file);

    class AcceptAllFilter implements PathFilter {
        @Override
        public boolean accept(File target) {
            return true;
        }
    }

    abstract class ExcludeRelatedFilter implements PathFilter {
        private boolean isRelated(File target, File root) {
            String targetPath = target.getAbsolutePath();
            String rootPath = root.getAbsolutePath();

            // A plain substring test on absolute paths, so the root, its ancestors and its
            // descendants all count as related.
            return targetPath.contains(rootPath) || rootPath.contains(targetPath);
        }

        protected abstract File getRoot();

        @Override
        public boolean accept(File target) {
            return !isRelated(target, getRoot());
        }
    }
}
