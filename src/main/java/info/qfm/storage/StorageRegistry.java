/*
 * Maps Uri schemes to StorageProvider instances in a static HashMap, with "file" bound to a
 * LocalFileProvider when the class loads.
 */
package info.qfm.storage;

import android.net.Uri;

import info.qfm.files.LocalFileProvider;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class StorageRegistry {
    static final Map<String, StorageProvider> providers = new HashMap<String, StorageProvider>();

    static {
        providers.put("file", new LocalFileProvider());
    }

    public static StorageProvider forUri(Uri uri) {
        // A scheme with no provider, or a Uri with no scheme, returns null, so callers must check.
        return providers.get(uri.getScheme());
    }

    public static StorageProvider forFileInfo(FileInfo info) {
        return providers.get(info.uri.getScheme());
    }

    public static Collection getAllProviders() {
        return providers.values();
    }
}
