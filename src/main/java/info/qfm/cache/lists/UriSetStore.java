package info.qfm.cache.lists;

import android.net.Uri;

import com.google.b.b.d;
import com.google.b.b.e;

import java.util.Set;

/**
 * Caches the set of child URIs for each listed URI. The items themselves live in the item cache.
 */
public class UriSetStore {
    private static final d cache = e.a().p();

    public static Set getUris(Uri uri) {
        return (Set) cache.a(uri);
    }

    public static void putUris(Uri uri, Set set) {
        cache.a(uri, set);
    }

    public static void removeUris(Uri uri) {
        cache.b(uri);
    }
}
