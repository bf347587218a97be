/*
 * Builds and stores directory listings. listItems asks the storage provider for the children of a
 * URI. storeItems saves each child in ItemStore and the set of child URIs in UriSetStore under the
 * directory's URI. listCached joins the two stores back into a ListResult.
 */
package info.qfm.cache.lists;

import android.net.Uri;

import info.qfm.storage.FileInfo;
import info.qfm.storage.StorageRegistry;
import info.qfm.cache.items.ItemStore;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ListHelper {
    public static ListResult listItems(Uri uri) {
        return new ListResult(uri, StorageRegistry.forUri(uri).listFiles(uri));
    }

    public static ListResult listCached(ListRequest listRequest) {
        Uri uri = listRequest.uri;
        Set uris = UriSetStore.getUris(uri);
        // No URI set means the directory was never stored; returning null lets the caller skip the
        // cached reply, whereas an empty listing is still sent.
        if (uris == null) {
            return null;
        }
        Set cachedItems = new HashSet();
        for (Uri itemUri : (Set<Uri>) uris) {
            FileInfo item = ItemStore.getItem(itemUri);
            // A child missing from ItemStore, for instance after removeItem, is dropped, so the
            // cached listing can hold fewer items than the URI set.
            if (item != null) {
                cachedItems.add(item);
            }
        }
        return new ListResult(uri, cachedItems);
    }

    public static void storeItems(ListResult listResult) {
        ItemStore.putItems(listResult.items);
        Set uris = new HashSet();
        Iterator it = listResult.items.iterator();
        while (it.hasNext()) {
            uris.add(((FileInfo) it.next()).uri);
        }
        // Replaces the directory's previous set: listing /a with children b and c stores {b, c}
        // under /a, whatever was there before.
        UriSetStore.putUris(listResult.uri, uris);
    }
}
