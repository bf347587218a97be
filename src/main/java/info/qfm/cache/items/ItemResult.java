/*
 * Reply payload holding one FileInfo for ItemHandler's caller; a later reply replaces a cached
 * answer.
 */
package info.qfm.cache.items;

import info.qfm.storage.FileInfo;

import java.io.Serializable;

public class ItemResult implements Serializable {
    public final FileInfo item;

    public ItemResult(FileInfo fileInfo) {
        this.item = fileInfo;
    }
}
