/*
 * Accepts a File only when it is a directory and its bare name, without the parent path, matches
 * the regex in full; plain files and non-matching directories are rejected.
 */
package app.content.manager;

import java.io.File;
import java.io.FileFilter;

import kotlin.text.Regex;

public final class DirectoryPatternFilter implements FileFilter {
    public final Regex pattern;

    public DirectoryPatternFilter(Regex pattern) {
        this.pattern = pattern;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        File candidate = file;
        if (candidate.isDirectory()) {
            String name = candidate.getName();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            // matches needs the whole name to match: pattern v\d+ accepts v12 but not v12a.
            if (this.pattern.matches(name)) {
                return true;
            }
        }
        return false;
    }
}
