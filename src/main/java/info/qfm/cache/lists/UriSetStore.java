/*
 * Process-wide cache that maps a directory URI to the set of child URIs from its last stored
 * listing. It has no size or time limit, and each set is stored as passed, without a copy.
 */
package info.qfm.cache.lists;

import android.net.Uri;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.Set;

public class UriSetStore {
    private static final Cache<Uri, Set> cache = CacheBuilder.newBuilder().build();

    public static Set getUris(Uri uri) {
        return cache.getIfPresent(uri);
    }

    public static void putUris(Uri uri, Set set) {
        cache.put(uri, set);
    }

    public static void removeUris(Uri uri) {
        cache.invalidate(uri);
    }
}
