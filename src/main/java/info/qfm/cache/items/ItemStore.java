package info.qfm.cache.items;

import android.net.Uri;

import com.google.b.b.d;
import com.google.b.b.e;

import info.qfm.storage.FileInfo;

import java.util.Collection;

/**
 * Process-wide cache of file info keyed by URI, shared by the list, item and all-items handlers.
 */
public class ItemStore {
    private static final d cache = e.a().p();

    public static FileInfo getItem(Uri uri) {
        return (FileInfo) cache.a(uri);
    }

    public static void putItem(FileInfo fileInfo) {
        // A second put for the same URI replaces the earlier entry.
        cache.a(fileInfo.uri, fileInfo);
    }

    public static void putItems(Collection collection) {
        for (FileInfo fileInfo : (Collection<FileInfo>) collection) {
            cache.a(fileInfo.uri, fileInfo);
        }
    }

    public static void removeItem(Uri uri) {
        cache.b(uri);
    }
}
