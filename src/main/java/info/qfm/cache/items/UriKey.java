/*
 * Request payload naming the URI whose item ItemHandler should look up.
 */
package info.qfm.cache.items;

import android.net.Uri;

import java.io.Serializable;

public class UriKey implements Serializable {
    public Uri uri;

    public UriKey(Uri uri) {
        this.uri = uri;
    }
}
