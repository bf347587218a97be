/*
 * Asks ListHandler to list the directory at uri, which is Uri.EMPTY when the no-argument
 * constructor is used.
 */
package info.qfm.cache.lists;

import android.net.Uri;

import java.io.Serializable;

public class ListRequest implements Serializable {
    public Uri uri = Uri.EMPTY;

    public ListRequest() {
    }

    public ListRequest(Uri uri) {
        this.uri = uri;
    }
}
