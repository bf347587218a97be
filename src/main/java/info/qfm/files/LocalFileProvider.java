/*
 * Implements StorageProvider for local files by forwarding each call to FileUtils, so cache
 * updates and errors are those of FileUtils. Only getFileInfo and listFiles check that the Uri has
 * the file scheme, throwing IllegalArgumentException otherwise; the other methods use whatever
 * path the Uri carries. getRoots returns FileInfo entries for the writable mount directories found
 * by getStorageRoots, or for the external storage directory.
 */
package info.qfm.files;

import android.net.Uri;

import info.qfm.storage.FileInfo;
import info.qfm.storage.StorageProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

public class LocalFileProvider implements StorageProvider {
    @Override
    public Uri createDirectory(Uri uri, String name) throws IOException {
        return FileUtils.createDirectory(uri, name);
    }

    @Override
    public File toFile(Uri uri) {
        return FileUtils.toFile(uri);
    }

    @Override
    public Collection getRoots() {
        return FileUtils.getStorageRoots();
    }
    @Override
    public FileInfo getFileInfo(Uri path) {
        FileUtils.requireFileScheme(path);
        File file = FileUtils.toFile(path);
        return FileUtils.describeFile(path, file);
    }

    @Override
    public Uri createFile(Uri path, String name) throws IOException {
        return FileUtils.createFile(path, name);
    }

    @Override
    public Uri renameFile(Uri source, String newName) throws IOException {
        return FileUtils.renameFile(source, newName);
    }

    @Override
    public Collection listFiles(Uri parent) {
        FileUtils.requireFileScheme(parent);
        File file = FileUtils.toFile(parent);
        return FileUtils.listChildren(parent, file);
    }

    @Override
    public void delete(Uri path) {
        // Handles single files as well as whole trees; entries that cannot be deleted stay in
        // place and no error is raised.
        FileUtils.deleteRecursive(path);
    }

    @Override
    public OutputStream openOutputStream(Uri path) throws FileNotFoundException {
        return FileUtils.openOutput(path);
    }

    @Override
    public InputStream openInputStream(Uri path) throws FileNotFoundException {
        return FileUtils.openInput(path);
    }
}
