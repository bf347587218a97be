/*
 * Orders FileInfo objects by name, breaking ties by last-modified date, then size, then
 * mimeType.compareJoined; compare casts both arguments, so anything but a FileInfo throws
 * ClassCastException.
 */
package info.qfm.storage;

import java.util.Comparator;

final class ByNameComparator implements Comparator {

    public int compareFiles(FileInfo a, FileInfo b) {
        // String.compareTo is case-sensitive, so "Zed" sorts before "apple".
        int cmp = a.name.compareTo(b.name);

        if (cmp == 0) {
            cmp = a.lastModified.compareTo(b.lastModified);

            if (cmp == 0) {
                cmp = a.size.compareTo(b.size);

                if (cmp == 0) {
                    cmp = a.mimeType.compareJoined(b.mimeType);
                }
            }
        }

        return cmp;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareFiles((FileInfo) lhs, (FileInfo) rhs);
    }
}
