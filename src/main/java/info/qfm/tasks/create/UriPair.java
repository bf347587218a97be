/*
 * Result of a creation: the parent Uri and the new child's Uri. Both are Uri.EMPTY when built with
 * no arguments.
 */
package info.qfm.tasks.create;

import android.net.Uri;

import java.io.Serializable;

public class UriPair implements Serializable {
    public Uri parent;
    public Uri child;
    public UriPair() {
        parent = Uri.EMPTY;
        child = Uri.EMPTY;
    }

    public UriPair(Uri parent, Uri child) {
        this.parent = parent;
        this.child = child;
    }
}
