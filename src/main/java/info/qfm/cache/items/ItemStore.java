/*
 * Process-wide cache of FileInfo by URI, shared by the item, list and all-items handlers. The
 * Guava cache is built with no size or time limit, so an entry stays until removeItem invalidates
 * it or a put with the same URI replaces it.
 */
package info.qfm.cache.items;

import android.net.Uri;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import info.qfm.storage.FileInfo;

import java.util.Collection;

public class ItemStore {
    private static final Cache<Uri, FileInfo> cache = CacheBuilder.newBuilder().build();

    public static FileInfo getItem(Uri uri) {
        return cache.getIfPresent(uri);
    }

    public static void putItem(FileInfo fileInfo) {
        cache.put(fileInfo.uri, fileInfo);
    }

    public static void putItems(Collection collection) {
        // Each element must be a FileInfo; anything else fails the cast.
        for (FileInfo fileInfo : (Collection<FileInfo>) collection) {
            putItem(fileInfo);
        }
    }

    public static void removeItem(Uri uri) {
        cache.invalidate(uri);
    }
}
