/*
 * Builder-side set of FileInfo mount points. Its keyOf gives each item's URI, matching the
 * MountPointSet used by Settings.
 */
package info.qfm.settings;

import info.qfm.storage.FileInfo;
import info.qfm.util.KeyedSet;

// Mount points are keyed by their URI
class BuilderSet extends KeyedSet {
    final SettingsBuilder owner;

    BuilderSet(SettingsBuilder settingsBuilder) {
        this.owner = settingsBuilder;
    }

    public Object getUri(FileInfo fileInfo) {
        return fileInfo.uri;
    }

    @Override
    public Object keyOf(Object item) {
        // Casts the item, so any item that is not a FileInfo throws ClassCastException when its
        // key is taken.
        return getUri((FileInfo) item);
    }
}
