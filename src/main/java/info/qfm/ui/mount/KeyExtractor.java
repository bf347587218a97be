/*
 * Supplies a FileInfo's uri as its KeyedSet key. Items of any other type make the cast in keyOf
 * throw.
 */
package info.qfm.ui.mount;

import info.qfm.storage.FileInfo;
import info.qfm.util.KeyedSet;

class KeyExtractor extends KeyedSet {

  final MountAdapter adapter;

  KeyExtractor(MountAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public Object keyOf(Object item) {
    return getKey((FileInfo) item);
  }

  public Object getKey(FileInfo mount) {
    return mount.uri;
  }
}
