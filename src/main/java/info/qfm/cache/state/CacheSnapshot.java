/*
 * Delete request for DeleteHandler: ids holds the task ids to ask for a refresh, and items holds
 * the FileInfo entries to delete.
 */
package info.qfm.cache.state;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class CacheSnapshot implements Serializable {
    public Set ids = new HashSet();
    public Set items = new HashSet();
}
