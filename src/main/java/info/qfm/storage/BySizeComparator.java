/*
 * Orders FileInfo objects by size ascending, breaking ties by name, then last-modified date, then
 * mimeType.compareJoined; it returns 0 only when all four compare equal.
 */
package info.qfm.storage;

import java.util.Comparator;

final class BySizeComparator implements Comparator {

    public int compareFiles(FileInfo a, FileInfo b) {
        int cmp = a.size.compareTo(b.size);

        if (cmp == 0) {
            cmp = a.name.compareTo(b.name);

            if (cmp == 0) {
                cmp = a.lastModified.compareTo(b.lastModified);

                if (cmp == 0) {
                    cmp = a.mimeType.compareJoined(b.mimeType);
                }
            }
        }

        return cmp;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments are cast, so anything but a FileInfo throws ClassCastException.
        return compareFiles((FileInfo) lhs, (FileInfo) rhs);
    }
}
