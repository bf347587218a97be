package info.qfm.tasks.rename;

import android.net.Uri;

import java.io.Serializable;

/**
 * Request to give the entry at uri a new name within its folder.
 */
public class RenameRequest implements Serializable {
    public Uri    uri;
    /**
     * RenameActivity sends only non-empty names.
     */
    public String name;
    public RenameRequest(Uri uri, String name) {
        this.uri = uri;
        this.name = name;
    }
}
