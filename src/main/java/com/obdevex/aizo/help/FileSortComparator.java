/*
 * Adapts DialBeHelp.compareFileSort to a raw Comparator, casting both arguments to File first.
 */
package com.obdevex.aizo.help;

import java.io.File;
import java.util.Comparator;

public final class FileSortComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object file, Object file2) {
        return DialBeHelp.compareFileSort((File) file, (File) file2);
    }
}
