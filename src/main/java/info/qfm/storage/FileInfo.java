/*
 * Mutable record of one file's name, URI, size, modification date, mime type and property flags,
 * packable to JSON through SERIALIZER. Fields start at non-null defaults, so a fresh instance
 * describes an unnamed file modified at construction time.
 */
package info.qfm.storage;

import android.net.Uri;

import info.qfm.packing.Packable;
import info.qfm.packing.Packer;
import info.qfm.paths.PathPair;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class FileInfo implements Packable, Serializable, Comparable {
    public static final Packer SERIALIZER = new FileInfoSerializer();

    public String name = "";
    public Uri uri = Uri.EMPTY;
    public Long size = 0L;
    public Date lastModified = new Date();
    public PathPair mimeType = PathPair.parse("application/unknown");

    public final Set<FileProperty> properties = new HashSet<FileProperty>();

    public int compareName(FileInfo a) {
        return this.name.compareTo(a.name);
    }


    /**
     * Natural order uses only the name, so two objects can compare as 0 while equals returns
     * false.
     */
    @Override
    public int compareTo(Object o) {
        return compareName((FileInfo) o);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof FileInfo)) {
            return false;
        } else if (o == this) {
            return true;
        } else {
            FileInfo a = (FileInfo)o;
            // The two containsAll checks together mean the property sets hold the same members.
            return a.name.equals(this.name) &&
                   a.uri.equals(this.uri) &&
                   (a.size == null ? this.size == null : a.size.equals(this.size)) &&
                   a.lastModified.equals(this.lastModified) &&
                   a.mimeType.equals(this.mimeType) &&
                   this.properties.containsAll(a.properties) &&
                   a.properties.containsAll(this.properties);
        }
    }

    @Override
    public int hashCode() {
        int hash = name.hashCode()
                 ^ uri.hashCode()
                 ^ size.toString().hashCode()
                 ^ lastModified.toGMTString().hashCode()
                 ^ mimeType.hashCode();

        // XOR does not depend on order, so the hash stays the same however the HashSet iterates.
        for (FileProperty p: properties) {
            hash ^= p.hashCode();
        }

        return hash;
    }
}
