/*
 * Request to create an entry named name under parent. CreateEntryTask makes a directory only if
 * properties holds IS_DIR, so with the default empty set a file is created.
 */
package info.qfm.tasks.create;

import android.net.Uri;

import info.qfm.storage.FileProperty;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class CreateDirRequest implements Serializable {
    public Uri    parent      = Uri.EMPTY;
    public String name        = "New Directory";
    public Set<FileProperty> properties = new HashSet<FileProperty>();
    public CreateDirRequest(){}
    public CreateDirRequest(Uri parent, String name) {
        this.parent = parent;
        this.name = name;
    }
}
