/*
 * Contract for a storage backend addressed by Uri: it lists roots and directory contents,
 * describes single files as FileInfo, opens streams, and creates, renames and deletes entries.
 */
package info.qfm.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

public interface StorageProvider {

    File toFile(Uri uri);

    Collection getRoots();

    FileInfo getFileInfo(Uri uri);

    Collection listFiles(Uri uri);

    OutputStream openOutputStream(Uri uri) throws FileNotFoundException;

    InputStream openInputStream(Uri uri) throws FileNotFoundException;

    /**
     * Takes the parent's Uri and a child name, and returns a Uri for the new entry.
     */
    Uri createFile(Uri parentUri, String name) throws IOException;

    Uri createDirectory(Uri parentUri, String name) throws IOException;

    Uri renameFile(Uri source, String newName) throws IOException;

    void delete(Uri uri);
}
