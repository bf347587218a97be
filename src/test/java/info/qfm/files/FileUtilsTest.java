/*
 * Tests FileUtils against real files in a temporary folder. Creating a file or folder fails on a
 * name that is already taken. A recursive delete removes a tree along with its ItemStore and
 * UriSetStore entries, and a delete that meets an undeletable child ends instead of looping. The
 * local provider rejects URIs of other schemes.
 */
package info.qfm.files;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import info.qfm.cache.items.ItemStore;
import info.qfm.cache.lists.ListHelper;
import info.qfm.cache.lists.UriSetStore;
import info.qfm.storage.StorageProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void createRefusesAnExistingName() throws Exception {
        File folder = tmp.newFolder("parent");
        new File(folder, "taken").createNewFile();
        Uri parent = FileUtils.toUri(folder);
        // Both kinds of creation fail on the taken name, though the existing entry is a file and
        // one of the requests is for a folder.
        assertThrows(IOException.class, () -> FileUtils.createFile(parent, "taken"));
        assertThrows(IOException.class, () -> FileUtils.createDirectory(parent, "taken"));
    }

    @Test
    public void deleteRecursiveRemovesTreeAndItsCacheEntries() throws Exception {
        File folder = tmp.newFolder("tree");
        File sub = new File(folder, "sub");
        sub.mkdir();
        new File(sub, "leaf.txt").createNewFile();
        Uri uri = FileUtils.toUri(folder);
        Uri subUri = FileUtils.toUri(sub);
        // Listing and storing both levels fills UriSetStore with each folder's child set and
        // ItemStore with their children. The folder's own item is added next, so each URI checked
        // below has an entry the delete must clear.
        ListHelper.storeItems(ListHelper.listItems(uri));
        ListHelper.storeItems(ListHelper.listItems(subUri));
        ItemStore.putItem(FileUtils.getFileInfo(folder));

        FileUtils.deleteRecursive(uri);

        assertFalse(folder.exists());
        assertNull(ItemStore.getItem(uri));
        assertNull(ItemStore.getItem(subUri));
        assertNull(ItemStore.getItem(FileUtils.toUri(new File(sub, "leaf.txt"))));
        assertNull(UriSetStore.getUris(uri));
        assertNull(UriSetStore.getUris(subUri));
    }

    /** A folder whose files can't be deleted (here /proc's) is tried once, kept, and the delete ends. */
    @Test
    public void deleteRecursiveEndsWhenAChildCannotBeDeleted() throws Exception {
        File undeletable = new File("/proc/self/fdinfo");
        // The delete runs on a daemon thread with a bounded join, so a delete that never ends
        // fails the assertion below instead of hanging the test run.
        Thread delete = new Thread(() -> FileUtils.deleteRecursive(FileUtils.toUri(undeletable)));
        delete.setDaemon(true);
        delete.start();
        delete.join(5_000);
        assertFalse("the delete still runs", delete.isAlive());
        assertTrue(undeletable.exists());
    }

    @Test
    public void localProviderRefusesOtherSchemes() {
        StorageProvider provider = new LocalFileProvider();
        Uri other = Uri.parse("content://info.qfm/tmp");
        // A content URI is refused with IllegalArgumentException by both the listing and the info
        // lookup.
        assertThrows(IllegalArgumentException.class, () -> provider.listFiles(other));
        assertThrows(IllegalArgumentException.class, () -> provider.getFileInfo(other));
    }
}
