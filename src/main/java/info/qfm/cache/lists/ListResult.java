/*
 * A directory's URI and its child items. The constructor copies the given collection into a new
 * HashSet, so later changes to that collection do not reach the result.
 */
package info.qfm.cache.lists;

import android.net.Uri;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;

public class ListResult implements Serializable {
    public HashSet items = new HashSet();
    public Uri uri;

    public ListResult(Uri uri, Collection collection) {
        this.uri = uri;
        this.items.addAll(collection);
    }
}
