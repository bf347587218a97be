/*
 * Settings-side set of mount points; keyOf returns each FileInfo's URI, and a non-FileInfo item
 * fails the cast.
 */
package info.qfm.settings;

import info.qfm.storage.FileInfo;
import info.qfm.util.KeyedSet;

// Mount points are keyed by their URI
class MountPointSet extends KeyedSet {
    final Settings owner;

    MountPointSet(Settings settings) {
        this.owner = settings;
    }

    public Object getUri(FileInfo fileInfo) {
        return fileInfo.uri;
    }

    @Override
    public Object keyOf(Object item) {
        return getUri((FileInfo) item);
    }
}
